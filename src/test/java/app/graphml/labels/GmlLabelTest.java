/*
 * Checks GML reading and writing for labels and edges. GmlParser reads text and reports each list
 * start, list end, string and number to a GmlHandler. LabelParser is one such handler: it collects
 * the attributes and then applies them to a label. The writers turn a label back into GML through
 * GmlWriter. The round trips write a label, parse and apply the result to a fresh label for the
 * same node, and write again. The other tests resolve point lists and representative edges against
 * a ParserContext.
 */
package app.graphml.labels;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.graph.Edge;
import app.graph.Node;
import app.graph.PointList;
import app.table.Connector;
import app.table.EdgeLabel;
import app.table.GenericNodeRealizer;
import app.table.Graph;
import app.table.Label;
import app.table.LabelModel;
import app.table.NodeLabel;
import app.table.grouping.EdgeGrouping;

public class GmlLabelTest {
    /**
     * The rule gives each test an empty directory and removes it afterwards; here it holds the
     * icon file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit 4 builds a new instance for every test method, so each test starts with its own empty
     * graph.
     */
    private final Graph graph = new Graph();

    @Test
    public void parsesEventsInOrderAndReportsTheLineOfAnError() throws IOException {
        // Every handler call is written into one string, so a single comparison checks both the
        // order and the values.
        StringBuilder events = new StringBuilder();
        // Lists open as "[key " and close as "]key"; strings and numbers both appear as "key=value
        // ".
        GmlHandler recorder = new GmlHandler() {
            public void startList(String key) { events.append("[" + key + " "); }
            public void endList(String key) { events.append("]" + key); }
            public void putString(String key, String value) { events.append(key + "=" + value + " "); }
            public void putNumber(String key, Number value) { events.append(key + "=" + value + " "); }
        };
        // The input shows that lines starting with # are skipped and that &amp;, decimal &#65; and
        // hex &#x41; are decoded inside strings. Whole numbers such as 1 and -7 stay integers,
        // while 1.5e3 becomes the double 1500.0.
        new GmlParser(recorder).parse(new StringReader(
                "# head\ngraph [\n# inner\n id 1 label \"a&amp;b&#65;&#x41;\" x -7 w 1.5e3 ]\n"));
        assertEquals("[graph id=1 label=a&bAA x=-7 w=1500.0 ]graph", events.toString());
        // A key-value pair with no enclosing list is also accepted; the recorder keeps appending,
        // so only the tail is checked.
        new GmlParser(recorder).parse(new StringReader("n 5"));
        assertTrue(events.toString().endsWith("n=5 "));
        try {
            new GmlParser(recorder).parse(new StringReader("graph [\n x \"y\" ! ]"));
            fail();
        } catch (IOException e) {
            assertEquals("Parse error at line 2: ParseException, did not find LETTER, EOF or ] but '!'",
                    e.getMessage());
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    /**
     * Writes one label through the given writer into a StringWriter and returns the text.
     */
    private static String gml(GmlObjectWriter writer, LabelModel label) throws IOException {
        StringWriter out = new StringWriter();
        writer.write(label, new GmlWriter(out));
        return out.toString();
    }

    /**
     * Every node label in these tests is backed by a GenericNodeRealizer for node n in the shared
     * graph.
     */
    private NodeLabel nodeLabel(Node n) {
        return new NodeLabel(new GenericNodeRealizer(graph, n));
    }

    /** Writes, parses through a LabelParser fed by GmlParser, applies to a new label, writes again. */
    private String roundTrip(String written, Node n) throws IOException {
        // The LabelParser only collects attributes while GmlParser runs; applyLabelProperties must
        // come after the parse. The copy belongs to the same node, so written x and y values
        // resolve against the same location.
        LabelParser parser = new LabelParser();
        new GmlParser(parser).parse(new StringReader(written));
        NodeLabel copy = nodeLabel(n);
        parser.applyLabelProperties(copy);
        return gml(new GmlPortLabelWriter(), copy);
    }

    @Test
    public void nodeLabelSurvivesWriteAndRead() throws IOException {
        Node n = graph.createNode();
        graph.getSettings(n).setLocation(10, 20);
        NodeLabel label = nodeLabel(n);
        label.setText("a&b\"c\n\u00e4");
        label.setLineColor(new Color(1, 2, 3, 128));
        label.setFillColor(Color.red);
        label.setTextColor(Color.blue);
        label.setFont(new Font("Serif", Font.BOLD, 15));
        label.setAlignment((byte) 0);
        label.setRotationAngle(30);
        label.setConfiguration("wrapping");
        label.setContentSize(40, 12);
        label.setAutoSizePolicy((byte) 3);
        label.setUserData(7);
        label.setUnderlinedText(true);
        label.setVisible(false);
        label.setModel((byte) 4);
        label.setOffset(5, 6);
        label.setBorderDistance(2);
        // Text escapes &, quote, newline and ä as entities. The line colour with alpha 128 is
        // written with 80 appended, while the opaque colours are written as six hex digits.
        // Alignment 0 is written as "left" and auto-size policy 3 as "node_size". User data is
        // written as its class name plus its string form.
        String head = "text \"a&amp;b&quot;c&#10;&#228;\"\noutline \"#01020380\"\nfill \"#FF0000\"\n"
                + "color \"#0000FF\"\nfontSize 15\nfontStyle \"bold\"\nfontName \"Serif\"\n"
                + "alignment \"left\"\nrotationAngle 30.0\nconfiguration \"wrapping\"\n"
                + "contentWidth 40.0\ncontentHeight 12.0\nautoSizePolicy \"node_size\"\n"
                + "userdataclass \"java.lang.Integer\"\nuserdata \"7\"\nunderlineText \"true\"\n"
                + "visible \"false\"\n";
        String written = gml(new GmlPortLabelWriter(), label);
        // Model 4 writes absolute x and y instead of an anchor: node location (10, 20) plus offset
        // (5, 6) gives 15.0 and 26.0.
        assertEquals(head + "x 15.0\ny 26.0\nborderDistance 2.0\n", written);
        // The round trip gives back identical text, so every written attribute is read back into
        // the same setting.
        assertEquals(written, roundTrip(written, n));

        // anchor only for models 1 and 5, model then anchor for the others; border distance 4 omitted
        label.setBorderDistance(4);
        // Each row holds a model, a position and the expected tail: positions 100, 106 and 108
        // give anchors c, se and n, and model 3 is written as "sides".
        Object[][] placements = {{1, 100, "anchor \"c\"\n"}, {5, 106, "anchor \"se\"\n"},
            {3, 108, "model \"sides\"\nanchor \"n\"\n"}};
        for (Object[] p : placements) {
            label.setModel(((Integer) p[0]).byteValue());
            label.setPosition(((Integer) p[1]).byteValue());
            written = gml(new GmlPortLabelWriter(), label);
            assertEquals(head + p[2], written);
            assertEquals(written, roundTrip(written, n));
        }
        label.setModel((byte) 1);
        label.setPosition((byte) 0); // a position without a name writes no anchor
        assertEquals(head, gml(new GmlPortLabelWriter(), label));

        // a plain label writes text, fontSize and fontName; user data that cannot be rebuilt is left out
        LabelModel plain = new LabelModel();
        plain.setText("t");
        plain.setUserData(new Object());
        // Both outputs are concatenated and compared as one string, so the assertion fixes only
        // their combined text.
        assertEquals("text \"t\"\nfontSize 12\nfontName \"Dialog\"\n",
                gml(new GmlLabelWriter(), plain) + gml(new GmlPortLabelWriter(), nodeLabel(n)));
    }

    @Test
    public void edgeLabelGetsModelPositionIconAndPlace() throws Exception {
        // Writes a 3 by 2 PNG named i.png into the temporary folder; its width of 3 is checked
        // once it is loaded.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", folder.newFile("i.png"));
        Edge e = graph.createEdge(graph.createNode(), graph.createNode());
        EdgeLabel label = new EdgeLabel(new Connector(graph, e));
        // setAttributes feeds the map straight into LabelParser, so no GML text is parsed here.
        Map attrs = new HashMap();
        attrs.put("model", "six_pos");
        attrs.put("position", "head");
        attrs.put("icon", "i.png");
        LabelParser parser = new LabelParser();
        parser.setAttributes(attrs);
        // without a base URL a relative icon is not found, and the label gets no icon
        parser.applyLabelProperties(label);
        assertNull(label.icon);
        // Once the base URL points at the folder, "i.png" resolves to the written file; the same
        // parser is applied again to the same label.
        graph.setBaseUrl(folder.getRoot().toURI().toURL());
        parser.applyLabelProperties(label);
        // Reads Label's private model and position fields: "six_pos" gives model 2 and "head"
        // gives position 10.
        assertEquals("2 10 3", field("model", label) + " " + field("position", label) + " "
                + label.icon.getIconWidth());

        // x and y place the label at the nearest candidate: edge (15, 15)-(215, 15), label 40 x 20
        graph.getSettings(e.target()).setLocation(200, 0);
        label.setSize(40, 20);
        attrs.clear();
        attrs.put("x", 160);
        attrs.put("y", 30);
        parser.setAttributes(attrs);
        parser.applyLabelProperties(label);
        // The requested point (160, 30) is not taken exactly: the label centre lands at (165, 27).
        assertEquals("165.0 27.0", label.getBox().getCenterX() + " " + label.getBox().getCenterY());
    }

    /**
     * Reads a declared field of Label even if it is private, and throws
     * ReflectiveOperationException if no field has that name.
     */
    private static Object field(String name, Label label) throws ReflectiveOperationException {
        Field f = Label.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(label);
    }

    @Test
    public void collectsPointsFreshForEachParse() throws IOException {
        // One collector and one parser run the same input twice, yet the list holds two points,
        // not four. Each parse starts a fresh list.
        PointCollectingParser collector = new PointCollectingParser();
        GmlParser parser = new GmlParser(collector);
        String points = "";
        for (int i = 0; i < 2; i++) {
            parser.parse(new StringReader("points [ point [ x 1 y 2 ] point [ x 3 y 4 ] ]"));
        }
        PointList list = collector.getPoints();
        for (int i = 0; i < list.size(); i++) {
            points += list.get(i);
        }
        assertEquals("(1.0, 2.0)(3.0, 4.0)", points);
    }

    /**
     * Builds and applies a RepresentativeEdgeParser with fixed paths. In "3:5", 3 selects a nested
     * context from nodeParsers and 5 selects an endpoint inside it. "7" is looked up directly in
     * the context's nodeEndpoints, and the representative id is looked up in edges.
     */
    private RepresentativeEdgeParser representative(String representative, ParserContext context) {
        Map attrs = new HashMap();
        attrs.put("sourcePath", "3:5");
        attrs.put("targetPath", "7");
        attrs.put("representative", representative);
        RepresentativeEdgeParser parser = new RepresentativeEdgeParser(graph, attrs, context);
        parser.apply();
        return parser;
    }

    @Test
    public void restoresRepresentativeThroughANestedPath() {
        Node inner = graph.createNode();
        Node outer = graph.createNode();
        Edge e = graph.createEdge(inner, outer);
        ParserContext context = new ParserContext();
        ParserContext nested = new ParserContext();
        // The maps are filled to match the fixed paths: 3 then 5 reaches inner, 7 reaches outer,
        // and 9 names the edge.
        context.nodeParsers.put(3, nested);
        nested.nodeEndpoints.put(5, inner);
        context.nodeEndpoints.put(7, outer);
        context.edges.put(9, e);
        assertSame(e, representative("9", context).getResult());
        // Id 8 is not in edges, so the result is null.
        assertNull(representative("8", context).getResult());
        // Applying the parser records e as the representative for the inner and outer pair in the
        // graph's EdgeGrouping.
        assertSame(e, EdgeGrouping.forGraph(graph).getRepresentative(inner, outer));
        // With nodeParsers cleared, "3:5" no longer reaches a node, so the source side is null and
        // no representative is stored under (null, outer).
        context.nodeParsers.clear();
        representative("9", context);
        assertNull(EdgeGrouping.forGraph(graph).getRepresentative(null, outer));
    }
}
