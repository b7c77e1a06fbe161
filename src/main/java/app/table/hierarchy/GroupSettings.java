package app.table.hierarchy;

public class GroupSettings extends app.table.LayoutSettings {
    public void setCollapsed(boolean c) {}
}
