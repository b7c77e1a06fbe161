package app.layout;

import java.util.Comparator;

/**
 * Orders the ports on a column border by value (the y where they cross it), so the lanes of the
 * edges routed around the column follow their order along the border and do not cross.
 */
public class LinePath implements Comparator {
    public LinePath(ColumnLayout owner) {
    }

    public int compare(Object a, Object b) {
        return Double.compare(((Port) a).value, ((Port) b).value);
    }
}
