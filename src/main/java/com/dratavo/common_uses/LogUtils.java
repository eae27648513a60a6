/*
 * Forwards to DensityUtils.logException, which writes to the log and records to Crashlytics.
 */
package com.dratavo.common_uses;

/**
 * Error reporting for code that only needs to log: the log and the crash reporter.
 */
public class LogUtils {

    public static void logException(Throwable e) {
        DensityUtils.logException(e);
    }
}
