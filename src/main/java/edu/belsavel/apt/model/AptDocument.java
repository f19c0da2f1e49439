/*
 * Parses a proposal file into a JDOM tree when it is constructed and keeps the tree, the file, the
 * integer ID and the phase for the getters. Saving pretty-prints the same tree to whatever file is
 * given.
 */
package edu.belsavel.apt.model;

import edu.belsavel.tina.model.AbstractTinaDocument;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/** A proposal read from XML: {@code <Proposal ID="12345" Phase="2">...</Proposal>}, Phase 1 or 2. */
public class AptDocument extends AbstractTinaDocument {

    private final File fFile;
    private final Document fDom;
    private final Integer fDocumentID;
    private final ProposalPhase fPhase;

    public AptDocument(File aFile) throws JDOMException, IOException {
        fFile = aFile;
        // Parse errors reach the caller as JDOMException or IOException.
        fDom = new SAXBuilder().build(aFile);
        Element root = fDom.getRootElement();
        // Any root element other than Proposal is rejected before the attributes are read.
        if (!root.getName().equals("Proposal")) {
            throw new JDOMException(aFile.getName() + " is not a proposal");
        }
        // An ID that is not an integer makes getIntValue throw DataConversionException, which is a
        // JDOMException.
        fDocumentID = root.getAttribute("ID").getIntValue();
        // Phase "2" becomes PHASE2MODE. Any value other than 1 or 2 makes valueOf throw
        // IllegalArgumentException.
        fPhase = ProposalPhase.valueOf("PHASE" + root.getAttributeValue("Phase") + "MODE");
    }

    @Override
    public Integer getDocumentID() {
        return fDocumentID;
    }

    @Override
    public File getFile() {
        return fFile;
    }

    @Override
    public Document getDom() {
        return fDom;
    }

    @Override
    public ProposalPhase getProposalPhase() {
        return fPhase;
    }

    @Override
    public void saveDocument(File aFile) throws IOException {
        // Writes UTF-8 to the given file, which may differ from fFile. fFile itself never changes.
        try (Writer out = new FileWriter(aFile, StandardCharsets.UTF_8)) {
            new XMLOutputter(Format.getPrettyFormat()).output(fDom, out);
        }
    }

    @Override
    public String toString() {
        return "proposal " + fDocumentID + " (" + fFile.getName() + ")";
    }
}
