/*
 * Stores TinaPreferences as key/value pairs in a java.util.prefs user node, by default
 * edu/belsavel/tina. It can also copy EnableStatistics from a legacy XML element.
 */
package edu.belsavel.tina.controller;

import java.util.prefs.Preferences;

import org.jdom2.Attribute;
import org.jdom2.DataConversionException;
import org.jdom2.Element;

/** Preferences kept in a java.util.prefs node of the user. */
public class DefaultTinaPreferences implements TinaPreferences {

    /**
     * The same name serves as the prefs key and as the legacy XML attribute.
     */
    private static final String ENABLE_STATISTICS = "EnableStatistics";

    private final Preferences fPreferences;

    public DefaultTinaPreferences() {
        this("edu/belsavel/tina");
    }

    public DefaultTinaPreferences(String aNodeName) {
        // node creates the node if it does not exist yet.
        fPreferences = Preferences.userRoot().node(aNodeName);
    }

    public Preferences getPreferences() {
        return fPreferences;
    }

    public boolean getEnableStatistics() {
        // Statistics count as enabled until they are turned off.
        return fPreferences.getBoolean(ENABLE_STATISTICS, true);
    }

    public void setEnableStatistics(boolean aEnabled) {
        fPreferences.putBoolean(ENABLE_STATISTICS, aEnabled);
    }

    public String getPreference(String aKey) {
        // Returns null for a key never set.
        return fPreferences.get(aKey, null);
    }

    public void setPreference(String aKey, String aValue) {
        // Preferences.put throws NullPointerException for a null key or value.
        fPreferences.put(aKey, aValue);
    }

    /** Copies the shared settings of the legacy XML preferences. */
    @Deprecated
    public void initializeFromDom(Element aElement) {
        Attribute statistics = aElement.getAttribute(ENABLE_STATISTICS);
        // An element without the attribute leaves the stored setting unchanged.
        if (statistics != null) {
            try {
                setEnableStatistics(statistics.getBooleanValue());
            } catch (DataConversionException e) {
                // not a boolean: the stored setting is kept
            }
        }
    }
}
