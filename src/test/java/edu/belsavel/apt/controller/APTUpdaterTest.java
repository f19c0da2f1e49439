/*
 * Runs APTUpdater against a local update folder named by the apt.update.root property, whose
 * APT.version file is rewritten between checks. A newer version makes the message dialog offer a
 * download that hands an installer URL to the browser, the program's own version disables
 * DownloadUpdate, and a malformed version keeps the action named after the own version.
 */
package edu.belsavel.apt.controller;

import static edu.belsavel.SwingTest.awaitDialog;
import static edu.belsavel.SwingTest.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.Action;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

class APTUpdaterTest {

    @Test
    void anotherVersionOffersTheDownload() throws Exception {
        // The property holds a URI, so it is turned into a path, and the folder is created when it
        // is missing.
        Path root = Files.createDirectories(Path.of(new URI(System.getProperty("apt.update.root"))));
        Path version = root.resolve("APT.version");
        Files.writeString(root.resolve("message.html"), "<html>News</html>");
        Files.writeString(version, "99.1\n");
        String own = AptController.getApplicationVersionString();

        APTUpdater.monitorMessageURL(null, root.resolve("message.html").toUri().toURL(), own, 3600);
        JDialog message = awaitDialog("APT Message");
        assertTrue(APTUpdater.DownloadUpdate.isEnabled());
        click(message, "Download APT 99.1");
        click(awaitDialog("APT Update"), "OK");
        // browser.log sits one level above the update folder, and the URL written there must name
        // an installer.
        assertTrue(Files.readString(root.resolve("../browser.log")).contains("/Installers/install-"));
        message.dispose();

        // Writing the program's own version makes the next getLatestVersion find nothing newer.
        Files.writeString(version, own);
        APTUpdater.getLatestVersion();
        assertFalse(APTUpdater.DownloadUpdate.isEnabled());

        // 21..1 cannot be read as a version, and the asserts expect the action to keep the own
        // version in its name.
        Files.writeString(version, "21..1");
        APTUpdater.getLatestVersion();
        assertEquals("Download APT " + own, APTUpdater.DownloadUpdate.getValue(Action.NAME));
    }
}
