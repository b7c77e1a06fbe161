package app.layout;

import app.geom.Point;
import app.geom.Rectangles;
import app.graph.EdgeCursor;
import app.graph.EdgeRecord;
import app.graph.Endpoint;
import app.graph.EndpointCursor;
import app.graph.ListCell;
import app.graph.PointList;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
Column layout algorithm. Wraps a wide layout into several columns
that are stacked on top of each other, so that the result fits a
given aspect ratio or a given column width.
*/
public class ColumnLayout extends LayoutBase
	{
	/** The margin between columns and around routed edges. */
	private double margin = 10;

	/**
	Flag indicating if every second column is turned by half a turn.
	The default is true.
	*/
	private boolean centered = true;

	/** Flag indicating whether the columns are fitted to the maximum width. */
	private boolean fitted;

	/** The desired aspect ratio. */
	private double aspectRatio = 1.0;

	/** The maximum width if not automatically computed. */
	private double maxWidth = 500.0;

	/**
	If true, the graph is transformed for the layout and restored
	afterwards, and the aspect ratio is inverted.
	*/
	private boolean flipped;

	/** The default spacing between edges in a line. */
	double edgeSpacing = 5.0;

	/**
	Returns the spacing between edges that occuring on the same line.
	@return the spacing. The default is 5.
	*/
	public double getEdgeSpacing()
		{
		return edgeSpacing;
		}


	/**
	Sets the spacing between edges that occuring on the same line.
	@param spacing the edge spacing.
	*/
	public void setEdgeSpacing(double spacing)
		{
		// Zero is allowed; the lanes of parallel edges then coincide.
		if (spacing < 0.0)
			throw new IllegalArgumentException("Negative edge spacing: " + spacing);
		edgeSpacing = spacing;
		}

	/**
	returns if the layout is flipped or not.
	@return true if the graph is transformed for the application of
	the algorithm.
	*/
	public boolean isFlipped()
		{
		return flipped;
		}

	/**
	Sets the flag to determine if the graph is transformed for
	the application of the algorithm and restored afterwards.
	@param f true to flip.
	@see #getAspectRatio
	*/
	public void setFlipped(boolean f)
		{
		flipped = f;
		}


	/**
	Gets the margin of the layout.
	@return given margin.
	*/
	public double getMargin()
		{
		return margin;
		}


	/**
	Sets the margin of the layout.
	@param m given margin.
	*/
	public void setMargin(double m)
		{
		if (m < 0.0) throw new IllegalArgumentException();
		margin = m;
		}


	/**
	Returns the centered state.
	@return true if every second column is turned by half a turn.
	*/
	public boolean isCentered()
		{
		return centered;
		}


	/**
	Returns the fitted state: if fitted to a given width.
	@return true for fitted to a given width.
	*/
	public boolean isFitted()
		{
		return fitted;
		}


	/**
	Sets the fitted state: if fitted to a given width.
	@param f true for fitted to a given width,
	false to fit to a given aspect ratio.
	@see #isFitted
	*/
	public void setFitted(boolean f)
		{
		fitted = f;
		}


	/**
	Gets the desired aspect ratio.
	@return given ratio.
	@see #isFitted
	*/
	public double getAspectRatio()
		{
		return aspectRatio;
		}


	/**
	Sets the desired aspect ratio.
	@param r given ratio width / height.
	@see #isFitted
	*/
	public void setAspectRatio(double r)
		{
		// The ratio must be positive, as it is inverted in flipped mode and divides the closeness
		// measure.
		if (r <= 0.0) throw new IllegalArgumentException();
		aspectRatio = r;
		}


	/**
	Gets the maximum width if not automatically computed.
	@return width in points.
	@see #setFitted
	*/
	public double getMaxWidth()
		{
		return maxWidth;
		}


	/**
	Sets the maximum width if not automatically computed.
	@param w width in points.
	*/
	public void setMaxWidth(double w)
		{
		maxWidth = w;
		}


	/**
	Specifies if every second column is turned by half a turn.
	@param f true to turn every second column.
	*/
	public void setCentered(boolean f)
		{
		centered = f;
		}


	/**
	Returns whether the core layouter, if any, can lay out the graph.
	@param layoutGraph the graph.
	@return true if the graph can be laid out.
	*/
	public boolean canLayout(LayoutGraph layoutGraph)
		{
		// Without a core layouter any graph is accepted.
		if (getCoreLayouter() != null)
			if (!getCoreLayouter().canLayout(layoutGraph))
				return false;
		return true;
		}


	/**
	Application of the algorithm to the graph.
	@param layoutGraph The Graph.
	*/
	public void doLayout(LayoutGraph layoutGraph)
		{
		// The core layouter runs first, so the wrapping works on its result.
		if (getCoreLayouter() != null)
			getCoreLayouter().doLayout(layoutGraph);

		if (layoutGraph == null || layoutGraph.size() <= 0)
			return;

		double ratio = aspectRatio;
		Sweep mirror = null, turn = null;
		// The two sweeps are undone in reverse order at the end, and the ratio is inverted to
		// match the transformed graph.
		if (flipped)
			{
			mirror = new Sweep((byte) 2);
			turn = new Sweep((byte) 1);
			mirror.apply(layoutGraph);
			turn.apply(layoutGraph);
			ratio = 1.0 / aspectRatio;
			}

		Rectangle boundary = layoutGraph.getBoundingBox();
		double bratio = boundary.width / (double) boundary.height;

		PointOrder order = new PointOrder(null);
		// Wrapping happens only in fitted mode or when the graph is wider than the wanted ratio;
		// otherwise the core layout is kept. A zero-height bounding box gives infinity here, or
		// NaN when the width is zero too, rather than an exception.
		if (fitted || ratio < bratio)
			{
			// Sort all node start/stop events by coordinate
			Port[][] ports = new Port[layoutGraph.edgeCount()][];
			PointList evts = createNodeEvents(layoutGraph, ports);
			evts.sort(order);
			List<double[]> spans = new ArrayList<double[]>();
			double spanStart = ((EdgeEvent) evts.first()).position;
			int start = 0;
			PortBase spanMarker = null;
			// Enclose every span of overlapping nodes with a start and an end entry
			for (ListCell l = evts.firstCell();
				l != null; l = l.next())
				{
				EdgeEvent evt = (EdgeEvent) l.value();
				if (evt.opening)
					{
					if (start == 0)
						{
						spanMarker = new PortBase(evt.position, true);
						evts.insertBefore(spanMarker, l);
						spanStart = evt.position;
						}
					start++;
					}
				else
					{
					if (--start == 0)
						{
						// The opening marker takes the span's end position as its value.
						spanMarker.value = evt.position;
						spanMarker = null;
						// Moving l onto the inserted marker keeps the loop from visiting that
						// marker.
						l = evts.insertAfter(new PortBase(evt.position, false), l);
						spans.add(new double[] { spanStart, evt.position });
						}
					}
				}

			// A single span has no node-free gap to cut at, so the layout is left unchanged.
			if (spans.size() > 1)
				{
				// Ports are added only after the span markers, and the list is sorted again
				// because the ports join the events.
				createPorts(layoutGraph, ports, evts);
				evts.sort(order);
				Column[] cols =
					new Column[layoutGraph.nodeCount()];
				Column[]
					lcols = fitted ? createColumns(evts, ports, cols, maxWidth) :
					fitAspectRatio(evts, ports, cols, ratio);

				// assign the node columns to the end ports of the edges
				assignEndColumns(layoutGraph, cols, ports);

				// add ports where edges pass through further columns
				insertTransitionPorts(layoutGraph, ports, lcols);

				// compute the crossing points at the column borders
				assignMidPoints(layoutGraph, ports);

				// assign segment numbers and column bounds
				computeSegments(lcols);

				// compute the column offsets
				computeOffsets(lcols);

				// assign the routed points to the edges
				assignEdgePoints(layoutGraph, ports, lcols, cols);

				// move the nodes into their columns
				placeNodes(lcols, layoutGraph);

				new SubLayout().doLayout(layoutGraph);
				}
			}

		if (flipped)
			{
			turn.undo(layoutGraph);
			mirror.undo(layoutGraph);
			}
		}


	/**
	Searches for the column width whose result comes closest to the
	given aspect ratio.
	@param evts the sorted events.
	@param ports the ports of each edge.
	@param cols the columns of the nodes.
	@param ratio the wanted aspect ratio.
	@return the columns.
	*/
	private Column[] fitAspectRatio(PointList evts,
					Port[][] ports, Column[] cols, double ratio)
		{
		// A width of 50 gives the narrowest wrap and so the lowest ratio. If even that is wider
		// than wanted, it is the closest result.
		double cwidth = 50.0;
		Column[] lcols = createColumns(evts, ports, cols, cwidth);
		Rectangle2D.Double b = columnBounds(lcols);
		double lratio = b.width / b.height;

		if (ratio < lratio) return lcols;

		// Same as above but wider than all events
		Interval il = (Interval) evts.firstCell().value();
		Interval ir = (Interval) evts.lastCell().value();
		// Wider than the whole event span plus 1000, this trial gives the widest result. If the
		// wanted ratio lies beyond it, that result is returned.
		double rwidth = ir.position - il.position + 1000.0;
		Column[] rcols = createColumns(evts, ports, cols, rwidth);
		Rectangle2D.Double b2 = columnBounds(rcols);
		double rbratio = b2.width / b2.height;

		if (ratio > rbratio) return rcols;

		// Keep the closest width found so far
		double mwidth = rwidth;
		double mratio = rbratio;
		// Closeness is the relative error |ratio / wanted - 1|. For a wanted ratio of 2, a result
		// of 1.5 scores 0.25 and a result of 3 scores 0.5.
		if (Math.abs(lratio / ratio - 1.0) < Math.abs(mratio / ratio - 1.0))
			{
			mwidth = cwidth;
			mratio = lratio;
			}

		// Bisect the column width towards the wanted ratio
		for (int i = 0; i < 20; i++)
			{
			// Bisects between the narrow and wide widths, assuming the ratio grows with the width.
			// It stops after 20 steps or once the bracket is under 10 points; starting from 50 and
			// 1500, the first trial is 775.
			double nwidth = rwidth * 0.5 + cwidth * 0.5;
			Column[] ncols = createColumns(evts, ports, cols, nwidth);
			Rectangle2D.Double b3 = columnBounds(ncols);
			double nratio = b3.width / b3.height;
			if (Math.abs(nratio / ratio - 1.0) < Math.abs(mratio / ratio - 1.0))
				{
				mwidth = nwidth;
				mratio = nratio;
				}

			if (nratio > ratio)
				rwidth = nwidth;
			else cwidth = nwidth;
			if (rwidth - cwidth < 10.0)
				break;
			}

		// Builds the columns again with the best width, since the last trial may have used a
		// different one.
		return createColumns(evts, ports, cols, mwidth);
		}


	/**
	Returns the bounds of the laid out columns.
	@return the wrapping bounds.
	*/
	private Rectangle2D.Double columnBounds(Column[] cols)
		{
		// computeOffsets moves the columns only to measure them. The offsets are reset to zero
		// afterwards, so each trial width starts unshifted.
		computeOffsets(cols);
		Rectangle2D.Double b = new Rectangle2D.Double(0, 0, -1, -1);
		for (int i = 0; i < cols.length; i++)
			{
			Column col = cols[i];
			Rectangle2D.Double col2 = (Rectangle2D.Double)
				col.bounds.clone();
			col2.x += col.dx;
			col2.y += col.dy;
			// Adds room for the lanes of crossing edges, crossings × spacing + margin; 3
			// crossings, spacing 5 and margin 10 give 25. In centered mode odd, turned columns
			// grow to the left and the others to the right.
			if (col.crossings != null && col.crossings.size() > 0)
				{
				if (!centered)
					col2.width += edgeSpacing * col.crossings.size() + margin;
				else if ((i & 1) == 1)
					{
					col2.x -= edgeSpacing * col.crossings.size() + margin;
					col2.width += edgeSpacing * col.crossings.size() + margin;
					}
				else col2.width += edgeSpacing * col.crossings.size() + margin;
				}

			// Without centering, a column also makes room for the lanes of the column before it:
			// on the left for even indices and on the right for odd ones.
			if (i > 0 && !centered)
				{
				Column lcol = cols[i - 1];
				if (lcol.crossings != null && lcol.crossings.size() > 0)
					{
					if ((i & 1) == 0)
						{
						col2.x -= edgeSpacing * lcol.crossings.size() + margin;
						col2.width += edgeSpacing * lcol.crossings.size() + margin;
						}
					else col2.width += edgeSpacing * lcol.crossings.size() + margin;
					}
				}
			Rectangles.union(b, col2, b);
			}

		for (int i = 0; i < cols.length; i++)
			{
			Column col = cols[i];
			col.dy = 0;
			col.dx = 0;
			}
		return b;
		}


	/**
	Creates a start and an end event for every node.
	@param layoutGraph The graph to match to the column set.
	@param ports The port table, not changed here.
	@return The list of events.
	*/
	private PointList createNodeEvents(LayoutGraph layoutGraph, Port[][] ports)
		{
		PointList evts = new PointList();
		EndpointCursor epts = layoutGraph.nodes();
		while (epts.ok())
			{
			Endpoint pt = epts.node();
			NodeInfo info = layoutGraph.getNodeInfo(pt);
			// The opening event sits at the node's left edge and the closing event at its right
			// edge.
			evts.add(new EdgeEvent(pt, info.getX(), true));
			evts.add(new EdgeEvent(pt, info.getX() +
				info.getWidth(), false));
			epts.next();
			}
		return evts;
		}


	/**
	Creates the ports of every edge and adds them to the events.
	@param layoutGraph The graph to match to the column set.
	@param ports the ports to fill in order by id.
	@param evts The events to add the ports to.
	*/
	private void createPorts(LayoutGraph layoutGraph, Port[][] ports, PointList evts)
		{
		// Create port entries
		EdgeCursor epts = layoutGraph.edges();
		while (epts.ok())
			{
			EdgeRecord pt = epts.edge();

			int numSegments = layoutGraph.getEdgeLayout(pt).pointCount();
			// One port for the source, one per bend and one for the target, typed 0, 1 and 2. With
			// two bends the array has four ports and the target's index is 2.
			Port[] ptL =
				new Port[numSegments + 2];
			ports[pt.index()] = ptL;
			ptL[0] = new Port(pt,
				layoutGraph.getSourcePoint(pt), 0, (byte) 0);
			evts.add(ptL[0]);

			PointList dps = layoutGraph.getPoints(pt);
			int count = 0;
			for (ListCell l = dps.firstCell(); l != null; l = l.next())
				{
				Point dp = (Point) l.value();
				Port ptE = new Port(pt, dp, count, (byte) 1);
				ptL[count + 1] = ptE;
				evts.add(ptE);
				count++;
				}

			ptL[count + 1] = new Port(pt, layoutGraph.getTargetPoint(pt),
				count, (byte) 2);
			evts.add(ptL[count + 1]);
			epts.next();
			}
		}


	/**
	Moves the nodes into their columns.
	@param cols The list of columns wrapped with bounds.
	@param layoutGraph the graph to add the points to.
	*/
	private void placeNodes(Column[] cols, LayoutGraph layoutGraph)
		{
		// Column 0 stays in place.
		for (int i = 1; i < cols.length; i++)
			{
			Column col = cols[i];
			// Shift the nodes by the column offset
			if (!centered || (i & 1) == 0)
				{
				double offx = col.dx;
				double offy = col.dy;

				for (ListCell l = col.nodes.firstCell();
					l != null; l = l.next())
					{
					NodeInfo info = layoutGraph.getNodeInfo((Endpoint) l.value());
					info.setLocation(info.getX() + offx,
						info.getY() + offy);
					}
				continue;
				}

			// Turn the nodes by half a turn inside the column
			// and mirror the port offsets of their edges
			for (ListCell l = col.nodes.firstCell();
				l != null; l = l.next())
				{
				// Turns the node by half a turn inside the column bounds. With bounds from 0 to
				// 100, a node at x 10 of width 20 moves to x 70 plus the offset. Its port offsets
				// are negated so they turn with it.
				Endpoint pt = (Endpoint) l.value();
				NodeInfo info = layoutGraph.getNodeInfo(pt);
				info.setLocation(col.bounds.x + col.dx +
					(col.bounds.getMaxX() - (info.getX() + info.getWidth())),
					col.dy + col.bounds.y + (col.bounds.y + col.bounds.height) - (info.getY() + info.getHeight()));

				EdgeRecord edge = pt.firstInEdge();
				while (edge != null)
					{
					Point dp = layoutGraph.getTargetOffset(edge);
					layoutGraph.setTargetOffset(edge,
						new Point(-dp.x, -dp.y));
					edge = edge.nextInEdge();
					}
				edge = pt.firstOutEdge();
				while (edge != null)
					{
					Point dp = layoutGraph.getSourceOffset(edge);
					layoutGraph.setSourceOffset(edge,
						new Point(-dp.x, -dp.y));
					edge = edge.nextOutEdge();
					}
				}
			}
		}


	/**
	Replaces the points of every edge by the points routed through
	the columns.
	@param layoutGraph the graph to add the points to.
	@param ports the ports of each edge, indexed by edge index.
	@param cols The columns.
	@param lcols The columns of the nodes.
	*/
	private void assignEdgePoints(LayoutGraph layoutGraph,
					Port[][] ports, Column[] cols,
					Column[] lcols)
		{
		EdgeCursor epts = layoutGraph.edges();
		while (epts.ok())
			{
			EdgeRecord pt = epts.edge();
			PointList line = layoutGraph.getPoints(pt);
			PointList nline = new PointList();
			Port[] path = ports[pt.index()];
			ListCell l = line.firstCell();
			Column lcol = path[0].column;
			Point lpt = layoutGraph.getSourcePoint(pt);
			// Port i belongs to bend i - 1, as port 0 is the source.
			for (int i = 1; l != null; l = l.next(), i++)
				{
				Point pt2 = (Point) l.value();
				Column lcol2 = path[i].column;
				addSegmentPoints(lcol2, lcol, cols, lpt, pt2, nline, path[i].segment);
				lpt = pt2;
				// Points in turned columns are turned as well
				if (centered && (lcol2.index & 1) != 0)
					{
					// Mirrors the bend the same way placeNodes turns the nodes.
					double ly2 = lcol2.dy + lcol2.bounds.y +
						(lcol2.bounds.y + lcol2.bounds.height - pt2.y);
					double lx2 = lcol2.bounds.x + lcol2.dx +
						(lcol2.bounds.getMaxX() - pt2.x);
					nline.add(new Point(lx2, ly2));
					}
				else nline.add(new Point(
					pt2.x + lcol2.dx,
					pt2.y + lcol2.dy));

				lcol = lcol2;
				}
			Point pt2 = layoutGraph.getTargetPoint(pt);
			Column lcol2 = path[path.length - 1].column;
			// The target itself gets no point; only the route into its column is added.
			if (path[path.length - 1].column != lcol)
				addSegmentPoints(lcol2, lcol, cols, lpt, pt2, nline,
					path[path.length - 1].segment);

			layoutGraph.setPoints(pt, nline);

			epts.next();
			}
		}


	/** Computes the offsets that place each column below the previous one.
	@param cols array of input columns
	*/
	private void computeOffsets(Column[] cols)
		{
		int size = 0;
		Column last = cols[0];
		for (int i = 1; i < cols.length; i++)
			{
			Column col = cols[i];
			col.index = i;
			// Columns whose bounds were never extended keep their offsets, and the next column
			// stacks below the last column that has bounds.
			if (!(col.bounds.width < 0))
				{
				// Aligns the column's left edge with the shifted left edge of the previous column
				// and stacks it below that column's bottom plus the margin.
				double offx = last.bounds.x + last.dx -
					col.bounds.x;
				double offy;
				if (centered)
					offy = last.bounds.getMaxY() + last.dy -
						col.bounds.y + margin;
				else if ((size = last.crossings.size()) > 0)
					offy = last.dy + last.bounds.getMaxY() -
						col.bounds.y + size * edgeSpacing - edgeSpacing + margin * 2;
				else offy = last.dy + last.bounds.getMaxY() -
						col.bounds.y + margin;
				col.dx = offx;
				col.dy = offy;
				last = col;
				}
			}

		// These shifts are added after all offsets are set, so they do not carry into the next
		// column's x.
		if (!centered)
			{
			for (int i = 1; i < cols.length; i++)
				{
				Column rcol = cols[i - 1];
				Column col = cols[i];
				if ((size = rcol.crossings.size()) > 0)
					col.dx += size * edgeSpacing - edgeSpacing + margin;
				}
			return;
			}

		for (int i = 1; i < cols.length; i++)
			{
			// In centered mode an odd, turned column shifts by its own lanes, and an even column
			// by those of the odd column before it.
			Column rcol = cols[(i & 1) == 1 ? i : i - 1];
			Column col = cols[i];
			if (rcol.crossings != null && rcol.crossings.size() > 0)
				col.dx += rcol.crossings.size() * edgeSpacing - edgeSpacing + margin;
			}
		}


	/** Assigns a segment number to each port of a column and extends
	the column bounds over the ports.
	@param cols array of input columns
	*/
	private void computeSegments(Column[] cols)
		{
		for (int i = 0; i < cols.length; i++)
			{
			Column col = cols[i];
			col.ports.sort(new LinePath(this));
			int segment = -1;
			double maxy = -Double.MAX_VALUE;
			double miny = Double.MAX_VALUE;
			double lasty = Double.MAX_VALUE;
			for (ListCell l = col.ports.firstCell();
				l != null; l = l.next())
				{
				Port pt = (Port) l.value();
				// The ports are sorted first, so equal values sit next to each other and share a
				// segment number; values 3, 3, 7 get 0, 0, 1.
				if (lasty == pt.value)
					pt.segment = segment;
				else pt.segment = ++segment;
				lasty = pt.value;
				maxy = Math.max(maxy, pt.value);
				miny = Math.min(miny, pt.value);
				}

			// A column spans from the previous column's x to its own x. The vertical extent of its
			// ports is added at both borders, and also to the next column at the shared border.
			if (col.ports.size() > 0)
				{
				if (i > 0)
					{
					Column prev = cols[i - 1];
					Rectangles.union(col.bounds,
						new Rectangle2D.Double(prev.x, miny, 0, maxy - miny),
						col.bounds);
					}
				Rectangles.union(col.bounds,
					new Rectangle2D.Double(col.x, miny, 0, maxy - miny),
					col.bounds);

				if (i < cols.length - 1)
					{
					Column next = cols[i + 1];
					Rectangles.union(next.bounds,
						new Rectangle2D.Double(col.x, miny, 0, maxy - miny),
						next.bounds);
					}
				}
			}
		}


	/** Computes where each edge segment crosses a column border and
	adds the port to the column.
	@param layoutGraph the graph.
	@param ports the ports of each edge, indexed by edge index.
	*/
	private void assignMidPoints(LayoutGraph layoutGraph, Port[][] ports)
		{
		EdgeCursor epts = layoutGraph.edges();
		while (epts.ok())
			{
			Port[] ptL = ports[epts.edge().index()];
			Port lpt = ptL[0];
			for (int i = 1; i < ptL.length; i++)
				{
				Port npt = ptL[i];
				// Relies on insertTransitionPorts having run, so consecutive ports differ by at
				// most one column.
				int pos = npt.column.index - lpt.column.index;
				if (pos != 0)
					{
					Point ppt = lpt.getPoint();
					Point mpt = npt.getPoint();

					// The border lies at the x of the left one of the two columns. The port's
					// value is the y where the segment crosses that border, and the port joins
					// that column.
					Column midCol = pos > 0 ? lpt.column : npt.column;
					npt.value = interpolateY(mpt, ppt, midCol);
					midCol.ports.add(npt);
					}
				lpt = npt;
				}
			epts.next();
			}
		}


	/** Inserts a port at every column border that an edge segment
	passes without ending in the adjacent column.
	@param layoutGraph the graph to add the points to.
	@param ports the ports of each edge, indexed by edge index.
	@param cols array of columns.
	*/
	private void insertTransitionPorts(LayoutGraph layoutGraph,
					Port[][] ports, Column[] cols)
		{
		Column rcol, lcol;
		EdgeCursor epts = layoutGraph.edges();
		while (epts.ok())
			{
			EdgeRecord pt = epts.edge();
			Port[] ptL = ports[pt.index()];
			Port lpt = ptL[0];
			for (int i = 1; i < ptL.length; i++)
				{
				Port npt = ptL[i];
				int pos = npt.column.index - lpt.column.index;
				// Each step adds a port on the next border and advances i past it, until the
				// segment spans at most one column. The point goes to index i - 1 in the point
				// list because port 0 is the source.
				while (pos > 1 || pos < -1)
					{
					if (pos > 0)
						{
						List<Port> path = new ArrayList<Port>(Arrays.asList(ptL));
						lcol = cols[lpt.column.index + 1];
						Point ppt = lpt.getPoint();
						double y2 = interpolateY(npt.getPoint(),
							ppt, lpt.column);
						Point mp2 =
							new Point(lpt.column.x, y2);
						Port mid2 = new Port(pt, mp2, i, (byte) 1);
						mid2.column = lcol;
						path.add(i, mid2);
						PointList pline = layoutGraph.getPoints(pt);
						pline.add(i - 1, mp2);
						layoutGraph.setPoints(pt, pline);
						for (int j = i + 1; j < path.size(); j++)
							path.get(j).setIndex(j);
						// Ports after the inserted one are renumbered, and the grown array is
						// stored back so later passes see it.
						ptL = path.toArray(new Port[path.size()]);
						ports[pt.index()] = ptL;
						i++;
						pos--;
						lpt = mid2;
						}
					else
						{
						List<Port> path = new ArrayList<Port>(Arrays.asList(ptL));
						rcol = cols[lpt.column.index - 1];
						Point ppt = lpt.getPoint();
						double y2 = interpolateY(npt.getPoint(),
							ppt, rcol);
						Point mp2 =
							new Point(rcol.x, y2);
						Port mid2 = new Port(pt, mp2, i, (byte) 1);
						mid2.column = rcol;
						path.add(i, mid2);
						PointList pline = layoutGraph.getPoints(pt);
						pline.add(i - 1, mp2);
						layoutGraph.setPoints(pt, pline);
						for (int j = i + 1; j < path.size(); j++)
							path.get(j).setIndex(j);
						ptL = path.toArray(new Port[path.size()]);
						ports[pt.index()] = ptL;
						i++;
						pos++;
						lpt = mid2;
						}
					}
				// After any inserts, i points at the original next port.
				lpt = ptL[i];
				}
			epts.next();
			}
		}


	/**
	Assigns the column of each node to the end ports of its edges.
	@param layoutGraph the graph.
	@param cols The columns of the nodes, indexed by node index.
	@param ports the ports of each edge, indexed by edge index.
	*/
	private void assignEndColumns(LayoutGraph layoutGraph,
					Column[] cols,
					Port[][] ports)
		{
		EndpointCursor epts = layoutGraph.nodes();
		while (epts.ok())
			{
			Endpoint pt = epts.node();
			Column col = cols[pt.index()];
			EdgeRecord edge = pt.firstInEdge();
			while (edge != null)
				{
				Port[] ptL = ports[edge.index()];
				// The last port of an in-edge takes its target node's column, and the first port
				// of an out-edge takes its source node's column. cols must be filled for every
				// node index.
				ptL[ptL.length - 1].column = col;
				edge = edge.nextInEdge();
				}
			edge = pt.firstOutEdge();
			while (edge != null)
				{
				ports[edge.index()][0].column = col;
				edge = edge.nextOutEdge();
				}
			epts.next();
			}
		}


	/**
	Converts a sorted list of events into a set of columns.
	@param evts the set of sorted events.
	@param ports the ports of each edge.
	@param columns the columns of the nodes.
	@param cwidth the column width.
	@return the array of layout columns.
	*/
	private Column[] createColumns(PointList evts,
					Port[][] ports, Column[] columns,
					double cwidth)
		{
		ArrayList<Column> cols = new ArrayList<Column>();
		PointList left = new PointList();
		PointList row = new PointList();

		double prevx = -Double.MAX_VALUE;
		double lastx = ((Interval) evts.first()).position;
		double lasty = 0;
		Column tempCol = new Column(Double.MAX_VALUE);
		cols.add(tempCol);
		double maxx = lastx;
		for (ListCell l = evts.firstCell();
			l != null; l = l.next())
			{
			Interval il = (Interval) l.value();
			// A gap between the events may start new columns
			if (prevx < il.position && il.position > maxx)
				{
				int rsize = row.size();
				// This is room for the lanes of edges crossing the current border, (n - 1) ×
				// spacing + margin, or 0 with none. For example, 4 crossings with spacing 5 and
				// margin 10 give 25.
				double my = rsize > 0 ?
					rsize * edgeSpacing - edgeSpacing + margin :
					0.0;
				// The usable width shrinks by the lanes on both sides but never drops below 100.
				double cx = Math.max(cwidth - lasty - my, 100.0);
				// Cuts as many columns as fit before the event. The closed column keeps the old
				// row list as its crossings, and later changes go to the new list.
				while (il.position >= lastx + cx)
					{
					PointList row2 = row;
					row = new PointList(row);
					prevx = Math.max(prevx, lastx + cx);
					lasty = my;
					lastx = prevx;
					cx = Math.max(Math.max(cwidth - lasty - my, 100.0),
						lastx - il.end() + 1.0);
					tempCol.crossings = row2;
					tempCol.x = prevx;
					tempCol = newColumn(tempCol, cols, row, prevx);
					}

				// A node that starts past the last cut but reaches beyond the column width starts
				// its own column, unless the current column has no bounds yet.
				if (il.position > lastx && il.end() > lastx + cx)
					{
					PointList row2 = row;
					row = new PointList(row);
					double nx = il.position;
					lasty = my;
					lastx = nx;
					if (tempCol.bounds.height >= 0.0)
						{
						cx = Math.max(Math.max(cwidth - lasty - my, 100.0),
							lastx - il.end() + 1.0);
						tempCol.crossings = row2;
						tempCol.x = nx;
						tempCol = newColumn(tempCol, cols, row, nx);
						}
					}
				}

			maxx = Math.max(maxx, il.end());
			prevx = il.position;
			il.process(left, row, tempCol, ports, columns);
			}

		// Last column
		tempCol.x = prevx;
		return cols.toArray(new Column[cols.size()]);
		}


	/**
	Creates the next column and extends the bounds of the current
	column and the new one over the given row.
	@param tempCol the current column.
	@param cols A list of columns for output
	@param row The ports that cross to the new column.
	@param lastx The x coordinate of the new column.
	@return the new column.
	*/
	private Column newColumn(Column tempCol, ArrayList<Column> cols,
					PointList row, double lastx)
		{
		Column newcol = new Column(Double.MAX_VALUE);
		newcol.index = cols.size();
		cols.add(newcol);
		if (row.size() > 0)
			{
			// Measure column boundries accross both columns
			double miny = Double.MAX_VALUE, maxy = -Double.MAX_VALUE;
			for (ListCell l = row.firstCell(); l != null; l = l.next())
				{
				Port pt = (Port) l.value();
				EdgeRecord ept = pt.getEdge();
				PointList epl = ((LayoutGraph) ept.getGraph()).getPath(ept);
				Point pt0 = pt.getPoint();
				Point pt1;
				// A source port pairs with the second path point, and other ports with the path
				// point at their own index. The crossing y at the current column's x extends both
				// columns' bounds.
				boolean start = pt.getType() == 0;
				if (start) pt1 = (Point) epl.get(1);
				else pt1 = (Point) epl.get(pt.getIndex());
				double ept2y = interpolateY(pt0, pt1, tempCol);
				miny = Math.min(miny, ept2y);
				maxy = Math.max(maxy, ept2y);
				}

			// Col bounds from min to max on both columns
			Rectangles.union(tempCol.bounds,
				new Rectangle2D.Double(tempCol.x, miny, 1, maxy - miny),
				tempCol.bounds);
			newcol.bounds.setFrame(lastx, miny, 1, maxy - miny);
			}
		return newcol;
		}


	/**
	Returns the interpolated y value for a given x compared to two points.
	@param pt1 The first point.
	@param pt2 The second point.
	@param col The column indicating the given x coordinate.
	@return y value at x.
	*/
	private double interpolateY(Point pt1, Point pt2, Column col)
		{
		// A vertical segment yields the mean of both y values, avoiding division by zero.
		if (pt1.x == pt2.x) return (pt2.y + pt1.y) * 0.5;
		// For (10, 20), (0, 0) and a column at x 5 this gives 10; an x outside the segment
		// extrapolates.
		return pt2.y + (pt1.y - pt2.y) *
			(col.x - pt2.x) / (pt1.x - pt2.x);
		}


	/**
	Adds the points that lead an edge segment through every
	column between two columns.
	@param col1 The column of the second point.
	@param col2 The column of the first point.
	@param cols The array of columns.
	@param pt1 The first point.
	@param pt2 The second point.
	@param points The list the points are added to.
	@param segment The segment number of the edge.
	*/
	private void addSegmentPoints(Column col1, Column col2, Column[] cols,
					Point pt1, Point pt2, PointList points, int segment)
		{
		int diffCol = col1.index - col2.index;
		if (diffCol == 0)
			return;
		// Each segment number shifts the lane by one spacing so parallel edges do not overlap.
		// columnWidth is the lane room, (ports - 1) × spacing; 4 ports, segment 1 and spacing 5
		// give 15 - 5 = 10 beyond the margin.
		double rowWidth = segment * edgeSpacing;
		double ly, lx, ny, rx;
		Column mCol;
		Column lcol;
		// Going right, each border becomes a detour: out to the right of the column, below its
		// bottom, back to the left of the next column, and in at the same y.
		if (diffCol > 0)
			{
			for (int i = col2.index; i < col1.index; i++)
				{
				mCol = cols[i];
				double columnWidth = (mCol.ports.size()) * edgeSpacing
					- edgeSpacing;
				double midy = interpolateY(pt1, pt2, mCol);
				Column ncol = cols[i + 1];
				Rectangle2D.Double mb = mCol.bounds;

				if (centered)
					{
					// In centered mode the parity of the destination column picks the route around
					// the turned column.
					if ((col1.index & 1) == 1)
						{
						// Point at this column
						points.add(new Point(mCol.x + mCol.dx, midy + mCol.dy));
						// Out to the right of both columns
						lx = Math.max(mCol.bounds.getMaxX() + mCol.dx + margin,
							ncol.bounds.getMaxX() + ncol.dx + margin);
						points.add(new Point(lx + columnWidth - rowWidth, midy + mCol.dy));
						// Down into the turned column
						ly = ncol.dy + ncol.bounds.y +
							(ncol.bounds.y + ncol.bounds.height - midy);
						points.add(new Point(lx + columnWidth - rowWidth, ly));
						points.add(new Point(ncol.dx + ncol.bounds.x +
							(ncol.bounds.getMaxX() - mCol.x), ly));
						continue;
						}

					// Leave the turned column on its left
					ly = mb.y + mCol.dy + (mb.y + mb.height - midy);
					points.add(new Point(mCol.bounds.x + mCol.dx +
						(mb.getMaxX() - mCol.x), ly));
					lx = Math.min(mCol.bounds.x + mCol.dx - margin,
						ncol.bounds.x + ncol.dx - margin);
					points.add(new Point(lx - rowWidth, ly));
					ny = midy + ncol.dy;
					points.add(new Point(lx - rowWidth, ny));
					points.add(new Point(mCol.x + ncol.dx, ny));
					continue;
					}

				// Point at this column
				points.add(new Point(mCol.x + mCol.dx, midy + mCol.dy));
				// Out to the right of the column
				lx = mb.getMaxX() + mCol.dx + margin;
				points.add(new Point(lx + columnWidth - rowWidth, midy + mCol.dy));
				// Below the column bottom
				ny = mCol.dy + mb.getMaxY() + margin + columnWidth - rowWidth;
				points.add(new Point(lx + columnWidth - rowWidth, ny));
				// Left of the next column
				rx = ncol.bounds.x + ncol.dx - margin - rowWidth;
				points.add(new Point(rx, ny));
				points.add(new Point(rx, midy + ncol.dy));
				// To the line in the next column
				points.add(new Point(mCol.x + ncol.dx, midy + ncol.dy));
				}
			return;
			}

		// Going left mirrors this: out to the left of the current column, below the previous
		// column, up its right side and into it.
		for (int i = col2.index; i > col1.index; i--)
			{
			mCol = cols[i];
			lcol = cols[i - 1];

			double columnWidth = (lcol.ports.size()) * edgeSpacing
				- edgeSpacing;

			double midy = interpolateY(pt2, pt1, lcol);

			if (centered)
				{
				Rectangle2D.Double lb = lcol.bounds;
				if ((col1.index & 1) == 1)
					{
					double ly2 = lb.y + lcol.dy + (lb.y + lb.height - midy);
					points.add(new Point(lcol.x + mCol.dx, midy + mCol.dy));
					lx = Math.min(lcol.bounds.x + lcol.dx, mCol.bounds.x + mCol.dx);
					points.add(new Point(lx - margin - rowWidth, midy + mCol.dy));
					points.add(new Point(lx - margin - rowWidth, ly2));
					points.add(new Point(lcol.dx + lcol.bounds.x +
						(lcol.bounds.getMaxX() - lcol.x), ly2));
					continue;
					}

				double ly2 = midy + lcol.dy;
				ly = mCol.dy + mCol.bounds.y +
					(mCol.bounds.y + mCol.bounds.height - midy);
				rx = Math.max(mCol.bounds.getMaxX() + mCol.dx,
					lcol.bounds.getMaxX() + lcol.dx);
				points.add(new Point(mCol.dx + mCol.x + mCol.bounds.getMaxX() - mCol.x, ly));
				points.add(new Point(rx + margin + columnWidth - rowWidth, ly));
				points.add(new Point(rx + margin + columnWidth - rowWidth, ly2));
				// To the line in the previous column
				points.add(new Point(lcol.x + lcol.dx, ly2));
				continue;
				}

			// Point at this column
			points.add(new Point(lcol.x + mCol.dx, midy + mCol.dy));

			lx = mCol.bounds.x + mCol.dx - margin - rowWidth;
			points.add(new Point(lx, midy + mCol.dy));

			// Below the previous column
			ly = lcol.dy + lcol.bounds.getMaxY() + margin + columnWidth - rowWidth;
			points.add(new Point(lx, ly));

			rx = lcol.bounds.getMaxX() + lcol.dx + margin + columnWidth - rowWidth;
			points.add(new Point(rx, ly));
			points.add(new Point(rx, midy + lcol.dy));

			// To the line in the previous column
			points.add(new Point(lcol.x + lcol.dx, midy + lcol.dy));
			}
		}
}
