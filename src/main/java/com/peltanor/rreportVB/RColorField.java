/*
 * Shows a colour as the background of an opaque label, and "..." picks a new one. The swatch's
 * background is the field's value: getColor reads it and setColor writes it. Once a chosen colour
 * is stored, the listener is told, with the component's name as the property name, so listener
 * must be set before the button is pressed.
 */
package com.peltanor.rreportVB;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Row editor for a colour: a swatch, and "..." choosing another in JColorChooser.
 */
class RColorField extends JPanel implements ActionListener {

    RFieldListener listener;
    Frame frame;
    JLabel swatch = new JLabel();
    JButton btnEdit = new JButton();

    public RColorField(Frame frame) {
        this.frame = frame;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        // A JLabel paints its background only when opaque, so without this the swatch would show
        // no colour.
        swatch.setOpaque(true);
        btnEdit.setText("...");
        btnEdit.setMargin(new Insets(0, 2, 0, 2));
        btnEdit.addActionListener(this);
        this.add(swatch, BorderLayout.CENTER);
        this.add(btnEdit, BorderLayout.EAST);
    }

    public Color getColor() {
        return swatch.getBackground();
    }

    public void setColor(Color c) {
        swatch.setBackground(c);
    }

    public void actionPerformed(ActionEvent e) {
        Color c = JColorChooser.showDialog(frame, "Color", getColor());
        // Cancel returns null, so the colour stays and no change is reported.
        if (c == null) return;
        setColor(c);
        listener.RFieldChanged(this, getName());
    }
}
