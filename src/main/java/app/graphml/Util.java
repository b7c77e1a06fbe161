package app.graphml;

public class Util {
    public static String colorToString(java.awt.Color c) { return null; }
    public static java.awt.Color parseColor(String s) { return null; }
}
