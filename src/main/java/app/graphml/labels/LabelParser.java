/*
 * Applies the attributes of a parsed label element to a node or edge label. The attribute map
 * comes from setAttributes, or resetAttributes replaces it with an empty one, and
 * applyLabelProperties then reads from it. Text, colour, font, icon and user-data settings are
 * shared by both label kinds. Placement then branches by label kind, turning anchor, model and
 * position names into byte codes through the static lookup tables and the parse helpers.
 */
package app.graphml.labels;

import app.graphml.Util;
import app.table.EdgeLabel;
import app.table.Label;
import app.table.NodeLabel;
import app.table.Graph;
import app.table.Flags;
import app.util.Log;
import app.util.Serializer;

import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class LabelParser
  extends ElementParser
{
  /**
   * Compass anchors for node labels, consulted only when the anchor is not in positionCodes.
   */
  public static final Map directionCodes = new HashMap(11);
  /**
   * Node anchors that force node model 1 together with the mapped position.
   */
  public static final Map positionCodes = new HashMap(11);
  
  /**
   * Node model names, used only when a model attribute is present and the anchor is not in
   * positionCodes.
   */
  public static final Map nodeModelCodes = new HashMap(11);
  /**
   * Edge label model names, applied when the element has a model attribute.
   */
  public static final Map edgeModelCodes = new HashMap(23);
  /**
   * Edge label position names, which take precedence over x/y coordinates.
   */
  public static final Map edgePositionCodes = new HashMap(23);
  public static final Map edgeEndpointCodes = new HashMap(20);
  
  static
  {
    nodeModelCodes.put("free", new Byte((byte)4));
    nodeModelCodes.put("sides", new Byte((byte)3));
    nodeModelCodes.put("corners", new Byte((byte)0));
    nodeModelCodes.put("eight_pos", new Byte((byte)5));
    nodeModelCodes.put("sandwich", new Byte((byte)2));
    nodeModelCodes.put("internal", new Byte((byte)1));
    nodeModelCodes.put("edge_opposite", new Byte((byte)6));
    directionCodes.put("n", new Byte((byte)108));
    directionCodes.put("nw", new Byte((byte)104));
    directionCodes.put("ne", new Byte((byte)105));
    directionCodes.put("w", new Byte((byte)111));
    directionCodes.put("e", new Byte((byte)110));
    directionCodes.put("sw", new Byte((byte)107));
    directionCodes.put("s", new Byte((byte)109));
    directionCodes.put("se", new Byte((byte)106));
    positionCodes.put("c", new Byte((byte)100));
    positionCodes.put("t", new Byte((byte)102));
    positionCodes.put("tl", new Byte((byte)117));
    positionCodes.put("tr", new Byte((byte)118));
    positionCodes.put("r", new Byte((byte)116));
    positionCodes.put("l", new Byte((byte)115));
    positionCodes.put("bl", new Byte((byte)119));
    positionCodes.put("b", new Byte((byte)101));
    positionCodes.put("br", new Byte((byte)120));
    edgeModelCodes.put("centered", new Byte((byte)1));
    edgeModelCodes.put("center_slider", new Byte((byte)5));
    edgeModelCodes.put("side_slider", new Byte((byte)6));
    edgeModelCodes.put("free", new Byte((byte)4));
    edgeModelCodes.put("two_pos", new Byte((byte)0));
    edgeModelCodes.put("three_center", new Byte((byte)3));
    edgeModelCodes.put("six_pos", new Byte((byte)2));
    edgePositionCodes.put("center", new Byte((byte)12));
    edgePositionCodes.put("tcentr", new Byte((byte)18));
    edgePositionCodes.put("scentr", new Byte((byte)17));
    edgePositionCodes.put("anywhere", new Byte((byte)99));
    edgePositionCodes.put("stail", new Byte((byte)15));
    edgePositionCodes.put("ttail", new Byte((byte)16));
    edgePositionCodes.put("tail", new Byte((byte)11));
    edgePositionCodes.put("shead", new Byte((byte)13));
    edgePositionCodes.put("thead", new Byte((byte)14));
    edgePositionCodes.put("head", new Byte((byte)10));
    // Combined names hold the sum of an endpoint code and a side code: target_right is 2 + 32 = 34
    // and source_on_edge is 1 + 8 = 9.
    edgeEndpointCodes.put("target", new Byte((byte)2));
    edgeEndpointCodes.put("target_right", new Byte((byte)34));
    edgeEndpointCodes.put("target_left", new Byte((byte)18));
    edgeEndpointCodes.put("target_on_edge", new Byte((byte)10));
    edgeEndpointCodes.put("source", new Byte((byte)1));
    edgeEndpointCodes.put("source_right", new Byte((byte)33));
    edgeEndpointCodes.put("source_left", new Byte((byte)17));
    edgeEndpointCodes.put("source_on_edge", new Byte((byte)9));
    edgeEndpointCodes.put("center", new Byte((byte)4));
    edgeEndpointCodes.put("center_right", new Byte((byte)36));
    edgeEndpointCodes.put("center_left", new Byte((byte)20));
    edgeEndpointCodes.put("center_on_edge", new Byte((byte)12));
    edgeEndpointCodes.put("anywhere", new Byte((byte)0));
    edgeEndpointCodes.put("left", new Byte((byte)16));
    edgeEndpointCodes.put("right", new Byte((byte)32));
    edgeEndpointCodes.put("on_edge", new Byte((byte)8));
  }
  
  /**
   * Stores the given map itself, so later changes the caller makes to it are seen by the lookups.
   */
  public void setAttributes(Map newAttributes) {
    attributes = newAttributes;
  }
  
  /**
   * A fresh map keeps attributes of an earlier element from being applied to the next label.
   */
  public void resetAttributes()
  {
    attributes = new HashMap(23);
  }
  
  public void applyLabelProperties(Label label)
  {
    // Each setting below is applied only when its string value is non-empty; otherwise the label
    // keeps its current value.
    String s = stringAttribute("text");
    if (!"".equals(s))
      label.setText(s);
    s = stringAttribute("configuration");
    if (!"".equals(s)) {
      label.setConfiguration(s);
    }
    s = stringAttribute("fill");
    if (!"".equals(s)) {
      label.setFillColor(Util.parseColor(s));
    }
    s = stringAttribute("color");
    if (!"".equals(s)) {
      label.setTextColor(Util.parseColor(s));
    }
    s = stringAttribute("outline");
    if (!"".equals(s)) {
      label.setLineColor(Util.parseColor(s));
    }
    s = stringAttribute("fontSize");
    if (!"".equals(s)) {
      // The string form only tests presence; the value itself is read as an int.
      label.setFontSize(intAttribute("fontSize"));
    }
    s = stringAttribute("fontStyle");
    if (!"".equals(s)) {
      label.setFontStyle(parseFontStyle(s));
    }
    s = stringAttribute("fontName");
    if (!"".equals(s)) {
      label.setFontName(s);
    }
    s = stringAttribute("alignment");
    if (!"".equals(s)) {
      label.setAlignment(parseHorizontalAlignment(s));
    }
    s = stringAttribute("rotationAngle");
    if (!"".equals(s)) {
      label.setRotationAngle(numericAttribute("rotationAngle"));
    }
    s = stringAttribute("visible");
    if (!"".equals(s)) {
      label.setVisible(booleanAttribute("visible"));
    }
    // Node labels take the graph from their node realizer, edge labels from their edge realizer's
    // owner graph, and the icon path is resolved against that graph's base URL.
    s = stringAttribute("icon");
    if (!"".equals(s))
    {
      Graph g = null;
      if ((label instanceof NodeLabel))
      {
        g = ((NodeLabel)label).getNodeRealizer().getGraph();
      }
      else if ((label instanceof EdgeLabel))
      {
        g = ((EdgeLabel)label).getEdgeRealizer().getOwnerGraph();
      }
      URL base = g.getBaseUrl();
      URL url = resolveUrl(s, base);
      // An unresolvable path leaves the current icon in place.
      if (url != null) {
        label.setIcon(new ImageIcon(url));
      }
    }
    s = stringAttribute("horizontalTextPosition");
    if (!"".equals(s)) {
      label.setHorizontalTextPosition(parseHorizontalPosition(s));
    }
    s = stringAttribute("verticalTextPosition");
    if (!"".equals(s)) {
      label.setVerticalTextPosition(parseVerticalPosition(s));
    }
    s = stringAttribute("iconTextGap");
    if (!"".equals(s)) {
      // The gap is narrowed to a byte, so values outside -128..127 wrap, e.g. 200 becomes -56.
      label.setIconTextGap((byte)intAttribute("iconTextGap"));
    }
    // Unlike the settings above, underlining is set unconditionally, from whatever
    // booleanAttribute returns for this key.
    label.setUnderlinedText(booleanAttribute("underlineText"));
    
    // Both keys must be present. The class name is mapped through resolveClassName and loaded
    // before deserializing. Load or parse failures, including linkage errors such as a missing
    // class definition, are only logged, and the label keeps its previous user data.
    if ((attributes.containsKey("userdata")) && 
      (attributes.containsKey("userdataclass")))
    {
      String userdata = stringAttribute("userdata");
      String userdataclass = stringAttribute("userdataclass");
      try {
        label.setUserData(Serializer.getInstance().deserialize(userdata, Class.forName(resolveClassName(userdataclass))));
      }
      catch (Exception e) {
        Log.logMessage("Could not parse userdata " + userdata + " [" + userdataclass + "] " + e);
      }
      catch (LinkageError e) {
        Log.logMessage("Could not parse userdata " + userdata + " [" + userdataclass + "] " + e);
      }
    }
    if (attributes.containsKey("autoSizePolicy"))
    {
      // Unknown policy names become 0.
      label.setAutoSizePolicy(parseAutoSizePolicy(stringAttribute("autoSizePolicy")));
    }
    // Node anchors are tried first against positionCodes, then directionCodes, and otherwise fall
    // back to the model attribute and x/y coordinates.
    String anchor = stringAttribute("anchor");
    Object position;
    if ((label instanceof NodeLabel))
    {
      NodeLabel nl = (NodeLabel)label;
      position = positionCodes.get(anchor);
      if ((position instanceof Byte))
      {
        // A position anchor always uses model 1 and ignores any model attribute.
        label.setModel((byte)1);
        label.setPosition(((Byte)position).byteValue());
      }
      else
      {
        Object direction = directionCodes.get(anchor);
        if ((direction instanceof Byte))
        {
          // With a compass anchor, a model attribute sets the model only if it names a known node
          // model, and an unknown name leaves the model unchanged. Without a model attribute,
          // model 5 is used. The position is set in both cases.
          if (attributes.containsKey("model"))
          {
            position = nodeModelCodes.get(stringAttribute("model"));
            if ((position instanceof Byte))
            {
              label.setModel(((Byte)position).byteValue());
            }
          }
          else
          {
            label.setModel((byte)5);
          }
          label.setPosition(((Byte)direction).byteValue());
        }
        else
        {
          if (attributes.containsKey("model"))
          {
            position = nodeModelCodes.get(stringAttribute("model"));
            if ((position instanceof Byte)) {
              label.setModel(((Byte)position).byteValue());
            }
          }
          // An x/y pair overrides any model set just above with model 4, and the offset is taken
          // relative to the node's flags, e.g. x 120 with flags x 100 gives offset 20. Without
          // flags the model still becomes 4 but no offset is set.
          if ((attributes.containsKey("x")) && (attributes.containsKey("y")))
          {
            label.setModel((byte)4);
            Flags flags = nl.getFlags();
            if (flags != null)
            {
              nl.setOffset(numericAttribute("x") - flags.getX(), numericAttribute("y") - flags.getY());
            }
          }
        }
      }
      
      // Border distance applies whichever anchor branch was taken.
      if (attributes.containsKey("borderDistance"))
      {
        nl.setBorderDistance(numericAttribute("borderDistance"));
      }
      
    }
    else if ((label instanceof EdgeLabel))
    {
      EdgeLabel edgeLabel = (EdgeLabel)label;
      
      if (attributes.containsKey("model"))
      {
        position = edgeModelCodes.get(stringAttribute("model"));
        if ((position instanceof Byte))
        {
          label.setModel(((Byte)position).byteValue());
        }
      }
      // Coordinates are used only without a position attribute. The label converts them into a
      // model parameter, and a null result leaves the parameter unchanged.
      if (attributes.containsKey("position"))
      {
        position = edgePositionCodes.get(stringAttribute("position"));
        if ((position instanceof Byte))
        {
          label.setPosition(((Byte)position).byteValue());
        }
      } else if ((attributes.containsKey("x")) && (attributes.containsKey("y")))
      {
        position = edgeLabel.findModelParameter(numericAttribute("x"), numericAttribute("y"));
        if (position != null)
        {
          edgeLabel.setModelParameter(position);
        }
      }
    }
    

    // Content size is set only when both width and height are present.
    if (attributes().containsKey("contentWidth"))
    {
      if (attributes().containsKey("contentHeight"))
      {
        label.setContentSize(numericAttribute("contentWidth"), numericAttribute("contentHeight"));
      }
      
    }
  }
  

  /**
   * Overridable hook that maps the stored class name through ClassNameMapper before Class.forName
   * loads it.
   */
  protected String resolveClassName(String possibleClassName)
  {
    return ClassNameMapper.mapClassName(possibleClassName);
  }
  
  /**
   * Matching is exact and case-sensitive; any other string, such as "Node_Size", yields 0.
   */
  public static byte parseAutoSizePolicy(String autoSizeDefinition)
  {
    if (autoSizeDefinition.equals("node_size")) {
      return 3;
    }
    if (autoSizeDefinition.equals("none")) {
      return 4;
    }
    if (autoSizeDefinition.equals("node_width")) {
      return 1;
    }
    if (autoSizeDefinition.equals("node_height")) {
      return 2;
    }
    return 0;
  }
  
  /**
   * Returns AWT style bits: "bolditalic" gives BOLD | ITALIC = 1 | 2 = 3, and unknown names give
   * 0, the plain style.
   */
  public static int parseFontStyle(String fontStyleDefinition) {
    if (fontStyleDefinition.equals("bolditalic")) {
      return Font.BOLD | Font.ITALIC;
    }
    if (fontStyleDefinition.equals("bold")) {
      return Font.BOLD;
    }
    if (fontStyleDefinition.equals("italic")) {
      return Font.ITALIC;
    }
    return 0;
  }
  
  /**
   * Unmatched names, including "center", fall through to 2.
   */
  public static byte parseHorizontalPosition(String definition) {
    if (definition.equals("left")) {
      return 8;
    }
    if (definition.equals("right")) {
      return 16;
    }
    if (definition.equals("left_aligned")) {
      return 32;
    }
    if (definition.equals("right_aligned")) {
      return 64;
    }
    return 2;
  }
  
  /**
   * Anything other than "top" or "center", such as "bottom", yields 4.
   */
  public static byte parseVerticalPosition(String definition) {
    if (definition.equals("top")) {
      return 1;
    }
    if (definition.equals("center")) {
      return 2;
    }
    return 4;
  }
  
  /**
   * Unmatched names such as "center" give 1, the value between left 0 and right 2.
   */
  public static byte parseHorizontalAlignment(String definition) {
    if (definition.equals("left")) {
      return 0;
    }
    if (definition.equals("right")) {
      return 2;
    }
    return 1;
  }
  
  // Tries the definition as an absolute URL first, then relative to the base URL; null when
  // neither is a URL, as for a relative path without a base.
  URL resolveUrl(String imageDef, URL base)
  {
    try
    {
      return new URL(imageDef);
    }
    catch (MalformedURLException e) {
      try {
        return new URL(base, imageDef);
      }
      catch (MalformedURLException e1) {}
    }
    return null;
  }
}
