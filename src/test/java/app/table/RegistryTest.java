/*
 * Checks the node and edge configuration registries. Each maps a configuration name to a map from
 * handler type to implementation. Handlers are registered under names and looked up by type, then
 * applied to realizers or connectors built on a fresh Graph. The tests also check that reapplying
 * the same name does not rerun its handlers. Unknown names and incomplete edge maps are rejected
 * with IllegalArgumentException.
 */
package app.table;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import app.geom.Point;
import app.graph.Edge;

public class RegistryTest {

    @Test
    public void nodeConfigurationRunsOnlyOnRealChange() {
        RealizerRegistry reg = GenericNodeRealizer.getRegistry();
        // A one-element array lets the lambda count its runs.
        int[] runs = {0};
        RealizerConfigurator widen = r -> { runs[0]++; r.getSettings().setWidth(80); };
        co painter = new co() {};
        Map a = reg.newRealizerMap();
        a.put(RealizerConfigurator.class, widen);
        a.put(co.class, painter);
        reg.register("reg-a", a);
        // reg-b is an empty plain HashMap, so looking up a type in it yields null.
        reg.register("reg-b", new HashMap());
        assertSame(painter, reg.lookupByType("reg-a", co.class));
        assertNull(reg.lookupByType("reg-b", co.class));

        Graph g = new Graph();
        GenericNodeRealizer r = new GenericNodeRealizer(g, g.createNode());
        reg.applyConfig(r, "reg-a");
        // refresh saw the width the configurator set
        assertEquals(1, runs[0]);
        assertEquals(80, r.getBounds().getWidth(), 0);
        // With the settings width changed to 5, applying reg-a again neither reruns the
        // configurator nor changes the bounds from 80. Switching to reg-b is a real change, and
        // the bounds then show the settings width of 5.
        r.getSettings().setWidth(5);
        reg.applyConfig(r, "reg-a");
        assertEquals(1, runs[0]);
        assertEquals(80, r.getBounds().getWidth(), 0);
        reg.applyConfig(r, "reg-b");
        assertEquals(5, r.getBounds().getWidth(), 0);

        // The set is taken before unregister and reflects the removal afterwards, so
        // getConfigNames gives a live view rather than a snapshot.
        Set names = reg.getConfigNames();
        reg.unregister("reg-a");
        assertFalse(names.contains("reg-a"));
        assertTrue(names.contains("reg-b"));
        try {
            reg.applyConfig(r, "reg-a");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Given configuration for GenericNodeRealizer does not exist: \"reg-a\"", e.getMessage());
        }
    }

    @Test
    public void edgeConfigurationNeedsBendHandlerAndPathCalculator() {
        ConnectorRegistry reg = Connector.getRegistry();
        int[] runs = {0};
        Painter painter = new Painter() {};
        // The default handler map already supplies a path calculator, which getHandler reports as
        // a DefaultPathCalculator.
        Map m = reg.defaultHandlers();
        m.put(Painter.class, painter);
        m.put(Initializer.class, (Initializer) c -> runs[0]++);
        reg.register("reg-x", m);
        assertSame(painter, reg.getHandler("reg-x", Painter.class));
        assertTrue(reg.getHandler("reg-x", PathCalculator.class) instanceof DefaultPathCalculator);
        // Removing either the BendHandler or the PathCalculator entry makes register throw. The
        // earlier reg-x registration survives both failures, as the next assertion shows.
        for (Class missing : new Class[] {BendHandler.class, PathCalculator.class}) {
            Map bad = reg.defaultHandlers();
            bad.remove(missing);
            try {
                reg.register("reg-x", bad);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        assertSame(painter, reg.getHandler("reg-x", Painter.class));

        Graph g = new Graph();
        Edge e = g.createEdge(g.createNode(), g.createNode());
        Connector c = new Connector(g, e);
        reg.attach(c, "reg-x");
        // The straight edge between two nodes gives a path of 2 points.
        assertEquals(2, c.getPath().size());
        g.getPoints(e).add(new Point(5, 5));
        // After a bend is added, attaching the same name again still leaves the initializer at one
        // run and the path at 2 points.
        reg.attach(c, "reg-x");
        assertEquals(1, runs[0]);
        assertEquals(2, c.getPath().size());
        try {
            reg.attach(c, "reg-none");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
