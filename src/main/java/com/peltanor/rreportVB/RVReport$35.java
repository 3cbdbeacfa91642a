/*
 * Passes each action event unchanged to the stored RVReport's itemShorter_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemShorterListener implements ActionListener
  {
      private final RVReport report;

      ItemShorterListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemShorter_actionPerformed(e);
     }
   }
