/*
 * Checks AptMain's start-up flags. -nogui alone sets java.awt.headless and opens no AptBrowser.
 * Adding -cer leaves the property unset and shows a browser whose first menu holds the
 * recent-retrieve submenu as its third component.
 */
package edu.belsavel.apt.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import edu.belsavel.apt.view.AptBrowser;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AptMainTest {

    /**
     * Frame.getFrames also returns disposed frames, so only displayable ones are counted.
     */
    private static long countBrowsers() {
        return Arrays.stream(Frame.getFrames()).filter(f -> f instanceof AptBrowser && f.isDisplayable()).count();
    }

    /**
     * A no-op action whose name, the proposal text, is all the menu item needs for its label.
     */
    private static AbstractAction retrieve(String aProposal) {
        return new AbstractAction(aProposal) {
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    @Test
    void noguiOpensNoWindow() throws Throwable {
        long before = countBrowsers();
        try {
            AptMain.main(new String[]{"-nogui"});
            assertEquals("true", System.getProperty("java.awt.headless"));
        } finally {
            // Cleared in finally so that a failed assert can't leave the -cer test, which expects
            // the property unset, running headless.
            System.clearProperty("java.awt.headless");
        }
        assertEquals(before, countBrowsers());
    }

    @Test
    void cerKeepsTheWindowWhoseRecentRetrieveMenuShowsTheActions() throws Throwable {
        AptMain.main(new String[]{"-nogui", "-cer"});
        assertNull(System.getProperty("java.awt.headless"));
        AptBrowser browser = (AptBrowser) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof AptBrowser && f.isShowing()).findFirst().get();

        // Run on the event thread because it changes a live Swing menu.
        SwingUtilities.invokeAndWait(() -> browser.setRecentRetrieveFromBelsavelActions(
                List.of(retrieve("12345"), retrieve("17000"))));
        // The cast fails if the submenu is no longer the third component of the first menu.
        JMenu recentRetrieves = (JMenu) browser.getJMenuBar().getMenu(0).getMenuComponent(2);
        assertEquals(2, recentRetrieves.getItemCount());
        // Items follow the list's order, so the second one is 17000.
        assertEquals("17000", recentRetrieves.getItem(1).getText());
        browser.dispose();
    }
}
