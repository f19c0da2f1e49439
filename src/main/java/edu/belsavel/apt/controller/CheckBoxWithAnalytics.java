/*
 * A JCheckBox that logs each click as a PREFERENCES event named by its text plus " on" or " off".
 * The state is read after the click has toggled it.
 */
package edu.belsavel.apt.controller;

import edu.belsavel.apt.tracking.AnalyticsTracker;

import javax.swing.JCheckBox;

/** A check box whose clicks are recorded. */
public class CheckBoxWithAnalytics extends JCheckBox {

    public CheckBoxWithAnalytics(String aText) {
        super(aText);
        addActionListener(e -> AnalyticsTracker.trackEvent(AnalyticsTracker.Category.PREFERENCES,
                aText + (isSelected() ? " on" : " off")));
    }
}
