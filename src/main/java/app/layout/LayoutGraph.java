/*
 * Keeps a layout beside the graph's structure. createNode and createEdge attach a fresh
 * LayoutSettings to each new node and an EdgeLayout to each new edge, held in two maps keyed by
 * the element. A node's box gives its center, and an edge's end points are its end nodes' centers
 * moved by the edge's offsets. getPath joins those end points around the stored bends, and
 * getBoundingBox covers all node boxes and bends.
 */
package app.layout;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import app.geom.Point;
import app.geom.Rectangles;
import app.graph.BaseGraph;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeRecord;
import app.graph.Endpoint;
import app.graph.ListCell;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.PointList;
import app.table.LayoutSettings;

/**
 * A graph with a layout: each node has its settings (box), each edge its end offsets and bends.
 */
public class LayoutGraph extends BaseGraph {
    /**
     * Node boxes, keyed by node; entries are added only by createNode and setNodeInfo, and
     * getNodeInfo casts the stored value to NodeInfo.
     */
    private final Map nodeInfos = new HashMap();
    /**
     * Per-edge offsets and bends, keyed by edge; createEdge adds the entry that every offset and
     * bend accessor below reads and writes.
     */
    private final Map edgeLayouts = new HashMap();

    public Node createNode() {
        Node n = super.createNode();
        nodeInfos.put(n, new LayoutSettings());
        return n;
    }

    public Edge createEdge(Node source, Node target) {
        Edge e = super.createEdge(source, target);
        edgeLayouts.put(e, new EdgeLayout());
        return e;
    }

    public int size() {
        // Counts nodes only; edges do not add to the size.
        return nodeCount();
    }

    public NodeInfo getNodeInfo(Endpoint n) {
        return (NodeInfo) nodeInfos.get(n);
    }

    protected void setNodeInfo(Endpoint n, NodeInfo info) {
        nodeInfos.put(n, info);
    }

    public EdgeLayout getEdgeLayout(EdgeRecord e) {
        return (EdgeLayout) edgeLayouts.get(e);
    }

    private Point center(Endpoint n) {
        NodeInfo info = getNodeInfo(n);
        // Center of the box, e.g. x 10, width 30 gives center x 25.
        return new Point(info.getX() + info.getWidth() / 2, info.getY() + info.getHeight() / 2);
    }

    public Point getSourcePoint(EdgeRecord e) {
        // The record must be an Edge for the cast; e.g. a source center (25, 40) with offset (5,
        // 0) gives the point (30, 40).
        Point c = center(((Edge) e).source());
        Point o = getSourceOffset(e);
        return new Point(c.x + o.x, c.y + o.y);
    }

    public Point getTargetPoint(EdgeRecord e) {
        Point c = center(((Edge) e).target());
        Point o = getTargetOffset(e);
        return new Point(c.x + o.x, c.y + o.y);
    }

    public Point getSourceOffset(EdgeRecord e) {
        return getEdgeLayout(e).sourceOffset;
    }

    public Point getTargetOffset(EdgeRecord e) {
        return getEdgeLayout(e).targetOffset;
    }

    public void setSourceOffset(EdgeRecord e, Point p) {
        getEdgeLayout(e).sourceOffset = p;
    }

    public void setTargetOffset(EdgeRecord e, Point p) {
        getEdgeLayout(e).targetOffset = p;
    }

    /**
     * The bend points.
     */
    public PointList getPoints(EdgeRecord e) {
        // Returns the stored list itself, so changes to it change the edge's bends.
        return getEdgeLayout(e).points;
    }

    public void setPoints(EdgeRecord e, PointList points) {
        // Stores a new PointList built from the given one, not the given list itself.
        getEdgeLayout(e).points = new PointList(points);
    }

    /**
     * The source point, the bends and the target point.
     */
    public PointList getPath(EdgeRecord e) {
        PointList path = new PointList();
        path.add(getSourcePoint(e));
        // Bends go between the two end points in stored order; with no bends the path has just the
        // source and target points.
        for (ListCell c = getPoints(e).firstCell(); c != null; c = c.next()) {
            path.add(c.value());
        }
        path.add(getTargetPoint(e));
        return path;
    }

    /**
     * The smallest rectangle that holds every node and every bend.
     */
    public Rectangle getBoundingBox() {
        // Starts from a rectangle with negative width and height, which Rectangle2D treats as
        // empty, and grows it by each union.
        Rectangle2D r = new Rectangle2D.Double(0, 0, -1, -1);
        for (NodeCursor c = nodes(); c.ok(); c.next()) {
            NodeInfo info = getNodeInfo(c.node());
            Rectangles.union(r, new Rectangle2D.Double(info.getX(), info.getY(), info.getWidth(), info.getHeight()), r);
        }
        for (EdgeCursor c = edges(); c.ok(); c.next()) {
            for (ListCell l = getPoints(c.edge()).firstCell(); l != null; l = l.next()) {
                Point p = (Point) l.value();
                // Each bend counts as a zero-size rectangle, so only its point widens the box.
                Rectangles.union(r, new Rectangle2D.Double(p.x, p.y, 0, 0), r);
            }
        }
        // getBounds rounds out to the integer Rectangle that encloses the double-valued one.
        return r.getBounds();
    }
}
