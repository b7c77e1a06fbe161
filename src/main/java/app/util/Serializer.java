package app.util;

/**
 * Turns a value into a string and back, for strings, boxed primitives and classes that can be
 * built from their string through a String constructor.
 */
public class Serializer {
    private static final Serializer INSTANCE = new Serializer();

    public static Serializer getInstance() {
        return INSTANCE;
    }

    /**
     * Throws NoSuchMethodException for a class that deserialize cannot build again.
     */
    public String serialize(Object o, Class c) throws NoSuchMethodException {
        if (c != Character.class) {
            c.getConstructor(String.class);
        }
        return String.valueOf(o);
    }

    public Object deserialize(String s, Class c) throws ReflectiveOperationException {
        if (c == Character.class) {
            return Character.valueOf(s.charAt(0));
        }
        return c.getConstructor(String.class).newInstance(s);
    }
}
