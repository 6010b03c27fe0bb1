/*
 * Static wrappers over android.util.Log. The one-argument forms log under the fixed TAG, and the
 * others take the caller's tag. log, logWithTag and debug all write at debug level, and print
 * writes at info level.
 */
package com.dortavia.dortavia_lib.lib.log;

import android.util.Log;

/**
 * Writes to the Android log; messages without a tag go under TAG.
 */
public class Logger {

    private static final String TAG = "dortavia";

    /**
     * Same as debug(msg): debug level under TAG.
     */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Same as log(tag, msg).
     */
    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }
}
