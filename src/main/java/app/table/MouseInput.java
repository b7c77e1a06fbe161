/*
 * Wraps an AWT mouse event together with a pointer position in world coordinates that the caller
 * supplies. Only x and y come from the constructor; every other value is read straight from the
 * wrapped event.
 */
package app.table;

import java.awt.event.MouseEvent;

/**
 * A mouse event as a label sees it: the view's event with the pointer in world coordinates.
 */
public class MouseInput {
    private final MouseEvent event;
    private final double x;
    private final double y;

    public MouseInput(MouseEvent event, double x, double y) {
        this.event = event;
        this.x = x;
        this.y = y;
    }

    public Object getSource() {
        return event.getSource();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getId() {
        return event.getID();
    }

    public long getWhen() {
        return event.getWhen();
    }

    /**
     * This returns the extended modifier mask, so tests against it must use the _DOWN_MASK
     * constants.
     */
    public int getModifiers() {
        return event.getModifiersEx();
    }

    public int getClickCount() {
        return event.getClickCount();
    }

    public boolean isPopupTrigger() {
        return event.isPopupTrigger();
    }

    public int getButton() {
        return event.getButton();
    }
}
