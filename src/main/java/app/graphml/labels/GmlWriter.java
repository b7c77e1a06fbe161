package app.graphml.labels;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes GML entries, one "key value" line each, to a Writer. Strings are quoted, with '&',
 * '"' and every character outside printable ASCII written as entities that GmlParser decodes.
 * GmlParser reads no words as values, so a boolean is written as the string "true" or "false".
 */
public class GmlWriter {
    private final Writer out;

    public GmlWriter(Writer out) {
        this.out = out;
    }

    public void writeString(String key, String value) throws IOException {
        StringBuilder sb = new StringBuilder(value.length() + 2).append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '&') {
                sb.append("&amp;");
            } else if (c == '"') {
                sb.append("&quot;");
            } else if (c < 32 || c > 126) {
                sb.append("&#").append((int) c).append(';');
            } else {
                sb.append(c);
            }
        }
        writeLine(key, sb.append('"').toString());
    }

    public void writeValue(String key, double value) throws IOException {
        writeLine(key, Double.toString(value));
    }

    public void writeValue(String key, int value) throws IOException {
        writeLine(key, Integer.toString(value));
    }

    public void writeValue(String key, boolean value) throws IOException {
        writeString(key, String.valueOf(value));
    }

    /**
     * Numbers are written as numbers, null as nothing, anything else as its string.
     */
    public void writeValue(String key, Object value) throws IOException {
        if (value instanceof Number) {
            writeLine(key, value.toString());
        } else if (value != null) {
            writeString(key, String.valueOf(value));
        }
    }

    private void writeLine(String key, String value) throws IOException {
        out.write(key + " " + value + "\n");
    }
}
