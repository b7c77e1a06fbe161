/*
 * Exercises the library end to end and prints its progress. It builds a ten-node path graph, lays
 * it out with ColumnLayout and prints the bounding box before and after. It then writes one node
 * label as GML, parses that text into a label on another node, and paints the copy into a PNG
 * image.
 */
package app;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.imageio.ImageIO;

import app.graph.Node;
import app.graphml.labels.GmlParser;
import app.graphml.labels.GmlPortLabelWriter;
import app.graphml.labels.GmlWriter;
import app.graphml.labels.LabelParser;
import app.layout.ColumnLayout;
import app.table.GenericNodeRealizer;
import app.table.Graph;
import app.table.HtmlLabelConfiguration;
import app.table.NodeLabel;

/**
 * What a caller of the library does: lays out a wide graph in columns, writes a node label as GML
 * and reads it back, and paints the label into a PNG file (the first argument).
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Graph graph = new Graph();
        Node last = null;
        for (int i = 0; i < 10; i++) {
            Node n = graph.createNode();
            // Nodes sit 60 apart on one row, at x = 0, 60, ..., 540, and each edge links one node
            // to the next, which makes the graph wide and flat.
            graph.getSettings(n).setLocation(i * 60, 0);
            if (last != null) {
                graph.createEdge(last, n);
            }
            last = n;
        }
        Rectangle before = graph.getBoundingBox();
        ColumnLayout layout = new ColumnLayout();
        layout.setAspectRatio(1);
        layout.doLayout(graph);
        Rectangle after = graph.getBoundingBox();
        System.out.println("layout " + before.width + "x" + before.height + " -> " + after.width + "x" + after.height);

        NodeLabel label = new NodeLabel(new GenericNodeRealizer(graph, graph.getNode(0)));
        // The newline is below printable ASCII, so GmlWriter writes it as the entity "&#10;"
        // inside the quoted text.
        label.setText("Hello\ncolumns");
        label.setFillColor(Color.yellow);
        label.setLineColor(Color.blue);
        label.setFontSize(18);
        StringWriter gml = new StringWriter();
        new GmlPortLabelWriter().write(label, new GmlWriter(gml));
        System.out.print(gml);

        LabelParser parser = new LabelParser();
        // The parser collects the GML entries, and applyLabelProperties then copies them onto a
        // fresh label for node 1.
        new GmlParser(parser).parse(new StringReader(gml.toString()));
        NodeLabel copy = new NodeLabel(new GenericNodeRealizer(graph, graph.getNode(1)));
        parser.applyLabelProperties(copy);

        copy.setConfigurable(new HtmlLabelConfiguration());
        // A negative width and height mark the rectangle as empty, which is how Rectangles treats
        // such rectangles.
        Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, -1, -1);
        copy.unionBounds(bounds);
        // The image is 20 pixels larger than the bounds, and painting at (10, 10) leaves a
        // 10-pixel margin on every side. For example, 80 x 40 bounds give a 100 x 60 image, and
        // the int casts drop fractional sizes.
        BufferedImage image = new BufferedImage((int) bounds.width + 20, (int) bounds.height + 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        copy.paintContent(g, 10, 10, bounds.width, bounds.height);
        g.dispose();
        // With no argument, the image goes to example.png in the working directory.
        File file = new File(args.length > 0 ? args[0] : "example.png");
        ImageIO.write(image, "png", file);
        System.out.println("painted " + file);
    }
}
