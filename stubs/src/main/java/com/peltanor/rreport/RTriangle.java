// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A filled triangle; its vertices are in cm from the top-left corner of its box.
 */
public class RTriangle extends RObject {

    public Color color = Color.black;
    public double x1 = 0.5, y1 = 0, x2 = 0, y2 = 1.1, x3 = 1, y3 = 1.1;

    public void print(Graphics g, double x, double y, Object value) {
        int ox = (int) x, oy = (int) y;
        g.setColor(color);
        g.fillPolygon(new int[] {ox + toPixels(x1), ox + toPixels(x2), ox + toPixels(x3)},
                      new int[] {oy + toPixels(y1), oy + toPixels(y2), oy + toPixels(y3)}, 3);
    }
}
