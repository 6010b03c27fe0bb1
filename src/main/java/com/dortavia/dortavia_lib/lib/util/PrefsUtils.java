/*
 * Stores strings and serialized objects in one shared preferences file named "LoanShared", opened
 * on every call with the current prefsMode. Objects are written by Java serialization, encoded as
 * unwrapped Base64 and saved through putString; getObject reverses the same steps, so both sides
 * need the same key and class. Writes commit synchronously.
 */
package com.dortavia.dortavia_lib.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharePreferences操作工具类
 */

public class PrefsUtils {

    /**
     * Public and mutable; each call reads it, so a change affects every later open of the file.
     */
    public static int prefsMode = Context.MODE_PRIVATE;

    /**
     * 取出String的Preferences值
     */
    public static String getString(Context context, String key) {
        try {
            SharedPreferences appPreferences = context
                    .getSharedPreferences("LoanShared", prefsMode);
            // A missing key and any failure both return an empty string, so a stored empty value
            // looks the same as no value.
            return appPreferences.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 存入String的Preferences值
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences appPreferences = context
                .getSharedPreferences("LoanShared",
                        prefsMode);
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 移除
     */
    public static void remove(Context context, String key) {
        SharedPreferences appPreferences = context
                .getSharedPreferences("LoanShared",
                        prefsMode);
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 存入对象
     * @param context
     * @param key
     * @param object
     */
    public static void putObject(Context context, String key, Object object) {
        // A null object is ignored and leaves any earlier value under the key; an object that
        // cannot be serialized throws and is silently dropped.
        if (object != null) {
            try{
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(object);
                objectOutputStream.flush();
                objectOutputStream.close();
                // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
                String base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
                putString(context, key , base64);
            }catch (Throwable thr){

            }
        }
    }

    public static Object getObject(Context context, String key) {
        try{
            String base64 =  getString(context, key);
            // Absent or empty stored text means no object; bad Base64, a changed class or any
            // other read error also returns null.
            if (TextUtils.isEmpty(base64))
                return null;
            byte[] base64Bytes = Base64.decode(base64, Base64.NO_WRAP);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            Object obj = objectInputStream.readObject();
            objectInputStream.close();
            return obj;
        }catch (Throwable thr){
            return null;
        }
    }

    /**
     * 保存登录用户信息
     * @param context
     * @param userBean
     */
    public static void saveUserInfo(Context context, Object userBean) {
        putObject(context, "user_info", userBean);
    }

    /**
     * 清除登录信息
     */
    public static void clearLoginInfo(Context context) {
        // Only these two keys are removed; the object saved under "user_info" stays.
        remove(context, "Authorization");
        remove(context, "userId");
    }
}
