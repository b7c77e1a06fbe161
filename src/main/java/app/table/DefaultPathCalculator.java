package app.table;

public class DefaultPathCalculator implements app.table.c1 {
    public DefaultPathCalculator() {
    }
}
