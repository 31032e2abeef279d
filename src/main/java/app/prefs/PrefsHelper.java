/*
 * A static wrapper over one SharedPreferences. init must run before any get or put, because each
 * of them reads prefs. Each put opens its own editor and applies it, so the value is visible to
 * gets at once and is written to disk in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's settings, kept in the default preferences file that init opens. The theme is stored as
 * an int under APP_THEME_PREF.
 */
public final class PrefsHelper {
    public static final int MYSTIC_THEME = 0;
    public static final int SHARK_THEME = 1;
    public static final int NEON_THEME = 2;
    public static final int HEXAGON_THEME = 3;
    /**
     * The default theme is SHARK_THEME, stored as 1.
     */
    public static final int DEFAULT_THEME = SHARK_THEME;

    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
