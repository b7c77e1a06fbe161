/*
 * Swing action labelled Redo that starts disabled; performing it calls redo on the undo history,
 * then UndoHistory.refresh on the same history.
 */
package app.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RedoAction extends AbstractAction
{
	private final UndoHistory owner;
	private static final long key = CryptKeys.register(-4436182728908487044L, 2666758528249458093L, null).derive(147565885836280L);

	RedoAction(UndoHistory history)
	{
		super("Redo");
		long l = key ^ 0x9eb26e87645L;
		owner = history;
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.redo();
		UndoHistory.refresh(owner);
	}
}
