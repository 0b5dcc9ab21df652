package com.lge.livigent.lglitemdm.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

@SuppressWarnings("ALL")
public class AppComponent extends MultiDexApplication {

    SharedPreferences preferences;
    public static Context lgContext;

    public void onCreate(){
        super.onCreate();
        // Must be set before anything calls getAppContext, since LLog and PreferencesManager read
        // it in static initializers.
        lgContext = getApplicationContext();
        //create the notification channels
        NotifManager   notifManager = new NotifManager();
        notifManager.createNotificationChannels();
        // Only an Error is caught here; any failure is logged and preferences stays null.
        try {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        } catch (Error e){
            LLog.E(LLog.GetLogCategory(), "Failed to get default shared preferences!");
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return AppComponent.lgContext;
    }
}
