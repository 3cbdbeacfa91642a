/*
 * Holds a Font and shows it as the text made by RVObject.fontToString. The "..." button opens an
 * OK/Cancel dialog with a list of the installed font families, a style list and a size box, each
 * preset from the current font. On OK a new Font is built from the three inputs, stored and shown,
 * and then the listener is told with the component's name. setMyFont must be called before the
 * button is used, because the dialog reads the current font.
 */
package com.peltanor.rreportVB;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Row editor for a font: shows it as name,style,size; "..." asks for family, style and size.
 */
class RFontField extends JPanel implements ActionListener {

    RFieldListener listener;
    Frame frame;
    Font font;
    JLabel lblFont = new JLabel();
    JButton btnEdit = new JButton();

    public RFontField(Frame frame) {
        this.frame = frame;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        btnEdit.setText("...");
        btnEdit.setMargin(new Insets(0, 2, 0, 2));
        btnEdit.addActionListener(this);
        this.add(lblFont, BorderLayout.CENTER);
        this.add(btnEdit, BorderLayout.EAST);
    }

    public Font getMyFont() {
        return font;
    }

    public void setMyFont(Font f) {
        font = f;
        lblFont.setText(RVObject.fontToString(f));
    }

    public void actionPerformed(ActionEvent e) {
        JComboBox family = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        // If the current name is not among the installed families, the combo keeps its first entry
        // selected.
        family.setSelectedItem(font.getName());
        // the list position is the Font style: PLAIN 0, BOLD 1, ITALIC 2, both 3
        JComboBox style = new JComboBox(new String[] {"Plain", "Bold", "Italic", "Bold Italic"});
        style.setSelectedIndex(font.getStyle());
        JTextField size = new JTextField("" + font.getSize(), 4);
        JPanel panel = new JPanel();
        panel.add(family);
        panel.add(style);
        panel.add(size);
        if (JOptionPane.showConfirmDialog(frame, panel, "Font", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
        try {
            // A size that is not a whole number, such as 12.5, makes parseInt throw, so the font
            // stays unchanged and the listener is not told.
            setMyFont(new Font((String) family.getSelectedItem(), style.getSelectedIndex(), Integer.parseInt(size.getText().trim())));
        } catch (Exception ex) {
            System.out.println("Error converting "+size.getText()+": "+ex.getMessage());
            return;
        }
        listener.RFieldChanged(this, getName());
    }
}
