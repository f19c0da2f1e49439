package edu.belsavel.tina.form;

import edu.belsavel.tina.adapter.TinaAdapterFactory;
import edu.belsavel.tina.model.AbstractTinaDocument;
import edu.belsavel.tina.undo.AnalyticsAction;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.Paddings;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds the form of a model on a JGoodies DefaultFormBuilder: the header, then the rows that
 * appendEditors lays out. The form is built once; the editors are made anew for the model each
 * time it is set.
 */
public abstract class TinaFormBuilder<T extends AbstractTinaDocument> {

    private final Map<String, JPanel> fEditorCells = new HashMap<>();
    private DefaultFormBuilder fBuilder;
    private FormCellEditorProvider fEditors;
    private T fFormModel;

    protected abstract String getHeader();

    public abstract String getColumnSpec();

    protected abstract void appendEditors();

    /** Called by Cosi once the subclass's fields exist. */
    public void buildForm() {
        fEditors = TinaAdapterFactory.getTinaAdapter(getClass(), FormCellEditorProvider.class);
        fBuilder = new DefaultFormBuilder(new FormLayout(getColumnSpec()));
        fBuilder.padding(Paddings.DIALOG);
        append(new JLabel(getHeader()), fBuilder.getColumnCount());
        appendEditors();
    }

    public JPanel getPanel() {
        return fBuilder.getPanel();
    }

    public T getFormModel() {
        return fFormModel;
    }

    public void setFormModel(T aFormModel) {
        fFormModel = aFormModel;
        for (Map.Entry<String, JPanel> cell : fEditorCells.entrySet()) {
            cell.getValue().removeAll();
            cell.getValue().add(fEditors.getEditor(aFormModel.getProperty(cell.getKey())));
        }
    }

    protected void appendFieldRow(String aName, int aColumnSpan) {
        appendFieldLabel(aName);
        appendFieldEditor(aName, aColumnSpan);
    }

    protected void appendFieldLabel(String aName) {
        append(new JLabel(aName));
    }

    /** A negative span reaches to the last column. */
    protected void appendFieldEditor(String aName, int aColumnSpan) {
        JPanel cell = new JPanel(new BorderLayout());
        fEditorCells.put(aName, cell);
        append(cell, (aColumnSpan < 0) ? fBuilder.getColumnCount() - fBuilder.getColumn() + 1 : aColumnSpan);
    }

    protected void append(Component aComponent) {
        append(aComponent, 1);
    }

    /** A button of an AnalyticsAction records each use, as the action's own actionPerformed is overridden. */
    protected void append(Component aComponent, int aColumnSpan) {
        if (aComponent instanceof AbstractButton button && button.getAction() instanceof AnalyticsAction action) {
            button.addActionListener(action::track);
        }
        fBuilder.append(aComponent, aColumnSpan);
    }

    protected void nextLine() {
        fBuilder.nextLine();
    }

    protected void setLeadingColumnOffset(int aOffset) {
        fBuilder.leadingColumnOffset(aOffset);
    }
}
