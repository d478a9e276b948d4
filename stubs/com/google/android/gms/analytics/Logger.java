// Stand-in (stubs/) for Play Services analytics, which can't be reached here.
package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics logger: it only keeps the level it is given.
 */
public class Logger {

    public enum LogLevel { VERBOSE, INFO, WARNING, ERROR }

    private LogLevel logLevel = LogLevel.WARNING;

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
