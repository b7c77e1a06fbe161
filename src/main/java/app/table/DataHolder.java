package app.table;

/**
 * The selection that a drag carries.
 */
public class DataHolder {
    private final Object selection;

    public DataHolder(Object selection) {
        this.selection = selection;
    }

    public Object getSelection() {
        return selection;
    }
}
