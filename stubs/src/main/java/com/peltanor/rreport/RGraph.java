// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

import java.awt.Color;
import java.awt.Graphics;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * A bar chart. Its data file is a properties file with TITLE and VALUES=v1|v2|...; the params
 * given to print override its keys. The chart is built when chart is null.
 */
public class RGraph extends RObject {

    public String dataFile = "";
    public String defaultParams = "";
    public Properties chart = null;
    public boolean designTime = false;

    public void print(Graphics g, double x, double y, Object params) {
        int ox = (int) x, oy = (int) y;
        if (chart == null) {
            try {
                FileInputStream in = new FileInputStream(dataFile);
                Properties p = new Properties();
                p.load(in);
                in.close();
                String[][] pairs = (String[][]) params;
                for (int i = 0; pairs != null && i < pairs.length; i++) p.setProperty(pairs[i][0], pairs[i][1]);
                chart = p;
            } catch (Exception e) {
                chart = null;
            }
        }
        g.setColor(Color.black);
        if (designTime) g.drawRect(ox, oy, pWidth - 1, pHeight - 1);
        if (chart == null) {
            g.drawString("no data", ox + 4, oy + g.getFontMetrics().getAscent() + 2);
            return;
        }
        int top = g.getFontMetrics().getHeight() + 4;
        g.drawString(chart.getProperty("TITLE", ""), ox + 4, oy + g.getFontMetrics().getAscent() + 2);

        String[] values = chart.getProperty("VALUES", "").split("\\|");
        double[] v = new double[values.length];
        double max = 0;
        for (int i = 0; i < values.length; i++) {
            try {
                v[i] = Double.parseDouble(values[i].trim());
            } catch (NumberFormatException e) {
                v[i] = 0;
            }
            max = Math.max(max, v[i]);
        }
        if (max <= 0) return;
        int barWidth = (pWidth - 4) / values.length;
        int room = pHeight - top - 2;
        g.setColor(Color.blue);
        for (int i = 0; i < v.length; i++) {
            int bh = (int) Math.round(room * v[i] / max);
            g.fillRect(ox + 2 + i * barWidth + 1, oy + pHeight - 2 - bh, barWidth - 2, bh);
        }
    }
}
