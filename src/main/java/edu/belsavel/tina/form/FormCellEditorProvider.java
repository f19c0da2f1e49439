package edu.belsavel.tina.form;

import edu.belsavel.tina.model.TinaField;

import javax.swing.JComponent;

/** Gives the editor of a field in a form. */
public interface FormCellEditorProvider {

    JComponent getEditor(TinaField aField);
}
