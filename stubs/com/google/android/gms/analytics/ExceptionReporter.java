// Stand-in (stubs/) for Play Services analytics, which can't be reached here.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics crash reporter: it sends an exception hit to the tracker, then hands
 * the exception to the handler that was there before.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(thread.getName() + ": " + throwable)
                .setFatal(true)
                .build());
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
