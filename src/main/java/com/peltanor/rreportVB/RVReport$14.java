/*
 * Passes each action event unchanged to the stored RVReport's itemFooterPage_actionPerformed; the
 * report is fixed when the listener is constructed.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemFooterPageListener implements ActionListener
   {
      private final RVReport report;

      ItemFooterPageListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemFooterPage_actionPerformed(e);
      }
   }
