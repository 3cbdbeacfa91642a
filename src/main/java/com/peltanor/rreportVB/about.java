package com.peltanor.rreportVB;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class about extends JDialog implements ActionListener {

    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    JButton jButton1 = new JButton();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();

    public about() {
        try {
            // If building fails, the exception is only printed and the dialog is still sized and
            // shown, possibly with missing labels.
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        setSize(330, 240);
        setLocation( 100, 100) ;
        // Set before the dialog is shown, so a caller's setVisible(true) blocks until OK hides it.
        setModal( true );

        // The listener is added after jbInit, so the button already exists and carries its "OK"
        // label, which becomes its default action command.
        jButton1.addActionListener( this );
    
    }

    private void jbInit()
            throws Exception {
        titledBorder1 = new TitledBorder("");
        titledBorder2 = new TitledBorder("");
        // With a null layout, each child shows only if it is given explicit bounds, which is why
        // every label, the panel and the button call setBounds.
        getContentPane().setLayout( null );
        jPanel1.setBorder( BorderFactory.createRaisedBevelBorder() );
        // The panel spans 308 by 193 pixels and is offset 7 by 10, so it fits inside the 330 by
        // 240 window set in the constructor, leaving room for the frame.
        jPanel1.setBounds( new Rectangle( 7, 10, 308, 193 ) );
        jPanel1.setLayout( null );
        jLabel1.setFont( new Font( "SansSerif", Font.BOLD, 18 ) );
        jLabel1.setForeground( new Color( 0, 110, 190 ) );
        jLabel1.setToolTipText( "" );
        jLabel1.setText( "RReport Visual Builder 2.5" );
        jLabel1.setBounds( new Rectangle( 9, 3, 294, 50 ) );
        jLabel2.setFont( new Font( "SansSerif", Font.PLAIN, 12 ) );
        jLabel2.setForeground( new Color( 0, 110, 190 ) );
        jLabel2.setToolTipText( "" );
        jLabel2.setText( "All rights reserved. " );
        jLabel2.setBounds( new Rectangle( 11, 77, 294, 17 ) );
        jLabel3.setBounds( new Rectangle( 10, 53, 294, 17 ) );
        jLabel3.setText( "Copyright (c) 2002. Sample Vendor Ltd" );
        jLabel3.setFont( new Font( "SansSerif", Font.PLAIN, 12 ) );
        jLabel3.setForeground( new Color( 0, 110, 190 ) );
        jLabel3.setToolTipText( "" );
        setTitle( "About RReport Visual Builder" );
        jButton1.setBorder( BorderFactory.createEtchedBorder() );
        jButton1.setText( "OK" );
        // The button's left edge at 113 plus half its 70-pixel width puts its centre at 148, near
        // the middle of the 308-pixel panel.
        jButton1.setBounds( new Rectangle( 113, 156, 70, 27 ) );
        jLabel4.setBounds( new Rectangle( 11, 99, 294, 17 ) );
        jLabel4.setText( "web: http://www.samplevendor.example" );
        jLabel4.setToolTipText( "" );
        jLabel4.setFont( new Font( "SansSerif", Font.PLAIN, 12 ) );
        jLabel4.setForeground( Color.black );
        jLabel5.setFont( new Font( "SansSerif", Font.PLAIN, 12 ) );
        jLabel5.setToolTipText( "" );
        jLabel5.setText( "email: info@samplevendor.example" );
        jLabel5.setBounds( new Rectangle( 12, 121, 294, 17 ) );
        jLabel5.setForeground( Color.black );
        getContentPane().add( jPanel1, null );
        jPanel1.add( jLabel1, null );
        jPanel1.add( jLabel2, null );
        jPanel1.add( jLabel3, null );
        jPanel1.add( jButton1, null );
        jPanel1.add( jLabel5, null );
        jPanel1.add( jLabel4, null );
    }

    public void actionPerformed( ActionEvent actionEvent )
            {
                String sActionCmd = actionEvent.getActionCommand();

                // Compares against the button's default command, so relabelling the button without
                // setting an explicit action command would stop it closing the dialog.
                if (sActionCmd.compareTo("OK") == 0 ) {
                    // Hiding it returns control to whoever showed the modal dialog; the dialog is
                    // not disposed, so it can be shown again.
                    setVisible(false);
                return;
            } 
    }

}
