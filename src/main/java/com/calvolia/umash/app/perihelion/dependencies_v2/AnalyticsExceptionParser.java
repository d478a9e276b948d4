/*
 * Formats a reported exception for Analytics as the thread name followed by the full stack trace
 * text from commons-lang ExceptionUtils.
 */
package com.calvolia.umash.app.perihelion.dependencies_v2;

import com.google.android.gms.analytics.ExceptionParser;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class AnalyticsExceptionParser implements ExceptionParser {

    @Override
    public String getDescription(String threadName, Throwable exception) {
        return "Thread: " + threadName +
                ", Exception: " +
                ExceptionUtils.getStackTrace(exception);
    }

}
