// Stand-in (stubs/) for Play Services analytics, which can't be reached here.
package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics type that turns an uncaught exception into a hit's description.
 */
public interface ExceptionParser {
    String getDescription(String threadName, Throwable exception);
}
