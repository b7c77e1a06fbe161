/*
 * When performed, the action sets the record's state from the inherited state field and then hides
 * the record.
 */
package app.table;

class DeactivateAction extends RecordAction
{
	private final EdgeEditor owner;
	private final DragRecord record;

	DeactivateAction(EdgeEditor editor, DragRecord dragRecord)
	{
		super(editor, dragRecord);
		owner = editor;
		record = dragRecord;
	}

	public void perform()
	{
		record.setState(state);
		record.setVisible(false);
	}
}
