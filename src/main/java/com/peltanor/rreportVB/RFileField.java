/*
 * Shows a file in a read-only text field and replaces it through a file chooser opened by "...".
 * The text is the value, read by getFile and written by setFile. A chosen file is stored either as
 * its absolute path or as its bare name, as fixed by fullPath at construction. After each choice
 * the listener is told, with the component's name as the property name.
 */
package com.peltanor.rreportVB;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Row editor for a file: "..." chooses one in JFileChooser, kept with its full path or by its name
 * alone.
 */
class RFileField extends JPanel implements ActionListener {

    RFieldListener listener;
    Frame frame;
    boolean fullPath;
    JTextField text;
    JButton btnEdit = new JButton();

    public RFileField(Frame frame, boolean fullPath, int columns) {
        this.frame = frame;
        this.fullPath = fullPath;
        text = new JTextField(columns);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        // Typing is blocked, so the value changes only through setFile or the chooser.
        text.setEditable(false);
        btnEdit.setText("...");
        btnEdit.setMargin(new Insets(0, 2, 0, 2));
        btnEdit.addActionListener(this);
        this.add(text, BorderLayout.CENTER);
        this.add(btnEdit, BorderLayout.EAST);
    }

    public String getFile() {
        return text.getText();
    }

    public void setFile(String s) {
        text.setText(s);
    }

    public void actionPerformed(ActionEvent e) {
        // The chooser opens in the folder of the current value, resolved against the working
        // directory, so a bare name such as a.txt opens the working directory itself.
        JFileChooser chooser = new JFileChooser(new File(getFile()).getAbsoluteFile().getParentFile());
        if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) return;
        File f = chooser.getSelectedFile();
        if (fullPath) setFile(f.getAbsolutePath());
        else setFile(f.getName());
        listener.RFieldChanged(this, getName());
    }
}
