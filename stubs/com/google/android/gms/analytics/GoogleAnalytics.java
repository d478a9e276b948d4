// Stand-in (stubs/) for Play Services analytics, which can't be reached here.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the Play Services analytics entry point: the service can't be reached here, so
 * every tracker only logs its hits.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final Logger logger = new Logger();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
