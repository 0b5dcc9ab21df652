package com.lge.livigent.lglitemdm.components;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressWarnings("ALL")
public class PreferencesManager {
    /**
     * Resolved at class load, so it needs the application context to be set already.
     */
    private  static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
            AppComponent.getAppContext()
    );

    public static void setFirstRun(boolean value){
        prefs.edit().putBoolean(Preferences.FIRST_BOOT,value).apply();
    }

    public static boolean getFirstRun(){
        // Defaults to false when never stored.
        return prefs.getBoolean(Preferences.FIRST_BOOT,false);
    }

    public static void setRandomMamboJumbo(String value){
        prefs.edit().putString(Preferences.MAMBO_NO5,value).apply();
    }

    public static String getRandomMamboJumbo(){
        // Returns "notSaved" until a value has been stored.
        return prefs.getString(Preferences.MAMBO_NO5,"notSaved");
    }

    public static void setEncryptionValue(int value){
        prefs.edit().putInt(Preferences.ENCRYPTION_STATUS,value).apply();
    }

    public static int getEncryptionValue(){
        // Defaults to 0 when never stored.
        return prefs.getInt(Preferences.ENCRYPTION_STATUS,0);
    }

}
