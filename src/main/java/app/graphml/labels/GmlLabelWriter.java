/*
 * Turns one label into a flat run of GML key/value pairs on a GmlWriter, and writes nothing when
 * the label's text is null or empty. Most attributes are written only when they differ from a
 * default: black text, plain style, alignment code 1, zero rotation and policy code 0. A reader
 * must therefore treat a missing key as that default. The static helpers turn numeric style and
 * alignment codes into the words written out, and GmlPortLabelWriter extends write with placement
 * keys.
 */
package app.graphml.labels;

import app.graphml.Util;
import app.table.CryptKeys;
import app.table.LabelModel;
import app.util.Log;
import app.util.Serializer;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;

public class GmlLabelWriter implements GmlObjectWriter {
    private static final long key =
        CryptKeys.register(9220411895340541433l,
                           -7884675014754081543l,
                           null).derive(278263057500203l);

    /**
     * obj must be a LabelModel; any other type fails the cast with a ClassCastException before
     * anything is written.
     */
    public void write(Object obj,
                      GmlWriter writer) throws IOException {
        long key2 = key ^ 0x10f1b8af4347L;
        LabelModel label = (LabelModel) obj;

        // Null and empty text both end the method before the first key, so such a label leaves no
        // trace in the output.
        if (label.getText() == null) {
            return;
        }

        if (label.getText().equals("")) {
            return;
        }

        writer.writeString("text", label.getText());

        if (label.getOutlineColor() != null) {
            writer.writeString("outline", Util.colorToString(label.getOutlineColor()));
        }

        if (label.getFillColor() != null) {
            writer.writeString("fill", Util.colorToString(label.getFillColor()));
        }

        // Black counts as the default text colour and is omitted, as is a null colour.
        if ((label.getTextColor() != null) &&
                 !label.getTextColor().equals(Color.black)) {
            writer.writeString("color", Util.colorToString(label.getTextColor()));
        }

        // Size and font name are written unconditionally, so every written label carries both
        // keys.
        writer.writeValue("fontSize", label.getFontSize());

        if (label.getFontStyle() != Font.PLAIN) {
            writer.writeString("fontStyle", fontStyleName(label.getFontStyle()));
        }

        writer.writeString("fontName", label.getFontName());

        // Code 1 is the omitted default; alignmentName would write it as center.
        if (label.getAlignment() != 1) {
            writer.writeString("alignment",
                           alignmentName(label.getAlignment()));
        }

        if (label.getRotationAngle() != 0) {
            writer.writeValue("rotationAngle",
                                label.getRotationAngle());
        }
        if ((label.getConfiguration() != null) &&
                !"default".equals(label.getConfiguration())) {
            writer.writeString("configuration",
                           label.getConfiguration());
        }
        // Content size is written for any non-null configuration, even "default", which is itself
        // left out above. It is also written for policy code 4, which autoSizePolicyName names
        // none.
        if ((label.getConfiguration() != null) ||
                (label.getAutoSizePolicy() == 4)) {
            writer.writeValue("contentWidth",
                                label.getContentWidth());
            writer.writeValue("contentHeight",
                                label.getContentHeight());
        }

        // Code 0 is omitted; autoSizePolicyName would name it content.
        if (label.getAutoSizePolicy() != 0) {
            writer.writeString("autoSizePolicy",
                           GmlPortLabelWriter.autoSizePolicyName(label.
                    getAutoSizePolicy()));
        }

        Object userData = label.getUserData();

        if (userData != null) {
            // The data is serialized before either key is written, so a serializer failure leaves
            // out both userdataclass and userdata. The failure is logged as a warning instead of
            // ending the label.
            try {
                String serialized =
                    Serializer.getInstance().serialize(userData,
                                                          userData.getClass());

                writer.writeString("userdataclass",
                               mapClassName(userData.getClass().getName()));
                writer.writeString("userdata",
                               serialized);
            } catch (Exception e) {
                Log.warn(
                        "Could not write userdata " + userData + " " + e);
            }
        }

        // Underline is written only when on and visibility only when off, so each key carries only
        // the non-default value.
        if (label.isUnderlinedText()) {
            writer.writeValue(
                    "underlineText", true);
        }

        if (!label.isVisible()) {
            writer.writeValue(
                    "visible", false);
        }
    }

    /**
     * Overridable hook for the class name stored beside the user data; the default delegates to
     * ClassNameMapper.
     */
    protected String mapClassName(String s) {
        return ClassNameMapper.mapClassName(s);
    }

    /**
     * Maps AWT style bits to names: for example Font.BOLD | Font.ITALIC = 3 gives bolditalic, and
     * any code outside 0 to 3 falls back to plain.
     */
    public static String fontStyleName(int style) {
        long key3 = key ^ 0x2de2f49a5f43L;

        switch (style) {
        case Font.PLAIN:
            return "plain";

        case Font.BOLD:
            return "bold";

        case Font.ITALIC:
            return "italic";

        case Font.BOLD | Font.ITALIC:
            return "bolditalic";
        }

        return "plain";
    }

    /**
     * 0 gives left, 2 gives right, and every other byte, including 1, gives center.
     */
    public static String alignmentName(byte alignment) {
        long key4 = key ^ 0x30dd63d963a9L;

        switch (alignment) {
        case 0:
            return "left";

        case 2:
            return "right";
        }

        return "center";
    }
}
