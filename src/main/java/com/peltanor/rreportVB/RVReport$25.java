/*
 * Passes each action event unchanged to the stored RVReport's itemHelpRReport_actionPerformed; the
 * report is fixed when the listener is constructed.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemHelpRReportListener implements ActionListener
  {
      private final RVReport report;

      ItemHelpRReportListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemHelpRReport_actionPerformed(e);
     }
   }
