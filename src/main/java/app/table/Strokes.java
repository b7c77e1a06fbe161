package app.table;

public class Strokes {
    public static java.awt.Stroke underline;
}
