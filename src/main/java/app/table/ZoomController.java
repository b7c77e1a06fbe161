package app.table;

import javax.swing.Icon;

/**
 * Zooms a view in and out by a factor; holds the icons of its two buttons.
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
