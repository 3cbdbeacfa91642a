/*
 * Wraps a chart model (RGraph) as a design-time RVObject. The constructor swaps it in as robject
 * and starts it at a width and height of 10. paint discards the cached chart when the rebuild flag
 * is set, then prints in design mode using defaultParams. Changing the data file to a different
 * path also discards the chart. export and importLine move DATAFILE, PARAMD and PARAMS as text
 * lines.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RGraph;
import com.peltanor.rreport.Util;

import java.awt.Graphics;
import java.io.File;
import java.io.OutputStreamWriter;

public class RVGraph extends RVObject {

    RGraph rObjectField;
    /**
     * Caches the File for rObjectField.dataFile; setPropData_File keeps the two in step.
     */
    java.io.File fDataFile     = null;
    /**
     * When true, the next paint drops the chart; paint then clears the flag, so each set causes
     * one rebuild.
     */
    private boolean rebuild    = true;

    public RVGraph() {
        rObjectField = new RGraph();

        rObjectField.name = robject.name;
        robject           = rObjectField;

        rObjectField.width = 10;
        rObjectField.height = 10;

        drawBorder = false;
        drawName   = false;

    }

    public void paint(Graphics g) {

        if (rebuild) {
            rObjectField.chart=null;
        }
        rebuild = false;
        updateCM();
        // Design mode is on only for this print and is switched off after the superclass paints.
        rObjectField.designTime = true;
        rObjectField.convertToPixels(area.report.getPropResolution());
        // defaultParams is parsed by Util.stringToArray2D with ";" and "=" as separators.
        rObjectField.print(g,0,0,Util.stringToArray2D(rObjectField.defaultParams,";","="));
        super.paint(g);
        rObjectField.designTime = false;
    }

    public void export(OutputStreamWriter report) {

        super.export(report);

        try {

            char cr ='\r';
            char lf ='\n';
            updateCM();
            report.write("DATAFILE=" + rObjectField.dataFile+cr+lf);
            report.write("PARAMD  =" + getPropParam_default()+cr+lf);
            report.write("PARAMS  =" + getPropParameters()+cr+lf);
        } catch (Exception e) {
            // A write failure is printed and not passed on.
            System.out.println("Error: "+e.getMessage());
        }
    }

    public void importLine(String key, String value) {

        super.importLine(key, value);

        // Goes through setPropData_File, so a changed path also clears the chart and replaces the
        // cached File.
        if (key.compareTo("DATAFILE") == 0) setPropData_File(new File(value));
        if (key.compareTo("PARAMD") == 0) setPropParam_default(value);
        if (key.compareTo("PARAMS") == 0) setPropParameters(value);
    }

    protected void cloneFields (RVObject obj) {

        super.cloneFields(obj);

        // obj must be an RVGraph, or the cast throws ClassCastException.
        RVGraph o = (RVGraph) obj;
        o.rObjectField.dataFile       = rObjectField.dataFile;
        o.rObjectField.defaultParams    = rObjectField.defaultParams;
        o.rObjectField.setdefaultValue(rObjectField.getdefaultValue());
    }

    public File getPropData_File() {
        // Built lazily from the stored path on first use.
        if (fDataFile==null)
            fDataFile = new java.io.File(rObjectField.dataFile);
        return fDataFile;
    }

    public void setPropData_File(java.io.File file) {
        String tmp = file.getPath();
        // Only a different path drops the chart; setting the same path keeps it.
        if (rObjectField.dataFile.compareTo(tmp) != 0) rObjectField.chart = null;
        rObjectField.dataFile = tmp;
        fDataFile = file;
    }

    public String getPropParam_default() {
        return rObjectField.defaultParams;
    }
    public void   setPropParam_default(String value) {
        rObjectField.defaultParams = value;
    }

    public String getPropParameters() {
        String parameters = (String) rObjectField.getdefaultValue();
        // A null value reads as "", so export writes an empty PARAMS.
        if (parameters == null) parameters = "";
        return parameters;
    }

    public void   setPropParameters(String value) {
        rObjectField.setdefaultValue(value);
    }

    public boolean getPropRebuild() {
       return rebuild;
    }

    public void   setPropRebuild(boolean value) {
        rebuild = value;
    }
}
