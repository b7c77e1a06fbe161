package app.table;

public class Options {
    public Object sessionConfig;
    public boolean isSessionEnabled() { return false; }
    public app.table.Session getSession() { return null; }
}
