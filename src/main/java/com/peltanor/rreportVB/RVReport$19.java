/*
 * Passes each action event unchanged to the stored RVReport's
 * jRadioButtonMenuItem2_actionPerformed; the report is fixed when the listener is constructed.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class RadioButtonMenuItem2Listener implements ActionListener
  {
      private final RVReport report;

      RadioButtonMenuItem2Listener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.jRadioButtonMenuItem2_actionPerformed(e);
     }
   }
