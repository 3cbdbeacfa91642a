/*
 * Passes each action event unchanged to the stored RVReport's itemLeft_actionPerformed; the report
 * is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemLeftListener implements ActionListener
  {
      private final RVReport report;

      ItemLeftListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemLeft_actionPerformed(e);
     }
   }
