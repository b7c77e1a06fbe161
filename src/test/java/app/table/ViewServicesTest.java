/*
 * Checks a set of view helpers, each in its own test: zoom icons, popup-scoped input recording,
 * moving a graph listener when the graph changes, background worker handles, an edge walk, action
 * containers, filters, selection events and node views. Each test builds its own objects.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.junit.Test;

import app.graph.Node;

public class ViewServicesTest {

    /**
     * Only the low byte, the blue channel, is compared. A fresh TYPE_INT_RGB image is black, so a
     * pixel that reads light must have been painted by the icon.
     */
    private static boolean dark(BufferedImage img, int x, int y) {
        return (img.getRGB(x, y) & 0xff) < 128;
    }

    @Test
    public void zoomIconsDrawPlusAndMinus() {
        ZoomController zoom = new ZoomController();
        BufferedImage in = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        BufferedImage out = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        zoom.getZoomInIcon().paintIcon(null, in.getGraphics(), 0, 0);
        zoom.getZoomOutIcon().paintIcon(null, out.getGraphics(), 0, 0);
        assertEquals(16, zoom.getZoomInIcon().getIconWidth());
        // The plus has dark pixels on its vertical bar at (8, 5) and at both ends of its
        // horizontal bar, (4, 8) and (12, 8). The minus lacks the vertical bar. The corner (2, 2)
        // is light in both, so the icon fills its background.
        assertTrue(dark(in, 8, 5) && dark(in, 4, 8) && dark(in, 12, 8));
        assertTrue(dark(out, 4, 8) && dark(out, 12, 8));
        assertFalse(dark(out, 8, 5));
        assertFalse(dark(in, 2, 2));
    }

    @Test
    public void popupListenerRemovesItselfAndTheRecordingListener() {
        JPanel view = new JPanel();
        JPopupMenu popup = new JPopupMenu();
        InputRecorder recorder = new InputRecorder(view);
        // The baseline counts listeners the popup already had before recording.
        int menuListeners = popup.getPopupMenuListeners().length;
        recorder.recordWhileShown(popup, true, true);
        // Recording adds exactly one mouse listener and one mouse-motion listener to the view.
        assertEquals(1, view.getMouseListeners().length);
        assertEquals(1, view.getMouseMotionListeners().length);
        // Calling the listener directly stands in for hiding the popup, so no display is needed.
        for (PopupMenuListener l : popup.getPopupMenuListeners()) {
            if (l instanceof PopupRecordingListener) {
                l.popupMenuWillBecomeInvisible(new PopupMenuEvent(popup));
            }
        }
        assertEquals(0, view.getMouseListeners().length);
        assertEquals(0, view.getMouseMotionListeners().length);
        // The count returns to the baseline, so the recording listener also removed itself from
        // the popup.
        assertEquals(menuListeners, popup.getPopupMenuListeners().length);
    }

    @Test
    public void propertyListenerMovesTheGraphListener() {
        List heard = new ArrayList();
        GraphMonitor monitor = new GraphMonitor(e -> heard.add(e.getSource()));
        Graph first = new Graph();
        Graph second = new Graph();
        monitor.setGraph(first);
        first.update("a");
        monitor.setGraph(second);
        first.update("b");
        second.update("c");
        // "b" is missing because it fired on the first graph after setGraph moved the listener to
        // the second.
        assertEquals(Arrays.asList("a", "c"), heard);
    }

    @Test
    public void workerHandleReportsDoneAndError() throws Exception {
        TaskHandle ok = new Worker(() -> { }).start();
        // Joining the worker's thread before the checks makes the done state, error and progress
        // final.
        ok.getThread().join();
        assertTrue(ok.isDone());
        assertNull(ok.getError());
        assertEquals(1, ok.getProgress().getValue(), 0);
        IllegalStateException fault = new IllegalStateException();
        TaskHandle failing = new Worker(() -> { throw fault; }).start();
        failing.getThread().join();
        assertTrue(failing.isDone());
        // The exception the task throws is reported as the error itself, not wrapped.
        assertSame(fault, failing.getError());
        TaskHandle waiting = new Worker(() -> {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }).start();
        // The ten-second sleep keeps the task running at this check.
        assertFalse(waiting.isDone());
        waiting.cancel();
        waiting.getThread().join();
        // The expected error is the one this task throws when its sleep is interrupted, so cancel
        // interrupts the worker's thread.
        assertTrue(waiting.getError() instanceof IllegalStateException);
    }

    @Test
    public void walkTakesEdgesFromLastToFirstSkippingSelfLoops() {
        Graph g = new Graph();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode(), d = g.createNode();
        // The expected order fits a depth-first walk along outgoing edges, the last created first.
        // From a it takes a to c, then c to d; d to a returns to a node already seen. The
        // self-loop a to a is skipped, and a to b comes last.
        g.createEdge(a, b);
        g.createEdge(a, a);
        g.createEdge(a, c);
        g.createEdge(c, d);
        g.createEdge(d, a);
        List order = new EdgeWalker().walk(a);
        assertEquals(Arrays.asList(a, c, d, b), order);
    }

    @Test
    public void initializerAppendsBothActionsOnce() {
        Object target = "target";
        ActionContainer container = new ActionContainer(target);
        // getActions yields two actions, and a second call still yields two, so they are appended
        // only once.
        List actions = container.getActions();
        assertEquals(2, actions.size());
        assertSame(container, ((ContainerAction) actions.get(0)).owner);
        assertSame(target, ((TargetAction) actions.get(1)).target);
        assertEquals(2, container.getActions().size());
    }

    @Test
    public void setFilterFollowsTheSetAndGraphFilterItsGraph() {
        Set set = new HashSet();
        // The filter sees "x" once it is added to the set after the owner was built, so it follows
        // the set rather than a copy.
        SetFilterOwner owner = new SetFilterOwner(set);
        assertFalse(owner.getFilter().contains("x"));
        set.add("x");
        assertTrue(owner.getFilter().contains("x"));
        Graph g = new Graph();
        Node n = g.createNode();
        // A GraphFilter accepts the node only for the graph that created it.
        assertTrue(new GraphFilter(g).accept(n));
        assertFalse(new GraphFilter(new Graph()).accept(n));
        SelectionEvent e = new SelectionEvent(g, n);
        assertTrue(e.isNode() && e.isLabelNode() && !e.isEdge());
        // The view is built around a renderer taken from another NodeView, has no node until one
        // is added, and then reports that node.
        NodeView view = new NodeView(new NodeView().createRenderer());
        assertNull(view.getNode());
        view.add(n);
        assertSame(n, view.getNode());
    }
}
