/*
 * Wraps a line model (RLine) as a design-time RVObject. The line's color, width and 1-based type
 * live in its RLineStyle, and the color is also kept in a separate field. export and importLine
 * move COLOR, STYLE, SWIDTH and DIR as text lines, while paint prints the line at the report's
 * resolution.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RLine;
import com.peltanor.rreport.RLineStyle;

import java.awt.Color;
import java.awt.Graphics;
import java.io.OutputStreamWriter;

public class RVLine extends RVObject {

    RLine rObjectField = new RLine();

    public RVLine() {

        rObjectField.name       = robject.name;
        // Install the line model as robject, keeping the name of the inherited one.
        robject                 = rObjectField;

        drawBorder = false;
        drawName   = false;
    }

    public void export(OutputStreamWriter report) {

        super.export(report);
        try {

            char cr ='\r';
            char lf ='\n';

            updateCM();
            // The color written is the one held by the style.
            report.write("COLOR   =" + colorToString(getPropColor())+cr+lf);
            report.write("STYLE   =" + rObjectField.Style.getType()+cr+lf);
            report.write("SWIDTH  =" + getPropLine_Width()+cr+lf);
            report.write("DIR     =" + getPropDirection()+cr+lf);
        } catch (Exception e) {
            // A write failure is printed, and the remaining lines for this object are skipped.
            System.out.println("Error: "+e.getMessage());
        }
    }

    public void importLine(String key, String value) {

        super.importLine(key, value);

        if (key.compareTo("COLOR") == 0) setPropColor(stringToColor(value));
        // STYLE holds the 1-based type, as export writes it.
        if (key.compareTo("STYLE") == 0) rObjectField.Style.setType(Integer.parseInt(value));
        // The width is parsed as a double and narrowed to float by setPropLine_Width.
        if (key.compareTo("SWIDTH") == 0) setPropLine_Width(Double.parseDouble(value));
        if (key.compareTo("DIR") == 0) setPropDirection(Integer.parseInt(value));
    }

    protected void cloneFields (RVObject obj) {

        super.cloneFields(obj);

        // obj must be an RVLine, or the cast throws ClassCastException.
        RVLine o = (RVLine) obj;
        // A new RLineStyle is built so the clone does not share the mutable style; changing one
        // line's color or width leaves the other unchanged.
        o.rObjectField.Style         = new RLineStyle(rObjectField.Style.getWidth(),
                                                      rObjectField.Style.getColor(),
                                                      rObjectField.Style.getType()
                                                     );
        // Copied separately because setPropColor keeps this field and the style's color equal.
        o.rObjectField.color         = rObjectField.color;
        o.rObjectField.lineDirection = rObjectField.lineDirection;
    }

    public void paint(Graphics g) {
        updateCM();
        rObjectField.convertToPixels(area.report.getPropResolution());
        // A line needs no print data, so null is passed.
        rObjectField.print(g,0,0,null);
        super.paint(g);
    }

    public Color getPropColor() {
        return rObjectField.Style.getColor();
    }

    public void   setPropColor(Color value) {
        // Both copies of the color are set so they stay in agreement.
        rObjectField.Style.setColor(value);
        rObjectField.color = value;
    }

    public int getPropStyle() {
        // Maps the 1-3 type to a 0-2 list index: type 2 gives 1, which is "DASHED".
        return rObjectField.Style.getType() - 1;
    }

    public void setPropStyle(int s) {
        rObjectField.Style.setType(s + 1); //1-3   - 0-2
    }

    public String [] getListStyle() {
        return new String[] { "NORMAL", "DASHED", "DOTS"} ;
    }

    public double getPropLine_Width() {
        return rObjectField.Style.getWidth();
    }

    public void   setPropLine_Width(double value) {
        // The cast may lose precision; 0.1, for example, is stored as the nearest float.
        rObjectField.Style.setWidth((float) value);
    }

    public int getPropDirection() {
        return rObjectField.lineDirection;
    }
    public void   setPropDirection(int value) {
        rObjectField.lineDirection = value;
    }

    /**
     * Labels offered for the Direction property.
     */
    public String[] getListDirection() {
        return new String[] { "USER_DEFINED", "HORIZONTAL", "VERTICAL", "USER_DEFINED2"} ;
    }

}
