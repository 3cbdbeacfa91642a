/*
 * Passes each action event unchanged to the stored RVReport's itemNarrower_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemNarrowerListener implements ActionListener
  {
      private final RVReport report;

      ItemNarrowerListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemNarrower_actionPerformed(e);
     }
   }
