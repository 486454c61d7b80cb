/*
 * Writes info and error lines to the Android log, all under one fixed tag.
 */
package adsutil;

import android.util.Log;

public final class Logs {
    private static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable th) {
        Log.e(TAG, message, th);
    }
}
