package edu.belsavel.apt.controller;

import edu.belsavel.SystemProperties;
import edu.belsavel.apt.APTServers;
import edu.belsavel.apt.view.FeedbackFormBuilder;
import edu.belsavel.apt.view.FeedbackWindow;
import edu.belsavel.tina.controller.TinaPreferences;
import edu.belsavel.tina.form.FormFactory;
import edu.belsavel.tina.model.AbstractTinaDocument;
import edu.belsavel.tina.model.FileInterface;
import edu.belsavel.tina.model.TinaDocument;
import edu.belsavel.tina.model.TinaField;
import edu.belsavel.tina.model.fields.CosiBooleanField;
import edu.belsavel.tina.model.fields.TinaCosiStringField;
import edu.belsavel.util.view.TinaOptionPane;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Properties;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Feedback is a class that forms a POJO model for sending EMail via the EMail Server.
 */
public class Feedback extends AbstractTinaDocument {

    public static final String APT_HELP_ADDRESS = "help@support.example";
    public static final String DEFAULT_FROM = "help@support.example";
    public static final String EMAIL_ADDRESS  = "Email Address";
    public static final String FEEDBACK = "Feedback";
    public static final String ATTACH = "Attach Proposal";

    static {
        // Static initializers run in textual order, so the builder is registered before the
        // singleton below is constructed.
        FormFactory.registerFormBuilder(Feedback.class, new FeedbackFormBuilder());
    }
    
    /** Single shared feedback object. */
    private static final Feedback sFeedback = new Feedback();
    private static FeedbackWindow sFeedbackWindow = null;
    private static TinaDocument sDocument = null;
    private static TinaPreferences sPreferences = null;

    private final TinaCosiStringField fEmailAddress = new TinaCosiStringField(this, EMAIL_ADDRESS, false);
    private final TinaCosiStringField fFeedback = new TinaCosiStringField(this, FEEDBACK, false);
    private final CosiBooleanField fAttach = new CosiBooleanField(this, ATTACH, false);

    /** This class is a singleton */
    private Feedback() {
        // Field order here sets the order of the properties this document exposes.
        setProperties(new TinaField[]{fEmailAddress, fFeedback, fAttach});
    }

    /**
     * Create a feedback text object that is the contents of the form plus
     * the operating environment that the APT user is using.
     */
    private String getFeedbackText() {
        final StringBuilder sb = new StringBuilder();

        if (fFeedback.get() != null) {
            sb.append((String)fFeedback.get());
        }

        // sPreferences is only set by sendFeedback, so this requires that call to have happened
        // first.
        if (sPreferences.getEnableStatistics()) {
            sb.append("\n________________________________________\n");
            sb.append("APT ").append(AptController.getApplicationVersionString()).append("\n");
            sb.append(System.getProperty("os.name")).append(" ")
              .append(System.getProperty("os.version"))
              .append(" (").append(System.getProperty("os.arch")).append(")");
            // maxMemory is the heap limit in bytes, and 1048576 bytes make 1 MB. For example,
            // 2147483648 bytes is reported as 2048 MB.
            sb.append("\nAllocated Memory: ").append(Runtime.getRuntime().maxMemory() / 1048576).append(" MB\n");
        }
        return(sb.toString());
    }


    /**
     * Singleton public static method to launch a feedback window.
     * <p>
     * TinaPreferences are passed because at this location they can serve a dual
     * purpose of storing the default CC address for feedback.
     */
    public static void sendFeedback(final TinaDocument aDocument, final TinaPreferences aPreferences) {
        sDocument = aDocument;
        sPreferences = aPreferences;

        // Attaching only makes sense when a document is open.
        sFeedback.fAttach.setEditable(sDocument != null);

        // A new window is built on every call and replaces the reference used by send and cancel.
        sFeedbackWindow = new FeedbackWindow(sFeedback);
        sFeedback.fEmailAddress.set(sPreferences.getPreference(AptPreferences.EMAIL_ADDRESS));
        sFeedbackWindow.setVisible(true);
    }


