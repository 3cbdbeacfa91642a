/*
 * Passes each action event unchanged to the stored RVReport's itemCut_actionPerformed; the report
 * is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemCutListener implements ActionListener
  {
      private final RVReport report;

      ItemCutListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemCut_actionPerformed(e);
     }
   }
