package edu.belsavel.tina.form;

import edu.belsavel.tina.model.TinaField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.swing.JComponent;

/** The editors of the form that builder B makes; a field with none set gets its class's default editor. */
public class TinaFormCellEditorsInfo<B> implements FormCellEditorProvider {

    private final Map<List<Object>, Function<TinaField, JComponent>> fFactories = new HashMap<>();

    public void setEditorForField(Class<? extends TinaField> aFieldClass, String aFieldName,
                                  Function<TinaField, JComponent> aFactory) {
        fFactories.put(List.of(aFieldClass, aFieldName), aFactory);
    }

    public JComponent getEditor(TinaField aField) {
        Function<TinaField, JComponent> factory = fFactories.get(List.of(aField.getClass(), aField.getName()));
        return (factory != null) ? factory.apply(aField) : aField.createEditor();
    }
}
