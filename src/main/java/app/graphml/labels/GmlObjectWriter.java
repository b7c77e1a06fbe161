package app.graphml.labels;

import java.io.IOException;

/**
 * Writes an object's GML entries through a Cipher.
 */
public interface GmlObjectWriter {
    void write(Object obj, Cipher writer) throws IOException;
}
