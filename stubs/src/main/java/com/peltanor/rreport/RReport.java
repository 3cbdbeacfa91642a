// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

public class RReport {

    /** cm per inch */
    public static final double CmDPI = 2.54;
}
