/*
 * Pairs a design-time panel with the runtime RArea that carries the area's properties, and sets
 * the area's name and type into that RArea at construction. The caption reads the name and kind
 * from the RArea, so any change to either must be followed by updateCaption, as the name setter
 * and the TYPE reader do. The report reference lets the panel and its objects reach the shared
 * editor state.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RArea;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One area of the report: a caption with its name and kind over the panel that holds its objects.
 */
public class RVArea extends JPanel {

    RVReport    report;
    RVAreaPanel areaPanel;
    RArea       runtimeArea = new RArea();
    JLabel      caption = new JLabel();

    public RVArea(RVReport report, String name, int type) {
        this.report = report;
        runtimeArea.name = name;
        runtimeArea.type = type;
        areaPanel = new RVAreaPanel(this);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        caption.setOpaque(true);
        caption.setBackground(Color.lightGray);
        caption.setBorder(BorderFactory.createRaisedBevelBorder());
        this.add(caption, BorderLayout.NORTH);
        this.add(areaPanel, BorderLayout.CENTER);
        updateCaption();
    }

    void updateCaption() {
        caption.setText(runtimeArea.name + " (" + kindName(runtimeArea.getAreaType()) + ")");
    }

    /**
     * Maps an area type constant to its caption word. Any value matching none of the seven checks,
     * RArea.DETAIL included, reads as detail.
     */
    static String kindName(int type) {
        if (type == RArea.PAGE_HEADER) return "page header";
        if (type == RArea.PAGE_FOOTER) return "page footer";
        if (type == RArea.GROUP_HEADER) return "group header";
        if (type == RArea.GROUP_FOOTER) return "group footer";
        if (type == RArea.REPORT_HEADER) return "report header";
        if (type == RArea.REPORT_FOOTER) return "report footer";
        if (type == RArea.BACKGROUND) return "background";
        return "detail";
    }
}
