/*
 * A document: its ID, file, DOM, how it is stored, how it is saved, and its proposal phase.
 */
package edu.belsavel.tina.model;

import java.io.File;
import java.io.IOException;

import org.jdom2.Document;

public interface TinaDocument {

    enum ProposalPhase {
        PHASE1MODE, PHASE2MODE
    }

    Integer getDocumentID();

    File getFile();

    FileInterface getFileInterface();

    Document getDom();

    void saveDocument(File aFile) throws IOException;

    ProposalPhase getProposalPhase();
}
