/*
 * Passes each action event unchanged to the stored RVReport's itemBack_actionPerformed; the report
 * is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemBackListener implements ActionListener
  {
      private final RVReport report;

      ItemBackListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemBack_actionPerformed(e);
     }
   }
