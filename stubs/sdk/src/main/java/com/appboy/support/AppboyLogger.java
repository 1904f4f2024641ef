// Stand-in for the Appboy (Braze) SDK's logger, com.appboy.support.AppboyLogger: the SDK is served by
// no registry here. Writes to android.util.Log what is at or above the level set.
package com.appboy.support;

import android.util.Log;

public final class AppboyLogger {
    private static volatile int logLevel = Log.INFO;

    private AppboyLogger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String message) {
        if (logLevel <= Log.DEBUG) Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        if (logLevel <= Log.INFO) Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        if (logLevel <= Log.WARN) Log.w(tag, message);
    }
}
