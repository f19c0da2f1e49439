/*
 * Checks a server for a newer APT release and offers it for download. A single background thread
 * calls getLatestVersion on a schedule. That method reads a version text from the update root and
 * keeps it only if it starts with digits, a period and digits. It then enables and renames the
 * DownloadUpdate action when isOutOfDate finds that version differs from the running one. The
 * scheduled task then shows the message page, with the download action attached only when an
 * update exists. The installer URL is fixed once, at class load, from the operating system name
 * and architecture.
 */
package edu.belsavel.apt.controller;

import edu.belsavel.tina.view.TinaURLDisplay;
import edu.belsavel.util.BrowserLauncher;
import edu.belsavel.util.metrics.PerformanceMetricAction;
import edu.belsavel.util.view.TinaOptionPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.Action;
import javax.swing.JOptionPane;


@SuppressWarnings("all")
public class APTUpdater {
    // APT version numbers retrieved via URL need to be sanity-checked before
    // being stored.
    // Pattern Broken out:
    //       ^        anchored at beginning
    //       \d+      one or more digits
    //       \.       a period
    //       \d+      one or more digits
    //       .*       rest of String
    private static final String VERSION_REGEXP = "^\\d+\\.\\d+.*";

    /** The update server's root, which -Dapt.update.root sets; the message page lies under it too. */
    static final String sDownloadRoot = System.getProperty("apt.update.root", "https://updates.example/apt/external/downloads/installers/");

    /**
     * Built from sDownloadRoot, so that field must stay declared above this one to hold its value
     * when this initializer runs.
     */
    private static final String sVersionURL = sDownloadRoot + "APT.version";

    /**
     * The installer name is chosen once, when the class loads, and does not change for the rest of
     * the run.
     */
    private static final String sDownloadURL = sDownloadRoot + "Installers/" + getInstallerDownloadName();

    /**
     * One worker thread runs every scheduled check in turn, so two checks never run at the same
     * time.
     */
    private static final ScheduledExecutorService sExecutorService =
            Executors.newSingleThreadScheduledExecutor();

    /**
     * Set by monitorMessageURL before its first check and null until then; while null, any stored
     * latest version counts as out of date.
     */
    private static String sCurrentVersion = null;
    private static String sLatestVersion = null;

    public static Action DownloadUpdate = new PerformanceMetricAction("Download APT Update...") {

        @Override
        public void actionPerformedMetrics(ActionEvent e) {
            BrowserLauncher.openURL(sDownloadURL, true);
            TinaOptionPane.showMessageDialog(null,
                    "<html>APT version " + sLatestVersion + " should now be downloading." +
                    "<p>Please quit APT before running the new installer.</html>",
                    "APT Update",
                    JOptionPane.WARNING_MESSAGE);
        }

    };


    public static void getLatestVersion() throws MalformedURLException, IOException {
        //
        // Retrieve latest version string from the APT server
        //
        URL latestVersionURL = new URL(sVersionURL);
        // Trimmed so that a trailing newline in the fetched text cannot break the string equality
        // in isOutOfDate.
        String versionStr = TinaURLDisplay.getURLText(latestVersionURL).trim();
        // A reply that fails the pattern leaves the previously stored version in place, which is
        // null if no check has yet succeeded.
        if (versionStr.matches(VERSION_REGEXP)) {
            sLatestVersion = versionStr;
        }

        //
        // Update the "Download Latest Version" action:
        //
        DownloadUpdate.setEnabled(isOutOfDate());
        DownloadUpdate.putValue(Action.NAME, "Download APT " + sLatestVersion);
    }


    public static boolean isOutOfDate() throws MalformedURLException, IOException {
        // Compares by plain string equality, not by version order: a current 21.1 and a latest
        // 21.0 still return true.
        if (sLatestVersion == null || sLatestVersion.isEmpty() || sLatestVersion.equals(sCurrentVersion)) {
            return false;
        } else {
            return true;
        }
    }


    private static String getInstallerDownloadName() {
        final String osName = System.getProperty("os.name");
        final String osArch = System.getProperty("os.arch");

        if (osName.startsWith("Mac")) {
            return "APTInstaller.zip";
        } else if (osName.startsWith("Linux")) {
            // A 64 anywhere in the architecture picks the 64-bit installer, so amd64 and x86_64
            // match while x86 does not.
            if (osArch.contains("64")) {
                return "install-linux64-apt.sh";
            } else {
                return "install-linux-apt.sh";
            }
        } else if (osName.startsWith("Windows")) {
            if (osArch.contains("64")) {
                return "install-windows64-apt.exe";
            } else {
                return "install-windows-apt.exe";
            }
        }

        // Default: We don't know the OS
        return "install.html";
    }


    public static void monitorMessageURL(final Component iComponent, final URL iURL,
                                         final String iCurrentVersion, int intervalSeconds) {
        sCurrentVersion = iCurrentVersion;
        // An initial delay of 0 runs the first check at once, and each later run starts
        // intervalSeconds after the previous one ends. Each call adds one more repeating task.
        sExecutorService.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                // Catching everything keeps the task scheduled, because an exception escaping run
                // would cancel all later runs.
                try {
                    getLatestVersion();
                    if (isOutOfDate()) {
                        TinaURLDisplay.showURL(iComponent, "APT Message", iURL, new Action[]{DownloadUpdate});
                    } else {
                        TinaURLDisplay.showURL(iComponent, "APT Message", iURL, new Action[0]);
                    }
                } catch (Exception e) {
                    // if we can't monitor APT messages, no big deal ...
                }
            }
        }, 0, intervalSeconds, TimeUnit.SECONDS);
    }


    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Against the pattern, 21, 21..1 and 21.a print false, while 21.0 and 21.2.1a print true,
        // because the tail after the first digits.digits is not checked.
        String[] testStrings = {"21", "21.0", "21.10", "21.1", "21..1", "21.a", "21.1.2", "21.2.1a"};
        for (String s : testStrings) {
            System.out.println("Match " + s + " " + s.matches(VERSION_REGEXP));
        }
    }
}
