package app.table;

/**
 * A task done in steps; step returns true once the task is finished.
 */
public interface StepTask {
    boolean step();
}
