package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named connector configurations. Each name maps to one ConnectorConfig, built from a
 * map keyed by handler class.
 */
public final class ConnectorRegistry {

    private final ConnectorConfig defaultConfig;

    Map configs;

    Set configNames;

    private static final long seedKey = CryptKeys.register(8003748524048164106L, -1569470471335622152L, null).derive(236393221068127L);

    ConnectorRegistry() {
        long key = seedKey ^ 0x4DD291F2FD01L;
        defaultConfig = new ConnectorConfig("DEFAULT");
        defaultConfig.bendHandler = new DefaultBendHandler();
        defaultConfig.pathCalculator = new DefaultPathCalculator();

        configs = new HashMap();
        // This is a read-only live view of the config keys, so it reflects later register and
        // unregister calls without being rebuilt.
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    /**
     * Returns a new map on each call, holding only the BendHandler and PathCalculator entries that
     * register requires. Callers may add further handlers before registering it.
     */
    public Map defaultHandlers() {
        long key = seedKey ^ 0xB04E93620EEL;
        Map hmap = new HashMap();
        hmap.put(BendHandler.class, new DefaultBendHandler());
        hmap.put(PathCalculator.class, new DefaultPathCalculator());
        return hmap;
    }

    /**
     * Map keys absent from hmap leave that field null. Each value is cast to the type of its key,
     * so a mismatched value throws ClassCastException. Registering an existing name replaces its
     * config.
     */
    public void register(String s, Map hmap) {
        long key = seedKey ^ 0xA3697629DCDL;
        ConnectorConfig options = new ConnectorConfig(s);
        options.painter = (Painter) hmap.get(Painter.class);
        options.unionRectCalculator = (UnionRectCalculator) hmap.get(UnionRectCalculator.class);
        options.highlightPainter = (HighlightPainter) hmap.get(HighlightPainter.class);
        options.creationHandler = (CreationHandler) hmap.get(CreationHandler.class);
        options.bridgeCalculator = (BridgeCalculator) hmap.get(BridgeCalculator.class);
        options.pathCalculator = (PathCalculator) hmap.get(PathCalculator.class);
        options.portHandler = (PortHandler) hmap.get(PortHandler.class);
        options.boundsCalculator = (BoundsCalculator) hmap.get(BoundsCalculator.class);
        options.arrowPainter = (ArrowPainter) hmap.get(ArrowPainter.class);
        options.labelHandler = (LabelHandler) hmap.get(LabelHandler.class);
        options.bendHandler = (BendHandler) hmap.get(BendHandler.class);
        options.intersectionTest = (IntersectionTest) hmap.get(IntersectionTest.class);
        options.containsTest = (ContainsTest) hmap.get(ContainsTest.class);
        options.initializer = (Initializer) hmap.get(Initializer.class);
        options.hotSpotHandler = (HotSpotHandler) hmap.get(HotSpotHandler.class);
        options.sizeCalculator = (SizeCalculator) hmap.get(SizeCalculator.class);

        // These checks run after all lookups and before the put, so a failed registration leaves
        // configs unchanged.
        if (options.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }

        if (options.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }

        configs.put(s, options);
    }

    /**
     * Returns null for an unknown name, an unlisted type or a handler not supplied at
     * registration. Types are compared by identity, so a subclass's Class never matches.
     */
    public Object getHandler(String s, Class type) {
        long key = seedKey ^ 0x4BB9406DFB7L;
        ConnectorConfig options = (ConnectorConfig) configs.get(s);

        if (options == null) {
            return null;
        }

        if (type == Painter.class) {
            return options.painter;
        }

        if (type == UnionRectCalculator.class) {
            return options.unionRectCalculator;
        }

        if (type == HighlightPainter.class) {
            return options.highlightPainter;
        }

        if (type == CreationHandler.class) {
            return options.creationHandler;
        }

        if (type == BridgeCalculator.class) {
            return options.bridgeCalculator;
        }

        if (type == PathCalculator.class) {
            return options.pathCalculator;
        }

        if (type == PortHandler.class) {
            return options.portHandler;
        }

        if (type == BoundsCalculator.class) {
            return options.boundsCalculator;
        }

        if (type == ArrowPainter.class) {
            return options.arrowPainter;
        }

        if (type == LabelHandler.class) {
            return options.labelHandler;
        }

        if (type == BendHandler.class) {
            return options.bendHandler;
        }

        if (type == IntersectionTest.class) {
            return options.intersectionTest;
        }

        if (type == ContainsTest.class) {
            return options.containsTest;
        }

        if (type == Initializer.class) {
            return options.initializer;
        }

        if (type == HotSpotHandler.class) {
            return options.hotSpotHandler;
        }

        if (type == SizeCalculator.class) {
            return options.sizeCalculator;
        } else {
            return null;
        }
    }

    ConnectorConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * An unregistered name throws. When the connector already uses this exact config object, the
     * method returns early, so the initializer and refresh run only on a real change.
     */
    public void attach(Connector connector, String s) {
        ConnectorConfig options = (ConnectorConfig) configs.get(s);

        if (options == null) {
            throw new IllegalArgumentException();
        }

        if (Connector.getConfig(connector) == options) {
            return;
        }

        Connector.setConfig(connector, options);
        // The initializer is optional. It runs after the new config is set and before the refresh.
        if (Connector.getConfig(connector).initializer != null) {
            Connector.getConfig(connector).initializer.initialize(connector);
        }
        connector.refresh();
        if (Flags.strict) {
            throw new IllegalArgumentException();
        }
    }

    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Removing an unknown name does nothing. The view returned by getConfigNames updates at once.
     */
    public void unregister(String s) {
        configs.remove(s);
    }
}
