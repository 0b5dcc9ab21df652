package com.lge.livigent.lglitemdm.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lge.livigent.lglitemdm.components.LLog;
import com.lge.livigent.lglitemdm.workers.ConfigurationManager;

public class UpdateTrigger extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        LLog.D(LLog.GetLogCategory(), "We got updated. Rearm...");
        // Runs on every delivery of the update broadcast to restore the configuration.
        ConfigurationManager.checkIntegrity();
    }
}
