/*
 * Adds an HST tab of three checkboxes and a JWST tab to the base preference dialog's tabbed pane.
 * The JWST tab holds two checkboxes and four labelled text fields. Each control is filled from the
 * AptPreferences object during construction, and applyPreferences copies every value back before
 * handing off to the superclass. The override checkbox enables or disables the four efficiency
 * labels and fields, both at setup and on every click.
 */
package edu.belsavel.apt.controller;

import edu.belsavel.tina.view.DefaultTinaPreferencePanel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * AptPreferencePanel builds on the basic TinaPreferencePanel with
 * the addition of HST and JWST specific preference tabs.
 */
public class AptPreferencePanel extends DefaultTinaPreferencePanel {
    private static final String EDIT_V3 = "Edit V3 angles for JWST";

    /**
     * Kept so that applyPreferences writes to the same object the controls were loaded from.
     */
    private final AptPreferences fPreferences;
    private JCheckBox fOtherTimeUnits = new JCheckBox("Allow Other Time Units for Exposures");
    protected JCheckBox fForceTest = new JCheckBox("Submission Client makes Test submissions by default");
    protected JCheckBox fWarnWhenTest = new JCheckBox("Warn when doing a Test Submission");
    private JCheckBox fEditV3Angles = new CheckBoxWithAnalytics(EDIT_V3);
    private JCheckBox fOverrideEfficiencyParameters = new JCheckBox("Override Default Efficiency Parameters");
    /**
     * These labels are fields, unlike the blank and note labels, so setEfficiencyFieldsEnabled can
     * grey them out along with their text fields.
     */
    private final JLabel fSplitLabel = new JLabel("Splitting Distance (Default 20 Arcsec)", SwingConstants.RIGHT);
    private JTextField fSplittingDistance = new JTextField();
    private final JLabel fSlewLabel = new JLabel("Observation Slew Time (Default 1800 Sec)", SwingConstants.RIGHT);
    private JTextField fObservationSlewTime = new JTextField();
    private final JLabel fGSAcqLabel = new JLabel("GS Acq Time (Default 282 Sec)", SwingConstants.RIGHT);
    private JTextField fGSAcqTime = new JTextField();
    private final JLabel fOverheadLabel = new JLabel("Overhead Factor (Default 0.16)", SwingConstants.RIGHT);
    private JTextField fOverheadFactor = new JTextField();

    public AptPreferencePanel(AptPreferences aPreferences) {
        super(aPreferences);
        // Assigned before the setup calls because both of them read from it. Field initializers
        // have already run once super returns, so the controls exist by this point.
        fPreferences = aPreferences;

        setupHstPreferences();
        setupJwstPreferences();
    }

    private void setupHstPreferences() {
        Box tab = Box.createVerticalBox();

        // Other Time Units
        fOtherTimeUnits.setSelected(fPreferences.getAllowOtherTimeUnits());
        tab.add(fOtherTimeUnits);

        // Force Test
        fForceTest.setSelected(fPreferences.getForceTest());
        tab.add(fForceTest);

        // Warn when Test
        fWarnWhenTest.setSelected(fPreferences.getWarnWhenTest());
        tab.add(fWarnWhenTest);

        // fTabbedPane comes from the superclass; the HST tab lands before JWST because the
        // constructor calls its setup first.
        fTabbedPane.addTab("HST", tab);
    }

    private void setupJwstPreferences() {
        // Six rows of two columns: one row each for V3 and for override, and one for each of the
        // four efficiency values. Every control is paired with a label or a blank.
        JPanel panel = new JPanel(new GridLayout(6,2));

        // Edit V3 angles
        fEditV3Angles.setSelected(fPreferences.getEditV3Angles());
        panel.add(fEditV3Angles);
        // The empty label fills the second column so that the next component starts a new row.
        panel.add(new JLabel(""));

        // Override Efficiency Parameters
        fOverrideEfficiencyParameters.setSelected(fPreferences.getOverrideEfficiency());
        // Runs before the listener is attached, so the fields open in the state the saved
        // preference dictates.
        setEfficiencyFieldsEnabled(fOverrideEfficiencyParameters.isSelected());
        panel.add(fOverrideEfficiencyParameters);
        panel.add(new JLabel("(Requires restart)"));
        fOverrideEfficiencyParameters.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setEfficiencyFieldsEnabled(fOverrideEfficiencyParameters.isSelected());
            }
        });

        // Splitting Distance
        fSplittingDistance.setText(fPreferences.getSplittingDistance());
        panel.add(fSplitLabel);
        panel.add(fSplittingDistance);

        // Observation Slew Time
        fObservationSlewTime.setText(fPreferences.getObservationSlewTime());
        panel.add(fSlewLabel);
        panel.add(fObservationSlewTime);

        // GS Acq Time
        fGSAcqTime.setText(fPreferences.getGsAcqTime());
        panel.add(fGSAcqLabel);
        panel.add(fGSAcqTime);

        // Overhead Factor
        fOverheadFactor.setText(fPreferences.getOverheadFactor());
        panel.add(fOverheadLabel);
        panel.add(fOverheadFactor);

        fTabbedPane.addTab("JWST", panel);
    }

    /**
     * All eight components follow the one flag together, and their text is kept while they are
     * disabled.
     */
    private void setEfficiencyFieldsEnabled(boolean isOverrideEnabled) {
        fSplitLabel.setEnabled(isOverrideEnabled);
        fSplittingDistance.setEnabled(isOverrideEnabled);
        fSlewLabel.setEnabled(isOverrideEnabled);
        fObservationSlewTime.setEnabled(isOverrideEnabled);
        fGSAcqLabel.setEnabled(isOverrideEnabled);
        fGSAcqTime.setEnabled(isOverrideEnabled);
        fOverheadLabel.setEnabled(isOverrideEnabled);
        fOverheadFactor.setEnabled(isOverrideEnabled);
    }


    /**
     * Store the settings.
     * <p>
     * Invoked when the OK button is pressed.
     */
    @Override
    protected void applyPreferences() {
        fPreferences.setAllowOtherTimeUnits(fOtherTimeUnits.isSelected());
        fPreferences.setForceTest(fForceTest.isSelected());
        fPreferences.setWarnWhenTest(fWarnWhenTest.isSelected());
        fPreferences.setEditV3Angles(fEditV3Angles.isSelected());
        // Disabled fields are still written below, so turning override off keeps the last numbers
        // entered.
        fPreferences.setOverrideEfficiency(fOverrideEfficiencyParameters.isSelected());
        fPreferences.setSplittingDistance(fSplittingDistance.getText());
        fPreferences.setObservationSlewTime(fObservationSlewTime.getText());
        fPreferences.setGSAcqTime(fGSAcqTime.getText());
        fPreferences.setOverheadFactor(fOverheadFactor.getText());

        // Called after the local values are stored, so the base class applies its own settings
        // last.
        super.applyPreferences();
    }
}
