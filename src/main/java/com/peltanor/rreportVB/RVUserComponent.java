/*
 * Wraps an RUserComponent in an RVObject that keeps the base border drawing on and gives it a
 * default size of 6 by 2. export and cloneFields add nothing beyond the base class. paint converts
 * the component to pixels at the report's resolution, prints it, then lets the base class paint.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RUserComponent;

import java.awt.Graphics;
import java.io.OutputStreamWriter;

public class RVUserComponent extends RVObject {

    RUserComponent rObjectField;

    public RVUserComponent() {
        super();
        rObjectField = new RUserComponent();
        rObjectField.name = robject.name;
        drawBorder = true;
        rObjectField.width = 6;
        rObjectField.height = 2;
        // The name and size are set on the new component first; robject is then pointed at it, so
        // base-class code sees those values.
        robject = rObjectField;
    }

    public void export(OutputStreamWriter out) {
        super.export(out);
    }

    protected void cloneFields(RVObject copy) {
        super.cloneFields(copy);
    }

    public void paint(Graphics g) {
        updateCM();
        rObjectField.convertToPixels(this.area.report.getPropResolution());
        rObjectField.print(g, 0, 0, null);
        super.paint(g);
    }

}
