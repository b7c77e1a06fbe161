package app.graphml.labels;

public class Cipher {
    public void writeString(String key, String value) {}
    public void writeValue(String key, double value) {}
    public void writeValue(String key, int value) {}
    public void writeValue(String key, boolean value) {}
    public void writeValue(String key, Object value) {}
}
