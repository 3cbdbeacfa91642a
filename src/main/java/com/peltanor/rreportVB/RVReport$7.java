/*
 * Passes each action event unchanged to the stored RVReport's itemQuit_actionPerformed; the report
 * is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemQuitListener implements ActionListener
   {
      private final RVReport report;

      ItemQuitListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemQuit_actionPerformed(e);
      }
   }
