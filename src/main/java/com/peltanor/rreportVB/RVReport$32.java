/*
 * Passes each action event unchanged to the stored RVReport's itemRight_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemRightListener implements ActionListener
  {
      private final RVReport report;

      ItemRightListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemRight_actionPerformed(e);
     }
   }
