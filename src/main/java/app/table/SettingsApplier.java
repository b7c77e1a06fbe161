package app.table;

/**
 * Edit step that copies line appearance from the source record onto the target record.
 */
final class SettingsApplier implements EditStep
{
	private final DragRecord first;
	private final DragRecord second;

	public SettingsApplier(DragRecord target, DragRecord source)
	{
		first = target;
		second = source;
	}

	public void revert()
	{
		first.setVisible(false);
	}

	/**
	 * Copies line type, color, both arrows and smoothing, in that order.
	 */
	public void apply()
	{
		first.setLineType(second.getLineType());
		first.setLineColor(second.getLineColor());
		first.setSourceArrow(second.getSourceArrow());
		first.setTargetArrow(second.getTargetArrow());
		first.setSmoothing(second.getSmoothing());
	}
}
