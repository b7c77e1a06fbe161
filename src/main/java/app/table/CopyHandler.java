package app.table;

public class CopyHandler {
    public int getMode() { return 0; }
}
