package app.graphml.labels;

/**
 * Writes an object's GML entries through a Cipher.
 */
public interface GmlObjectWriter {
    void write(Object obj, Cipher writer) throws java.io.IOException;
}
