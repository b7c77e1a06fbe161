/*
 * Per-drag state for moving an edge label. The constructor reads the tracker's start point,
 * anchor, engine, candidates and session, then centers a new box built from the tracker's anchor
 * box at the anchor moved by the pointer's offset. bounds asks the engine to place a box of that
 * size on the record's path, starting from the last candidate. advance re-matches the box with
 * snapping and keeps the resulting candidate for the next call.
 */
package app.table;

import app.geom.Box;
import app.geom.Point;
import app.graph.PointList;

final class SweepLayout
{
	final EdgeLabel edgeLabel;
	final MatchEngine engine;
	final Candidate startCandidate;
	final Session session;
	Box box;
	Candidate lastCandidate;
	final Path path = new Path();

	SweepLayout(LocationTracker tracker, LocationEvent event)
	{
		// The pointer offset since the drag began; a start at (100, 50) and an event at (130, 45)
		// give (30, -5), so an anchor at (10, 10) puts the box center at (40, 5).
		double dx = event.getX() - LocationTracker.getStartX(tracker);
		double dy = event.getY() - LocationTracker.getStartY(tracker);
		Point anchor = LocationTracker.getAnchorPos(tracker);
		edgeLabel = (EdgeLabel)event.getItem();
		engine = LocationTracker.getEngine(tracker);
		lastCandidate = LocationTracker.getLastCandidate(tracker);
		startCandidate = LocationTracker.getStartCandidate(tracker);
		session = LocationTracker.getSession(tracker);

		box = new Box(LocationTracker.getAnchor(tracker));
		if(engine.isRotated())
			box.setAngle(Math.PI * 2D - startCandidate.getAngle());

		box.setCenter(anchor.getX() + dx, anchor.getY() + dy);
	}
	
	/**
	 * Session scale divided by view zoom; a scale of 2 at a zoom of 0.5 gives 4.
	 */
	double ratio()
	{
		return session.getScale() / scale();
	}

	double scale()
	{
		return session.getView().getZoom();
	}

	Point project(PointList points)
	{
		return session.project(points, box.getAngle());
	}

	Box bounds()
	{
		DragRecord link = edgeLabel.getRecord();
		return engine.locate(box.getSize(), link, link.getSourcePoint(), link.getTargetPoint(), lastCandidate);
	}
	
	void advance()
	{
		lastCandidate = engine.match(box, edgeLabel.getRecord(), lastCandidate, MatchEngine.SNAP);
	}
}
