/*
 * Tests the Edit and Format menu items on objects placed in the first area of a report. JUnit
 * makes a new test instance for each test method, so each test gets its own report and panel from
 * the field initializers. selected() inserts objects and selects them. The menu items then act on
 * that selection, and the tests check bounds, copied properties, drawing order and sizes.
 */
package com.peltanor.rreportVB;

import static com.peltanor.rreportVB.Gui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import org.junit.Test;

public class EditFormatTest {

    RVReport report = start();
    RVAreaPanel panel = report.getArea(0).areaPanel;

    /** Inserts one object a spot and selects them all. */
    RVObject[] selected(String tool, int... spots) {
        RVObject[] objects = new RVObject[spots.length / 2];
        for (int i = 0; i < objects.length; i++) {
            objects[i] = MainWindowTest.insert(report.getArea(0), tool, spots[2 * i], spots[2 * i + 1]);
            mouse(objects[i], MouseEvent.MOUSE_PRESSED, 1, 1, 1, i == 0 ? 0 : InputEvent.SHIFT_DOWN_MASK);
        }
        return objects;
    }

    @Test
    public void copyCutAndPasteCloneTheSelectedObjects() {
        report.clipboard = new Vector(); // as the designer starts
        // Paste with an empty clipboard adds nothing, so the field stays the only component.
        selected("Field", 20, 30);
        menu("Edit", "Paste");
        assertEquals(1, panel.getComponentCount());

        RVField f = (RVField) panel.getComponent(0);
        f.setPropFont_Color(Color.red);
        f.setPropValue("Total");
        f.setPropMax_Chars(3);
        f.setPropEvaluate(true);
        RVRectangle r = (RVRectangle) MainWindowTest.insert(report.getArea(0), "Rectangle", 100, 40);
        r.setPropFill(true);
        mouse(r, MouseEvent.MOUSE_PRESSED, 1, 1, 1, InputEvent.SHIFT_DOWN_MASK);
        menu("Edit", "Copy");
        menu("Report", "New area");
        RVAreaPanel other = report.getArea(1).areaPanel;
        press(other, 1, 1);
        menu("Edit", "Paste");
        menu("Edit", "Paste");
        assertEquals(4, other.getComponentCount());
        RVRectangle r2 = (RVRectangle) other.getComponent(0);
        RVField f2 = (RVField) other.getComponent(1);
        // Pasted objects keep their size and are shifted by 10 in x and y, so the rectangle at
        // (100,40) lands at (110,50).
        assertEquals(new Rectangle(110, 50, r.getWidth(), r.getHeight()), r2.getBounds());
        assertTrue(r2.getPropFill());
        assertEquals(new Rectangle(30, 40, f.getWidth(), f.getHeight()), f2.getBounds());
        assertEquals("Total", f2.getPropValue());
        assertEquals(Color.red, f2.getPropFont_Color());
        assertEquals(3, f2.getPropMax_Chars());
        assertTrue(f2.getPropEvaluate());
        // The copy gets its own name instead of the source's name.
        assertNotEquals(f.getPropName(), f2.getPropName());

        // Pressing f alone selects only f, and Shift adds r, so Cut removes both objects and a
        // later Paste brings back two.
        press(f, 1, 1);
        mouse(r, MouseEvent.MOUSE_PRESSED, 1, 1, 1, InputEvent.SHIFT_DOWN_MASK);
        menu("Edit", "Cut");
        assertEquals(0, panel.getComponentCount());
        press(panel, 1, 1);
        menu("Edit", "Paste");
        assertEquals(2, panel.getComponentCount());
    }

    @Test
    public void pastedUserObjectKeepsItsClassName() throws Exception {
        RVUserObject u = (RVUserObject) selected("User object", 10, 10)[0];
        u.setPropClass_Name("com.example.Barcode");
        menu("Edit", "Copy");
        menu("Edit", "Paste");
        RVUserObject copy = (RVUserObject) panel.getComponent(0);
        // On the copy, both of these fields refer to the same object.
        assertSame(copy.robject, copy.rObjectField);
        doubleClick(copy);
        assertEquals("com.example.Barcode", ((javax.swing.JTextField) PropertiesTest.row("Class_Name")).getText());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        OutputStreamWriter out = new OutputStreamWriter(bytes);
        copy.export(out);
        out.close();
        // The export starts with the CLASS line and then the NAME line, with keys padded to eight
        // characters and CRLF line ends.
        assertTrue(bytes.toString().startsWith("CLASS   =com.example.Barcode\r\nNAME    =" + copy.getPropName() + "\r\n"));
    }

    @Test
    public void pastedGraphKeepsItsParameters() {
        ((RVGraph) selected("Graph", 10, 10)[0]).setPropParameters("TITLE=Sales");
        menu("Edit", "Copy");
        menu("Edit", "Paste");
        assertEquals("TITLE=Sales", ((RVGraph) panel.getComponent(0)).getPropParameters());
    }

    @Test
    public void frontAndBackChangeWhichObjectIsDrawnOnTop() {
        RVRectangle a = (RVRectangle) selected("Rectangle", 10, 10)[0];
        RVRectangle b = (RVRectangle) selected("Rectangle", 30, 20)[0];
        a.setPropFill(true);
        a.setPropFill_Color(Color.red);
        b.setPropFill(true);
        b.setPropFill_Color(Color.blue);
        // Pixel (40,25) lies inside both rectangles, so the top one sets its colour. b was
        // inserted later and is drawn over a.
        assertEquals(Color.blue.getRGB(), draw(panel).getRGB(40, 25));
        press(a, 1, 1);
        menu("Format", "Front");
        assertEquals(Color.red.getRGB(), draw(panel).getRGB(40, 25));
        menu("Format", "Back");
        assertEquals(Color.blue.getRGB(), draw(panel).getRGB(40, 25));
    }

    @Test
    public void alignmentTakesTheOutermostEdge() {
        // Three rectangles sit at (10,40), (60,20) and (30,70). Top takes the smallest y, 20, and
        // Left takes the smallest x, 10, so all move to (10,20).
        RVObject[] o = selected("Rectangle", 10, 40, 60, 20, 30, 70);
        menu("Format", "Top");
        menu("Format", "Left");
        for (Component c : o) assertEquals(new java.awt.Point(10, 20), c.getLocation());
        // o[1] becomes 5 pixels larger each way, so its right and bottom edges are now the
        // outermost ones. Bottom and Right move every object to match those edges.
        o[1].setSize(o[1].getWidth() + 5, o[1].getHeight() + 5);
        menu("Format", "Bottom");
        menu("Format", "Right");
        for (Component c : o) assertEquals(new java.awt.Point(15 + o[1].getWidth() - 5, 25 + o[1].getHeight() - 5),
                                           new java.awt.Point(c.getX() + c.getWidth(), c.getY() + c.getHeight()));
    }

    @Test
    public void sizeItemsChangeEachSelectedObjectByAPixel() {
        // Two wider and one narrower give a net width of +1, and three higher and one shorter give
        // a net height of +2, for each selected line.
        RVObject[] o = selected("Line", 10, 10, 10, 60);
        int w = o[0].getWidth(), h = o[0].getHeight();
        menu("Format", "Wider");
        menu("Format", "Wider");
        menu("Format", "Narrower");
        menu("Format", "Higher");
        menu("Format", "Higher");
        menu("Format", "Higher");
        menu("Format", "Shorter");
        for (Component c : o) assertEquals(new java.awt.Dimension(w + 1, h + 2), c.getSize());
    }
}
