/*
 * A base for documents with defaults for everything except getDocumentID and getDom. Fields are
 * looked up by name in the array that a subclass sets.
 */
package edu.belsavel.tina.model;

import java.io.File;
import java.io.IOException;

import org.jdom2.Element;

public abstract class AbstractTinaDocument implements TinaDocument {

    /**
     * Starts empty, so getProperty returns null until setProperties is called.
     */
    private TinaField[] fProperties = new TinaField[0];

    protected void setProperties(TinaField[] aProperties) {
        fProperties = aProperties;
    }

    public TinaField getProperty(String aName) {
        for (TinaField property : fProperties) {
            // A linear search in which the first field with the name wins when names repeat.
            if (property.getName().equals(aName)) {
                return property;
            }
        }
        return null;
    }

    public File getFile() {
        return null;
    }

    public FileInterface getFileInterface() {
        return FileInterface.JDOM;
    }

    public void saveDocument(File aFile) throws IOException {
        // A document that can be saved must override this.
        throw new UnsupportedOperationException();
    }

    public ProposalPhase getProposalPhase() {
        return null;
    }

    public String getTypeName() {
        return getClass().getSimpleName();
    }

    public Element getDomElement() {
        // Requires getDom to be non-null.
        return getDom().getRootElement();
    }

    public void removeNonCloneableData() {
    }

    public boolean saveAsJar() {
        return false;
    }

    public String getAptVersion() {
        return null;
    }
}
