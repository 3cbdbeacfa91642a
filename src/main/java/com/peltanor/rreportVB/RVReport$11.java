/*
 * Passes each action event unchanged to the stored RVReport's itemHeaderReport_actionPerformed;
 * the report is fixed when the listener is constructed.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemHeaderReportListener implements ActionListener
   {
      private final RVReport report;

      ItemHeaderReportListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemHeaderReport_actionPerformed(e);
      }
   }
