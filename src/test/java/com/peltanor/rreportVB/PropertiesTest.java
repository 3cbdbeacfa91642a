/*
 * Tests the properties panel. Each test opens an object's rows by double-clicking it, then edits
 * them as a user would. Text rows are typed in and left, combo rows take an index, and a "..."
 * button opens a dialog that answer fills in. After each edit the tests check the model values and
 * that the object's drawing changed, through drawsAnew and the field last. JUnit 4 makes a new
 * instance for each test, so last starts as null in every test.
 */
package com.peltanor.rreportVB;

import static com.peltanor.rreportVB.Gui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import org.junit.Test;

public class PropertiesTest {

    static Component row(String name) {
        for (Object c : RVReport.mainWindow.properties.components)
            if (((Component) c).getName().equals(name)) return (Component) c;
        return null;
    }

    /** Types into a text row and leaves it, as a user does. */
    static void type(String name, String text) {
        JTextField t = (JTextField) row(name);
        edt(() -> {
            t.setText(text);
            // The focus-lost listeners are called directly instead of moving the real focus. The
            // row's value is therefore written back at once, whichever component holds the focus.
            for (FocusListener l : t.getFocusListeners()) l.focusLost(new FocusEvent(t, FocusEvent.FOCUS_LOST));
        });
    }

    static void choose(String name, int index) {
        // Selecting by index fires the combo's listeners on the event thread, as a user's choice
        // does.
        edt(() -> ((JComboBox) row(name)).setSelectedIndex(index));
    }

    /** Presses the "..." of a row editor and lets act answer the dialog it opens. */
    static void dots(String name, java.util.function.Consumer<javax.swing.JDialog> act) throws Exception {
        CompletableFuture<String> said = answer(act);
        // The first button found inside the row is taken to be its "...". answer is started
        // beforehand because the dialog keeps this click waiting.
        edt(() -> find((java.awt.Container) row(name), JButton.class).doClick(0));
        // Null means no modal dialog appeared within about ten seconds.
        assertNotNull(said.get(10, TimeUnit.SECONDS));
    }

    static void color(String name, Color c) throws Exception {
        dots(name, d -> {
            find(d, JColorChooser.class).setColor(c);
            click(d, "OK");
        });
    }

    BufferedImage last;

    /** Asserts that the object draws differently since the last call. */
    void drawsAnew(Component obj) {
        BufferedImage now = draw(obj);
        // The first call after last is null only records the drawing.
        if (last != null) assertFalse(same(last, now));
        last = now;
    }

    static RVObject open(String tool) {
        RVObject obj = MainWindowTest.insert(start().getArea(0), tool, 5, 5);
        // The double click shows the object's rows in the properties panel.
        doubleClick(obj);
        return obj;
    }

    @Test
    public void fieldRowsChangeWhatItDraws() throws Exception {
        RVField f = (RVField) open("Field");
        // A 4 × 2 cm box gives the text room. The first drawsAnew after these edits only records
        // the drawing.
        type("Width", "4");
        type("Height", "2");
        drawsAnew(f);
        type("Value", "Total of the month");
        drawsAnew(f);
        dots("Font", d -> {
            // The first text field in the font dialog is expected to hold the size.
            find(d, JTextField.class).setText("18");
            click(d, "OK");
        });
        assertEquals(18, f.getPropFont().getSize());
        drawsAnew(f);
        color("Font_Color", Color.red);
        assertEquals(Color.red, f.getPropFont_Color());
        drawsAnew(f);
        choose("Align", 2);
        drawsAnew(f);
        choose("Rotation", 2);
        assertEquals(180, f.rObjectField.rotation);
        drawsAnew(f);
        // Nine characters of "Total of the month" leave "Total of ", so the drawing must change.
        type("Max_Chars", "9");
        drawsAnew(f);
        choose("Rotation", 0);
        // Index 0 of MultiLine turns wrapping on. In the 4 cm box the value then wraps onto more
        // than one line.
        choose("MultiLine", 0);
        assertTrue(f.getPropMultiLine());
        drawsAnew(f);
    }

