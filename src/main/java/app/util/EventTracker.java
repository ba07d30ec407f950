/*
 * Accepts an event name and parameters, and does nothing with them.
 */
package app.util;

import java.util.Map;

public class EventTracker {

    public static void trackEvent(String eventName, Map params) {
    }
}
