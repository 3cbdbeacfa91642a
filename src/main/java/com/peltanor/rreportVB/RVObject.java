/*
 * A lightweight component whose pixel bounds are the object's geometry, mirrored into its RObject
 * in cm by updateCM after each move, resize or property read. A mouse press selects the object or
 * toggles its selection, a drag moves it or, from the lower-right corner, resizes it, and a double
 * click opens the properties dialog. export and importLine write and read the common keys as
 * key=value lines. The colour and font helpers convert between those types and comma-separated
 * text. area must be set before any mouse or database method runs.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.OutputStreamWriter;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.StringTokenizer;

import javax.swing.JComponent;

/**
 * Base of every object placed in an area. The component's bounds are the object's place in
 * pixels; robject keeps them in cm for the runtime.
 */
public class RVObject extends JComponent implements MouseListener, MouseMotionListener {

    /**
     * Shared by all objects and never decreased, so default names keep counting: the third object
     * made is Object3 even if the first two were deleted. Copies made for the clipboard also take
     * a number.
     */
    static int objectCount = 0;

    RObject robject = new RObject();
    RVArea  area;

    boolean drawBorder = true;
    boolean drawName   = true;
    boolean DBAware    = false;
    boolean selected   = false;

    // where the mouse was pressed, and whether the drag resizes
    int pressX, pressY;
    boolean resizing = false;

    public RVObject() {
        objectCount++;
        robject.name = "Object" + objectCount;
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    public void paint(Graphics g) {
        g.setColor(Color.gray);
        if (drawBorder) g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        // The name is drawn one ascent below the top, so its text sits inside the object's
        // top-left corner.
        if (drawName) g.drawString(getPropName(), 2, g.getFontMetrics().getAscent());
        // handles on the four corners
        if (selected) {
            g.setColor(Color.black);
            g.fillRect(0, 0, 5, 5);
            g.fillRect(getWidth() - 5, 0, 5, 5);
            g.fillRect(0, getHeight() - 5, 5, 5);
            g.fillRect(getWidth() - 5, getHeight() - 5, 5, 5);
        }
        super.paint(g);
    }

    public void updateCM() {
        // Pixels become cm through the ruler's scale; if Rule.pixelsCM were 40, x = 100 would give
        // 2.5 cm.
        robject.x      = getX() / (double) Rule.pixelsCM;
        robject.y      = getY() / (double) Rule.pixelsCM;
        robject.width  = getWidth() / (double) Rule.pixelsCM;
        robject.height = getHeight() / (double) Rule.pixelsCM;
    }

    /**
     * Rounds to the nearest pixel, so a cm value may not come back exactly: at 40 pixels per cm,
     * 2.51 cm becomes 100 pixels, which reads back as 2.5.
     */
    static int toPixels(double cm) {
        return (int) Math.round(cm * Rule.pixelsCM);
    }

    public void export(OutputStreamWriter report) {
        try {
            char cr ='\r';
            char lf ='\n';

            // The cm fields are refreshed first, so the file holds the current bounds even if
            // nothing has synced them since the last move.
            updateCM();
            report.write("NAME    =" + getPropName()+cr+lf);
            report.write("X       =" + robject.x+cr+lf);
            report.write("Y       =" + robject.y+cr+lf);
            report.write("WIDTH   =" + robject.width+cr+lf);
            report.write("HEIGHT  =" + robject.height+cr+lf);
            report.write("DBFIELD =" + getPropDB_sel_field()+cr+lf);
        } catch (Exception e) {
            System.out.println("Error: "+e.getMessage());
        }
    }

    /**
     * Reads back one line written by export; subclasses take their own keys and pass the rest on.
     */
    public void importLine(String key, String value) {
        // X, Y, WIDTH and HEIGHT go through the setters, which move the component in whole pixels
        // and then resync the cm fields.
        if (key.compareTo("NAME") == 0) setPropName(value);
        if (key.compareTo("X") == 0) setPropX(Double.parseDouble(value));
        if (key.compareTo("Y") == 0) setPropY(Double.parseDouble(value));
        if (key.compareTo("WIDTH") == 0) setPropWidth(Double.parseDouble(value));
        if (key.compareTo("HEIGHT") == 0) setPropHeight(Double.parseDouble(value));
        if (key.compareTo("DBFIELD") == 0) setPropDB_sel_field(value);
    }

    /**
     * The copy keeps its own name; it gets the bounds and the database field.
     */
    protected void cloneFields(RVObject copy) {
        // The copy's cm fields are derived from the copied pixel bounds rather than copied, so
        // both forms agree.
        copy.setBounds(getBounds());
        copy.robject.dbField = robject.dbField;
        copy.updateCM();
    }

    public static String colorToString(Color c) {
        return c.getRed() + "," + c.getGreen() + "," + c.getBlue();
    }

    public static Color stringToColor(String s) {
        StringTokenizer st = new StringTokenizer(s, ",");
        // Expects three comma-separated integers, with spaces allowed around each, such as " 0,
        // 128,255". Fewer tokens or a non-number throws.
        return new Color(Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()),
                         Integer.parseInt(st.nextToken().trim()));
    }

