package edu.belsavel.tina.model;

import javax.swing.JComponent;

/** A named value of a document. */
public abstract class TinaField {

    private final String fName;
    private Object fValue;
    private boolean fEditable = true;

    protected TinaField(TinaDocument aDocument, String aName, Object aValue) {
        fName = aName;
        fValue = aValue;
    }

    public String getName() {
        return fName;
    }

    public Object get() {
        return fValue;
    }

    public void set(Object aValue) {
        fValue = aValue;
    }

    public boolean isEditable() {
        return fEditable;
    }

    public void setEditable(boolean aEditable) {
        fEditable = aEditable;
    }

    /** The editor this field's class uses unless a form names another, showing the value now held. */
    public abstract JComponent createEditor();
}
