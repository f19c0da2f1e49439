package edu.belsavel.tina.undo;

import edu.belsavel.apt.tracking.AnalyticsTracker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** An action whose uses are recorded under its category, named by its text. */
public abstract class AnalyticsAction extends AbstractAction {

    private final AnalyticsTracker.Category fCategory;

    public AnalyticsAction(AnalyticsTracker.Category aCategory, String aName) {
        super(aName);
        fCategory = aCategory;
    }

    public void track(ActionEvent aEvent) {
        AnalyticsTracker.trackEvent(fCategory, (String) getValue(NAME));
    }
}
