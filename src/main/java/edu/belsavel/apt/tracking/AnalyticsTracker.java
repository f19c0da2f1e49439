/*
 * Stand-in for the analytics service, which is not rebuilt here: an event is recorded as a log line.
 */
package edu.belsavel.apt.tracking;

import java.util.logging.Logger;

public class AnalyticsTracker {

    public enum Category {
        FEEDBACK, PREFERENCES
    }

    public static void trackEvent(Category aCategory, String aAction) {
        Logger.getLogger(AnalyticsTracker.class.getName()).info(aCategory + ": " + aAction);
    }
}
