package ir.melvono.nininews.tools;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's stored values (user id, names, password, picture, last admin message id) in its
 * default SharedPreferences.
 */
public class PreferenceStore {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
