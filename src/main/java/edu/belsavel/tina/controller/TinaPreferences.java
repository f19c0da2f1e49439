/*
 * Enables statistics and stores named string settings for a program.
 */
package edu.belsavel.tina.controller;

public interface TinaPreferences {

    boolean getEnableStatistics();

    void setEnableStatistics(boolean aEnabled);

    String getPreference(String aKey);

    void setPreference(String aKey, String aValue);
}
