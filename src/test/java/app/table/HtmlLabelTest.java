/*
 * Checks that an HtmlLabelModel with two links turns mouse input into hyperlink events and sizes
 * itself correctly. Each test sets the shared TEXT on a model and lets an HtmlLabelConfiguration
 * lay it out. It then feeds synthetic mouse events through handleHyperlink and collects the
 * resulting HyperlinkEvents in order. The no-argument configuration resolves links against the
 * factory label's documentBaseKey property. The configuration built with null resolves them
 * against the base of the factory editor pane's HTMLDocument.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

import app.geom.Bounds;

public class HtmlLabelTest {
    /**
     * Both hrefs are relative, so each resolves against whichever base the test sets: a.html
     * becomes file:/tmp/a.html and sub/b.html becomes file:/tmp/sub/b.html. "first" lies at the
     * left edge and "second" at the right.
     */
    private static final String TEXT =
        "<html><a href=\"a.html\">first</a> and <a href=\"sub/b.html\">second</a></html>";

    /**
     * Every event the listener receives is appended here in delivery order, and assertEvent reads
     * them back by index.
     */
    private final List<HyperlinkEvent> events = new ArrayList<>();
    /**
     * The view is only the source of the synthetic MouseEvents; assertEvent checks that each
     * hyperlink event reports it as its source.
     */
    private final JLabel view = new JLabel();

    private HtmlLabelModel label(HtmlLabelConfiguration config) {
        return label(config, new HtmlLabelModel());
    }

    /**
     * Text and configuration are set before computeLayout so the layout measures TEXT under that
     * configuration. This overload lets a test set size policy, insets and icon on the model
     * first.
     */
    private HtmlLabelModel label(HtmlLabelConfiguration config, HtmlLabelModel label) {
        label.setText(TEXT);
        label.setConfigurable(config);
        config.computeLayout(label, LabelModel.fontContext());
        return label;
    }

    private void send(HtmlLabelConfiguration config, LabelModel label, int id, double x, double y) {
        // The MouseEvent's own position stays at 0, 0 with one click of button 1; the position
        // under test is the (x, y) handed to MouseInput.
        MouseEvent e = new MouseEvent(view, id, 0, 0, 0, 0, 1, false, MouseEvent.BUTTON1);
        config.handleHyperlink(label, new MouseInput(e, x, y), events::add);
    }

    private void assertEvent(int i, HyperlinkEvent.EventType type, String url, LabelModel label) {
        HyperlinkEvent e = events.get(i);
        assertEquals(type, e.getEventType());
        assertEquals(url, String.valueOf(e.getURL()));
        // The cast holds for every delivered event, and LinkEvent carries the label the event came
        // from.
        assertSame(label, ((LinkEvent) e).getLabel());
        assertSame(view, e.getSource());
    }

    @Test
    public void labelModeSendsLinkEvents() throws Exception {
        ComponentFactory factory = ComponentFactory.getInstance();
        // The base goes on the shared label before layout, so the relative hrefs resolve under
        // file:/tmp/.
        factory.label.putClientProperty(BasicHTML.documentBaseKey, new URL("file:/tmp/"));
        HtmlLabelConfiguration config = new HtmlLabelConfiguration();
        HtmlLabelModel label = label(config);
        // The model ends up 4 larger than the JLabel's preferred size in each dimension.
        assertEquals(factory.label.getPreferredSize().width + 4, label.width, 0);
        assertEquals(factory.label.getPreferredSize().height + 4, label.height, 0);

        Bounds b = label.getLabelBounds();
        // y is the label's vertical middle, inside its single line of text.
        double y = b.y + label.height / 2;
        // Five moves and clicks give five events. At x+4 the pointer enters "first". At x+5 it is
        // still inside, so nothing is sent. At the right edge it leaves "first" and enters
        // "second". The click activates "second", and moving past the label exits it.
        send(config, label, MouseEvent.MOUSE_MOVED, b.x + 4, y);
        send(config, label, MouseEvent.MOUSE_MOVED, b.x + 5, y);
        send(config, label, MouseEvent.MOUSE_MOVED, b.x + label.width - 4, y);
        send(config, label, MouseEvent.MOUSE_CLICKED, b.x + label.width - 4, y);
        send(config, label, MouseEvent.MOUSE_MOVED, b.x + label.width + 4, y);
        assertEquals(5, events.size());
        assertEvent(0, HyperlinkEvent.EventType.ENTERED, "file:/tmp/a.html", label);
        assertEvent(1, HyperlinkEvent.EventType.EXITED, "file:/tmp/a.html", label);
        assertEvent(2, HyperlinkEvent.EventType.ENTERED, "file:/tmp/sub/b.html", label);
        assertEvent(3, HyperlinkEvent.EventType.ACTIVATED, "file:/tmp/sub/b.html", label);
        assertEvent(4, HyperlinkEvent.EventType.EXITED, "file:/tmp/sub/b.html", label);
    }

    @Test
    public void paneModeForwardsThePanesLinkEvents() throws Exception {
        ComponentFactory factory = ComponentFactory.getInstance();
        HtmlLabelConfiguration config = new HtmlLabelConfiguration(null);
        HtmlLabelModel label = label(config);
        ((HTMLDocument) factory.editorPane.getDocument()).setBase(new URL("file:/tmp/"));
        Bounds b = label.getLabelBounds();
        double y = b.y + label.height / 2;
        // Both events fall inside "first", so the move gives ENTERED and the click ACTIVATED, with
        // no EXITED in between.
        send(config, label, MouseEvent.MOUSE_MOVED, b.x + 6, y);
        send(config, label, MouseEvent.MOUSE_CLICKED, b.x + 6, y);
        assertEquals(2, events.size());
        assertEvent(0, HyperlinkEvent.EventType.ENTERED, "file:/tmp/a.html", label);
        assertEvent(1, HyperlinkEvent.EventType.ACTIVATED, "file:/tmp/a.html", label);
    }

    /** Policy 1 fits text, margin and an icon beside the text to the node's width. */
    @Test
    public void sizePolicyFitsTheNodeWidth() {
        HtmlLabelModel label = new HtmlLabelModel();
        label.setSettings(new LayoutSettings(0, 0, 300, 30));
        label.setAutoSizePolicy((byte) 1);
        label.setInsets(new Insets(5, 5, 5, 5));
        label.setIcon(new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)));
        label.setHorizontalTextPosition((byte) 8);
        // The same model is laid out twice, in label mode and then in pane mode, and each time its
        // width is the node's 300.
        assertEquals(300, label(new HtmlLabelConfiguration(), label).width, 0);
        assertEquals(300, label(new HtmlLabelConfiguration(null), label).width, 0);
    }
}
