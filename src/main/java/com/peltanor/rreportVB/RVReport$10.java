/*
 * Passes each action event unchanged to the stored RVReport's itemBackground_actionPerformed; the
 * report is fixed when the listener is constructed.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemBackgroundListener implements ActionListener
   {
      private final RVReport report;

      ItemBackgroundListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemBackground_actionPerformed(e);
      }
   }
