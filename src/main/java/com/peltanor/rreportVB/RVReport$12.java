/*
 * Passes each action event unchanged to the stored RVReport's itemHeaderPage_actionPerformed; the
 * report is fixed when the listener is constructed.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemHeaderPageListener implements ActionListener
   {
      private final RVReport report;

      ItemHeaderPageListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemHeaderPage_actionPerformed(e);
      }
   }
