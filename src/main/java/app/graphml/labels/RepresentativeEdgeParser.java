/*
 * Registers a representative edge for a source and target endpoint with the graph's edge grouping.
 * apply reads sourcePath, targetPath and representative from the element attributes. It resolves
 * both paths to endpoints through the parser context and looks the edge up by number in the
 * context's edge table. getResult returns the assigned edge, or null if apply assigned nothing.
 */
package app.graphml.labels;

import app.table.Graph;
import app.table.grouping.EdgeGrouping;
import app.graph.EdgeRecord;
import app.graph.Endpoint;
import app.util.Log;

import java.util.Map;

public class RepresentativeEdgeParser
  extends ElementParser
{
  private Graph graph;
  private Map elementAttributes;
  private EdgeRecord representativeEdge;
  private ParserContext context;
  
  public RepresentativeEdgeParser(Graph actualGraph, Map elementAttributes, ParserContext actualContext)
  {
    graph = actualGraph;
    this.elementAttributes = elementAttributes;
    // Both fields refer to the same map.
    attributes = elementAttributes;
    context = actualContext;
  }
  

  public void apply()
  {
    try
    {
      String sourcePath = (String)attributes.get("sourcePath");
      String targetPath = (String)attributes.get("targetPath");
      // A missing representative defaults to -1, and any number absent from the edge table ends
      // apply after logging.
      int representative = stringAttributeInt("representative", -1);
      if ((sourcePath != null) && (targetPath != null))
      {
        EdgeGrouping classifier = EdgeGrouping.forGraph(graph);
        // Without an edge grouping for the graph, nothing is assigned.
        if (classifier != null)
        {
          Endpoint source = resolveEndpoint(sourcePath, context);
          Endpoint target = resolveEndpoint(targetPath, context);
          EdgeRecord newRepresentative = (EdgeRecord)context.edges.get(new Integer(representative));
          
          if (newRepresentative == null)
          {
            Log.log(this, 2, "Did not find representative edge " + representative);
            System.out.println("Did not find representative edge " + representative);
            return;
          }
          classifier.assignRepresentative(newRepresentative, source, target);
          representativeEdge = newRepresentative;
        }
      }
      else
      {
        System.out.println("Could not find source or target for " + sourcePath + " and " + targetPath);
      }
    } catch (NumberFormatException nfe) {
      Log.logException(nfe);
    }
  }
  
  // A path "parent:rest" is resolved in the context of the parser registered for the parent node.
  protected Endpoint resolveEndpoint(String path, ParserContext currentContext)
  {
    int index = path.indexOf(':');
    if (index < 0)
    {
      // A path without a colon is a node id looked up in this context; for example, "3:7" looks up
      // 7 in the context registered under 3.
      Integer id = new Integer(path);
      return (Endpoint)currentContext.nodeEndpoints.get(id);
    }
    String parentId = path.substring(0, index);
    String rest = path.substring(index + 1);
    Integer parentKey = new Integer(parentId);
    ParserContext parentContext = (ParserContext)currentContext.nodeParsers.get(parentKey);
    
    if (parentContext == null)
    {
      Log.log(this, 2, "Did not find parser for node " + parentKey + " in " + currentContext);
      return null;
    }
    
    return resolveEndpoint(rest, parentContext);
  }
  
  public Object getResult()
  {
    return representativeEdge;
  }
}
