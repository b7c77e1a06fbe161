package b.util;

public class ProgressTarget {
    public void update(double progress) {}
}
