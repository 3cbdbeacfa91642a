/*
 * Passes each action event unchanged to the stored RVReport's itemSave_actionPerformed; the report
 * is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class ItemSaveListener implements ActionListener
   {
      private final RVReport report;

      ItemSaveListener(RVReport report) {
        this.report = report;
      }

      public void actionPerformed(ActionEvent e)
      {
        report.itemSave_actionPerformed(e);
      }
   }
