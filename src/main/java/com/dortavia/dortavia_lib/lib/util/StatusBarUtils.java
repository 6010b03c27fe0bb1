/*
 * Makes the status bar transparent and switches its icons to dark, choosing how by API level. From
 * API 23 the platform light-status-bar flag is used; on API 19 to 22 two reflection hooks into
 * vendor window fields are tried in turn; below 19 nothing is done. The dark-icon methods return
 * an int naming the mechanism that took effect, and the background variant uses it to fall back to
 * a tinted bar.
 */
package com.dortavia.dortavia_lib.lib.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设置状态栏
 */

public class StatusBarUtils {

    /**
     * 透明状态栏,最低支持4.4(KitKat)版本
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(Activity activity) {
        //5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and up: content is laid out under the status bar and the bar is painted fully
            // transparent instead of using the translucent flag.
            Window window = activity.getWindow();
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置全屏和解决沉浸式状态栏问题，内容延伸到状态栏
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置背景颜色透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 and 20 can only request the translucent status flag.
            Window window = activity.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Android4.4以下不支持
     * (状态栏显示时建议文字和icon颜色 白色或者其它深色颜色)
     * 设置状态栏深色浅色切换
     *
     * @param activity
     * @return
     */
    public static int setDarkStatusBar(Activity activity) {
       return applyDarkStatusBar(activity, true);
    }


    /**
     * Android4.4以下不支持,如果设置失败，自动将状态栏背景设置为半透明
     * (状态栏显示时建议文字和icon颜色 白色或者其它深色颜色)
     *
     * @param activity
     * @return
     */
    public static int setDarkStatusBarWithBackground(Activity activity, View statusBarBg) {
        int mode =  applyDarkStatusBar(activity, true);
        // Status 0 means no mechanism applied, e.g. below API 19 or when both hooks fail, so a
        // supplied background view is tinted semi-transparent white.
        if(mode == 0 && statusBarBg != null){
            statusBarBg.setBackgroundColor(Color.parseColor("#33ffffff"));
        }
        return mode;
    }

    private static int applyDarkStatusBar(Activity activity, boolean dark) {
        // Result codes: 0 none, 1 first reflection hook, 2 second reflection hook, 3 platform flag
        // from API 23; the dark argument only decides whether the bit is set or cleared.
        int status = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                // Reads the current flags and changes only the light-status-bar bit, so layout
                // flags set earlier are kept.
                int systemUi = decorView.getSystemUiVisibility();
                if (dark) {
                    //设置浅色主题,深色文字图标
                    systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    //设置深色主题,浅色文字图标
                    systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(systemUi);
                status = 3;
            } else {
                // The hooks run in this order, and the second is tried only when the first returns
                // false.
                if (StatusBarUtils.setMiuiDarkIcon(activity.getWindow(), dark)) {
                    status = 1;
                } else if (StatusBarUtils.setMeizuDarkIcon(activity.getWindow(), dark)) {
                    status = 2;
                }
            }
        }
        return status;
    }

    /**
     * 修改魅族状态栏字体颜色
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit is a static field, so it is read with a null instance; the flags
                // field is read from this window's own params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params take effect only once they are set back on the window; any
                // reflection failure skips this and returns false.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 修改小米状态栏字体颜色
     */
    public static boolean setMiuiDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // The first argument is the value and the second is the flag it applies to:
                    // passing the flag turns dark icons on, passing 0 turns them off.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
