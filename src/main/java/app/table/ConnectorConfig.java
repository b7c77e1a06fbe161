package app.table;

/**
 * The handlers registered under one configuration name, one field per handler type.
 */
public class ConnectorConfig {
    final String name;

    public ConnectorConfig(String name) {
        this.name = name;
    }

    public app.table.bQ painter;
    public app.table.iw unionRectCalculator;
    public app.table.iU highlightPainter;
    public app.table.dq creationHandler;
    public app.table.gW bridgeCalculator;
    public app.table.c1 pathCalculator;
    public app.table.ea portHandler;
    public app.table.ed boundsCalculator;
    public app.table.i0 arrowPainter;
    public app.table.ho labelHandler;
    public app.table.hb bendHandler;
    public app.table.fS intersectionTest;
    public app.table.fZ containsTest;
    public app.table.cR initializer;
    public app.table.aB hotSpotHandler;
    public app.table.kR sizeCalculator;
}
