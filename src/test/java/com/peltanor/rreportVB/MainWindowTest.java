/*
 * Tests the main window on the shared instance from Gui.start. The tests check its menus, toolbar
 * and rulers, and that each tool inserts its object. They cover selection, moving and resizing by
 * mouse, File > New, the About dialog and the look-and-feel items. Quitting is tested in a child
 * JVM that runs this class's main, so that System.exit in the designer does not end the test run.
 */
package com.peltanor.rreportVB;

import static com.peltanor.rreportVB.Gui.*;
import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JToggleButton;
import javax.swing.UIManager;

import org.junit.Test;

public class MainWindowTest {

    /**
     * Toolbar button texts. RepFileTest relies on this order to know which object sits at each
     * component index.
     */
    static final String[] TOOLS = {"Field", "Line", "Rectangle", "Triangle", "Graph", "User component", "User object"};

    /** Presses a toolbar button, then the area at x, y; gives the new object. */
    static RVObject insert(RVArea area, String tool, int x, int y) {
        click(RVReport.mainWindow.toolBar, tool);
        press(area.areaPanel, x, y);
        // The newest object is expected at index 0. After the seven inserts below, index 0 holds
        // the User object and index 6 the Field.
        return (RVObject) area.areaPanel.getComponent(0);
    }

    @Test
    public void startOpensWindowWithMenusToolbarRulersAndArea1() {
        RVReport report = start();
        assertEquals("RReport Visual Builder", report.getTitle());
        assertTrue(report.isShowing());
        int items = 0;
        for (int i = 0; i < report.getJMenuBar().getMenuCount(); i++)
            for (int j = 0; j < report.getJMenuBar().getMenu(i).getItemCount(); j++) {
                // Exactly one listener per item, so no menu action runs twice.
                assertEquals(1, report.getJMenuBar().getMenu(i).getItem(j).getActionListeners().length);
                items++;
            }
        assertEquals(36, items);
        assertEquals(8, report.toolBar.getComponentCount());
        assertSame(report.ruleH, report.jScrollPane1.getColumnHeader().getView());
        assertSame(report.ruleV, report.jScrollPane1.getRowHeader().getView());
        // A new report's horizontal ruler spans 19 cm.
        assertEquals(19 * Rule.pixelsCM, report.ruleH.getPreferredSize().width);
        assertEquals(1, report.getAreaCount());
        assertEquals("Area1 (detail)", report.getArea(0).caption.getText());
    }

    @Test
    public void eachToolInsertsItsClassAtTheClickDrawnByItsPaint() {
        RVArea area = start().getArea(0);
        for (int i = 0; i < TOOLS.length; i++) {
            // The x values run 10, 15, … 40, and each object must land at its click's x.
            RVObject obj = insert(area, TOOLS[i], 10 + 5 * i, 20);
            // A tool's text gives the class name with spaces dropped, e.g. "User object" →
            // "RVUserObject".
            assertEquals("RV" + TOOLS[i].replace(" c", "C").replace(" o", "O"), obj.getClass().getSimpleName());
            assertEquals(10 + 5 * i, obj.getX());
            assertEquals(RVObject.toPixels(obj.robject.width), obj.getWidth());
            // After each insert the toolbar is back on btnSelect.
            assertTrue(((JToggleButton) RVReport.mainWindow.btnSelect).isSelected());
            BufferedImage image = draw(obj);
            assertFalse(TOOLS[i], same(image, blank(obj)));
        }
        assertEquals(7, area.areaPanel.getComponentCount());
        // Index 2 holds the Graph (the fifth tool, counted from the newest), which is expected to
        // be 10 cm wide.
        assertEquals(10 * Rule.pixelsCM, area.areaPanel.getComponent(2).getWidth());
    }

