/*
 * Passes each action event unchanged to the stored RVReport's itemDeleteArea_actionPerformed; the
 * report is fixed when the listener is constructed.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemDeleteAreaListener implements ActionListener
   {
      private final RVReport report;

      ItemDeleteAreaListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemDeleteArea_actionPerformed(e);
      }
   }
