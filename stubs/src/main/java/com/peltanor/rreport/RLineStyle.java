// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 * Width, colour and type of a line: type 1 normal, 2 dashed, 3 dots.
 */
public class RLineStyle {

    float width;
    Color color;
    int type;

    public RLineStyle(float width, Color color, int type) {
        this.width = width;
        this.color = color;
        this.type  = type;
    }

    public float getWidth() { return width; }
    public void setWidth(float w) { width = w; }
    public Color getColor() { return color; }
    public void setColor(Color c) { color = c; }
    public int getType() { return type; }
    public void setType(int t) { type = t; }

    Stroke getStroke() {
        float w = Math.max(width, 0.1f);
        if (type == 2) return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {6 * w, 4 * w}, 0);
        if (type == 3) return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {w, 2 * w}, 0);
        return new BasicStroke(w);
    }
}
