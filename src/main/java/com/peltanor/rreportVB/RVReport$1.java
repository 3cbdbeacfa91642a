/*
 * Calls itemQuit_actionPerformed on the stored RVReport with a null event when the window is
 * closing, so that handler runs without any ActionEvent.
 */
package com.peltanor.rreportVB;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

   class QuitWindowListener extends WindowAdapter
   {
      private final RVReport report;

      QuitWindowListener(RVReport report) {
        this.report = report;
      }

      public void windowClosing(WindowEvent e)
      {
        report.itemQuit_actionPerformed(null);
      }
   }
