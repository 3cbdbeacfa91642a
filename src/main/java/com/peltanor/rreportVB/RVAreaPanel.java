/*
 * Lays out an area's objects at absolute positions and forwards the area's properties to its RArea
 * through getProp/setProp pairs. export writes the area as key=value lines ending in CR LF, and
 * importLine reads them back one key at a time; the object lines that follow are handled by the
 * report. A mouse press either inserts an object of the class chosen on the toolbar or selects
 * this area, and a double click opens the properties dialog on the panel.
 */
package com.peltanor.rreportVB;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.OutputStreamWriter;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Holds the objects of an area, the first component drawn on top. Its properties are the area's,
 * kept in the area's RArea.
 */
public class RVAreaPanel extends JPanel implements MouseListener {

    RVArea area;

    public RVAreaPanel(RVArea area) {
        this.area = area;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // With no layout manager, each object keeps the pixel bounds it is given and the panel
        // never moves them.
        this.setLayout(null);
        this.setBackground(Color.white);
        this.addMouseListener(this);
    }

    /**
     * Creates an object of the named class in front of the others, at its runtime default size.
     */
    RVObject addObject(String className) throws Exception {
        // The name is a simple class name in this package, taken from a toolbar action command or
        // an OBJECT line. A missing class, or one that is not an RVObject, throws to the caller.
        RVObject obj = (RVObject) Class.forName("com.peltanor.rreportVB." + className).newInstance();
        obj.area = area;
        // A new object takes its runtime default size from its RObject in cm, converted to pixels.
        // Its position stays 0,0 until the caller moves it.
        obj.setSize(RVObject.toPixels(obj.robject.width), RVObject.toPixels(obj.robject.height));
        // Index 0 is the front, so the newest object is drawn over the others and is written last
        // by saveReport, which goes from back to front.
        this.add(obj, 0);
        return obj;
    }

    public void export(OutputStreamWriter report) {
        try {
            char cr ='\r';
            char lf ='\n';
            report.write("AREA    =" + getPropName()+cr+lf);
            report.write("TYPE    =" + area.runtimeArea.getAreaType()+cr+lf);
            report.write("HEIGHT  =" + getPropHeight()+cr+lf);
            report.write("NEWPAGE =" + (getPropNew_Page() ? "1" : "0")+cr+lf);
            report.write("REPEAT  =" + getPropTest_Repetitions()+cr+lf);
            // line breaks of the SQL are written as spaces, so it stays on one line
            report.write("SQL     =" + getPropDB_sel_table().replace('\r', ' ').replace('\n', ' ')+cr+lf);
            report.write("GROUPBY =" + getPropGroup_by()+cr+lf);
            report.write("GROUPHDR=" + getPropGroup_header()+cr+lf);
            report.write("GROUPFTR=" + getPropGroup_footer()+cr+lf);
            report.write("GROUPPH =" + (getPropGroup_page_header() ? "1" : "0")+cr+lf);
            report.write("HEADER  =" + getPropHeader_area()+cr+lf);
            report.write("SUPER   =" + getPropDB_super_area()+cr+lf);
            report.write("LINKTO  =" + getPropDB_link_to()+cr+lf);
            report.write("LINKFROM=" + getPropDB_link_from()+cr+lf);
        } catch (Exception e) {
            System.out.println("Error: "+e.getMessage());
        }
    }

    /**
     * Takes one key of an area block and ignores keys it does not know. A malformed number throws
     * NumberFormatException to the caller.
     */
    public void importLine(String key, String value) {
        if (key.compareTo("TYPE") == 0) {
            // The type changes after construction, so the caption must be refreshed here.
            area.runtimeArea.type = Integer.parseInt(value);
            area.updateCaption();
        }
        // The height is set directly rather than through setPropHeight, so the report is not
        // restacked for each line; openReport calls resizeReport once at the end.
        if (key.compareTo("HEIGHT") == 0) area.runtimeArea.height = Double.parseDouble(value);
        if (key.compareTo("NEWPAGE") == 0) setPropNew_Page(value.compareTo("1") == 0);
        if (key.compareTo("REPEAT") == 0) setPropTest_Repetitions(Integer.parseInt(value));
        if (key.compareTo("SQL") == 0) setPropDB_sel_table(value);
        if (key.compareTo("GROUPBY") == 0) setPropGroup_by(value);
        if (key.compareTo("GROUPHDR") == 0) setPropGroup_header(value);
        if (key.compareTo("GROUPFTR") == 0) setPropGroup_footer(value);
        if (key.compareTo("GROUPPH") == 0) setPropGroup_page_header(value.compareTo("1") == 0);
        if (key.compareTo("HEADER") == 0) setPropHeader_area(value);
        if (key.compareTo("SUPER") == 0) setPropDB_super_area(value);
        if (key.compareTo("LINKTO") == 0) setPropDB_link_to(value);
        if (key.compareTo("LINKFROM") == 0) setPropDB_link_from(value);
    }

    public String getPropName() {
        return area.runtimeArea.name;
    }
    public void setPropName(String s) {
        area.runtimeArea.name = s;
        area.updateCaption();
    }

