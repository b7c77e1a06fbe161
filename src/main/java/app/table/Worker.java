package app.table;

public class Worker {
    public Throwable error;
    public app.util.ProgressModel progress;
    public void cancel() {}
    public static Thread getThread(app.table.Worker w) { return null; }
    public static boolean isRunning(app.table.Worker w) { return false; }
}
