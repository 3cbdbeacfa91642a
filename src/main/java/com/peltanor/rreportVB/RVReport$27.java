/*
 * Passes each action event unchanged to the stored RVReport's itemFront_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemFrontListener implements ActionListener
  {
      private final RVReport report;

      ItemFrontListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemFront_actionPerformed(e);
     }
   }
