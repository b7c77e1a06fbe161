package app.table;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * A view of the world at a zoom, from a world point at its top-left corner. Components embedded
 * at nodes get the mouse events that fall on their node, in their own coordinates.
 */
public class ViewCanvas extends JComponent {
    private double viewX;
    private double viewY;
    private double zoom = 1;
    private final Map<LayoutSettings, MouseHandler> handlers = new LinkedHashMap<>();

    public ViewCanvas() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /** Shows the world from the point (x, y) at the top-left corner, at the zoom. */
    public void setViewport(double x, double y, double zoom) {
        viewX = x;
        viewY = y;
        this.zoom = zoom;
    }

    public double getZoom() {
        return zoom;
    }

    public double toWorldX(int x) {
        return viewX + x / zoom;
    }

    public double toWorldY(int y) {
        return viewY + y / zoom;
    }

    /**
     * Embeds the component, held in the root component that is drawn in the node's box, so that
     * it gets the mouse events on that box.
     */
    public void embed(LayoutSettings node, JComponent root, JComponent component) {
        handlers.put(node, new ComponentMouseHandler(this, root, component, node));
    }

    /** Sends the component a copy of the event at (x, y) in its coordinates, with the given id. */
    public void dispatch(Component cmp, MouseEvent e, int x, int y, int id) {
        cmp.dispatchEvent(new MouseEvent(cmp, id, e.getWhen(), e.getModifiersEx(), x, y,
                e.getClickCount(), e.isPopupTrigger(), e.getButton()));
    }

    protected void processMouseEvent(MouseEvent e) {
        forward(e);
        super.processMouseEvent(e);
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        forward(e);
        super.processMouseMotionEvent(e);
    }

    /** Hands the event to the handler of the last embedded node under the pointer. */
    private void forward(MouseEvent e) {
        double x = toWorldX(e.getX());
        double y = toWorldY(e.getY());
        MouseHandler hit = null;
        for (Map.Entry<LayoutSettings, MouseHandler> en : handlers.entrySet()) {
            LayoutSettings n = en.getKey();
            if (x >= n.getX() && y >= n.getY() && x < n.getX() + n.getWidth() && y < n.getY() + n.getHeight()) {
                hit = en.getValue();
            }
        }
        if (hit != null) {
            setCursor(hit.getCursor());
            hit.handle(e);
        }
    }
}
