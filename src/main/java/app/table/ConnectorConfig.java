/*
 * Groups the handlers registered under one name, one public field per handler type.
 */
package app.table;

/**
 * The handlers registered under one configuration name, one field per handler type.
 */
public class ConnectorConfig {
    /**
     * Given once at construction and never changed.
     */
    final String name;

    public ConnectorConfig(String name) {
        this.name = name;
    }

    /**
     * Handler fields are public and assigned directly; each stays null until set.
     */
    public Painter painter;
    public UnionRectCalculator unionRectCalculator;
    public HighlightPainter highlightPainter;
    public CreationHandler creationHandler;
    public BridgeCalculator bridgeCalculator;
    public PathCalculator pathCalculator;
    public PortHandler portHandler;
    public BoundsCalculator boundsCalculator;
    public ArrowPainter arrowPainter;
    public LabelHandler labelHandler;
    public BendHandler bendHandler;
    public IntersectionTest intersectionTest;
    public ContainsTest containsTest;
    public Initializer initializer;
    public HotSpotHandler hotSpotHandler;
    public SizeCalculator sizeCalculator;
}
