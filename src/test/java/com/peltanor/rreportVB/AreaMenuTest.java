/*
 * Drives the designer's Report menu through the Gui helpers and checks the resulting area list by
 * its captions. A fresh report from start() holds one detail area, Area1. New areas are numbered
 * in the order they are made, but the tests show where each kind is placed. Other tests check that
 * a second area of a kind or a group on a non-detail area is refused with a message, and which
 * property rows a page footer shows.
 */
package com.peltanor.rreportVB;

import static com.peltanor.rreportVB.Gui.*;
import static org.junit.Assert.*;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AreaMenuTest {

    /**
     * Joins every area's caption in report order, each followed by ";", so two detail areas give
     * "Area1 (detail);Area3 (detail);".
     */
    static String captions(RVReport report) {
        String s = "";
        for (int i = 0; i < report.getAreaCount(); i++) s += report.getArea(i).caption.getText() + ";";
        return s;
    }

    @Test
    public void newAreaGoesAfterTheCurrentAndDeleteTakesItsObjects() {
        RVReport report = start();
        menu("Report", "New area");
        // Gives Area2 an object, so the later delete has objects to take.
        MainWindowTest.insert(report.getArea(1), "Field", 5, 5);
        // Pressing Area1 makes it current, so the next new area, Area3, goes between Area1 and
        // Area2.
        press(report.getArea(0).areaPanel, 1, 1);
        menu("Report", "New area");
        assertEquals("Area1 (detail);Area3 (detail);Area2 (detail);", captions(report));
        press(report.getArea(2).areaPanel, 1, 1);
        menu("Report", "Delete area");
        assertEquals("Area1 (detail);Area3 (detail);", captions(report));
        // With two areas left, the report panel's preferred height equals twice the height of area
        // 0.
        assertEquals(2 * report.getArea(0).getHeight(), report.reportPanel.getPreferredSize().height);
    }

    @Test
    public void headersFootersAndBackgroundTakeTheirPlaces() {
        RVReport report = start();
        menu("Report", "Page footer");
        menu("Report", "Page header");
        menu("Report", "Background");
        menu("Report", "Report header");
        menu("Report", "Report footer");
        // Areas are made in the order Area2 to Area6, yet each kind takes a fixed place around the
        // detail area.
        assertEquals("Area5 (report header);Area3 (page header);Area1 (detail);Area2 (page footer);"
                     + "Area4 (background);Area6 (report footer);", captions(report));
    }

    @Test
    public void aSecondAreaOfAKindIsRefused() throws Exception {
        RVReport report = start();
        menu("Report", "Page header");
        // Set up before the menu item so the refusal message gets an OK answer and its text is
        // captured in the future.
        CompletableFuture<String> said = answer("OK");
        menu("Report", "Page header");
        assertTrue(said.get(10, TimeUnit.SECONDS).contains("page header already"));
        assertEquals(2, report.getAreaCount());
    }

    @Test
    public void groupPutsAHeaderAboveTheDetailAndAFooterBelow() {
        RVReport report = start();
        menu("Report", "Page header");
        // Area 1 is the detail area, because the page header went to position 0.
        press(report.getArea(1).areaPanel, 1, 1);
        menu("Report", "Group");
        assertEquals("Area2 (page header);Area3 (group header);Area1 (detail);Area4 (group footer);", captions(report));
        // The detail area's Group_header and Group_footer properties name the two new areas.
        assertEquals("Area3", report.getArea(2).areaPanel.getPropGroup_header());
        assertEquals("Area4", report.getArea(2).areaPanel.getPropGroup_footer());
    }

    @Test
    public void groupOnAnotherKindIsRefused() throws Exception {
        RVReport report = start();
        menu("Report", "Report footer");
        CompletableFuture<String> said = answer("OK");
        menu("Report", "Group");
        assertTrue(said.get(10, TimeUnit.SECONDS).contains("detail area"));
        assertEquals(2, report.getAreaCount());
    }

    @Test
    public void pageFooterPropertiesHideNewPageRepetitionsAndGroupRows() {
        RVReport report = start();
        menu("Report", "Page footer");
        // Opens the area's properties, and row() returns null for a row that is not shown.
        doubleClick(report.getArea(1).areaPanel);
        assertNull(PropertiesTest.row("New_Page"));
        assertNull(PropertiesTest.row("Test_Repetitions"));
        assertNull(PropertiesTest.row("Group_by"));
        assertNotNull(PropertiesTest.row("Height"));
        doubleClick(report.getArea(0).areaPanel);
        assertNotNull(PropertiesTest.row("New_Page"));
        assertNotNull(PropertiesTest.row("Test_Repetitions"));
        // On the detail area with no group, the Group_header row is shown but disabled.
        assertFalse(PropertiesTest.row("Group_header").isEnabled());
    }
}
