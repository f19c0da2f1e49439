/*
 * A boolean field starting at FALSE, edited with a check box that writes its state back on every
 * click.
 */
package edu.belsavel.tina.model.fields;

import edu.belsavel.tina.model.TinaDocument;
import edu.belsavel.tina.model.TinaField;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class CosiBooleanField extends TinaField {

    public CosiBooleanField(TinaDocument aDocument, String aName, boolean aRequired) {
        super(aDocument, aName, Boolean.FALSE);
    }

    @Override
    public JComponent createEditor() {
        // Shows the value held when the editor is made.
        final JCheckBox editor = new JCheckBox("", (Boolean) get());
        editor.setEnabled(isEditable());
        // isSelected already reflects the click when the listener runs.
        editor.addActionListener(e -> set(editor.isSelected()));
        return editor;
    }
}
