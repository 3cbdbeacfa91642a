/*
 * Passes each action event unchanged to the stored RVReport's itemHelpVB_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemHelpVBListener implements ActionListener
  {
      private final RVReport report;

      ItemHelpVBListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemHelpVB_actionPerformed(e);
     }
   }
