// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * A rectangle filling its box: filled with fillColor when fill is on, then outlined in its style.
 */
public class RRectangle extends RObject {

    public RLineStyle Style = new RLineStyle(1, Color.black, 1);
    public Color color = Color.black;
    public boolean fill = false;
    public Color fillColor = Color.white;

    public RRectangle() {
        height = 1;
    }

    public void print(Graphics g, double x, double y, Object value) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(x, y);
        if (fill) {
            g2.setColor(fillColor);
            g2.fillRect(0, 0, pWidth, pHeight);
        }
        g2.setColor(Style.getColor());
        g2.setStroke(Style.getStroke());
        g2.drawRect(0, 0, pWidth - 1, pHeight - 1);
        g2.dispose();
    }
}
