/*
 * Passes each action event unchanged to the stored RVReport's itemOpen_actionPerformed; the report
 * is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemOpenListener implements ActionListener
   {
      private final RVReport report;

      ItemOpenListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemOpen_actionPerformed(e);
      }
   }
