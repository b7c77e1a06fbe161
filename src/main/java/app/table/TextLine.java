package app.table;

public class TextLine {
    public String text;
    public double width;
    public double ascent;
    public double descent;
    public TextLine(String text, java.awt.Font font, java.awt.font.FontRenderContext ctx) {
    }
}
