package com.lge.livigent.lglitemdm.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lge.livigent.lglitemdm.components.AppComponent;
import com.lge.livigent.lglitemdm.components.LLog;
import com.lge.livigent.lglitemdm.ui.LoadingActivity;
import com.lge.livigent.lglitemdm.workers.AdminManager;

@SuppressWarnings("ALL")
public class DevAdmin extends DeviceAdminReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    /**
     * Returns null when the service is missing or this app is not an active admin, so callers must
     * null-check.
     */
    public static DevicePolicyManager getManager() {
        DevicePolicyManager manager;
        manager = (DevicePolicyManager) AppComponent.getAppContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (manager != null && manager.isAdminActive(getComponent())) {
            return manager;
        } else {
            return null;
        }
    }

    public static ComponentName getComponent() {
        Context context = AppComponent.getAppContext();
        return new ComponentName(context, DevAdmin.class);
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        LLog.E(LLog.GetLogCategory(),"Device admin enabled!");
        Intent activityIntent = new Intent(AppComponent.getAppContext(), LoadingActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppComponent.getAppContext().startActivity(activityIntent);
    }


    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        LLog.E(LLog.GetLogCategory(),"Device password event!");
        Intent myIntent = new Intent(AppComponent.getAppContext(), AdminManager.class);
        // AdminManager reads the "status" extra to tell which event occurred.
        myIntent.putExtra("status","passwordEvent");
        AppComponent.getAppContext().startService(myIntent);
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        LLog.E(LLog.GetLogCategory(),"Device admin disable requested!");
        // A null result shows no warning text in the disable confirmation.
        return null;
    }

    public void onDisabled (Context context, Intent intent){
        LLog.E(LLog.GetLogCategory(),"Device admin disabled!");
    }
}
