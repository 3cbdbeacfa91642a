/*
 * Wraps an RRectangle in an RVObject so that the object's fill, fill colour, line colour, line
 * style and line width read and write the rectangle's own fields. export writes these as KEY=value
 * lines ended by CR LF after the base class's lines, and importLine reads the same keys back one
 * pair per call. cloneFields copies the same values into another RVRectangle. paint converts the
 * rectangle to pixels at the report's resolution and prints it before the base class paints.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RLineStyle;
import com.peltanor.rreport.RRectangle;

import java.awt.Color;
import java.awt.Graphics;
import java.io.OutputStreamWriter;

public class RVRectangle extends RVObject {

    /**
     * After construction robject refers to this same instance, so base-class code and these
     * accessors change one shared shape.
     */
    RRectangle rObjectField;

    public RVRectangle() {
        super();
        // The name is read from the robject made by the base constructor before robject is
        // replaced, so the rectangle keeps that name.
        rObjectField = new RRectangle();
        rObjectField.name = robject.name;
        robject = rObjectField;

        drawBorder = false;
        drawName = false;

    }

    public void export(OutputStreamWriter out) {
        super.export(out);

        try {
            final char cr = 13;
            final char lf = 10;

            updateCM();
            out.write("FCOLOR  =" + RVObject.colorToString(getPropFill_Color()) + cr + lf);
            out.write("COLOR   =" + RVObject.colorToString(getPropColor()) + cr + lf);
            // STYLE is the raw one-based type, not the getPropStyle index; for example, DASHED
            // (index 1) is written as 2.
            out.write("STYLE   =" + rObjectField.Style.getType() + cr + lf);
            out.write("SWIDTH  =" + getPropLine_Width() + cr + lf);
            String tmp = "";

            // Fill is written as 1 or 0. importLine reads only an exact "1" as true.
            if (getPropFill()) {
                tmp = "1";
            } else {
                tmp = "0";
            }

            out.write("FILL    =" + tmp + cr + lf);
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }
    }

    /**
     * The base class handles its keys first, and keys matched by none of the checks below are
     * ignored. A non-numeric STYLE or SWIDTH value throws NumberFormatException.
     */
    public void importLine(String key, String value) {
        super.importLine(key, value);

        if (key.compareTo("FCOLOR") == 0) setPropFill_Color(RVObject.stringToColor(value));
        if (key.compareTo("COLOR") == 0) setPropColor(RVObject.stringToColor(value));
        // STYLE holds the one-based type, as export writes it.
        if (key.compareTo("STYLE") == 0) rObjectField.Style.setType(Integer.parseInt(value));
        if (key.compareTo("SWIDTH") == 0) setPropLine_Width(Double.parseDouble(value));
        // Any value other than exactly "1", "true" included, clears the fill.
        if (key.compareTo("FILL") == 0) setPropFill(value.compareTo("1") == 0);
    }

    protected void cloneFields(RVObject copy) {
        super.cloneFields(copy);

        // The copy must be an RVRectangle, or this cast throws ClassCastException.
        RVRectangle rectangleCopy = (RVRectangle) copy;
        rectangleCopy.rObjectField.fill = rObjectField.fill;
        rectangleCopy.rObjectField.fillColor = rObjectField.fillColor;
        rectangleCopy.rObjectField.color = rObjectField.color;
        // A new RLineStyle keeps the copy from sharing the style object, so changing the copy's
        // width, colour or type later leaves the original unchanged.
        rectangleCopy.rObjectField.Style = new RLineStyle(rObjectField.Style.getWidth(), rObjectField.Style.getColor(),
                                                  rObjectField.Style.getType());
    }

    /**
     * The rectangle is converted to pixels at the report's current resolution on every paint, so
     * property edits show at once. super.paint runs last and draws over the shape.
     */
    public void paint(Graphics g) {
        updateCM();
        rObjectField.convertToPixels(this.area.report.getPropResolution());
        rObjectField.print(g, 0, 0,null);
        super.paint(g);
    }

    public Color getPropFill_Color() {
        return rObjectField.fillColor;
    }

    public void setPropFill_Color(Color color) {
        rObjectField.fillColor = color;
    }

    public Color getPropColor() {
        return rObjectField.Style.getColor();
    }

    /**
     * The colour is set on both the style and the rectangle's color field so that they stay equal.
     * getPropColor reads only the style.
     */
    public void setPropColor(Color color) {
        rObjectField.Style.setColor(color);
        rObjectField.color = color;
    }

    /**
     * Returns a zero-based index into getListStyle: type 1 gives 0, which is NORMAL.
     */
    public int getPropStyle() {
        return (rObjectField.Style.getType() - 1);
    }

    public void setPropStyle(int style) {
        rObjectField.Style.setType(style + 1);
    }

    /**
     * The order must match the type-minus-one mapping used by getPropStyle and setPropStyle.
     */
    public String[] getListStyle() {
        return new String[] { "NORMAL", "DASHED", "DOTS" };
    }

    public double getPropLine_Width() {
        return rObjectField.Style.getWidth();
    }

    public void setPropLine_Width(double width) {
        // The width is narrowed to a float; for example, 0.1 is read back as 0.10000000149011612.
        rObjectField.Style.setWidth((float) width);
    }

    public boolean getPropFill() {
        return rObjectField.fill;
    }

    public void setPropFill(boolean fill) {
        rObjectField.fill = fill;
    }
}
