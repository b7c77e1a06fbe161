/*
 * Extends the label writer so that, after the appearance keys, it appends where the label sits,
 * using either raw coordinates or named model and anchor codes. Two static tables keyed by Byte
 * turn the label's model and position codes into the names written out. autoSizePolicyName
 * supplies the policy names the base writer uses.
 */
package app.graphml.labels;

import app.geom.Point;
import app.table.CryptKeys;
import app.table.Flags;
import app.table.HtmlLabelModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the GML attributes of a label together with its placement:
 * model, anchor, location and border distance.
 */
public class GmlPortLabelWriter extends GmlLabelWriter {
    /**
     * Keys are Byte objects, so lookups must box a byte; an Integer with the same value finds
     * nothing.
     */
    public final static Map modelNames;
    /**
     * Maps position codes to anchor names; a code with no entry makes get return null.
     */
    public final static Map anchorNames;
    private static final long key2 =
        CryptKeys.register(7869123787758227560l,
                           -6553640196622424540l,
                           null).derive(245600149196188l);

    static {
        long key3 = key2 ^ 0x585edbd05d6aL;
        modelNames = new HashMap(11);

        modelNames.put(new Byte((byte) 4),
                       "free");
        modelNames.put(new Byte((byte) 3),
                       "sides");
        modelNames.put(new Byte((byte) 0),
                       "corners");
        modelNames.put(new Byte((byte) 5),
                       "eight_pos");
        modelNames.put(new Byte((byte) 2),
                       "sandwich");
        modelNames.put(new Byte((byte) 1),
                       "internal");
        modelNames.put(new Byte((byte) 6),
                       "edge_opposite");
        anchorNames = new HashMap(23);

        anchorNames.put(new Byte((byte) 108),
                        "n");
        anchorNames.put(new Byte((byte) 104),
                        "nw");
        anchorNames.put(new Byte((byte) 105),
                        "ne");
        anchorNames.put(new Byte((byte) 111),
                        "w");
        anchorNames.put(new Byte((byte) 110),
                        "e");
        anchorNames.put(new Byte((byte) 107),
                        "sw");
        anchorNames.put(new Byte((byte) 109),
                        "s");
        anchorNames.put(new Byte((byte) 106),
                        "se");
        anchorNames.put(new Byte((byte) 114),
                        "anywhere");
        anchorNames.put(new Byte((byte) 100),
                        "c");
        anchorNames.put(new Byte((byte) 117),
                        "tl");
        anchorNames.put(new Byte((byte) 102),
                        "t");
        anchorNames.put(new Byte((byte) 118),
                        "tr");
        anchorNames.put(new Byte((byte) 116),
                        "r");
        anchorNames.put(new Byte((byte) 115),
                        "l");
        anchorNames.put(new Byte((byte) 119),
                        "bl");
        anchorNames.put(new Byte((byte) 101),
                        "b");
        anchorNames.put(new Byte((byte) 120),
                        "br");
    }

    /**
     * super.write emits the appearance keys first, so placement keys always follow them; obj must
     * pass both the LabelModel and the HtmlLabelModel cast.
     */
    public void write(Object obj,
                      GmlWriter writer) throws IOException {
        long key4 = key2 ^ 0x1ce0b46c15bfL;
        boolean flag = Flags.active;

        super.write(obj,
                    writer);

        HtmlLabelModel label = (HtmlLabelModel) obj;
        Object anchor;

        // Same empty-text rule as the base writer, which has already written nothing in that case,
        // so such a label yields no keys at all.
        if (label.getText() == null) {
            return;
        }

        if (label.getText().equals("")) {
            return;
        }

        // label's model
        if (label.getModel() == 4) {
            // Location
            Point p = label.getLocation();

            // Model 4, named free in modelNames, stores absolute coordinates.
            writer.writeValue("x", p.x);
            writer.writeValue("y", p.y);
        }

        // With Flags.active false, this block runs only for models other than 4, so a free label
        // gets no model or anchor key.
        if ((label.getModel() != 4) || flag) {
            // Models 1 and 5 (internal and eight_pos) write only the anchor, leaving the model
            // name out.
            if ((label.getModel() == 1) ||
                    (label.getModel() == 5)) {
                writer.writeValue("anchor",
                               anchorNames.get(new Byte(label.getPosition())));
            }

            // Every other model writes its name, then the anchor only if the position has an
            // entry; e.g. model 3 with position 108 writes model sides and anchor n.
            if (((label.getModel() != 1) &&
                    (label.getModel() != 5)) || flag) {
                writer.writeValue("model",
                               modelNames.get(new Byte(label.getModel())));

                anchor = anchorNames.get(new Byte(label.getPosition()));

                if (anchor != null) {
                    writer.writeValue("anchor", anchor);
                }
            }
        }

        // Exactly 4.0 is the omitted default distance.
        if (label.getBorderDistance() != 4d) {
            writer.writeValue("borderDistance",
                            label.getBorderDistance());
        }
    }

    /**
     * GmlLabelWriter skips code 0, and unknown codes also map to content, so for example code 7 is
     * written as content.
     */
    public static String autoSizePolicyName(byte policy) {
        long key5 = key2 ^ 0x34aecf342c58L;

        switch (policy) {
        case 1:
            return "node_width";

        case 2:
            return "node_height";

        case 3:
            return "node_size";

        case 4:
            return "none";
        }

        return "content";
    }
}
