package app.table;

public interface TaskHandle {
    void cancel();
    Throwable getError();
    Thread getThread();
    boolean isDone();
    app.util.ProgressModel getProgress();
}
