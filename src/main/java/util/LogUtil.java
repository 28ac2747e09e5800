package util;

import android.util.Log;

/**
 * The app's one logger. Every class logs through it under a single tag.
 */
public final class LogUtil {
    private static final String TAG = "OCC";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void exception(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
