/*
 * Edit step whose apply and revert both leave everything unchanged.
 */
package app.table;

class NoOpEditStep
	implements EditStep
{
	NoOpEditStep()
	{
	}

	public void revert()
	{
	}

	public void apply()
	{
	}
}
