/*
 * Passes each action event unchanged to the stored RVReport's itemWider_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemWiderListener implements ActionListener
  {
      private final RVReport report;

      ItemWiderListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemWider_actionPerformed(e);
     }
   }
