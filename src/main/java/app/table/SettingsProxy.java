package app.table;

public class SettingsProxy extends app.table.LayoutSettings {
    public app.table.LayoutSettings getSettings(int index) { return null; }
    public void setCurrent(app.table.LayoutSettings s) {}
}
