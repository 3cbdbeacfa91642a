// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

/**
 * One area of a report, with its kind and the values the designer edits. Height is in cm.
 */
public class RArea {

    public static final int DETAIL = 0;
    public static final int PAGE_HEADER = 1;
    public static final int PAGE_FOOTER = 2;
    public static final int GROUP_HEADER = 4;
    public static final int GROUP_FOOTER = 8;
    public static final int REPORT_HEADER = 16;
    public static final int REPORT_FOOTER = 32;
    public static final int BACKGROUND = 256;

    public int type = DETAIL;
    public String name = "";
    public double height = 3;
    public boolean newPage = false;
    public int testRepetitions = 1;
    public String sql = "";
    public String groupBy = "";
    public String groupHeader = "";
    public String groupFooter = "";
    public boolean groupPageHeader = false;
    public String headerArea = "";
    public String superArea = "";
    public String linkTo = "";
    public String linkFrom = "";

    public int getAreaType() {
        return type;
    }
}