    @Test
    public void lineRectangleAndTriangleRowsChangeWhatTheyDraw() throws Exception {
        RVObject obj = open("Line");
        type("Height", "1");
        drawsAnew(obj);
        choose("Style", 1);
        drawsAnew(obj);
        color("Color", Color.blue);
        drawsAnew(obj);
        type("Line_Width", "3");
        drawsAnew(obj);
        choose("Direction", 3);
        drawsAnew(obj);

        obj = open("Rectangle");
        // Reset so that the rectangle's first drawing is only recorded, not compared with the
        // line's.
        last = null;
        drawsAnew(obj);
        color("Fill_Color", Color.green);
        // Index 0 of Fill turns filling on, so the centre pixel must be the fill colour.
        choose("Fill", 0);
        drawsAnew(obj);
        assertEquals(Color.green.getRGB(), last.getRGB(obj.getWidth() / 2, obj.getHeight() / 2));
        color("Color", Color.red);
        drawsAnew(obj);

        obj = open("Triangle");
        last = null;
        drawsAnew(obj);
        String[] vertices = {"X1", "Y1", "X2", "Y2", "X3", "Y3"};
        for (int i = 0; i < vertices.length; i++) {
            // The values run 0.2 to 0.7: X1 gets 0.2, and so on up to Y3, which gets 0.7.
            type(vertices[i], "0." + (i + 2));
            drawsAnew(obj);
        }
        assertEquals(0.7, ((RVTriangle) obj).getPropY3(), 1e-9);
    }

    @Test
    public void graphDrawsTheBarsOfItsDataFileUnderTheTitleParameter() throws Exception {
        File data = File.createTempFile("sales", ".properties");
        FileWriter w = new FileWriter(data);
        // The bars should have heights in the ratio 3 : 5 : 2.
        w.write("TITLE=Sales 2026\nVALUES=3|5|2\n");
        w.close();
        RVGraph g = (RVGraph) open("Graph");
        dots("Data_File", d -> {
            find(d, JFileChooser.class).setSelectedFile(data);
            find(d, JFileChooser.class).approveSelection();
        });
        assertEquals(data.getAbsolutePath(), g.rObjectField.dataFile);
        // The default parameter overrides the file's TITLE. Rebuild and Apply make the chart pick
        // it up, as the TITLE check below shows.
        type("Param_default", "TITLE=Sales");
        choose("Rebuild", 0);
        edt(() -> RVReport.mainWindow.properties.btnApply.doClick(0));
        BufferedImage image = draw(g);
        assertEquals("Sales", g.rObjectField.chart.getProperty("TITLE"));
        // three bars along the bottom, the second the highest
        int bars = 0, highest = 0, top = 0;
        // The scan runs along the row 5 px above the bottom. It starts at x = 1 so that x - 1 is
        // always inside the image.
        for (int x = 1, y = g.getHeight() - 5; x < g.getWidth(); x++) {
            // A bar starts where a blue pixel follows a non-blue one. h then counts blue pixels
            // upward, and highest keeps the 1-based number of the tallest bar.
            if (image.getRGB(x, y) == Color.blue.getRGB() && image.getRGB(x - 1, y) != Color.blue.getRGB()) {
                bars++;
                int h = 0;
                while (image.getRGB(x, y - h) == Color.blue.getRGB()) h++;
                if (h > top) { top = h; highest = bars; }
            }
        }
        assertEquals(3, bars);
        assertEquals(2, highest);
    }

    @Test
    public void userObjectAreaAndReportRowsAreWrittenBack() {
        RVUserObject u = (RVUserObject) open("User object");
        type("Class_Name", "com.example.Barcode");
        // A text row is written back to the object as soon as it is left, with no Apply.
        assertEquals("com.example.Barcode", u.rObjectField.getUserClassName());

        RVReport report = RVReport.mainWindow;
        RVArea area = report.getArea(0);
        // A double click on the empty panel shows the area's rows instead of an object's.
        doubleClick(area.areaPanel);
        type("Name", "Lines");
        type("Height", "5");
        // The caption is built from the new name followed by the area's kind.
        assertEquals("Lines (detail)", area.caption.getText());
        assertEquals(5 * Rule.pixelsCM, area.areaPanel.getHeight());

        menu("Report", "Properties...");
        type("Width", "25");
        // Apply is needed here: the report width must reach both the area and the horizontal
        // ruler.
        edt(() -> report.properties.btnApply.doClick(0));
        assertEquals(25 * Rule.pixelsCM, area.getWidth());
        assertEquals(25 * Rule.pixelsCM, report.ruleH.getPreferredSize().width);
    }

    @Test
    public void evaluatedValueIsCheckedAndABadExpressionRejected() throws Exception {
        RVField f = (RVField) open("Field");
        choose("Evaluate", 0);
        // A bad expression opens an "Expression Error" dialog, answered with Accept, and the value
        // then falls back to the field's name. A valid expression is kept as typed.
        CompletableFuture<String> said = answer("Accept");
        type("Value", "=([PRICE]*");
        assertTrue(said.get(10, TimeUnit.SECONDS).startsWith("Expression Error\noperand expected at position"));
        assertEquals(f.getPropName(), f.getPropValue());
        type("Value", "=[PRICE]*1.2");
        assertEquals("=[PRICE]*1.2", f.getPropValue());
    }
}
