package com.peltanor.rreportVB;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  /**
   * Forwards the Paste menu action to itemPaste_actionPerformed, passing the event unchanged.
   */
  class ItemPasteListener implements ActionListener
  {
      private final RVReport report;

      ItemPasteListener(RVReport report) {
        this.report = report;
      }

     public void actionPerformed(ActionEvent e)
     {
       report.itemPaste_actionPerformed(e);
     }
   }
