/*
 * Draws a Swing ruler strip that sits beside a page area and marks whole centimetres in screen
 * pixels along the axis chosen by orientation. Callers set its length with setWidth for a
 * horizontal ruler or setHeight for a vertical one, and both keep its thickness at size pixels.
 * paintComponent redraws only the clip rectangle, rounded out to whole-centimetre steps. It puts a
 * numbered tick at each step and a longer unnumbered tick at the origin.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RReport;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class Rule extends JComponent {
    
    
    /**
     * Pixels per centimetre, truncated to an int, so tick spacing and labels are whole-pixel
     * approximations of the screen's real centimetre.
     */
    static public int pixelsCM = (int)(Toolkit.getDefaultToolkit().getScreenResolution() / RReport.CmDPI);
    
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Thickness of the strip in pixels, which is its height when horizontal and its width when
     * vertical; ticks are measured in from this edge.
     */
    int size = 30;

    public int orientation;
    
    
    public Rule(int orientation) {
        this.orientation = orientation;
        setBorder( BorderFactory.createEtchedBorder() );
    }

    /**
     * Only the long axis comes from the caller, and the cross axis always stays at size.
     */
    public void setHeight(int h) {
        setPreferredSize(new Dimension(size, h));
    }

    public void setWidth(int w) {
        setPreferredSize(new Dimension(w,size));
    }

    public void paintComponent(Graphics g) {
        // Only the damaged region is filled and ticked, so scrolling repaints just a slice of the
        // ruler.
        Rectangle drawHere = g.getClipBounds();

        int width = getPreferredSize().width;
        int height = getPreferredSize().height;


        // Fill clipping area with light gray.
        g.setColor(Color.lightGray);
        g.fillRect(drawHere.x, drawHere.y, drawHere.width, drawHere.height);

        g.setFont( new Font("Arial", Font.PLAIN, 10));

        // Do the ruler labels in a small font thats black.
        g.setColor(Color.black);

        // Some vars we need.
        int end = 0;
        int start = 0;
        int tickLength = 0;
        String text = null;

        // Use clipping bounds to calculate first and last tick locations.
        if (orientation == HORIZONTAL) {
            // Rounds the clip start down and the clip end up to whole centimetres; e.g. with 37
            // pixels per centimetre, a clip at x=50 and width 100 gives start 37 and end
            // (150/37+1)*37 = 185, so ticks are drawn at 37, 74, 111 and 148.
            start = (drawHere.x / pixelsCM) * pixelsCM;
            end = (((drawHere.x + drawHere.width) / pixelsCM) + 1)* pixelsCM;
        } else {
            start = (drawHere.y / pixelsCM) * pixelsCM;
            end = (((drawHere.y + drawHere.height) / pixelsCM) + 1) * pixelsCM;
        }

        // Make a special case of 0: draw a longer tick without a label.
        if (start == 0) {
            // The origin gets a 10-pixel tick and no "0" label, and start then moves to the first
            // centimetre so the loop does not draw over it.
            tickLength = 10;
            if (orientation == HORIZONTAL) {
                g.drawLine(0, size-1, 0, size-tickLength-1);
            } else {
                g.drawLine(size-1, 0, size-tickLength-1, 0);
            }
            start = pixelsCM;
        }

        // ticks and labels
        int textH = g.getFontMetrics().getHeight();
        int textW = g.getFontMetrics().stringWidth("XX");
        // start and each step are multiples of pixelsCM, so each tick drawn here is 8 pixels long
        // and labelled with its centimetre number; end is exclusive.
        for (int i = start; i < end; i += pixelsCM ) {
            if ((i%pixelsCM) == 0) {
                tickLength = 8;
                text = Integer.toString(i/pixelsCM);
            } else {
                tickLength = 6;
                text = null;
            }

            if (tickLength != 0) {
                if (orientation == HORIZONTAL) {
                    // Horizontal ticks rise from the bottom edge (size-1), and the label is
                    // centred on the tick using half the width of "XX", with its baseline just
                    // below the text height.
                    g.drawLine(i, size-1, i, size-tickLength-1);
                    if (text != null) {
                        g.drawString(text, i-(textW/2), textH+2);
                    }
                } else {
                    // Vertical ticks reach left from the right edge, and the label sits at x=8
                    // with its baseline 3 pixels below the tick.
                    g.drawLine(size-1, i, size-tickLength-1, i);
                    if (text != null) {
                        g.drawString(text, 8, i+3);
                    }
                }
            }
        }
    }

}
