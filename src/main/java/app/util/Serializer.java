package app.util;

public class Serializer {
    public static app.util.Serializer getInstance() { return null; }
    public String serialize(Object o, Class c) { return null; }
    public Object deserialize(String s, Class c) { return null; }
}