    /**
     * Public method to handle the workflow associated with a person
     * clicking on the Send Feedback button.
     */
    public void sendSelected() {

        // First gather up the properties for the email.
        final Properties props = new Properties();
        String from = (String)sFeedback.fEmailAddress.get();

        final StringBuilder defaultCC = new StringBuilder(10);

        // With no address, the default sender is used. Nothing is stored and the sender is not
        // copied.
        if (from == null) {
            from = DEFAULT_FROM; // No reply address given, so use the default one
        } else {
            // Store the reply email address
            sPreferences.setPreference(AptPreferences.EMAIL_ADDRESS, from);
            defaultCC.append(from);
        }

        final String to;
        // Developer mode mails the sender instead of the help address and skips the PC lookup
        // below.
        if (SystemProperties.isDeveloperMode()) {
            to = from;
        } else {
            to = APT_HELP_ADDRESS;
        }

        String subject = "APT Feedback";

        // Now get the (maybe) the PC address
        try {
            if (isPhaseII()) {
                subject = "APT Feedback from someone working on " + sDocument;
                if (!SystemProperties.isDeveloperMode()) {
                    // A RemoteException from this lookup is swallowed below. The mail still goes
                    // out, with the subject already set and without the PC copy.
                    final String pcAddress = APTServers.address(false).lookupPCAddress(sDocument.getDocumentID());
                    if (pcAddress != null) {
                        // CC is comma-separated. The comma is added only when the sender's address
                        // is already present.
                        if (defaultCC.length() > 0) {
                            defaultCC.append(",");
                        }
                        defaultCC.append(pcAddress);
                    }
                }
            } else {
                if (sDocument != null) {
                    subject = "APT Feedback from someone working on a Phase I proposal.";
                }
            }
        } catch (final RemoteException e) {
            // if we don't get the address, no big deal
        }

        props.setProperty("TO", to);
        props.setProperty("FROM", from);
        if (defaultCC.length() > 0) {
            props.setProperty("CC", defaultCC.toString());
        }

        // Now Send Mail
        sendMail(props, subject);

        // Hidden even if sending failed. sendMail has already shown any error dialog by then.
        sFeedbackWindow.setVisible(false);
    }


    /** Send the email message.  There is the option here to send an attachment of the DOM. */
    private void sendMail(final Properties aProperties, final String aSubject) {
        try {

            final String feedbackText = getFeedbackText();

            // An attachment is sent only when the box is ticked and a document is open.
            if ((Boolean)fAttach.get() && (sDocument != null)) {
                final File file = sDocument.getFile();
                // A document never saved to disk is attached as "Proposal.apt".
                final String filename = (file != null) ? file.getName() : "Proposal.apt";
                APTServers.mail(true).sendMail(aProperties, aSubject, feedbackText, filename, getAttachment());
            } else {
                APTServers.mail(true).sendMail(aProperties, aSubject, feedbackText);
            }
        } catch (final Exception e) {
            // Any failure, including building the attachment, ends here as a dialog over the
            // feedback window.
            TinaOptionPane.showMessageDialog(sFeedbackWindow, "Error Sending Feedback: " + e.getMessage());
        }
    }


    /** Retrieve the contents of the <code>sDocument</code> as a byte[]. */
    private byte[] getAttachment() throws Exception {
        byte[] bytes = null;
        // JDOM documents are serialized in memory. JAXB documents are saved to a temporary file
        // and read back.
        if (sDocument.getFileInterface() == FileInterface.JDOM) {
            bytes = new XMLOutputter(Format.getPrettyFormat()).outputString(sDocument.getDom()).getBytes(StandardCharsets.UTF_8);
        } else if (sDocument.getFileInterface() == FileInterface.JAXB) {
            /*@TODO In future it would be more efficient to just save the stuff to bytes, but for now this is just fine */
            final File file = File.createTempFile("Proposal", "apt");
            sDocument.saveDocument(file);
            final BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            bytes = new byte[(int)file.length()];
            bis.read(bytes);
            bis.close();
            // The temporary file is removed once its bytes have been read.
            file.delete();
        }
        return(bytes);
    }


    /**
     * Public method to handle the workflow associated with a person
     * clicking on the Cancel button.
     */
    public void cancelSelected() {
        sFeedbackWindow.setVisible(false);
    }

    private boolean isPhaseII() {
        // Phase II requires an open document in PHASE2MODE. With no document the answer is false.
        return (sDocument != null) && (sDocument.getProposalPhase() == TinaDocument.ProposalPhase.PHASE2MODE);
    }

    //////////////////////////////////////////////////////////////////////
    // Abstract Methods that are not used in this POJO Class
    //////////////////////////////////////////////////////////////////////

    @Override
    public String getTypeName() {
        // These overrides always throw. Feedback is only a form model and is never saved or
        // identified as a proposal.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Element getDomElement() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Integer getDocumentID() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Document getDom() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removeNonCloneableData() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean saveAsJar() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getAptVersion() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
