package app.graphml.labels;

import java.io.IOException;

/**
 * Writes an object's GML entries through a GmlWriter.
 */
public interface GmlObjectWriter {
    void write(Object obj, GmlWriter writer) throws IOException;
}
