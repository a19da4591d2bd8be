/*
 * Reads and writes string values in one private SharedPreferences file, always opened through the
 * application context. Each call opens the file by name, so values saved by putString are visible
 * to getString across the app.
 */
package com.callenia.serviceproviderdemo.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {
    public interface SharedPreferenceConstant {
        String PREFERENCE_NAME = "xybServer";
    }

    /**
     * SharedPreferences中取东西
     *
     * @param propertyName
     * @return 字符串
     */
    public static String getString(String propertyName, Context mContext) {
        SharedPreferences sharedPre = mContext.getApplicationContext().getSharedPreferences(SharedPreferenceUtils.SharedPreferenceConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
        // A missing key yields an empty string, never null.
        return sharedPre.getString(propertyName, "");
    }

    /**
     * SharedPreferences中存东西
     *
     * @param propertyName  属名
     * @param propertyValue 值
     */
    public static boolean putString(String propertyName, String propertyValue, Context mContext) {
        SharedPreferences sharedPre = mContext.getApplicationContext().getSharedPreferences(SharedPreferenceUtils.SharedPreferenceConstant.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        // commit writes synchronously and returns whether the write succeeded.
        return editor.putString(propertyName, propertyValue).commit();
    }
}
