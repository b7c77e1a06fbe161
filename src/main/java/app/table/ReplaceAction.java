/*
 * When performed, the action sets the record's state from the inherited state field and asks the
 * editor's graph, fetched once at construction, to update the record's edge.
 */
package app.table;

class ReplaceAction extends RecordAction
{
	private final EdgeEditor owner;
	private final DragRecord record;
	private final Graph graph;

	ReplaceAction(EdgeEditor editor, DragRecord dragRecord)
	{
		super(editor, dragRecord);
		owner = editor;
		record = dragRecord;
		graph = EdgeEditor.getGraph(owner);
	}

	public void perform()
	{
		record.setState(state);
		graph.update(record.getEdge());
	}
}
