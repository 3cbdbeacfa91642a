/*
 * Passes each action event unchanged to the stored RVReport's itemFooterReport_actionPerformed;
 * the report is fixed when the listener is constructed.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemFooterReportListener implements ActionListener
   {
      private final RVReport report;

      ItemFooterReportListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemFooterReport_actionPerformed(e);
      }
   }
