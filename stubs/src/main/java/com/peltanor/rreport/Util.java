// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

import java.util.StringTokenizer;

public class Util {

    /**
     * Splits text into rows at rowSeparator and each row into two at the first pairSeparator, so
     * "A=1;B=2" gives {{"A","1"},{"B","2"}}. A row without the separator gets an empty value.
     */
    public static String[][] stringToArray2D(String text, String rowSeparator, String pairSeparator) {
        StringTokenizer rows = new StringTokenizer(text, rowSeparator);
        String[][] result = new String[rows.countTokens()][];
        for (int i = 0; i < result.length; i++) {
            String row = rows.nextToken();
            int p = row.indexOf(pairSeparator);
            if (p < 0) result[i] = new String[] {row.trim(), ""};
            else result[i] = new String[] {row.substring(0, p).trim(),
                                           row.substring(p + pairSeparator.length()).trim()};
        }
        return result;
    }
}
