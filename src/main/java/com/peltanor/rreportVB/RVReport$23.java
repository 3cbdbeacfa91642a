/*
 * Passes each action event unchanged to the stored RVReport's itemBrowser_actionPerformed; the
 * report is fixed at construction.
 */
package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  class ItemBrowserListener implements ActionListener
  {
      private final RVReport report;

      ItemBrowserListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemBrowser_actionPerformed(e);
     }
   }
