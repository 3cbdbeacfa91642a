/*
 * Passes each action event unchanged to the stored RVReport's itemAbout_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemAboutListener implements ActionListener
   {
      private final RVReport report;

      ItemAboutListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemAbout_actionPerformed(e);
      }
   }
