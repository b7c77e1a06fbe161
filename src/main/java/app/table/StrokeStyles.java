package app.table;

public class StrokeStyles {
    public static java.awt.Stroke LINE;
}
