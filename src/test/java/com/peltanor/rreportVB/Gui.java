/*
 * Test helpers that drive the designer's shared main window from a test thread, the way a user
 * would. Every touch of Swing goes through edt, which runs the code on the event thread and waits
 * for it. So menu, mouse and draw return only after the listeners they trigger have finished.
 * find, click and text walk a container's children depth first. A menu item that opens a modal
 * dialog keeps edt waiting until that dialog closes, so answer must be called before such an
 * action: its own thread spots the dialog and answers it.
 */
package com.peltanor.rreportVB;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/** Drives the designer as a user would: menus, mouse and the dialogs it opens. */
class Gui {

    /** The window as main() opens it, with a new report. */
    static RVReport start() {
        // The window is shared by every test in the JVM, and only the first call runs main. Later
        // calls reuse the window, and File > New empties its report.
        if (RVReport.mainWindow == null) RVReport.main(new String[0]);
        menu("File", "New");
        return RVReport.mainWindow;
    }

    /**
     * Must not be called on the event thread itself, where invokeAndWait refuses to run. Anything
     * r throws comes back wrapped, and is rethrown unchecked so callers need not declare it.
     */
    static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void menu(String menu, String item) {
        edt(() -> {
            for (int i = 0; i < RVReport.mainWindow.getJMenuBar().getMenuCount(); i++) {
                JMenu m = RVReport.mainWindow.getJMenuBar().getMenu(i);
                // Checking the menu title in the loop condition skips the items of every other
                // menu. Every item with a matching text is clicked, and no match at all does
                // nothing.
                for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++)
                    if (m.getItem(j).getText().equals(item)) m.getItem(j).doClick(0);
            }
        });
    }

    static void mouse(Component c, int id, int x, int y, int clicks, int modifiers) {
        // The event goes straight to the component's listeners, with x and y in its own
        // coordinates, so no real pointer or screen position is involved.
        edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, clicks, false)));
    }

    static void press(Component c, int x, int y) {
        // Only a press is sent, with no release after it.
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y, 1, 0);
    }

    static void doubleClick(Component c) {
        // A single MOUSE_CLICKED event with a click count of 2 at (2, 2); listeners see it as a
        // double click through getClickCount.
        mouse(c, MouseEvent.MOUSE_CLICKED, 2, 2, 2, 0);
    }

    static BufferedImage blank(Component c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        // A new image's graphics draw in white by default, so this gives an all-white image. A
        // component of zero width or height makes the BufferedImage constructor throw.
        image.getGraphics().fillRect(0, 0, c.getWidth(), c.getHeight());
        return image;
    }

    /** What the component draws on white. */
    static BufferedImage draw(Component c) {
        BufferedImage image = blank(c);
        edt(() -> c.paint(image.getGraphics()));
        return image;
    }

    static boolean same(BufferedImage a, BufferedImage b) {
        // Images of different sizes give arrays of different lengths and so never count as the
        // same.
        return Arrays.equals(a.getRGB(0, 0, a.getWidth(), a.getHeight(), null, 0, a.getWidth()),
                             b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth()));
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            // Search is depth first in child order, and c itself is never tested. A subtree that
            // holds a match is searched twice, once to test it and once to return the result.
            if (child instanceof Container && find((Container) child, type) != null) return find((Container) child, type);
        }
        return null;
    }

    static void click(Container c, String text) {
        for (Component child : c.getComponents()) {
            // Every button with this text is clicked, not just the first. A matching button is not
            // searched further, but any other button is searched as a container.
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) ((AbstractButton) child).doClick(0);
            else if (child instanceof Container) click((Container) child, text);
        }
    }

    static String text(Container c) {
        String s = "";
        for (Component child : c.getComponents()) {
            // Only label texts are collected, each followed by a newline, in depth-first order;
            // buttons and text fields add nothing.
            if (child instanceof JLabel) s += ((JLabel) child).getText() + "\n";
            if (child instanceof Container) s += text((Container) child);
        }
        return s;
    }

    /** Waits for the next modal dialog, lets act answer it on the event thread; gives its title and text. */
    static CompletableFuture<String> answer(Consumer<JDialog> act) {
        CompletableFuture<String> said = new CompletableFuture<>();
        new Thread(() -> {
            // 200 rounds of 50 ms give up after about ten seconds and complete with null. The
            // isDone checks make each call answer one dialog at most.
            for (int i = 0; i < 200 && !said.isDone(); i++) {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing() && !said.isDone())
                        edt(() -> {
                            // The title and labels are read before act runs, because act usually
                            // closes the dialog.
                            said.complete(((JDialog) w).getTitle() + "\n" + text(w));
                            act.accept((JDialog) w);
                        });
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread and leaves the future incomplete.
                    return;
                }
            }
            said.complete(null);
        }).start();
        return said;
    }

    static CompletableFuture<String> answer(String button) {
        return answer(d -> click(d, button));
    }
}
