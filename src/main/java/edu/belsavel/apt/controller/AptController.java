/*
 * Starts APT: it copies settings from the legacy XML preferences file, then, unless running
 * headless, builds the browser on the Swing event thread and starts watching the update server's
 * message page. The controller gives the browser its File, Edit and Help menus. Open and each Open
 * Recent entry go through openDocument, which replaces the current proposal and reorders
 * fOpenRecent, the list the browser's Open Recent submenu follows. The preferences and the current
 * document are shared by the Preferences and Feedback actions.
 */
package edu.belsavel.apt.controller;

import edu.belsavel.apt.model.AptDocument;
import edu.belsavel.apt.view.AptBrowser;
import edu.belsavel.tina.controller.TinaController;
import edu.belsavel.tina.model.TinaDocument;
import edu.belsavel.tina.util.TinaActionList;
import edu.belsavel.tina.view.TinaBrowser;
import edu.belsavel.util.view.TinaOptionPane;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/** Starts APT and answers its menus. */
public class AptController extends TinaController {

    private static final String VERSION = "26.1";

    /** The preferences file of older versions, in the user's home, converted once. */
    private static final String LEGACY_PREFERENCES_FILE = ".apt_preferences.xml";

    /** Seconds between two checks of the update server. */
    private static final int UPDATE_INTERVAL = 3600;

    private final AptPreferences fPreferences;
    private final TinaActionList fOpenRecent = new TinaActionList();
    /**
     * Set inside invokeAndWait in main, so it is non-null once main reaches the update monitor.
     */
    private AptBrowser fBrowser;
    /**
     * Null until a proposal opens successfully; a failed open keeps the previous one.
     */
    private TinaDocument fDocument;

    private AptController(AptPreferences aPreferences) {
        fPreferences = aPreferences;
    }

    public static String getApplicationVersionString() {
        return VERSION;
    }

    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws Exception {
        final AptPreferences preferences = new AptPreferences();
        File legacy = new File(System.getProperty("user.home"), LEGACY_PREFERENCES_FILE);
        // Reads the legacy file only while the Converted flag is false and the file exists.
        if (!preferences.getPreferences().getBoolean("Converted", false) && legacy.exists()) {
            try {
                preferences.initializeFromDom(new SAXBuilder().build(legacy).getRootElement());
            } catch (JDOMException | IOException e) {
                // an unreadable legacy file is left unconverted
            }
        }
        // A headless run stops after the preferences step and creates no window.
        if (Boolean.getBoolean("java.awt.headless")) {
            return;
        }

        final AptController controller = new AptController(preferences);
        // invokeAndWait makes main wait until the browser exists, so fBrowser is set when passed
        // to the monitor below.
        SwingUtilities.invokeAndWait(() -> {
            controller.fBrowser = new AptBrowser(controller, controller.fOpenRecent);
            controller.fBrowser.setTitle("APT " + VERSION);
            controller.fBrowser.setSize(800, 600);
            controller.fBrowser.setVisible(true);
        });
        APTUpdater.monitorMessageURL(controller.fBrowser, new URL(APTUpdater.sDownloadRoot + "message.html"),
                VERSION, UPDATE_INTERVAL);
    }

    @Override
    public Map<String, Object[]> getMenus() {
        // A LinkedHashMap keeps the menus in the order File, Edit, Help.
        Map<String, Object[]> menus = new LinkedHashMap<>();
        // The OPEN_RECENT string is no Action, so the browser makes it an empty submenu and fills
        // it from fOpenRecent.
        menus.put("File", new Object[]{fOpenAction, TinaBrowser.OPEN_RECENT, AptBrowser.RECENT_RETRIEVE_ACTIONS});
        menus.put("Edit", new Object[]{fPreferencesAction});
        menus.put("Help", new Object[]{fFeedbackAction});
        return menus;
    }

    private final Action fOpenAction = new AbstractAction("Open...") {
        public void actionPerformed(ActionEvent e) {
            JFileChooser chooser = new JFileChooser();
            // A cancelled chooser opens nothing.
            if (chooser.showOpenDialog(fBrowser) == JFileChooser.APPROVE_OPTION) {
                openDocument(chooser.getSelectedFile());
            }
        }
    };

    private final Action fPreferencesAction = new AbstractAction("Preferences...") {
        public void actionPerformed(ActionEvent e) {
            new AptPreferencePanel(fPreferences).showDialog(fBrowser);
        }
    };

    private final Action fFeedbackAction = new AbstractAction("Send Feedback...") {
        public void actionPerformed(ActionEvent e) {
            Feedback.sendFeedback(fDocument, fPreferences);
        }
    };

    /** Makes the proposal the current document and puts it first in File → Open Recent. */
    private void openDocument(final File aFile) {
        try {
            fDocument = new AptDocument(aFile);
        } catch (Exception e) {
            // After a failure the title, the current document and the recent list stay as they
            // were.
            TinaOptionPane.showMessageDialog(fBrowser, "Cannot open " + aFile + ": " + e.getMessage());
            return;
        }
        fBrowser.setTitle("APT " + VERSION + " - " + fDocument);
        // Walks backwards so that removing an entry does not shift indices not yet visited; this
        // drops every entry for the same path.
        for (int i = fOpenRecent.size() - 1; i >= 0; i--) {
            if (aFile.getPath().equals(fOpenRecent.get(i).getValue(Action.NAME))) {
                fOpenRecent.remove(i);
            }
        }
        // Each add or remove fires a list event that rebuilds the submenu. With [a, b, c],
        // reopening b removes index 1 and then adds at 0, giving [b, a, c]. The entry reopens
        // through openDocument, so picking it also moves it to the front.
        fOpenRecent.add(0, new AbstractAction(aFile.getPath()) {
            public void actionPerformed(ActionEvent e) {
                openDocument(aFile);
            }
        });
    }
}
