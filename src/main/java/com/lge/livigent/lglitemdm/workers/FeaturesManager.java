package com.lge.livigent.lglitemdm.workers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lge.livigent.lglitemdm.components.AppComponent;
import com.lge.livigent.lglitemdm.components.Preferences;

/**
 * The feature switches kept in the default shared preferences: true means that the feature is
 * allowed, and each one is false until it is stored.
 */
@SuppressWarnings("ALL")
public class FeaturesManager {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppComponent.getAppContext());
    }

    public static boolean getEmailFeatureStatus() {
        return getPreferences().getBoolean(Preferences.FEATURE_EMAIL_SWITCH, false);
    }

    public static boolean getMsgFeatureStatus() {
        return getPreferences().getBoolean(Preferences.FEATURE_MESSAGING_SWITCH, false);
    }

    public static boolean getCameraFeatureStatus() {
        return getPreferences().getBoolean(Preferences.FEATURE_CAMERA_SWITCH, false);
    }

    public static boolean getSDCardFeatureStatus() {
        return getPreferences().getBoolean(Preferences.FEATURE_SDCARD_SWITCH, false);
    }

    public static boolean getBTFeatureStatus() {
        return getPreferences().getBoolean(Preferences.FEATURE_BT_SWITCH, false);
    }

    public static boolean getVideoPlayerAppFeatureStatus() {
        return getPreferences().getBoolean(Preferences.FEATURE_VIDEO_PLAYER_APP, false);
    }

    public static void setPinRemoved(boolean value) {
        getPreferences().edit().putBoolean(Preferences.PIN_STATUS, value).apply();
    }

    public static boolean getPinRemoved() {
        // Defaults to false until the lock code has been removed once.
        return getPreferences().getBoolean(Preferences.PIN_STATUS, false);
    }
}
