package app.graphml.labels;

public class ElementParser {
    protected java.util.Map attributes;
    public ElementParser() {
    }
    public void addChildParser(String name, app.graphml.labels.ElementParser child) {}
    public void init() {}
    public java.util.Map attributes() { return null; }
    public String stringAttribute(String name) { return null; }
    public double numericAttribute(String name) { return 0; }
    public int intAttribute(String name) { return 0; }
    public boolean booleanAttribute(String name) { return false; }
    public int stringAttributeInt(String name, int def) { return 0; }
}
