// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

/**
 * A text field. Align: 0 right, 1 left, 2 centre; rotation in degrees, counter-clockwise.
 */
public class RField extends RObject {

    public Color FontColor = Color.black;
    public Font FontType = new Font("SansSerif", Font.PLAIN, 10);
    public int Align = 1;
    public String format = "";
    public boolean Expand = false, Compress = false, multiLine = false;
    public boolean evaluateExpression = false;
    public int rotation = 0;
    public int totalFunctionsScope = 0;
    public int maxChars = 0;

    public void print(Graphics g, double x, double y, Object value) {
        String text = (value == null) ? "" : value.toString();
        if (maxChars > 0 && text.length() > maxChars) text = text.substring(0, maxChars);

        Graphics2D g2 = (Graphics2D) g.create();
        g2.setFont(FontType);
        g2.setColor(FontColor);
        FontMetrics fm = g2.getFontMetrics();

        // the text is laid out in a box turned with it
        int w = pWidth, h = pHeight;
        if (rotation == 90 || rotation == 270) { w = pHeight; h = pWidth; }
        g2.translate(x + pWidth / 2.0, y + pHeight / 2.0);
        g2.rotate(-Math.toRadians(rotation));
        g2.translate(-w / 2.0, -h / 2.0);

        Vector lines = new Vector();
        if (multiLine) {
            String line = "";
            String[] words = text.split(" ");
            for (int i = 0; i < words.length; i++) {
                String next = (line.length() == 0) ? words[i] : line + " " + words[i];
                if (line.length() > 0 && fm.stringWidth(next) > w) {
                    lines.addElement(line);
                    line = words[i];
                } else line = next;
            }
            lines.addElement(line);
        } else lines.addElement(text);

        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int lx = 0;
            if (Align == 0) lx = w - fm.stringWidth(line);
            if (Align == 2) lx = (w - fm.stringWidth(line)) / 2;
            g2.drawString(line, lx, fm.getAscent() + i * fm.getHeight());
        }
        g2.dispose();
    }
}
