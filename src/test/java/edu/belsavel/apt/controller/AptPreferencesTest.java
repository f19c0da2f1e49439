/*
 * Tests AptPreferences on its own node, test/apt, which is removed after each test. One test
 * imports a legacy DOM element. The other edits the preference panel and checks that OK stores
 * what its tabs show.
 */
package edu.belsavel.apt.controller;

import static edu.belsavel.SwingTest.awaitDialog;
import static edu.belsavel.SwingTest.click;
import static edu.belsavel.SwingTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdom2.Element;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AptPreferencesTest {

    /**
     * Each test gets a new instance, and the AfterEach removal stops stored values from carrying
     * over into the next test.
     */
    private final AptPreferences fPreferences = new AptPreferences("test/apt");

    @AfterEach
    void removeNode() throws Exception {
        fPreferences.getPreferences().removeNode();
    }

    @Test
    @SuppressWarnings("deprecation")
    void conversionCopiesLegacyAttributes() {
        fPreferences.setWarnWhenTest(false);
        // WarnWhenTest is stored as false first and then given the non-boolean maybe, and the
        // asserts expect false to remain, while ForceTest and the display units are copied.
        fPreferences.initializeFromDom(new Element("Preferences").setAttribute("ForceTest", "true")
                .setAttribute("WarnWhenTest", "maybe").setAttribute("OrbitPlannerDisplayUnits", "Minutes"));

        assertTrue(fPreferences.getForceTest());
        assertFalse(fPreferences.getWarnWhenTest());
        assertEquals("Minutes", fPreferences.getOrbitPlannerDisplayUnits());
        // A Converted flag must be written to the backing Preferences node.
        assertTrue(fPreferences.getPreferences().getBoolean("Converted", false));
    }

    @Test
    void okStoresWhatTheTabsShow() throws Exception {
        AptPreferencePanel panel = new AptPreferencePanel(fPreferences);
        // Fields are indexed in the panel's depth-first order: the first shows 20, and the fourth
        // stays disabled until the override box is clicked.
        List<JTextField> fields = find(panel, JTextField.class);
        assertEquals("20", fields.get(0).getText());
        assertFalse(fields.get(3).isEnabled());
        click(panel, "Override Default Efficiency Parameters");
        assertTrue(fields.get(3).isEnabled());
        fields.get(3).setText("0.2");
        // Each click toggles a check box, and the asserts below expect both options to end up
        // false.
        click(panel, "Warn when doing a Test Submission");
        click(panel, "Enable Statistics");

        // Started with invokeLater because the modal dialog blocks its caller, while awaitDialog
        // finds it from the test thread.
        SwingUtilities.invokeLater(() -> panel.showDialog(null));
        click(awaitDialog("Preferences"), "OK");

        assertTrue(fPreferences.getOverrideEfficiency());
        assertEquals("0.2", fPreferences.getOverheadFactor());
        assertFalse(fPreferences.getWarnWhenTest());
        assertFalse(fPreferences.getEnableStatistics());
    }
}
