package app.util;

/**
 * The progress of a task, from 0 to 1.
 */
public class ProgressModel {
    private volatile double value;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
