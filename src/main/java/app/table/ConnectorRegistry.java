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
     * Returns a new map on each call, holding only the hb and c1 entries that register requires.
     * Callers may add further handlers before registering it.
     */
    public Map defaultHandlers() {
        long key = seedKey ^ 0xB04E93620EEL;
        Map hmap = new HashMap();
        hmap.put(hb.class, new DefaultBendHandler());
        hmap.put(c1.class, new DefaultPathCalculator());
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
        options.painter = (bQ) hmap.get(bQ.class);
        options.unionRectCalculator = (iw) hmap.get(iw.class);
        options.highlightPainter = (iU) hmap.get(iU.class);
        options.creationHandler = (dq) hmap.get(dq.class);
        options.bridgeCalculator = (gW) hmap.get(gW.class);
        options.pathCalculator = (c1) hmap.get(c1.class);
        options.portHandler = (ea) hmap.get(ea.class);
        options.boundsCalculator = (ed) hmap.get(ed.class);
        options.arrowPainter = (i0) hmap.get(i0.class);
        options.labelHandler = (ho) hmap.get(ho.class);
        options.bendHandler = (hb) hmap.get(hb.class);
        options.intersectionTest = (fS) hmap.get(fS.class);
        options.containsTest = (fZ) hmap.get(fZ.class);
        options.initializer = (cR) hmap.get(cR.class);
        options.hotSpotHandler = (aB) hmap.get(aB.class);
        options.sizeCalculator = (kR) hmap.get(kR.class);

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

        if (type == bQ.class) {
            return options.painter;
        }

        if (type == iw.class) {
            return options.unionRectCalculator;
        }

        if (type == iU.class) {
            return options.highlightPainter;
        }

        if (type == dq.class) {
            return options.creationHandler;
        }

        if (type == gW.class) {
            return options.bridgeCalculator;
        }

        if (type == c1.class) {
            return options.pathCalculator;
        }

        if (type == ea.class) {
            return options.portHandler;
        }

        if (type == ed.class) {
            return options.boundsCalculator;
        }

        if (type == i0.class) {
            return options.arrowPainter;
        }

        if (type == ho.class) {
            return options.labelHandler;
        }

        if (type == hb.class) {
            return options.bendHandler;
        }

        if (type == fS.class) {
            return options.intersectionTest;
        }

        if (type == fZ.class) {
            return options.containsTest;
        }

        if (type == cR.class) {
            return options.initializer;
        }

        if (type == aB.class) {
            return options.hotSpotHandler;
        }

        if (type == kR.class) {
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
