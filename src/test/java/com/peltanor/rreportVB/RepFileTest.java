/*
 * Tests saving and opening report files through the File menu, whose dialogs are answered by
 * fileMenu. One test builds a two-area report that holds every object class with non-default
 * values. It saves the report, starts a new one, opens the file and checks a sample of values. A
 * second save must then match the first byte for byte. Another test checks that an unreadable file
 * shows an error and leaves the open report as it was.
 */
package com.peltanor.rreportVB;

import static com.peltanor.rreportVB.Gui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;

import org.junit.Test;

public class RepFileTest {

    /** Runs a File menu item, answering its file chooser with file. */
    static void fileMenu(String item, File file) throws Exception {
        // Set up before the menu call, because the chooser keeps menu waiting. approveSelection
        // closes it as if OK had been pressed.
        CompletableFuture<String> said = answer(d -> {
            find(d, JFileChooser.class).setSelectedFile(file);
            find(d, JFileChooser.class).approveSelection();
        });
        menu("File", item);
        assertNotNull(said.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void saveAndOpenGiveBackEveryClassAndAreaByteForByte() throws Exception {
        RVReport report = start();
        report.setPropWidth(21);
        report.setPropDB_URL("jdbc:h2:mem:sales");
        menu("Report", "New area");
        RVAreaPanel panel = report.getArea(1).areaPanel;
        // The values are set in code rather than through the properties panel; only the file round
        // trip is under test here.
        panel.setPropHeight(4.5);
        panel.setPropNew_Page(true);
        panel.setPropDB_sel_table("SELECT *\nFROM ORDERS");
        panel.setPropDB_link_to("Area1");
        // Objects go to (0, 0), (7, 3), … (42, 18). Components then run newest first, from the
        // User object at index 0 to the Field at index 6.
        for (int i = 0; i < MainWindowTest.TOOLS.length; i++) MainWindowTest.insert(report.getArea(1), MainWindowTest.TOOLS[i], 7 * i, 3 * i);
        RVUserObject u = (RVUserObject) panel.getComponent(0);
        u.setPropClass_Name("com.example.Barcode");
        ((RVUserComponent) panel.getComponent(1)).setPropDB_sel_field("ID");
        RVGraph g = (RVGraph) panel.getComponent(2);
        g.setPropData_File(new File("sales.properties"));
        g.setPropParam_default("TITLE=Sales");
        RVTriangle t = (RVTriangle) panel.getComponent(3);
        t.setPropColor(Color.red);
        t.setPropX1(0.25);
        RVRectangle r = (RVRectangle) panel.getComponent(4);
        r.setPropFill(true);
        r.setPropFill_Color(new Color(1, 2, 3));
        r.setPropStyle(2);
        RVLine l = (RVLine) panel.getComponent(5);
        l.setPropLine_Width(2.5);
        l.setPropDirection(3);
        RVField f = (RVField) panel.getComponent(6);
        f.setPropFont(new Font("Serif", Font.BOLD, 14));
        f.setPropValue("=[PRICE]");
        f.setPropRotation(1);
        f.setPropEvaluate(true);

        File first = File.createTempFile("report", ".rep"), second = File.createTempFile("again", ".rep");
        fileMenu("Save", first);
        assertEquals("RReport Visual Builder - " + first.getName(), report.getTitle());
        menu("File", "New");
        fileMenu("Open...", first);
        assertEquals(2, report.getAreaCount());
        panel = report.getArea(1).areaPanel;
        assertEquals(7, panel.getComponentCount());
        assertEquals("com.example.Barcode", ((RVUserObject) panel.getComponent(0)).getPropClass_Name());
        assertEquals(Font.BOLD, ((RVField) panel.getComponent(6)).getPropFont().getStyle());
        // The line break in the SQL comes back as a space.
        assertEquals("SELECT * FROM ORDERS", panel.getPropDB_sel_table());
        // The User object was the seventh insert (i = 6), at x = 6 × 7 = 42.
        assertEquals(6 * 7, panel.getComponent(0).getX());
        fileMenu("Save as...", second);
        // Identical bytes mean opening a saved file and saving it again loses or reorders nothing.
        assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(second.toPath()));
        // Each object is written as an OBJECT line with its class name, followed by its NAME line.
        assertTrue(new String(Files.readAllBytes(first.toPath())).contains("\r\nOBJECT  =RVTriangle\r\nNAME    ="));
    }

    @Test
    public void unreadableFileShowsTheErrorAndKeepsTheReport() throws Exception {
        RVReport report = start();
        menu("Report", "New area");
        CompletableFuture<String> said = answer("OK");
        // Called directly, off the event thread. The error dialog holds this call until answer
        // presses OK, so answer is set up first.
        report.openReport(new File("no/such.rep"));
        assertTrue(said.get(10, TimeUnit.SECONDS).contains("such.rep"));
        // The failed open leaves both areas and the plain title in place.
        assertEquals(2, report.getAreaCount());
        assertEquals("RReport Visual Builder", report.getTitle());
    }
}
