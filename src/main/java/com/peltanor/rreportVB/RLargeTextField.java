/*
 * Edits a text either directly in a one-line field or, through "...", in an SQLEditForm whose
 * cancelled flag decides whether its text is taken. Pressing Enter in the field, leaving the field
 * and confirming the form each report a change to the listener with the component's name. setText
 * alone reports nothing.
 */
package com.peltanor.rreportVB;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Row editor for a long text: typed text is committed on Enter or focus lost, and "..." edits it in
 * SQLEditForm.
 */
class RLargeTextField extends JPanel implements ActionListener, FocusListener {

    RFieldListener listener;
    Frame frame;
    JTextField text;
    JButton btnEdit = new JButton();

    public RLargeTextField(Frame frame, int columns) {
        this.frame = frame;
        text = new JTextField(columns);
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
        text.addActionListener(this);
        text.addFocusListener(this);
        this.add(text, BorderLayout.CENTER);
        this.add(btnEdit, BorderLayout.EAST);
    }

    public void setText(String s) {
        text.setText(s);
    }

    public String getText() {
        return text.getText();
    }

    public void actionPerformed(ActionEvent e) {
        // Enter in the text field also arrives here. Only the button opens the editor, and both
        // paths end in the listener call.
        if (e.getSource() == btnEdit) {
            SQLEditForm editor = new SQLEditForm(frame);
            editor.setText(getText());
            editor.setVisible(true);
            if (editor.cancelled) return;
            setText(editor.getText());
        }
        listener.RFieldChanged(this, getName());
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        // Fires on every focus loss, even with the text unchanged, including when focus moves to
        // the "..." button.
        listener.RFieldChanged(this, getName());
    }
}
