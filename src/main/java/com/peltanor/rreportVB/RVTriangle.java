/*
 * Wraps an RTriangle in an RVObject, exposing its colour and three vertex coordinate pairs
 * (x1,y1), (x2,y2) and (x3,y3) as properties. export writes COLOR and X1 to Y3 as CR LF lines
 * after the base class's lines, and importLine reads the same keys back one pair per call.
 * cloneFields copies these values into another RVTriangle. paint converts the triangle to pixels
 * at the report's resolution and prints it before the base class paints.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RTriangle;

import java.awt.Color;
import java.awt.Graphics;
import java.io.OutputStreamWriter;

public class RVTriangle extends RVObject {

    /**
     * After construction robject refers to this same instance, so base-class code and these
     * accessors act on one shape.
     */
    RTriangle rObjectField;

    public RVTriangle() {
        super();
        rObjectField = new RTriangle();
        // The name comes from the base constructor's robject, which must be read before robject is
        // replaced on the next line.
        rObjectField.name = robject.name;
        robject = rObjectField;
        // robject now refers to the triangle, so these lines set the triangle's default size of 1
        // wide and 1.1 high.
        robject.height = 1.1;
        robject.width = 1;
        drawBorder = false;
        drawName = false;

    }

    public void export(OutputStreamWriter out) {
        super.export(out);

        try {
            final char cr = 13;
            final char lf = 10;


            updateCM();
            // Only the colour and the six coordinates are written here; size and position come
            // from the base class's export.
            out.write("COLOR   =" + RVObject.colorToString(getPropColor()) + cr + lf);
            out.write("X1      =" + rObjectField.x1 + cr + lf);
            out.write("Y1      =" + rObjectField.y1 + cr + lf);
            out.write("X2      =" + rObjectField.x2 + cr + lf);
            out.write("Y2      =" + rObjectField.y2 + cr + lf);
            out.write("X3      =" + rObjectField.x3 + cr + lf);
            out.write("Y3      =" + rObjectField.y3 + cr + lf);

        } catch (Exception e) {
            // A failed write is printed to standard output, and the lines after it are skipped.
            // The caller sees no exception.
            System.out.println("Error: " + e.getMessage());
        }
    }

    /**
     * Keys must match exactly, case included, and any other key is left to the base class. A
     * non-numeric coordinate throws NumberFormatException.
     */
    public void importLine(String key, String value) {
        super.importLine(key, value);

        if (key.compareTo("COLOR") == 0) setPropColor(RVObject.stringToColor(value));
        if (key.compareTo("X1") == 0) setPropX1(Double.parseDouble(value));
        if (key.compareTo("Y1") == 0) setPropY1(Double.parseDouble(value));
        if (key.compareTo("X2") == 0) setPropX2(Double.parseDouble(value));
        if (key.compareTo("Y2") == 0) setPropY2(Double.parseDouble(value));
        if (key.compareTo("X3") == 0) setPropX3(Double.parseDouble(value));
        if (key.compareTo("Y3") == 0) setPropY3(Double.parseDouble(value));
    }

    protected void cloneFields(RVObject copy) {
        super.cloneFields(copy);

        // The copy must be an RVTriangle, or this cast throws ClassCastException. Every copied
        // field is a primitive double or an immutable Color, so the copy shares no mutable state.
        RVTriangle triangleCopy = (RVTriangle) copy;

        triangleCopy.rObjectField.color = rObjectField.color;
        triangleCopy.rObjectField.x1=rObjectField.x1;
        triangleCopy.rObjectField.y1=rObjectField.y1;
        triangleCopy.rObjectField.x2=rObjectField.x2;
        triangleCopy.rObjectField.y2=rObjectField.y2;
        triangleCopy.rObjectField.x3=rObjectField.x3;
        triangleCopy.rObjectField.y3=rObjectField.y3;
    }

    public void paint(Graphics g) {
        // The triangle is converted to pixels at the report's current resolution before each print
        // at offset 0,0. super.paint draws afterwards, on top of it.
        rObjectField.convertToPixels(this.area.report.getPropResolution());
        rObjectField.print(g, 0, 0,null);
        super.paint(g);
    }


    /**
     * The colour lives only in the triangle's color field; there is no separate style object as in
     * RVRectangle.
     */
    public Color getPropColor() {
        return rObjectField.color;
    }

    public void setPropColor(Color color) {
        rObjectField.color = color;
    }

    /**
     * The vertex accessors read and write the fields directly, with no range check.
     */
    public double getPropX2(){
      return rObjectField.x2;
    }
    public void setPropX2(double x2){
      rObjectField.x2=x2;
    }
    public double getPropY2(){
      return rObjectField.y2;
    }
    public void setPropY2(double y2){
      rObjectField.y2=y2;
    }

    public double getPropX3(){
      return rObjectField.x3;
    }
    public void setPropX3(double x3){
      rObjectField.x3=x3;
    }
    public double getPropY3(){
      return rObjectField.y3;
    }
    public void setPropY3(double y3){
      rObjectField.y3=y3;
    }
    public double getPropX1(){
      return rObjectField.x1;
    }
    public void setPropX1(double x1){
      rObjectField.x1=x1;
    }
    public double getPropY1(){
      return rObjectField.y1;
    }
    public void setPropY1(double y1){
      rObjectField.y1=y1;
    }

}
