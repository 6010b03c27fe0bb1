// Stand-in for the JPush push SDK's JPushInterface (not served by any registry here).
// Push messaging is not rebuilt: init only records that the app asked for it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean debug) {
        // Only kept in a field; in the real SDK this switch turns on its debug log output.
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
