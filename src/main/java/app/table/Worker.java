package app.table;

import app.util.ProgressModel;

/**
 * Runs a task on its own thread and keeps its error and progress.
 */
public class Worker {
    public volatile Throwable error;
    public final ProgressModel progress = new ProgressModel();
    private final Runnable task;
    private Thread thread;
    private volatile boolean running;

    public Worker(Runnable task) {
        this.task = task;
    }

    /**
     * Starts the task and hands out its handle.
     */
    public synchronized TaskHandle start() {
        running = true;
        thread = new Thread(() -> {
            try {
                task.run();
                progress.setValue(1);
            } catch (Throwable t) {
                error = t;
            } finally {
                running = false;
            }
        });
        thread.start();
        return new ThreadStateView(this);
    }

    public void cancel() {
        thread.interrupt();
    }

    static synchronized Thread getThread(Worker w) {
        return w.thread;
    }

    static boolean isRunning(Worker w) {
        return w.running;
    }
}
