package app.table;

import app.graph.PointList;

/**
 * View of a {@link LabelNode} that creates the default renderer.
 */
public class NodeView extends PointList {

  public NodeView() {
    super();
  }

  public NodeView(NodeRenderer renderer) {
    super(renderer);
  }

  public LabelNode getNode() {
    // Throws ClassCastException if the content is not a LabelNode.
    return (LabelNode) getContent();
  }

  public NodeRenderer createRenderer() {
    return new DefaultNodeRenderer(this);
  }
}
