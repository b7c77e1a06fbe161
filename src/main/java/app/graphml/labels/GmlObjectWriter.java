package app.graphml.labels;

public interface GmlObjectWriter {
    void write(Object obj, app.graphml.labels.Cipher writer) throws java.io.IOException;
}
