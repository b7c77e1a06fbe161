package app.table;

public class InputRecorder {
    public static java.awt.Component getView(app.table.InputRecorder r) { return null; }
    public static javax.swing.event.MouseInputListener getRecordingListener(app.table.InputRecorder r) { return null; }
}
