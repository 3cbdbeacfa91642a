/*
 * Passes each action event unchanged to the stored RVReport's itemCopy_actionPerformed; the report
 * is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemCopyListener implements ActionListener
  {
      private final RVReport report;

      ItemCopyListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemCopy_actionPerformed(e);
     }
   }
