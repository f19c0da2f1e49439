/*
 * Test helpers that poll for a showing dialog by title, collect the components of a type by
 * walking a container tree, and click a button found by its text on the event thread.
 */
package edu.belsavel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Finds the windows and components that the program shows. */
public class SwingTest {

    public static JDialog awaitDialog(String aTitle) throws InterruptedException {
        // Checks up to 100 times, 100 ms apart, so it waits about ten seconds before failing.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && aTitle.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + aTitle);
    }

    public static <T extends Component> List<T> find(Container aRoot, Class<T> aType) {
        List<T> found = new ArrayList<>();
        for (Component child : aRoot.getComponents()) {
            if (aType.isInstance(child)) {
                found.add(aType.cast(child));
            }
            // Matching containers are searched too, so nested matches are found, and the list runs
            // depth-first with each parent ahead of its children.
            if (child instanceof Container) {
                found.addAll(find((Container) child, aType));
            }
        }
        return found;
    }

    public static void click(Container aRoot, String aText) throws Exception {
        // Only the first button in that depth-first order whose text matches is clicked.
        for (AbstractButton button : find(aRoot, AbstractButton.class)) {
            if (aText.equals(button.getText())) {
                // Returns once the click is handled, or once the modal dialog it opens shows.
                SwingUtilities.invokeLater(button::doClick);
                SwingUtilities.invokeAndWait(() -> { });
                return;
            }
        }
        throw new AssertionError("no button " + aText);
    }
}
