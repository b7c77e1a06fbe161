/*
 * Collects a view's mouse presses, releases and moves into one list while a popup menu shows.
 * recordWhileShown registers one shared listener for motion, clicks or both, then hands itself,
 * the popup and both flags to a PopupRecordingListener added to the popup.
 */
package app.table;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/**
 * Records the mouse events of a view while a popup menu is shown over it.
 */
public class InputRecorder {
    private final Component view;
    /**
     * Nothing here clears it, so events pile up over repeated calls.
     */
    private final List events = new ArrayList();
    /**
     * Only press, release and move are overridden, so clicks, drags, enters and exits are not
     * recorded; one instance serves both registrations.
     */
    private final MouseInputListener recordingListener = new MouseInputAdapter() {
        public void mousePressed(MouseEvent e) {
            events.add(e);
        }

        public void mouseReleased(MouseEvent e) {
            events.add(e);
        }

        public void mouseMoved(MouseEvent e) {
            events.add(e);
        }
    };

    public InputRecorder(Component view) {
        this.view = view;
    }

    /**
     * Records the view's mouse motion and clicks, as asked, until the popup hides.
     */
    public void recordWhileShown(JPopupMenu popup, boolean motion, boolean mouse) {
        if (motion) {
            view.addMouseMotionListener(recordingListener);
        }
        if (mouse) {
            view.addMouseListener(recordingListener);
        }
        popup.addPopupMenuListener(new PopupRecordingListener(this, popup, motion, mouse));
    }

    public List getEvents() {
        return events;
    }

    static Component getView(InputRecorder r) {
        return r.view;
    }

    static MouseInputListener getRecordingListener(InputRecorder r) {
        return r.recordingListener;
    }
}
