/*
 * Paints a fixed 16×16 zoom button: a white 14×14 square inset by one pixel and a black horizontal
 * bar through y+8. The zoom-in variant adds a vertical bar through x+8, forming a plus.
 */
package app.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ZoomIcon implements Icon {

  private final boolean zoomIn;
  private final ZoomController controller;

  ZoomIcon(ZoomController owner, boolean in) {
    controller = owner;
    zoomIn = in;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Paints on a copy of the Graphics, so the color changes stay off the caller's context;
    // dispose releases the copy.
    g = g.create();
    g.setColor(Color.white);
    g.fillRect(x + 1, y + 1, 14, 14);

    g.setColor(Color.black);

    if (zoomIn) {
      g.drawLine(x + 8, y + 4, x + 8, y + 12);
      g.drawLine(x + 4, y + 8, x + 12, y + 8);
      if(Flags.alternate) {
        g.drawLine(x + 4, y + 8, x + 12, y + 8);
      }
    }
    else {
      g.drawLine(x + 4, y + 8, x + 12, y + 8);
    }

    g.dispose();
  }

  public int getIconWidth() {
    return 16;
  }

  public int getIconHeight() {
    return 16;
  }
}
