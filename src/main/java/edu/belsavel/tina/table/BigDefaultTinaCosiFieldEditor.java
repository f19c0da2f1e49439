/*
 * A factory, of the shape setEditorForField takes, that binds a string field to an 8-row,
 * 40-column text area in a scroll pane. Any other field class fails the cast with
 * ClassCastException.
 */
package edu.belsavel.tina.table;

import edu.belsavel.tina.model.TinaField;
import edu.belsavel.tina.model.fields.TinaCosiStringField;

import java.util.function.Function;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class BigDefaultTinaCosiFieldEditor {

    /** Makes a multi-line text editor for a string field. */
    public static final Function<TinaField, JComponent> DEFAULT_BIG_STRING_EDITOR_FACTORY =
            aField -> new JScrollPane(((TinaCosiStringField) aField).bind(new JTextArea(8, 40)));
}
