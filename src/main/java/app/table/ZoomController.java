package app.table;

import javax.swing.Icon;

/**
 * Holds the icons of a view's zoom-in and zoom-out buttons.
 */
public class ZoomController {
    private final Icon zoomInIcon = new ZoomIcon(this, true);
    private final Icon zoomOutIcon = new ZoomIcon(this, false);

    public Icon getZoomInIcon() {
        return zoomInIcon;
    }

    public Icon getZoomOutIcon() {
        return zoomOutIcon;
    }
}
