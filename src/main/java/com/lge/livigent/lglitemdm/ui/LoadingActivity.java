package com.lge.livigent.lglitemdm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.lge.livigent.lglitemdm.R;
import com.lge.livigent.lglitemdm.components.AppComponent;
import com.lge.livigent.lglitemdm.components.LLog;
import com.lge.livigent.lglitemdm.components.PreferencesManager;
import com.lge.livigent.lglitemdm.workers.ActionsManager;
import com.lge.livigent.lglitemdm.workers.ConfigurationManager;

/**
 * Opened by DevAdmin once the app is device admin: applies the standard block and starts the
 * foreground service.
 */
@SuppressWarnings("ALL")
public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        if (PreferencesManager.getRandomMamboJumbo().equals("notSaved")) {
            PreferencesManager.setRandomMamboJumbo(ConfigurationManager.generateId());
        }
        ConfigurationManager.setStandardBlock(true);
        LLog.D(LLog.GetLogCategory(), "Standard block applied");

        Intent newIntent = new Intent(AppComponent.getAppContext(), ActionsManager.class);
        ContextCompat.startForegroundService(AppComponent.getAppContext(), newIntent);
        finish();
    }
}
