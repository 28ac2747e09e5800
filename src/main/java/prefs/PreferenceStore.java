/*
 * Wraps one private SharedPreferences file chosen by name. Writes use apply, so they reach disk in
 * the background but are visible at once to reads in this process.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named SharedPreferences. A null value removes the key.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
