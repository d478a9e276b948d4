/*
 * Sets up process-wide state when the app starts. It registers three stored classes under spec 1
 * with the persistence library, and it creates analytics trackers lazily, keeping one per
 * TrackerName in an EnumMap so that later calls return the same Tracker.
 */
package com.calvolia.umash.app.aphelion;

import android.app.Application;

import com.calvolia.umash.app.aphelion.dependencies.persist.CollageDataInternal;
import com.calvolia.umash.app.aphelion.dependencies.persist.CollageDataSave;
import com.calvolia.umash.app.aphelion.dependencies.persist.PicDummySave;
import com.codeslap.persistence.PersistenceConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;

/**
 * The app: it registers the tables that PersistenceMate stores into and hands out the analytics
 * trackers.
 */
public class UMashApplication extends Application {

    public enum TrackerName { APP_TRACKER }

    private final EnumMap<TrackerName, Tracker> trackers = new EnumMap<TrackerName, Tracker>(TrackerName.class);

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the registration is in
        // place before any screen can use the stored classes.
        PersistenceConfig.registerSpec(1).match(CollageDataSave.class, PicDummySave.class, CollageDataInternal.class);
    }

    /**
     * Synchronized so that two threads asking for the same name can't both miss the map and build
     * two trackers. The enum constant's name, such as "APP_TRACKER", is the string handed to
     * newTracker.
     */
    public synchronized Tracker getTracker(TrackerName trackerName) {
        Tracker tracker = trackers.get(trackerName);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(trackerName.name());
            trackers.put(trackerName, tracker);
        }
        return tracker;
    }
}
