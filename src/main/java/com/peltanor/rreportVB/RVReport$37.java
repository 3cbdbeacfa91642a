/*
 * Passes each action event unchanged to the stored RVReport's itemGroup_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemGroupListener implements ActionListener
  {
      private final RVReport report;

      ItemGroupListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemGroup_actionPerformed(e);
     }
   }
