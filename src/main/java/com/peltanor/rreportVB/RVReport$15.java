/*
 * Passes each action event unchanged to the stored RVReport's
 * itemReportProperties_actionPerformed; the report is fixed when the listener is constructed.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemReportPropertiesListener implements ActionListener
   {
      private final RVReport report;

      ItemReportPropertiesListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemReportProperties_actionPerformed(e);
      }
   }
