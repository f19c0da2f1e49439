/*
 * Checks that AptDocument reads a proposal file's ID, phase and DOM, and that it rejects both text
 * that is not XML and XML whose root is not Proposal with a JDOMException.
 */
package edu.belsavel.apt.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import edu.belsavel.tina.model.TinaDocument.ProposalPhase;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jdom2.JDOMException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AptDocumentTest {

    /**
     * JUnit creates this folder for each test and deletes it afterwards, so the files written into
     * it need no cleanup.
     */
    @TempDir
    Path fFolder;

    private File write(String aText) throws Exception {
        return Files.writeString(Files.createTempFile(fFolder, "proposal", ".apt"), aText).toFile();
    }

    @Test
    void opensAPhaseTwoProposal() throws Exception {
        AptDocument document = new AptDocument(write("<Proposal ID=\"12345\" Phase=\"2\"><Title>T</Title></Proposal>"));
        assertEquals(12345, document.getDocumentID());
        // The Phase attribute 2 maps to PHASE2MODE.
        assertEquals(ProposalPhase.PHASE2MODE, document.getProposalPhase());
        assertEquals("T", document.getDom().getRootElement().getChildText("Title"));
    }

    @Test
    void refusesWhatIsNoProposal() throws Exception {
        assertThrows(JDOMException.class, () -> new AptDocument(write("not xml")));
        // This is well-formed XML, so the exception must come from the Notes root rather than from
        // parsing.
        assertThrows(JDOMException.class, () -> new AptDocument(write("<Notes ID=\"1\" Phase=\"1\"/>")));
    }
}
