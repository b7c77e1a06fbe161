package app.table;

/**
 * Edit step that copies line appearance from the source record onto the target record; revert
 * gives the target back the appearance it had before.
 */
final class SettingsApplier implements EditStep
{
	private final DragRecord target;
	private final DragRecord source;
	private final DragRecord saved = new DragRecord();

	public SettingsApplier(DragRecord target, DragRecord source)
	{
		this.target = target;
		this.source = source;
	}

	public void revert()
	{
		copy(saved, target);
	}

	/**
	 * Keeps the target's own appearance for revert, then copies line type, color, both arrows and
	 * smoothing, in that order.
	 */
	public void apply()
	{
		copy(target, saved);
		target.setLineType(source.getLineType());
		target.setLineColor(source.getLineColor());
		target.setSourceArrow(source.getSourceArrow());
		target.setTargetArrow(source.getTargetArrow());
		target.setSmoothing(source.getSmoothing());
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
