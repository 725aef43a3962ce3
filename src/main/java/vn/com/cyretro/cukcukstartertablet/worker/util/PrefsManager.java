/*
 * Wraps the application's default SharedPreferences in a lazily created singleton whose
 * getInstance is synchronized. Getters fall back to null, 0 or false for absent keys. Each write
 * gets a fresh editor, keeps it in a field and logs errors instead of throwing.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import vn.com.cyretro.cukcukstartertablet.base.MyApplication;

public class PrefsManager {
    private static PrefsManager instance;
    private SharedPreferences.Editor editor;
    /**
     * Initialized when the singleton is built, so MyApplication.getInstance must already return
     * the application at the first getInstance call.
     */
    private SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(MyApplication
                    .getInstance()
                    .getApplicationContext());

    private PrefsManager() {
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * An absent key and a stored 0 both return 0; getBoolean likewise cannot tell an absent key
     * from a stored false.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void remove(String key) {
        try {
            editor = preferences.edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Removes the key and applies, then puts the new value on the same editor and applies again.
     * Because apply updates the in-memory preferences at once and writes to disk asynchronously,
     * getters see the new value right away.
     */
    public void putString(String key, String value) {
        try {
            editor = preferences.edit();
            editor.remove(key);
            editor.apply();

            editor.putString(key, value);
            editor.apply();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public void putInt(String key, int value) {
        try {
            editor = preferences.edit();
            editor.remove(key);
            editor.apply();

            editor.putInt(key, value);
            editor.apply();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Follows the same remove, apply, put and apply sequence as putString and putInt.
     */
    public void putBoolean(String key, boolean value) {
        try {
            editor = preferences.edit();
            editor.remove(key);
            editor.apply();

            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
