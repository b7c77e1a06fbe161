package app.table;

public class MouseInput {
    public Object getSource() { return null; }
    public double getX() { return 0; }
    public double getY() { return 0; }
    public int getId() { return 0; }
    public long getWhen() { return 0; }
    public int getModifiers() { return 0; }
    public int getClickCount() { return 0; }
    public boolean isPopupTrigger() { return false; }
    public int getButton() { return 0; }
}
