/*
 * Shows a modal dialog, centred on the screen, for editing free text in a scrolling text area with
 * OK and CANCEL buttons. A caller loads it with setText, shows it, and once it hides reads
 * cancelled and getText. Both buttons report to actionPerformed, which tells them apart by action
 * command; a button's command defaults to its label text.
 */
package com.peltanor.rreportVB;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class SQLEditForm extends JDialog implements ActionListener {
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JButton btnCancel = new JButton();
    JButton btnOK = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JTextArea sqltext = new JTextArea();
    
    // Only OK clears it, so closing the window counts as CANCEL.
    public boolean cancelled = true;
    
    public SQLEditForm( Frame parent ) {
        super( parent )   ;
        setTitle("Text editor ...");
        setSize(350, 300);
        // Centres the dialog by halving the gap between screen size and dialog size, so setSize
        // must come first; e.g. a 1280x1024 screen with this 350x300 dialog gives location (465,
        // 362).
        setLocation((java.awt.Toolkit.getDefaultToolkit().getScreenSize().width -
                getSize().width) / 2,
                (java.awt.Toolkit.getDefaultToolkit().getScreenSize().height - getSize().height) / 2);
        try {
            // A failure while building the components is only printed, and the dialog is still
            // constructed, possibly with an incomplete layout.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Modal, so setVisible(true) blocks until OK, CANCEL or the window's close control hides the
        // dialog; callers then read cancelled and getText().
        this.setModal(true);
        jPanel1.setMinimumSize(new Dimension(40, 40));
        jPanel1.setPreferredSize(new Dimension(40, 40));
        jPanel1.setLayout(flowLayout1);
        jPanel2.setLayout(borderLayout1);
        btnCancel.setText("CANCEL");
        btnOK.setText("OK");
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(btnOK, null);
        jPanel1.add(btnCancel, null);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(sqltext, null);
        
        // listen for commands
        this.btnOK.addActionListener(this);
        this.btnCancel.addActionListener(this);
    }

    
    // Command interface implementation
    public void actionPerformed(ActionEvent e) {
        String sActionCmd = e.getActionCommand();
        // Matches the default commands taken from the button labels set in jbInit, so changing a
        // label's text also changes which branch it reaches.
        if (sActionCmd.compareTo("OK") == 0 ) {
            cancelled = false;
            setVisible(false); 
        }
        if (sActionCmd.compareTo("CANCEL") ==0 ) {
            cancelled = true;
            setVisible(false);
        }
    }    

    
    /**
     * Replaces the whole contents of the text area; call it before showing the dialog.
     */
    public void setText(String text) {
        
        this.sqltext.setText( text );
        
    }
    
    /**
     * Returns the current text even after CANCEL or a window close, so callers must check
     * cancelled before using it.
     */
    public String getText() {
        return this.sqltext.getText();
        
    }
    
}
