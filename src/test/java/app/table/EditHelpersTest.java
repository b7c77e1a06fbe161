/*
 * Exercises editing helpers one after another. An undoable copy of edge settings goes through
 * UndoHistory and its redo action. EdgeEditor actions change an edge's state and fire graph
 * events, and FadeEffect toggles hide and restore a colour's alpha. SelectionTransferable and
 * DragController handle drag and drop, and ViewCanvas passes mouse events to embedded Swing
 * components.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

import app.graph.Edge;

public class EditHelpersTest {

    @Test
    public void redoActionAppliesUndoneSettingsStep() {
        // target has only a dotted line type; its other settings stay at their defaults.
        DragRecord source = new DragRecord(), target = new DragRecord();
        target.setLineType("dotted");
        source.setLineColor(Color.RED);
        source.setSourceArrow("diamond");
        source.setTargetArrow("standard");
        source.setSmoothing(Boolean.TRUE);
        UndoHistory history = new UndoHistory();
        Action redo = history.getRedoAction();
        // Copies source's appearance onto target and records the change as one step in the
        // history.
        new EdgeEditor(new Graph()).copySettings(history, target, source);
        assertSame(Color.RED, target.getLineColor());
        // Nothing has been undone yet, so redo is disabled.
        assertFalse(redo.isEnabled());
        history.undo();
        // undo gives the target back its own appearance
        assertEquals(Arrays.asList("dotted", Color.BLACK, null, null, null),
                Arrays.asList(target.getLineType(), target.getLineColor(), target.getSourceArrow(),
                        target.getTargetArrow(), target.getSmoothing()));
        assertTrue(target.isVisible());
        // After the undo, redo becomes enabled.
        assertTrue(redo.isEnabled());
        // source changes after the copy, and redo yields "dashed": redo reads source again rather
        // than replaying the first values.
        source.setLineType("dashed");
        redo.actionPerformed(null);
        assertEquals(Arrays.asList("dashed", Color.RED, "diamond", "standard", Boolean.TRUE),
                Arrays.asList(target.getLineType(), target.getLineColor(), target.getSourceArrow(),
                        target.getTargetArrow(), target.getSmoothing()));
        assertFalse(redo.isEnabled());
        history.undo();
        // An undo and redo through the history leave the redo action disabled again.
        history.redo();
        assertFalse(redo.isEnabled());
    }

    @Test
    public void editorActionsAndFadeToggle() {
        Graph graph = new Graph();
        Edge edge = graph.createEdge(graph.createNode(), graph.createNode());
        List<Object> log = new ArrayList<>();
        // The overrides log the calls instead of changing the record, so the log shows exactly
        // what each action calls.
        DragRecord record = new DragRecord(edge) {
            public void setState(Object state) {
                log.add(state);
            }

            public void setVisible(boolean v) {
                log.add(v);
            }
        };
        graph.addGraphListener(e -> log.add(e.getSource()));
        EdgeEditor editor = new EdgeEditor(graph);
        // deactivate logs the "off" state and then hides the record. replace logs "on", and the
        // graph event with the edge as source arrives last.
        editor.deactivate(record, "off").perform();
        editor.replace(record, "on").perform();
        assertEquals(Arrays.asList("off", false, "on", edge), log);

        Color color = new Color(10, 20, 30, 200);
        record.setColor(color);
        FadeEffect fade = new FadeEffect();
        // makeTransparent keeps the RGB and sets alpha to 0. A second getToggle call still
        // restores alpha 200, so the saved colour outlives the first toggle.
        fade.getToggle(record).makeTransparent();
        assertEquals(new Color(10, 20, 30, 0), record.getColor());
        fade.getToggle(record).restoreColor();
        assertEquals(color, record.getColor());
    }

    @Test
    public void dragTransfersOwnFlavourAndEndClearsOwnRecord() throws Exception {
        DataHolder data = new DataHolder("selection");
        SelectionTransferable t = new SelectionTransferable(data);
        // The controller's own flavour returns the very holder passed in.
        assertSame(data, t.getTransferData(DragController.getDataFlavor()));
        // an equal flavour of another instance is served too
        DataFlavor equal = (DataFlavor) DragController.getDataFlavor().clone();
        assertTrue(t.isDataFlavorSupported(equal));
        assertSame(data, t.getTransferData(equal));
        // The string flavour is not supported, and asking for it throws
        // UnsupportedFlavorException.
        assertFalse(t.isDataFlavorSupported(DataFlavor.stringFlavor));
        try {
            t.getTransferData(DataFlavor.stringFlavor);
            fail();
        } catch (UnsupportedFlavorException expected) {
        }
        DragController controller = new DragController();
        DragRecord second = new DragRecord();
        // Two drags overlap: ending the first leaves the second record active, and only ending the
        // second clears it.
        DragEndListener firstEnd = controller.dragStarted(new DragRecord());
        DragEndListener secondEnd = controller.dragStarted(second);
        firstEnd.dragDropEnd(null);
        assertSame(second, DragController.getActiveRecord(controller));
        secondEnd.dragDropEnd(null);
        assertNull(DragController.getActiveRecord(controller));
    }

    @Test
    public void canvasDispatchesClickToNestedComponent() {
        ViewCanvas canvas = new ViewCanvas();
        canvas.setViewport(100, 200, 2);
        JPanel root = new JPanel(null), middle = new JPanel(null);
        JLabel leaf = new JLabel();
        middle.setBounds(5, 6, 40, 30);
        leaf.setBounds(3, 4, 20, 10);
        leaf.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        root.add(middle);
        middle.add(leaf);
        canvas.embed(new LayoutSettings(110, 220, 60, 40), root, leaf);
        List<Point> got = new ArrayList<>();
        leaf.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                got.add(e.getPoint());
            }
        });
        // world (130, 235) is (20, 15) in the root, (12, 5) in the leaf
        MouseEvent click = new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, 60, 70, 1, false, MouseEvent.BUTTON1);
        canvas.dispatchEvent(click);
        assertEquals(Arrays.asList(new Point(12, 5)), got);
        // The canvas takes on the leaf's hand cursor while the event lands on it.
        assertEquals(Cursor.HAND_CURSOR, canvas.getCursor().getType());
        // A hidden leaf gets no further clicks, so the list keeps one point.
        leaf.setVisible(false);
        canvas.dispatchEvent(click);
        assertEquals(1, got.size());
    }
}
