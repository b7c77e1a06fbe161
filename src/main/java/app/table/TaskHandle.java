package app.table;

import app.util.ProgressModel;

/**
 * A handle on a running task.
 */
public interface TaskHandle {
    void cancel();

    Throwable getError();

    Thread getThread();

    boolean isDone();

    ProgressModel getProgress();
}