    public static String fontToString(Font f) {
        return f.getName() + "," + f.getStyle() + "," + f.getSize();
    }

    public static Font stringToFont(String s) {
        StringTokenizer st = new StringTokenizer(s, ",");
        return new Font(st.nextToken(), Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()));
    }

    public boolean getDBAware() {
        return DBAware;
    }

    public String getPropName() {
        return robject.name;
    }
    public void setPropName(String s) {
        robject.name = s;
    }

    public double getPropX() {
        updateCM();
        return robject.x;
    }
    public void setPropX(double v) {
        // The coordinate is rounded to whole pixels and the cm value recomputed from them, so
        // getPropX may then return a slightly different number.
        setLocation(toPixels(v), getY());
        updateCM();
    }

    public double getPropY() {
        updateCM();
        return robject.y;
    }
    public void setPropY(double v) {
        setLocation(getX(), toPixels(v));
        updateCM();
    }

    public double getPropWidth() {
        updateCM();
        return robject.width;
    }
    public void setPropWidth(double v) {
        setSize(toPixels(v), getHeight());
        updateCM();
    }

    public double getPropHeight() {
        updateCM();
        return robject.height;
    }
    public void setPropHeight(double v) {
        setSize(getWidth(), toPixels(v));
        updateCM();
    }

    public String getPropDB_sel_field() {
        return robject.dbField;
    }
    public void setPropDB_sel_field(String s) {
        robject.dbField = s;
    }

    /**
     * Always empty, so that opening the dialog never rewrites the selected field.
     */
    public String getPropDB_list_fields() {
        return "";
    }
    public void setPropDB_list_fields(String s) {
        setPropDB_sel_field(s);
    }

    /**
     * The column labels of the area's SQL, run as typed on the report's open connection.
     */
    public String[] getListDB_list_fields() {
        // Without an open connection the list is empty, so there are no fields to offer.
        if (area.report.connection == null) return new String[0];
        try {
            Statement st = area.report.connection.createStatement();
            st.setMaxRows(1);
            ResultSetMetaData md = st.executeQuery(area.runtimeArea.sql).getMetaData();
            String[] list = new String[md.getColumnCount()];
            // JDBC columns are numbered from 1, hence i + 1. Labels give an alias such as AS total
            // rather than the underlying column name.
            for (int i = 0; i < list.length; i++) list[i] = md.getColumnLabel(i + 1);
            st.close();
            return list;
        } catch (Exception e) {
            System.out.println("Error reading fields: "+e.getMessage());
            return new String[0];
        }
    }

    public void mousePressed(MouseEvent e) {
        area.report.currentArea = area;
        // Shift toggles this object and keeps the others as they are; a plain press selects this
        // object alone.
        if (e.isShiftDown()) selected = !selected;
        else {
            area.report.deselectAll();
            selected = true;
        }
        pressX = e.getX();
        pressY = e.getY();
        // A press within 6 pixels of both the right and bottom edges starts a resize; on a 100 by
        // 40 object, 94,34 resizes, and anywhere else starts a move.
        resizing = (pressX >= getWidth() - 6 && pressY >= getHeight() - 6);
        area.report.repaint();
    }

    public void mouseDragged(MouseEvent e) {
        // Resizing uses the mouse position inside the object as the new size, at least 1 by 1.
        // Moving shifts by the distance from the press point, which stays under the mouse because
        // event coordinates are relative to the moving component.
        if (resizing) setSize(Math.max(e.getX(), 1), Math.max(e.getY(), 1));
        else setLocation(getX() + e.getX() - pressX, getY() + e.getY() - pressY);
        updateCM();
        area.areaPanel.repaint();
    }

    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) area.report.showProperties(this);
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }
}
