package com.calvolia.umash.app;

import com.calvolia.umash.app.aphelion.UMashApplication;
import com.codeslap.persistence.PersistenceConfig;

/**
 * The application of the tests: Robolectric makes it again for each test in one JVM, where the
 * persistence library still holds the database spec that the previous one registered, so that
 * spec is cleared first.
 */
public class TestUMashApplication extends UMashApplication {

    @Override
    public void onCreate() {
        PersistenceConfig.clear();
        super.onCreate();
    }
}
