package app.table;

/**
 * Edit step whose apply and revert both do nothing.
 */
class NoOpListener
	implements EditStep
{
	NoOpListener()
	{
	}

	public void revert()
	{
	}

	public void apply()
	{
	}
}
