package app.graphml;

import java.awt.Color;

/**
 * Colours as GML writes them: "#RRGGBB", or "#RRGGBBAA" when the colour is not opaque.
 */
public class Util {
    public static String colorToString(Color c) {
        String s = String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
        return c.getAlpha() == 255 ? s : s + String.format("%02X", c.getAlpha());
    }

    public static Color parseColor(String s) {
        long v = Long.parseLong(s.substring(1), 16);
        return s.length() > 7 ? new Color((int) (v >> 8 | (v & 0xFF) << 24), true) : new Color((int) v);
    }
}
