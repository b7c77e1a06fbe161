package app.table;

/**
 * Edit step that copies line appearance from the source record onto the target record; revert
 * gives the target back the appearance it had before.
 */
final class SettingsApplier implements EditStep
{
	private final DragRecord first;
	private final DragRecord second;
	private final DragRecord saved = new DragRecord();

	public SettingsApplier(DragRecord target, DragRecord source)
	{
		first = target;
		second = source;
	}

	public void revert()
	{
		copy(saved, first);
	}

	/**
	 * Keeps the target's own appearance for revert, then copies line type, color, both arrows and
	 * smoothing, in that order.
	 */
	public void apply()
	{
		copy(first, saved);
		first.setLineType(second.getLineType());
		first.setLineColor(second.getLineColor());
		first.setSourceArrow(second.getSourceArrow());
		first.setTargetArrow(second.getTargetArrow());
		first.setSmoothing(second.getSmoothing());
	}

	private static void copy(DragRecord from, DragRecord to)
	{
		to.setLineType(from.getLineType());
		to.setLineColor(from.getLineColor());
		to.setSourceArrow(from.getSourceArrow());
		to.setTargetArrow(from.getTargetArrow());
		to.setSmoothing(from.getSmoothing());
	}
}
