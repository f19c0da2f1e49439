package edu.belsavel.apt.view;

import edu.belsavel.apt.controller.Feedback;
import edu.belsavel.tina.form.FormFactory;
import edu.belsavel.tina.form.TinaFormBuilder;

import javax.swing.JFrame;

/** The window of the feedback form. */
public class FeedbackWindow extends JFrame {

    private final Feedback fFeedback;
    private final TinaFormBuilder<Feedback> fFormBuilder = FormFactory.getFormBuilder(Feedback.class);

    public FeedbackWindow(Feedback aFeedback) {
        super("APT Feedback");
        fFeedback = aFeedback;
        add(fFormBuilder.getPanel());
    }

    /** The form shows the model as it is each time the window opens. */
    @Override
    public void setVisible(boolean aVisible) {
        if (aVisible) {
            fFormBuilder.setFormModel(fFeedback);
            pack();
            setLocationRelativeTo(null);
        }
        super.setVisible(aVisible);
    }
}
