// Stand-in for the analytics SDK's configuration class, called by the app under its obfuscated
// name com.e.b.a_2 (init with app key and channel, log switch, encryption switch). Analytics is
// not rebuilt: the calls only keep the settings they are given.
package com.e.b;

import android.content.Context;

public class a_2 {
    private static String appKey;
    private static String channel;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    public static void a(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }

    public static void b(boolean enabled) {
        logEnabled = enabled;
    }

    public static void a(boolean enabled) {
        encryptEnabled = enabled;
    }
}
