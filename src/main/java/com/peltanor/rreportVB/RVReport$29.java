/*
 * Passes each action event unchanged to the stored RVReport's itemTop_actionPerformed; the report
 * is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemTopListener implements ActionListener
  {
      private final RVReport report;

      ItemTopListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemTop_actionPerformed(e);
     }
   }