    public double getPropHeight() {
        return area.runtimeArea.height;
    }
    /**
     * Restacks every area, since each area's top depends on the heights of the areas above it.
     */
    public void setPropHeight(double h) {
        area.runtimeArea.height = h;
        area.report.resizeReport();
    }

    public boolean getPropNew_Page() {
        return area.runtimeArea.newPage;
    }
    public void setPropNew_Page(boolean b) {
        area.runtimeArea.newPage = b;
    }

    public int getPropTest_Repetitions() {
        return area.runtimeArea.testRepetitions;
    }
    public void setPropTest_Repetitions(int n) {
        area.runtimeArea.testRepetitions = n;
    }

    public String getPropDB_sel_table() {
        return area.runtimeArea.sql;
    }
    public void setPropDB_sel_table(String s) {
        area.runtimeArea.sql = s;
    }

    /**
     * Always empty, so that opening the dialog never rewrites the SQL.
     */
    public String getPropDB_list_tables() {
        return "";
    }
    /**
     * Choosing a table from the list replaces the whole SQL with a select of all its columns; for
     * example, orders gives SELECT * FROM orders.
     */
    public void setPropDB_list_tables(String table) {
        area.runtimeArea.sql = "SELECT * FROM " + table;
    }

    /**
     * The tables of the report's open connection; none when it is closed.
     */
    public String[] getListDB_list_tables() {
        Vector tables = new Vector();
        if (area.report.connection != null) {
            try {
                // Only plain tables are asked for, under both type names TABLE and BASE TABLE.
                ResultSet rs = area.report.connection.getMetaData().getTables(null, null, "%", new String[] {"TABLE", "BASE TABLE"});
                // some databases list their own information schema as tables too
                while (rs.next())
                    if (!"INFORMATION_SCHEMA".equalsIgnoreCase(rs.getString("TABLE_SCHEM"))) tables.addElement(rs.getString("TABLE_NAME"));
                rs.close();
            } catch (Exception e) {
                System.out.println("Error reading tables: "+e.getMessage());
            }
        }
        // With no connection the array is empty, and after a read error it holds the names read so
        // far; it is never null.
        String[] list = new String[tables.size()];
        tables.copyInto(list);
        return list;
    }

    public String getPropGroup_by() {
        return area.runtimeArea.groupBy;
    }
    public void setPropGroup_by(String s) {
        area.runtimeArea.groupBy = s;
    }

    public String getPropGroup_header() {
        return area.runtimeArea.groupHeader;
    }
    public void setPropGroup_header(String s) {
        area.runtimeArea.groupHeader = s;
    }

    public String getPropGroup_footer() {
        return area.runtimeArea.groupFooter;
    }
    public void setPropGroup_footer(String s) {
        area.runtimeArea.groupFooter = s;
    }

    public boolean getPropGroup_page_header() {
        return area.runtimeArea.groupPageHeader;
    }
    public void setPropGroup_page_header(boolean b) {
        area.runtimeArea.groupPageHeader = b;
    }

    public String getPropHeader_area() {
        return area.runtimeArea.headerArea;
    }
    public void setPropHeader_area(String s) {
        area.runtimeArea.headerArea = s;
    }

    public String getPropDB_super_area() {
        return area.runtimeArea.superArea;
    }
    public void setPropDB_super_area(String s) {
        area.runtimeArea.superArea = s;
    }

    public String getPropDB_link_to() {
        return area.runtimeArea.linkTo;
    }
    public void setPropDB_link_to(String s) {
        area.runtimeArea.linkTo = s;
    }

    public String getPropDB_link_from() {
        return area.runtimeArea.linkFrom;
    }
    public void setPropDB_link_from(String s) {
        area.runtimeArea.linkFrom = s;
    }

    /**
     * With an object class chosen on the toolbar the click inserts one there; otherwise it makes this
     * the current area and deselects the objects.
     */
    public void mousePressed(MouseEvent e) {
        // The press makes this the current area whatever tool is chosen, so Paste, New area and
        // Group then act relative to it.
        RVReport report = area.report;
        report.currentArea = area;
        // A toolbar button is always selected here, since btnSelect starts selected and is
        // selected again after each insertion.
        String className = report.toolGroup.getSelection().getActionCommand();
        if (className.compareTo("SELECT") != 0) {
            try {
                RVObject obj = addObject(className);
                // The click point becomes the new object's top-left corner, and updateCM copies
                // the pixel bounds into its cm fields.
                obj.setLocation(e.getX(), e.getY());
                obj.updateCM();
            } catch (Exception ex) {
                System.out.println("Error inserting "+className+": "+ex.getMessage());
            }
            // Each insertion drops back to the Select tool, so one click inserts exactly one
            // object.
            report.btnSelect.setSelected(true);
        }
        else report.deselectAll();
        report.repaint();
    }

    public void mouseClicked(MouseEvent e) {
        // With Select chosen, the first press of a double click has already deselected the objects
        // before the dialog opens on the panel.
        if (e.getClickCount() == 2) area.report.showProperties(this);
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
