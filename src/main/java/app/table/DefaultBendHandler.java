package app.table;

public class DefaultBendHandler implements app.table.hb {
    public DefaultBendHandler() {
    }
}
