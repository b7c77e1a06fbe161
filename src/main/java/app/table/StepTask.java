package app.table;

public interface StepTask {
    boolean step();
}
