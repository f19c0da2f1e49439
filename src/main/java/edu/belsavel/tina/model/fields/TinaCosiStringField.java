/*
 * A text field whose empty text is stored as null. bind ties any text component to the value in
 * both directions: it shows the current value, and every edit is written back.
 */
package edu.belsavel.tina.model.fields;

import edu.belsavel.tina.model.TinaDocument;
import edu.belsavel.tina.model.TinaField;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class TinaCosiStringField extends TinaField {

    public TinaCosiStringField(TinaDocument aDocument, String aName, boolean aRequired) {
        // Starts with no value.
        super(aDocument, aName, null);
    }

    /** An empty text is no value. */
    @Override
    public void set(Object aValue) {
        // Clearing the editor therefore stores null, not "".
        super.set("".equals(aValue) ? null : aValue);
    }

    @Override
    public JComponent createEditor() {
        return bind(new JTextField());
    }

    /** Shows the value and editable state in the editor, and keeps the value in step with its text. */
    public <E extends JTextComponent> E bind(final E aEditor) {
        // A null value shows as empty text. The text is set before the listener is attached, so
        // this does not call set.
        aEditor.setText((String) get());
        aEditor.setEditable(isEditable());
        // Every insert, removal or attribute change stores the whole current text. Each bind adds
        // its own listener to the editor.
        aEditor.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                set(aEditor.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                set(aEditor.getText());
            }

            public void changedUpdate(DocumentEvent e) {
                set(aEditor.getText());
            }
        });
        return aEditor;
    }
}
