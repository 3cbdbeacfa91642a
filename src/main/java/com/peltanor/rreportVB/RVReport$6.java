/*
 * Passes each action event unchanged to the stored RVReport's itemSaveAs_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemSaveAsListener implements ActionListener
   {
      private final RVReport report;

      ItemSaveAsListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemSaveAs_actionPerformed(e);
      }
   }
