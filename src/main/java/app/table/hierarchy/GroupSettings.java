package app.table.hierarchy;

import app.table.LayoutSettings;

/**
 * The settings of a group node: its box, and whether it is collapsed to a folder.
 */
public class GroupSettings extends LayoutSettings {
    private boolean collapsed;

    public GroupSettings(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
