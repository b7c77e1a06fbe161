/*
 * Ends input recording when a popup menu closes: on becoming invisible it unregisters itself from
 * the popup, then removes the owner's recording listener from the owner's view as a motion
 * listener, a mouse listener, or both, according to the two flags given at construction. Cancel
 * and show events are ignored.
 */
package app.table;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupRecordingListener implements PopupMenuListener {
	private final JPopupMenu popup;
	private final boolean recordMotion;
	private final boolean recordMouse;
	private final InputRecorder owner;

	PopupRecordingListener(InputRecorder owner, JPopupMenu menu, boolean recordMotion,
			boolean recordMouse) {
		this.owner = owner;
		this.popup = menu;
		this.recordMotion = recordMotion;
		this.recordMouse = recordMouse;
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		popup.removePopupMenuListener(this);
		if (recordMotion) {
			InputRecorder.getView(this.owner).removeMouseMotionListener(
					InputRecorder.getRecordingListener(owner));
		}
		if (recordMouse) {
			InputRecorder.getView(this.owner).removeMouseListener(
					InputRecorder.getRecordingListener(owner));
		}
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}
}
