package b.util;

public class ValueSource {
    public double getValue() { return 0; }
}
