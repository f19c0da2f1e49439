/*
 * Stores and reads user settings through the preferences object supplied by the parent class, each
 * under a fixed string key. Flags are read as booleans with defaults, and numeric settings are
 * kept as text with string defaults, so callers must parse them. initializeFromDom runs the
 * parent's XML import first, then copies three attributes of this class from the element into the
 * store, and finally writes a Converted flag.
 */
package edu.belsavel.apt.controller;

import edu.belsavel.CoSI.Cosi;
import edu.belsavel.tina.controller.DefaultTinaPreferences;

import org.jdom2.Attribute;
import org.jdom2.DataConversionException;
import org.jdom2.Element;

public class AptPreferences extends DefaultTinaPreferences {

    private static final String NUMBER_FIRST = "NumberFirst";
    private static final String OTHER_TIME_UNITS = "OtherTimeUnits";
    private static final String FORCE_TEST = "ForceTest";
    private static final String WARN_WHEN_TEST = "WarnWhenTest";

    private static final String OP_DISPLAY_UNITS = "OrbitPlannerDisplayUnits";

    public static final String EMAIL_ADDRESS = "EmailAddress";

    private static final String EDIT_V3_ANGLES = "EditV3Angles";
    private static final String OVERRIDE_EFFICIENCY = "OverrideEfficiency";
    private static final String SPLITTING_DISTANCE = "SplittingDistance";
    private static final String OBSERVATION_SLEW_TIME = "ObservationSlewTime";
    private static final String GS_ACQ_TIME = "GSAcqTime";
    private static final String OVERHEAD_FACTOR = "OverheadFactor";

    public AptPreferences() {
        // Both constructors end by passing this instance and this class to
        // Cosi.completeInitialization, so that call always runs after the parent constructor has
        // finished.
        Cosi.completeInitialization(this, AptPreferences.class);
    }

    public AptPreferences(String preferencesNodeName) {
        super(preferencesNodeName);
        Cosi.completeInitialization(this, AptPreferences.class);
    }

    public void setNumberFirstLabels(boolean enabled) {
        getPreferences().putBoolean(NUMBER_FIRST, enabled);
    }

    public boolean getNumberFirstLabels() {
        // Every flag getter in this class returns false when nothing is stored, except
        // getWarnWhenTest.
        return getPreferences().getBoolean(NUMBER_FIRST, false);
    }

    public void setAllowOtherTimeUnits(boolean enabled) {
        getPreferences().putBoolean(OTHER_TIME_UNITS, enabled);
    }

    public boolean getAllowOtherTimeUnits() {
        return getPreferences().getBoolean(OTHER_TIME_UNITS, false);
    }

    public void setForceTest(boolean enabled) {
        getPreferences().putBoolean(FORCE_TEST, enabled);
    }

    public boolean getForceTest() {
        return getPreferences().getBoolean(FORCE_TEST, false);
    }

    public void setWarnWhenTest(boolean enabled) {
        getPreferences().putBoolean(WARN_WHEN_TEST, enabled);
    }

    public boolean getWarnWhenTest() {
        // The default here is true, so the warning stays on until it is explicitly set to false.
        return getPreferences().getBoolean(WARN_WHEN_TEST, true);
    }

    public void setOrbitPlannerDisplayUnits(String units) {
        getPreferences().put(OP_DISPLAY_UNITS, units);
    }

    /**
     * Returns the stored orbit planner display units, or null if none are set.
     */
    public String getOrbitPlannerDisplayUnits() {
        return getPreferences().get(OP_DISPLAY_UNITS, null);
    }

    public void setEditV3Angles(boolean enabled) {
        getPreferences().putBoolean(EDIT_V3_ANGLES, enabled);
    }

    public boolean getEditV3Angles() {
        return getPreferences().getBoolean(EDIT_V3_ANGLES, false);
    }

    public void setOverrideEfficiency(boolean enabled) {
        getPreferences().putBoolean(OVERRIDE_EFFICIENCY, enabled);
    }

    public boolean getOverrideEfficiency() {
        return getPreferences().getBoolean(OVERRIDE_EFFICIENCY, false);
    }

    public void setSplittingDistance(String arcsec) {
        // The value is stored as given, with no check that it parses as a number.
        getPreferences().put(SPLITTING_DISTANCE, arcsec);
    }

    public String getSplittingDistance() {
        // Returns "20" when unset; the setter's parameter name marks the unit as arcseconds.
        return getPreferences().get(SPLITTING_DISTANCE, "20");
    }

    public void setObservationSlewTime(String seconds) {
        getPreferences().put(OBSERVATION_SLEW_TIME, seconds);
    }

    public String getObservationSlewTime() {
        // Returns "1800" when unset; the setter's parameter name marks the unit as seconds.
        return getPreferences().get(OBSERVATION_SLEW_TIME, "1800");
    }

    public void setGSAcqTime(String seconds) {
        getPreferences().put(GS_ACQ_TIME, seconds);
    }

    /**
     * Reads the same key that setGSAcqTime writes, despite the different capitalisation of the
     * method names.
     */
    public String getGsAcqTime() {
        return getPreferences().get(GS_ACQ_TIME, "282");
    }

    public void setOverheadFactor(String factor) {
        getPreferences().put(OVERHEAD_FACTOR, factor);
    }

    public String getOverheadFactor() {
        // Returns "0.16" as text when unset; a caller must parse it before using it as a factor.
        return getPreferences().get(OVERHEAD_FACTOR, "0.16");
    }

    @Override
    @Deprecated
    public void initializeFromDom(Element element) {
        // The parent's attributes are imported first; then this class reads its own attributes
        // from the same element.
        super.initializeFromDom(element);

        Attribute forceTestAttribute = element.getAttribute(FORCE_TEST);
        if (forceTestAttribute != null) {
            try {
                // getBooleanValue throws DataConversionException for text it cannot read as a
                // boolean; the catch leaves the stored setting unchanged, as an absent attribute
                // does.
                setForceTest(forceTestAttribute.getBooleanValue());
            } catch (DataConversionException e) {
                // don't care
            }
        }

        Attribute warnWhenTestAttribute = element.getAttribute(WARN_WHEN_TEST);
        if (warnWhenTestAttribute != null) {
            try {
                setWarnWhenTest(warnWhenTestAttribute.getBooleanValue());
            } catch (DataConversionException e) {
                // don't care
            }
        }

        Attribute unitsAtt = element.getAttribute(OP_DISPLAY_UNITS);
        if (unitsAtt != null) {
            // The attribute text is stored as-is, so any value, including an empty one, replaces
            // the stored units.
            setOrbitPlannerDisplayUnits(unitsAtt.getValue());
        }

        // Mark the preferences as converted.
        getPreferences().putBoolean("Converted", true);
    }
}
