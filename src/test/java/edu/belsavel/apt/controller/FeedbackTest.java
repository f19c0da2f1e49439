/*
 * Tests Feedback's mail sending against an RMI registry started in the test on the
 * apt.servers.port property, where one Servers object acts as both address and mail server and
 * records the last mail it got. Each test opens the feedback form through Feedback.sendFeedback on
 * the event thread, fills it through the FormFactory model and sends it. Whether the mail server
 * name is bound in the registry decides whether sending succeeds. The checks cover headers,
 * subject and attachment with and without a document, and the error dialog shown when no mail
 * server is bound.
 */
package edu.belsavel.apt.controller;

import static edu.belsavel.SwingTest.awaitDialog;
import static edu.belsavel.SwingTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.belsavel.apt.APTServers;
import edu.belsavel.apt.model.AptDocument;
import edu.belsavel.tina.form.FormFactory;
import edu.belsavel.tina.model.TinaDocument;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FeedbackTest {

    /** The test's own mail and address servers. */
    static class Servers implements APTServers.MailServer, APTServers.AddressServer {
        /**
         * These hold the arguments of the latest sendMail call, and every call overwrites all
         * five, so a mail without an attachment leaves fFilename and fAttachment null.
         */
        Properties fHeaders;
        String fSubject;
        String fText;
        String fFilename;
        byte[] fAttachment;

        public String lookupPCAddress(Integer aProposalID) {
            // Only proposal 12345 has a PC address, and a null ID would throw when it is unboxed
            // for the comparison.
            return aProposalID == 12345 ? "pc@institute.example" : null;
        }

        public void sendMail(Properties aHeaders, String aSubject, String aText) {
            // Goes through the five-argument form with a null filename and attachment.
            sendMail(aHeaders, aSubject, aText, null, null);
        }

        public void sendMail(Properties aHeaders, String aSubject, String aText, String aFilename, byte[] aAttachment) {
            fHeaders = aHeaders;
            fSubject = aSubject;
            fText = aText;
            fFilename = aFilename;
            fAttachment = aAttachment;
        }
    }

    /**
     * Shared by all tests because it is exported once in BeforeAll, and each test reads its fields
     * after sending.
     */
    private static final Servers sServers = new Servers();
    private static Registry sRegistry;
    private static Remote sStub;
    private final AptPreferences fPreferences = new AptPreferences("test/feedback");

    @BeforeAll
    static void startServers() throws Exception {
        sRegistry = LocateRegistry.createRegistry(Integer.getInteger("apt.servers.port"));
        // Exported on an anonymous port, and the same stub is bound under the address name here
        // and under the mail name by the tests that send.
        sStub = UnicastRemoteObject.exportObject(sServers, 0);
        sRegistry.rebind(APTServers.AddressServer.class.getName(), sStub);
    }

    @AfterAll
    static void stopServers() throws Exception {
        UnicastRemoteObject.unexportObject(sRegistry, true);
    }

    private Feedback open(TinaDocument aDocument, String aEmail, boolean aAttach) throws Exception {
        // sendFeedback runs on the event thread, and the form it built is then reached through
        // FormFactory's builder for Feedback.
        SwingUtilities.invokeAndWait(() -> Feedback.sendFeedback(aDocument, fPreferences));
        Feedback feedback = FormFactory.getFormBuilder(Feedback.class).getFormModel();
        feedback.getProperty(Feedback.FEEDBACK).set("Nice.");
        feedback.getProperty(Feedback.EMAIL_ADDRESS).set(aEmail);
        feedback.getProperty(Feedback.ATTACH).set(aAttach);
        return feedback;
    }

    @Test
    void sendsWithoutDocument() throws Exception {
        sRegistry.rebind(APTServers.MailServer.class.getName(), sStub);
        // The attach flag is set but there is no document, so no attachment is expected, and the
        // sender's address must be saved as the EmailAddress preference.
        open(null, "me@uni.example", true).sendSelected();

        assertEquals(Feedback.APT_HELP_ADDRESS, sServers.fHeaders.getProperty("TO"));
        assertEquals("me@uni.example", sServers.fHeaders.getProperty("FROM"));
        assertEquals("me@uni.example", sServers.fHeaders.getProperty("CC"));
        assertEquals("APT Feedback", sServers.fSubject);
        assertEquals(null, sServers.fFilename);
        assertTrue(sServers.fText.startsWith("Nice."));
        assertEquals("me@uni.example", fPreferences.getPreference("EmailAddress"));
    }

    @Test
    void sendsPhaseTwoProposalFromTheDefaultSender() throws Exception {
        sRegistry.rebind(APTServers.MailServer.class.getName(), sStub);
        File file = File.createTempFile("proposal", ".apt");
        // The non-ASCII title lets the later asserts check that the attachment bytes decode as
        // UTF-8.
        Files.writeString(file.toPath(), "<Proposal ID=\"12345\" Phase=\"2\"><Title>\u00c5ngstr\u00f6m</Title></Proposal>");
        AptDocument document = new AptDocument(file);
        // An empty address makes Feedback send from DEFAULT_FROM, and the CC goes to the PC
        // address that lookupPCAddress gives for proposal 12345.
        open(document, "", true).sendSelected();

        assertEquals(Feedback.DEFAULT_FROM, sServers.fHeaders.getProperty("FROM"));
        assertEquals("pc@institute.example", sServers.fHeaders.getProperty("CC"));
        assertEquals("APT Feedback from someone working on " + document, sServers.fSubject);
        assertEquals(file.getName(), sServers.fFilename);
        assertTrue(new String(sServers.fAttachment, StandardCharsets.UTF_8).contains("ID=\"12345\""));
        assertTrue(new String(sServers.fAttachment, StandardCharsets.UTF_8).contains("\u00c5ngstr\u00f6m"));
        file.delete();
    }

    @Test
    void unreachableMailServerShowsTheError() throws Exception {
        // With the mail name unbound, the lookup of the mail server fails when sending.
        sRegistry.unbind(APTServers.MailServer.class.getName());
        Feedback feedback = open(null, null, false);
        // Sent through invokeLater because the error dialog is modal and would block the test
        // thread.
        SwingUtilities.invokeLater(feedback::sendSelected);
        // Message is JOptionPane's default title for a plain message dialog.
        JDialog dialog = awaitDialog("Message");
        String message = (String) find(dialog.getContentPane(), JOptionPane.class).get(0).getMessage();
        assertTrue(message.startsWith("Error Sending Feedback: "), message);
        dialog.dispose();
    }
}
