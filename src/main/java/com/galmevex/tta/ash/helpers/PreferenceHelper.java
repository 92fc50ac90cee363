/*
 * Stores and reads string values in the app's default SharedPreferences, with wrappers that pin
 * the keys "login-member-id" and "login-member-phone".
 */
package com.galmevex.tta.ash.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    public static void saveMemberIdToPreference(Context context, String memberId) {
        saveToPreference(context, "login-member-id", memberId);
    }

    public static String readMemberIdFromPreference(Context context) {
        return readPreference(context, "login-member-id");
    }

    public static void saveMemberPhoneToPreference(Context context, String phone) {
        saveToPreference(context, "login-member-phone", phone);
    }

    public static String readMemberPhoneFromPreference(Context context) {
        return readPreference(context, "login-member-phone");
    }

    public static void saveToPreference(Context context, String key, String value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(key, value);

        // apply() writes to disk in the background: a read straight after sees the new value in
        // memory, but the disk write may still be pending.
        editor.apply();
    }

    public static String readPreference(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        // A key that was never saved yields an empty string, not null.
        return pref.getString(key, "");
    }
}
