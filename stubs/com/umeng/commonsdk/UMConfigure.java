// Stand-in for the analytics SDK's configuration class UMConfigure (init with app key and channel,
// log switch, encryption switch). Analytics is not rebuilt: the calls only keep the settings they
// are given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String appKey;
    private static String channel;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        // The context, device type and push secret are ignored here, unlike in the real SDK's
        // init.
        appKey = key;
        channel = channelName;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
