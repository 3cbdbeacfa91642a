// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

import java.awt.Graphics;

/**
 * A printable object of a report area. Position and size are held in cm; convertToPixels works out
 * the pixel sizes that print uses.
 */
public class RObject {

    public String name = "";
    public double x = 0, y = 0, width = 3, height = 0.5;
    public String dbField = "";

    Object defaultValue = null;

    // pixels per cm and the size in pixels, as last converted
    protected int pixelsCM = 1;
    protected int pWidth = 0, pHeight = 0;

    public void setdefaultValue(Object value) {
        defaultValue = value;
    }

    public Object getdefaultValue() {
        return defaultValue;
    }

    public void convertToPixels(int resolution) {
        pixelsCM = (int) (resolution / RReport.CmDPI);
        pWidth   = (int) Math.round(width * pixelsCM);
        pHeight  = (int) Math.round(height * pixelsCM);
    }

    protected int toPixels(double cm) {
        return (int) Math.round(cm * pixelsCM);
    }

    /**
     * Draws the object with its top-left corner at x, y (pixels). A plain object has nothing to draw.
     */
    public void print(Graphics g, double x, double y, Object value) {
    }
}
