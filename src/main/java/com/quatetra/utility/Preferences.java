/*
 * Static helpers over one private SharedPreferences file: the user id is stored as an int under
 * user_id, and other values as strings under keys the caller gives.
 */
package com.quatetra.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session, kept in the SharedPreferences named Globals.PF_PREF.
 */
public class Preferences {
    private static final String USER_ID = "user_id";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(Globals.PF_PREF, Context.MODE_PRIVATE);
    }

    public static int getUserId(Context context) {
        // 0 is both the default when nothing is stored and the value sessionExpired writes.
        return getPref(context).getInt(USER_ID, 0);
    }

    public static void setUserId(Context context, int userId) {
        getPref(context).edit().putInt(USER_ID, userId).apply();
    }

    public static void setString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    /**
     * Removes all the given keys in one edit; keys that are absent are ignored, and apply writes
     * asynchronously.
     */
    public static void clearSharedPref(Context context, String... keys) {
        SharedPreferences.Editor editor = getPref(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
