/*
 * Passes each action event unchanged to the stored RVReport's itemBottom_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemBottomListener implements ActionListener
  {
      private final RVReport report;

      ItemBottomListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemBottom_actionPerformed(e);
     }
   }