    @Test
    public void mouseSelectsMovesAndResizes() {
        RVArea area = start().getArea(0);
        RVObject a = insert(area, "Rectangle", 10, 10);
        RVObject b = insert(area, "Line", 200, 10);
        press(a, 5, 5);
        // Shift held while pressing adds b to the selection instead of replacing it.
        mouse(b, MouseEvent.MOUSE_PRESSED, 5, 5, 1, InputEvent.SHIFT_DOWN_MASK);
        assertTrue(a.selected && b.selected);
        // A plain press on a object that is already selected leaves only that object selected.
        press(a, 5, 5);
        assertTrue(a.selected && !b.selected);

        // The press at (5, 5) above is the drag origin. Moving by one cm right and two down puts
        // a, inserted at (10, 10), at x = 10 + pixelsCM. Its X and Y, in cm, become (10 +
        // pixelsCM) / pixelsCM and (10 + 2·pixelsCM) / pixelsCM.
        mouse(a, MouseEvent.MOUSE_DRAGGED, 5 + Rule.pixelsCM, 5 + 2 * Rule.pixelsCM, 0, 0);
        assertEquals(10 + Rule.pixelsCM, a.getX());
        assertEquals((10.0 + Rule.pixelsCM) / Rule.pixelsCM, a.getPropX(), 1e-9);
        assertEquals((10.0 + 2 * Rule.pixelsCM) / Rule.pixelsCM, a.getPropY(), 1e-9);

        // A press 2 px inside the bottom-right corner grabs the resize handle. Dragging to (2 cm,
        // 3 cm) in a's own coordinates makes it 2 × 3 cm and leaves x where it was.
        press(a, a.getWidth() - 2, a.getHeight() - 2);
        mouse(a, MouseEvent.MOUSE_DRAGGED, 2 * Rule.pixelsCM, 3 * Rule.pixelsCM, 0, 0);
        assertEquals(10 + Rule.pixelsCM, a.getX());
        assertEquals(2.0, a.getPropWidth(), 1e-9);
        assertEquals(3.0, a.getPropHeight(), 1e-9);
    }

    @Test
    public void newGivesAnEmptyReportWithArea1() {
        RVReport report = start();
        // A second area holding a field makes sure New has something to clear.
        menu("Report", "New area");
        insert(report.getArea(1), "Field", 5, 5);
        menu("File", "New");
        assertEquals(1, report.getAreaCount());
        assertEquals("Area1", report.getArea(0).runtimeArea.name);
        assertEquals(0, report.getArea(0).areaPanel.getComponentCount());
        assertNull(report.reportFile);
    }

    @Test
    public void aboutShowsTheDialogAndOkClosesIt() throws Exception {
        start();
        CompletableFuture<String> said = answer("OK");
        menu("Help", "About");
        assertTrue(said.get(10, TimeUnit.SECONDS).startsWith("About RReport Visual Builder"));
        // After OK, no About window may still be showing.
        for (Window w : Window.getWindows()) assertFalse(w instanceof about && w.isShowing());
    }

    @Test
    public void viewItemsChangeTheLookAndFeelAndWindowsIsRefused() throws Exception {
        RVReport report = start();
        menu("View", "Motif");
        assertEquals("Motif", UIManager.getLookAndFeel().getID());
        assertTrue(report.btnSelect.getUI().getClass().getName().contains("Motif"));
        menu("View", "System");
        assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
        menu("View", "Metal");
        assertEquals("Metal", UIManager.getLookAndFeel().getID());

        CompletableFuture<String> said = answer("OK");
        // Away from Windows this look and feel cannot be set. An error dialog titled "Look and
        // feel" names the class, and Metal stays in place with jRadioButtonMenuItem1 still
        // selected.
        menu("View", "Windows");
        assertTrue(said.get(10, TimeUnit.SECONDS).startsWith("Look and feel\ncom.sun.java.swing.plaf.windows.WindowsLookAndFeel"));
        assertEquals("Metal", UIManager.getLookAndFeel().getID());
        assertTrue(report.jRadioButtonMenuItem1.isSelected());
    }

    /** Starts the designer in a JVM of its own, then quits it by the menu or by closing the window. */
    public static void main(String[] args) throws Exception {
        RVReport.main(args);
        // args[0] is "menu" or "window", as passed by the test below.
        if (args[0].equals("menu")) menu("File", "Quit");
        else edt(() -> RVReport.mainWindow.dispatchEvent(new WindowEvent(RVReport.mainWindow, WindowEvent.WINDOW_CLOSING)));
        // If quitting did not end the JVM within ten seconds, exit code 3 tells the parent test it
        // failed.
        Thread.sleep(10000);
        System.exit(3);
    }

    @Test
    public void quitAndClosingTheWindowEndTheProgram() throws Exception {
        for (String how : new String[] {"menu", "window"}) {
            // Uses the same java binary and class path as this JVM, so the child runs the same
            // classes.
            Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                                           "-cp", System.getProperty("java.class.path"), MainWindowTest.class.getName(), how)
                .inheritIO().start();
            // waitFor returns false if the child is still running after 30 s.
            assertTrue(p.waitFor(30, TimeUnit.SECONDS));
            assertEquals(how, 0, p.exitValue());
        }
    }
}
