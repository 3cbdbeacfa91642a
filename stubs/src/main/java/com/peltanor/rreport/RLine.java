// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * A line across its box. lineDirection: 0 top-left to bottom-right, 1 horizontal, 2 vertical,
 * 3 bottom-left to top-right.
 */
public class RLine extends RObject {

    public RLineStyle Style = new RLineStyle(1, Color.black, 1);
    public Color color = Color.black;
    public int lineDirection = 0;

    public void print(Graphics g, double x, double y, Object value) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(x, y);
        g2.setColor(Style.getColor());
        g2.setStroke(Style.getStroke());
        int w = pWidth - 1, h = pHeight - 1;
        if (lineDirection == 0) g2.drawLine(0, 0, w, h);
        if (lineDirection == 1) g2.drawLine(0, h / 2, w, h / 2);
        if (lineDirection == 2) g2.drawLine(w / 2, 0, w / 2, h);
        if (lineDirection == 3) g2.drawLine(0, h, w, 0);
        g2.dispose();
    }
}
