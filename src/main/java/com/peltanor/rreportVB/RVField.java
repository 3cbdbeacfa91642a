/*
 * Wraps a report field model (RField) as a design-time RVObject and exposes its settings as
 * getProp/setProp pairs plus getList choices. The constructor replaces the inherited robject with
 * the field model and keeps its name, so superclass code works on the same object. export writes
 * one KEY=value line per setting, each ending in CR LF, after the superclass lines, and importLine
 * reads the same keys back one pair per call. cloneFields copies the settings into another field's
 * model. paint draws the value, or the name when the value is empty, at the report's resolution.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RField;
import com.peltanor.rreport.exp.Evaluator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.io.OutputStreamWriter;

import javax.swing.JOptionPane;

public class RVField extends RVObject {

    /**
     * The model that every property accessor reads and writes; the constructor installs it as
     * robject.
     */
    RField rObjectField = new RField();

    /**
     * One Evaluator shared by every instance; in this class it is used only to check expression
     * values in setPropValue.
     */
    static Evaluator evaluator = new Evaluator();

    public RVField() {

        // Copy the name from the inherited robject before replacing it, so the field keeps that
        // name.
        rObjectField.name  = robject.name;
        robject            = rObjectField;

        // A new field starts with its own name as its value, so it shows something when first
        // placed.
        rObjectField.setdefaultValue(getPropName());

        drawBorder = false;
        drawName   = false;
        DBAware    = true;

    }

    public void export(OutputStreamWriter report) {

        super.export(report);

        try {

            char cr ='\r';
            char lf ='\n';

            updateCM();

   	        report.write("FCOLOR  =" + colorToString(getPropFont_Color())+cr+lf);
    	    report.write("FONT    =" + fontToString(getPropFont())+cr+lf);
            report.write("FORMAT  =" + getPropFormat()+cr+lf);
  	        report.write("VALUE   =" + getPropValue()+cr+lf);
            report.write("ROTATE  =" + getPropRotation()+cr+lf);
            report.write("ALIGN   =" + getPropAlign()+cr+lf);
            report.write("MAXCHAR =" + getPropMax_Chars()+cr+lf);
            report.write("TOTALFUN=" + getPropEvaluate_totals()+cr+lf);

            // Booleans are written as "1" or "0", which importLine reads back by comparing with
            // "1".
            String tmp = "";
            if (getPropMultiLine()) tmp = "1";
            else tmp="0";
            report.write("MULTILIN=" + tmp+cr+lf);

            if (getPropExpand()) tmp = "1";
            else tmp="0";
            report.write("EXPAND  =" + tmp+cr+lf);

            if (getPropCompress()) tmp = "1";
            else tmp="0";
            report.write("COMPRESS=" +tmp+cr+lf);

            if (getPropEvaluate()) tmp = "1";
            else tmp="0";
            report.write("EVAL    =" + tmp+cr+lf);

        } catch (Exception e) {
            // A write failure is printed, and the remaining lines for this object are skipped; the
            // exception is not passed on to the caller.
            System.out.println("Error: "+e.getMessage());
        }
    }

    public void importLine(String key, String value) {

        super.importLine(key, value);

        // Each key is tested on its own after the superclass has seen it, so a key that matches
        // nothing here is simply ignored.
        if (key.compareTo("FCOLOR") == 0) setPropFont_Color(stringToColor(value));
        if (key.compareTo("FONT") == 0) setPropFont(stringToFont(value));
        if (key.compareTo("FORMAT") == 0) setPropFormat(value);
        // Stored as written: EVAL comes later in the file, so the value is not checked here.
        if (key.compareTo("VALUE") == 0) rObjectField.setdefaultValue(value);
        // ROTATE holds the 0-3 index from getPropRotation, and setPropRotation turns it back into
        // degrees; a non-numeric value throws NumberFormatException out of importLine.
        if (key.compareTo("ROTATE") == 0) setPropRotation(Integer.parseInt(value));
        if (key.compareTo("ALIGN") == 0) setPropAlign(Integer.parseInt(value));
        if (key.compareTo("MAXCHAR") == 0) setPropMax_Chars(Integer.parseInt(value));
        if (key.compareTo("TOTALFUN") == 0) setPropEvaluate_totals(Integer.parseInt(value));
        // Any value other than exactly "1" reads as false.
        if (key.compareTo("MULTILIN") == 0) setPropMultiLine(value.compareTo("1") == 0);
        if (key.compareTo("EXPAND") == 0) setPropExpand(value.compareTo("1") == 0);
        if (key.compareTo("COMPRESS") == 0) setPropCompress(value.compareTo("1") == 0);
        if (key.compareTo("EVAL") == 0) setPropEvaluate(value.compareTo("1") == 0);
    }

    protected void cloneFields (RVObject obj) {

        super.cloneFields(obj);

        // obj must be an RVField, or the cast throws ClassCastException.
        RVField o = (RVField) obj;
        o.rObjectField.FontColor = rObjectField.FontColor;
        o.rObjectField.FontType  = rObjectField.FontType;
        o.rObjectField.Align     = rObjectField.Align;
        o.rObjectField.format    = rObjectField.format;
        o.rObjectField.setdefaultValue(rObjectField.getdefaultValue());
        o.rObjectField.Expand    = rObjectField.Expand;
        o.rObjectField.Compress  = rObjectField.Compress;
        o.rObjectField.multiLine = rObjectField.multiLine;
        o.rObjectField.rotation  = rObjectField.rotation;
        o.rObjectField.totalFunctionsScope  = rObjectField.totalFunctionsScope;
        o.rObjectField.maxChars  = rObjectField.maxChars;
        o.rObjectField.evaluateExpression = rObjectField.evaluateExpression;

    }

    public void paint(Graphics g) {

        String v = getPropValue();
        // An empty value falls back to the name, so the field stays visible in the designer.
        if (v.length()==0) v = getPropName();
        updateCM();
        // Convert to pixels at the report's resolution before printing.
        rObjectField.convertToPixels(area.report.getPropResolution());

        // The text is drawn at x 0, y -2, and the superclass paints its decorations afterwards.
        rObjectField.print(g,0,-2,v);
        super.paint(g);
    }

    public String getPropFormat() {
        return rObjectField.format;
    }
    public void   setPropFormat(String s) {
        rObjectField.format = s;
    }

    public String getPropValue() {
        // The cast assumes the stored value is a String.
        return (String) rObjectField.getdefaultValue();
    }

    public void   setPropValue(String value) {
        // Only when evaluation is on and the trimmed value starts with "=": " =a+b" is checked,
        // but "a=b" is not, because indexOf returns 1.
        if (getPropEvaluate() && value.trim().indexOf("=") == 0) {
            if (!evaluator.check(value)) {

                Object[] options = {"Accept"};

                // A failed check shows the evaluator's message in a modal dialog with a single
                // "Accept" button and keeps the old value.
                JOptionPane.showOptionDialog(this,
                        evaluator.getErrorMessage(), "Expression Error",
                                             JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                             null, options, options[0]);
                return;
            }
        }
        rObjectField.setdefaultValue(value);

    }

    public int getPropMax_Chars() {
        return rObjectField.maxChars;
    }
    public void   setPropMax_Chars(int s) {
        rObjectField.maxChars = s;
    }

    /**
     * Degrees 90, 180 and 270 map to indexes 1-3 of getListRotation; 0 and any other value are
     * returned unchanged, so 45 returns 45.
     */
    public int getPropRotation() {
        if (rObjectField.rotation == 90) return 1;
        if (rObjectField.rotation == 180) return 2;
        if (rObjectField.rotation == 270) return 3;
        return rObjectField.rotation;
    }

    /**
     * Inverse of getPropRotation. Values that are already in degrees, such as 90, match none of
     * the tests and are stored as they are, so both forms are accepted.
     */
    public void setPropRotation(int s) {
        if (s == 1) s = 90;
        if (s == 2) s = 180;
        if (s == 3) s = 270;
        rObjectField.rotation = s;
    }

    public boolean getPropExpand() {
        return rObjectField.Expand;
    }

    public boolean getPropCompress() {
        return rObjectField.Compress;
    }

    public boolean getPropEvaluate() {
        return rObjectField.evaluateExpression;
    }

    public int getPropEvaluate_totals() {
        return rObjectField.totalFunctionsScope;
    }

    public boolean getPropMultiLine() {
        return rObjectField.multiLine;
    }

    public void setPropExpand(boolean value) {
        rObjectField.Expand = value;
    }

    public void setPropEvaluate(boolean value) {
        rObjectField.evaluateExpression = value;
    }

    public void setPropEvaluate_totals(int value) {
        rObjectField.totalFunctionsScope = value;
    }
    /**
     * Labels offered for the Evaluate_totals property.
     */
    public String[] getListEvaluate_totals() {
        return new String[] {  "Default",
            "Report",
            "Page",
            "Group"};
    }


    public void setPropCompress(boolean value) {
        rObjectField.Compress = value;
    }

    public void setPropMultiLine(boolean value) {
        rObjectField.multiLine = value;
    }

    public void setPropAlign(int value) {
         rObjectField.Align = value;
    }
    public int getPropAlign() {
         return rObjectField.Align;
    }
    /**
     * Labels offered for the Align property.
     */
    public String[] getListAlign() {
        return new String[] {  "RIGHT",
            "LEFT",
            "CENTER"};
    }


    public Font getPropFont() {
        return rObjectField.FontType;
    }

    public Color getPropFont_Color() {
        return rObjectField.FontColor;
    }

    public void setPropFont(Font value) {
        rObjectField.FontType = value;
    }

    public void setPropFont_Color(Color value) {
        rObjectField.FontColor = value;
    }

    /**
     * Rotation choices are shown in degrees; getPropRotation returns their positions, 0-3.
     */
    public String[] getListRotation() {
            return new String[] {  "0",
                "90",
                "180",
                "270"};
    }
}
