// Stand-in for the host SDK's Logger: writes to Android's log.
package com.zenbevio.udp.sdk.common;

import android.util.Log;

public final class Logger {
    private static final String TAG = "UDP";

    private Logger() {
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
