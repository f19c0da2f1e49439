/*
 * A single shared instance loads each help set from its classpath resource on first request and
 * returns the cached one afterwards.
 */
package edu.belsavel.tina.util;

import java.util.EnumMap;
import java.util.Map;

import javax.help.HelpSet;
import javax.help.HelpSetException;

/** Loads each help set once and keeps it. */
public class HelpManager {

    private static final HelpManager sInstance = new HelpManager();

    private final Map<HelpSets, HelpSet> fHelpSets = new EnumMap<>(HelpSets.class);

    public static HelpManager getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so that two threads cannot load and cache the same set twice.
     */
    public synchronized HelpSet getHelpSet(HelpSets aHelpSet) {
        HelpSet helpSet = fHelpSets.get(aHelpSet);
        if (helpSet == null) {
            try {
                helpSet = new HelpSet(getClass().getClassLoader(), getClass().getResource(aHelpSet.fResource));
            } catch (HelpSetException e) {
                // Nothing is cached on failure, so the next call tries again.
                throw new IllegalStateException(e);
            }
            fHelpSets.put(aHelpSet, helpSet);
        }
        return helpSet;
    }
}
