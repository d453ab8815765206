/*
 * A single shared instance writes the privacy choices into the privacy_settings file of the app
 * returned by BaseApplication; mode 0 is the private mode.
 */
package app.util;

import android.content.SharedPreferences;

import com.app.ui.utils.BaseApplication;

/**
 * The privacy choices, kept in SharedPreferences so they outlive the process.
 */
public class SettingsStore {

    private static final SettingsStore instance = new SettingsStore();

    public static SettingsStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.Companion.getApp().getSharedPreferences("privacy_settings", 0);
    }

    public void setUserAgreementViewed(boolean viewed) {
        // The agreement flag is stored under the key option and the policy flag under enabled, so
        // any other reader of this file must use those keys.
        prefs().edit().putBoolean("option", viewed).apply();
    }

    public void setPrivacyPolicyViewed(boolean viewed) {
        prefs().edit().putBoolean("enabled", viewed).apply();
    }

    public void setLevel(int level) {
        prefs().edit().putInt("level", level).apply();
    }

    public void markAcknowledged() {
        prefs().edit().putBoolean("acknowledged", true).apply();
    }

    public boolean isAcknowledged() {
        // False until markAcknowledged has run; nothing here clears it.
        return prefs().getBoolean("acknowledged", false);
    }
}
