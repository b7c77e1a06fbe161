package app.graphml.labels;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses one GML element, fed as a GmlHandler: the list that starts it calls init, its entries
 * become its attributes, and a list inside it whose key has a child parser is handed to that
 * parser, which tells this parser through childEnded when the list ends. Other nested lists
 * are skipped.
 */
public class ElementParser implements GmlHandler {
    protected Map attributes = new HashMap();
    private final Map childParsers = new HashMap();
    private ElementParser activeChild;
    private int depth;

    public ElementParser() {
    }

    public void addChildParser(String name, ElementParser child) {
        childParsers.put(name, child);
    }

    /**
     * Starts a fresh element.
     */
    public void init() {
        attributes = new HashMap();
    }

    /**
     * Called when the list of a child parser ends.
     */
    public void childEnded(ElementParser child) {
    }

    public Object getResult() {
        return attributes;
    }

    public void startList(String key) {
        if (activeChild == null && depth == 1) {
            activeChild = (ElementParser) childParsers.get(key);
        }
        if (activeChild != null) {
            activeChild.startList(key);
        } else if (depth++ == 0) {
            init();
        }
    }

    public void endList(String key) {
        if (activeChild == null) {
            depth--;
            return;
        }
        ElementParser child = activeChild;
        child.endList(key);
        if (child.depth == 0) {
            activeChild = null;
            childEnded(child);
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putNumber(String key, Number value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        if (activeChild != null) {
            activeChild.put(key, value);
        } else if (depth <= 1) {
            attributes.put(key, value);
        }
    }

    public Map attributes() {
        return attributes;
    }

    /**
     * The attribute as a string, or "" when it is missing.
     */
    public String stringAttribute(String name) {
        Object value = attributes.get(name);
        return value == null ? "" : value.toString();
    }

    public double numericAttribute(String name) {
        Object value = attributes.get(name);
        return value instanceof Number ? ((Number) value).doubleValue()
                : Double.parseDouble(stringAttribute(name));
    }

    public int intAttribute(String name) {
        return (int) numericAttribute(name);
    }

    /**
     * A number is true when it is not 0, anything else when its string is "true".
     */
    public boolean booleanAttribute(String name) {
        Object value = attributes.get(name);
        return value instanceof Number ? ((Number) value).intValue() != 0
                : Boolean.parseBoolean(stringAttribute(name));
    }

    public int stringAttributeInt(String name, int def) {
        String s = stringAttribute(name);
        return s.isEmpty() ? def : Integer.parseInt(s);
    }
}
