/*
 * A tabbed panel whose General tab holds the statistics check box. showDialog shows it in an
 * OK/Cancel dialog, and only OK writes the choices back to the preferences.
 */
package edu.belsavel.tina.view;

import edu.belsavel.tina.controller.TinaPreferences;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** Tabs of preferences, shown in a dialog whose OK stores them. */
public class DefaultTinaPreferencePanel extends JPanel {

    /**
     * Protected so that subclasses can add their own tabs.
     */
    protected final JTabbedPane fTabbedPane = new JTabbedPane();
    private final TinaPreferences fTinaPreferences;
    private final JCheckBox fEnableStatistics = new JCheckBox("Enable Statistics");

    public DefaultTinaPreferencePanel(TinaPreferences aPreferences) {
        super(new BorderLayout());
        fTinaPreferences = aPreferences;
        // Read once at construction, so a reused panel keeps whatever was last ticked.
        fEnableStatistics.setSelected(aPreferences.getEnableStatistics());
        Box tab = Box.createVerticalBox();
        tab.add(fEnableStatistics);
        fTabbedPane.addTab("General", tab);
        add(fTabbedPane);
    }

    /**
     * Subclasses that add settings override this to store them as well.
     */
    protected void applyPreferences() {
        fTinaPreferences.setEnableStatistics(fEnableStatistics.isSelected());
    }

    public void showDialog(Component aParent) {
        // The dialog is modal. Cancel or closing the window leaves the stored preferences
        // untouched.
        if (JOptionPane.showConfirmDialog(aParent, this, "Preferences", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            applyPreferences();
        }
    }
}
