/*
 * Collects the x and y attributes of each nested point element into a point list, which init
 * starts afresh and which getPoints and getResult both return.
 */
package app.graphml.labels;

import app.geom.Point;
import app.graph.PointList;

public class PointCollectingParser
  extends ElementParser
{
  private PointList points;
  private ElementParser childParser = new ElementParser();
  
  public PointCollectingParser()
  {
    addChildParser("point", childParser);
  }
  
  public void init() {
    super.init();
    points = new PointList();
  }
  
  public void childEnded(ElementParser caller)
  {
    // Only the end of a point child adds a point.
    if (caller == childParser)
    {
      points.add(new Point(childParser.numericAttribute("x"), childParser.numericAttribute("y")));
    }
  }
  

  public PointList getPoints()
  {
    return points;
  }
  
  public Object getResult()
  {
    return points;
  }
}
