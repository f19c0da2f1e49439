/*
 * Builds the APT feedback form: an HTML header, then rows for the feedback text, an optional email
 * address and an attachment, then Cancel and Send buttons. Each button's action only forwards to
 * the form model, under the FEEDBACK analytics category. A static registration pairs this builder
 * with an editors-info class so that the feedback field gets a large string editor.
 */
package edu.belsavel.apt.view;

import edu.belsavel.CoSI.Cosi;
import edu.belsavel.apt.controller.Feedback;
import edu.belsavel.apt.tracking.AnalyticsTracker;
import edu.belsavel.tina.adapter.TinaAdapterFactory;
import edu.belsavel.tina.form.FormCellEditorProvider;
import edu.belsavel.tina.form.TinaFormBuilder;
import edu.belsavel.tina.form.TinaFormCellEditorsInfo;
import edu.belsavel.tina.model.fields.TinaCosiStringField;
import edu.belsavel.tina.table.BigDefaultTinaCosiFieldEditor;
import edu.belsavel.tina.undo.AnalyticsAction;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

public class FeedbackFormBuilder extends TinaFormBuilder<Feedback> {

    /**
     * The category and the name "Send" go to the base action; the click itself only calls the
     * model's sendSelected.
     */
    private final AnalyticsAction sendAction = new AnalyticsAction(AnalyticsTracker.Category.FEEDBACK, "Send") {
        public void actionPerformed(ActionEvent e) {
            getFormModel().sendSelected();
        }
    };

    private final AnalyticsAction cancelAction = new AnalyticsAction(AnalyticsTracker.Category.FEEDBACK, "Cancel") {
        public void actionPerformed(ActionEvent e) {
            getFormModel().cancelSelected();
        }
    };

    /**
     * The buttons are built in field-initialiser order, so the two actions must be declared above
     * them or the buttons would receive null.
     */
    private final JButton sendButton = new JButton(sendAction);
    private final JButton cancelButton = new JButton(cancelAction);

    static {
        // Runs once at class load, before any instance exists, so the editor lookup for this
        // builder can find FeedbackEditorsInfo.
        TinaAdapterFactory.registerTinaAdapter(FeedbackEditorsInfo.class, FeedbackFormBuilder.class, FormCellEditorProvider.class);
    }

    public FeedbackFormBuilder() {
        Cosi.completeInitialization(this, FeedbackFormBuilder.class);
    }

    @Override
    protected String getHeader() {
        return "<html><center><h3>We welcome your feedback about APT.</h3><p>If you would like a response then please provide a contact email address.</center></html>";
    }

    public String getColumnSpec() {
        // Seven columns: label, gap, growing editor, gap, left-aligned extra, gap, right-aligned
        // extra.
        return "right:pref, 5dlu, fill:pref:grow, 3dlu, left:pref, 3dlu, right:pref";
    }

    @Override
    protected void appendEditors() {
        appendFieldRow(Feedback.FEEDBACK, -1000);

        appendFieldLabel(Feedback.EMAIL_ADDRESS);
        appendFieldEditor(Feedback.EMAIL_ADDRESS, 1);
        // Fills the column after the email editor, and nextLine then ends the row.
        append(new JLabel("(Optional)"));
        nextLine();

        appendFieldRow(Feedback.ATTACH, 1);

        // Buttons are placed after a leading offset so they line up on the right.
        setLeadingColumnOffset(4);
        // Cancel is appended before Send, so Send ends up in the last column on the right.
        append(cancelButton, 1);
        append(sendButton, 1);
    }

    public static class FeedbackEditorsInfo extends TinaFormCellEditorsInfo<FeedbackFormBuilder> {

        public FeedbackEditorsInfo() {
            // Uses the big string editor for the FEEDBACK field only.
            setEditorForField(TinaCosiStringField.class, Feedback.FEEDBACK, BigDefaultTinaCosiFieldEditor.DEFAULT_BIG_STRING_EDITOR_FACTORY);
        }
    }

}
