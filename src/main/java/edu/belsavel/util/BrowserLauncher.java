/*
 * Opens a URL in a browser and drops any failure, including a malformed URI, unless aReportErrors
 * asks for a message dialog.
 */
package edu.belsavel.util;

import edu.belsavel.util.view.TinaOptionPane;

import java.awt.Desktop;
import java.net.URI;

/** Hands URLs to the web browser: the command set by -Dbelsavel.browser, else the desktop's. */
public class BrowserLauncher {

    public static void openURL(String aURL, boolean aReportErrors) {
        try {
            String browser = System.getProperty("belsavel.browser");
            if (browser == null && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(aURL));
            } else {
                // Used when a browser command is set or Desktop cannot browse; the command, or
                // xdg-open by default, gets the URL as its only argument.
                new ProcessBuilder((browser == null) ? "xdg-open" : browser, aURL).inheritIO().start();
            }
        } catch (Exception e) {
            if (aReportErrors) {
                TinaOptionPane.showMessageDialog(null, "Cannot open " + aURL + ": " + e.getMessage());
            }
        }
    }
}
