/*
 * Passes each action event unchanged to the stored RVReport's itemNewArea_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemNewAreaListener implements ActionListener
   {
      private final RVReport report;

      ItemNewAreaListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemNewArea_actionPerformed(e);
      }
   }
