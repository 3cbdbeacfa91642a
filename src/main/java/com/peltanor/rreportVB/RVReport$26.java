/*
 * Passes each action event unchanged to the stored RVReport's itemJavaDoc_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemJavaDocListener implements ActionListener
  {
      private final RVReport report;

      ItemJavaDocListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemJavaDoc_actionPerformed(e);
     }
   }
