/*
 * Passes each action event unchanged to the stored RVReport's itemNew_actionPerformed; the report
 * is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemNewListener implements ActionListener
   {
      private final RVReport report;

      ItemNewListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemNew_actionPerformed(e);
      }
   }
