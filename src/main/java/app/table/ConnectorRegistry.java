/*
 * Keeps named connector configurations and binds connectors to them. Each configuration holds up
 * to sixteen optional handler objects, keyed by their interface class. Callers build a handler
 * map, for which defaultHandlers gives a starting point, and pass it to register under a name.
 * They then attach connectors by that name or read single handlers through getHandler. The configs
 * map is the shared state. configNames is a live read-only view of its keys, so it reflects
 * register and unregister calls at once.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConnectorRegistry {

    /**
     * Built in the constructor but never put into configs, so no name reaches it. Only
     * getDefaultConfig returns it.
     */
    private final ConnectorConfig defaultConfig;

    /**
     * Maps each registered name to its ConnectorConfig; HashMap accepts a null name as a key.
     */
    Map configs;

    Set configNames;

    private static final long seedKey = CryptKeys.register(8003748524048164106L, -1569470471335622152L, null).derive(236393221068127L);

    ConnectorRegistry() {
        long key = seedKey ^ 0x4DD291F2FD01L;
        defaultConfig = new ConnectorConfig("DEFAULT");
        defaultConfig.bendHandler = new DefaultBendHandler();
        defaultConfig.pathCalculator = new DefaultPathCalculator();

        configs = new HashMap();
        // The view is created once and tracks later changes to configs. Calling code cannot modify
        // it.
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
     * Each of the sixteen known class keys fills its matching field. Keys missing from the map
     * leave that field null, and keys outside those sixteen are ignored. Registering an existing
     * name replaces its configuration.
     */
    public void register(String s, Map hmap) {
        long key = seedKey ^ 0xA3697629DCDL;
        ConnectorConfig config = new ConnectorConfig(s);
        // A value stored under a class key must be an instance of that class, or the cast throws
        // ClassCastException.
        config.painter = (Painter) hmap.get(Painter.class);
        config.unionRectCalculator = (UnionRectCalculator) hmap.get(UnionRectCalculator.class);
        config.highlightPainter = (HighlightPainter) hmap.get(HighlightPainter.class);
        config.creationHandler = (CreationHandler) hmap.get(CreationHandler.class);
        config.bridgeCalculator = (BridgeCalculator) hmap.get(BridgeCalculator.class);
        config.pathCalculator = (PathCalculator) hmap.get(PathCalculator.class);
        config.portHandler = (PortHandler) hmap.get(PortHandler.class);
        config.boundsCalculator = (BoundsCalculator) hmap.get(BoundsCalculator.class);
        config.arrowPainter = (ArrowPainter) hmap.get(ArrowPainter.class);
        config.labelHandler = (LabelHandler) hmap.get(LabelHandler.class);
        config.bendHandler = (BendHandler) hmap.get(BendHandler.class);
        config.intersectionTest = (IntersectionTest) hmap.get(IntersectionTest.class);
        config.containsTest = (ContainsTest) hmap.get(ContainsTest.class);
        config.initializer = (Initializer) hmap.get(Initializer.class);
        config.hotSpotHandler = (HotSpotHandler) hmap.get(HotSpotHandler.class);
        config.sizeCalculator = (SizeCalculator) hmap.get(SizeCalculator.class);

        // Both checks run only after every field is read, so a rejected map leaves configs
        // unchanged. For example, a map holding only a Painter fails here with the PathCalculator
        // message first.
        if (config.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }

        if (config.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }

        configs.put(s, config);
    }

    /**
     * Returns null in three cases: the name is unknown, the class is not one of the sixteen keys,
     * or that handler was not supplied. The match uses == on Class objects, so passing an
     * implementing class or a subinterface finds nothing.
     */
    public Object getHandler(String s, Class type) {
        long key = seedKey ^ 0x4BB9406DFB7L;
        ConnectorConfig config = (ConnectorConfig) configs.get(s);

        if (config == null) {
            return null;
        }

        if (type == Painter.class) {
            return config.painter;
        }

        if (type == UnionRectCalculator.class) {
            return config.unionRectCalculator;
        }

        if (type == HighlightPainter.class) {
            return config.highlightPainter;
        }

        if (type == CreationHandler.class) {
            return config.creationHandler;
        }

        if (type == BridgeCalculator.class) {
            return config.bridgeCalculator;
        }

        if (type == PathCalculator.class) {
            return config.pathCalculator;
        }

        if (type == PortHandler.class) {
            return config.portHandler;
        }

        if (type == BoundsCalculator.class) {
            return config.boundsCalculator;
        }

        if (type == ArrowPainter.class) {
            return config.arrowPainter;
        }

        if (type == LabelHandler.class) {
            return config.labelHandler;
        }

        if (type == BendHandler.class) {
            return config.bendHandler;
        }

        if (type == IntersectionTest.class) {
            return config.intersectionTest;
        }

        if (type == ContainsTest.class) {
            return config.containsTest;
        }

        if (type == Initializer.class) {
            return config.initializer;
        }

        if (type == HotSpotHandler.class) {
            return config.hotSpotHandler;
        }

        if (type == SizeCalculator.class) {
            return config.sizeCalculator;
        } else {
            return null;
        }
    }

    ConnectorConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * An unknown name throws IllegalArgumentException before the connector is touched.
     */
    public void attach(Connector connector, String s) {
        ConnectorConfig config = (ConnectorConfig) configs.get(s);

        if (config == null) {
            throw new IllegalArgumentException();
        }

        // Configs are compared by identity. Re-attaching the same config returns early, so the
        // initializer and refresh do not run twice. A config replaced by a new register call
        // counts as different.
        if (Connector.getConfig(connector) == config) {
            return;
        }

        Connector.setConfig(connector, config);
        // The initializer runs after the config is set, so it sees the new configuration. Refresh
        // then follows.
        if (config.initializer != null) {
            config.initializer.initialize(connector);
        }
        connector.refresh();
        if (Flags.strict) {
            throw new IllegalArgumentException();
        }
    }

    public Set getConfigNames() {
        return configNames;
    }

    public void unregister(String s) {
        // Removing an unknown name has no effect.
        configs.remove(s);
    }
}
