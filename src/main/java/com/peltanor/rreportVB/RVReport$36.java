/*
 * Passes each action event unchanged to the stored RVReport's itemHigher_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemHigherListener implements ActionListener
  {
      private final RVReport report;

      ItemHigherListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemHigher_actionPerformed(e);
     }
   }
