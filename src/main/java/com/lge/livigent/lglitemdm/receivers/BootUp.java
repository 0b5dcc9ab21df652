package com.lge.livigent.lglitemdm.receivers;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lge.livigent.lglitemdm.components.AppComponent;
import com.lge.livigent.lglitemdm.components.LLog;
import com.lge.livigent.lglitemdm.workers.ActionsManager;
import com.lge.livigent.lglitemdm.workers.AdminManager;

@SuppressWarnings("ALL")
public class BootUp extends BroadcastReceiver {

    private static DevicePolicyManager dPM;
    private static ComponentName devAdmComponent;

    @Override
    public void onReceive(Context context, Intent intent) {
        LLog.D(LLog.GetLogCategory(),"System up and running!");
        createComponents();

        //check if device admin is active or not
        try {
            if(dPM != null && dPM.isAdminActive(devAdmComponent)){
                // The PIN lock is cleared before the foreground service starts.
                if(AdminManager.isDeviceSecure()){
                    AdminManager.disablePinLock();
                }
                Intent newIntent = new Intent(AppComponent.getAppContext(), ActionsManager.class);
                ContextCompat.startForegroundService(AppComponent.getAppContext(),newIntent);
            } else {
                Toast.makeText(AppComponent.getAppContext(),
                        "Please activate the filter as device admin!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            LLog.E(LLog.GetLogCategory(),"Not active admin!");
            e.printStackTrace();
        }
    }

    public static void createComponents(){
        dPM = DevAdmin.getManager();
        devAdmComponent = DevAdmin.getComponent();
    }
}
