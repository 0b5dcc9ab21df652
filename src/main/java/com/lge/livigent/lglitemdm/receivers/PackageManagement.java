package com.lge.livigent.lglitemdm.receivers;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lge.livigent.lglitemdm.components.LLog;
import com.lge.livigent.lglitemdm.components.Preferences;
import com.lge.livigent.lglitemdm.workers.ConfigurationManager;

@SuppressWarnings("ALL")
public class PackageManagement extends BroadcastReceiver {

    private static DevicePolicyManager dPM;
    private static ComponentName devAdmComponent;

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName;
        LLog.D(LLog.GetLogCategory(),"Package management triggered!");
        Uri uri = intent.getData();
        // For package broadcasts the data URI is "package:<name>", so the scheme-specific part is
        // the package name; a missing URI throws here, outside the try.
        packageName = uri.getEncodedSchemeSpecificPart();
        // The admin fields are refreshed but not read in this receiver.
        createComponents();
        //update the permissions when the webview package is affected
        try {
            // Matching ignores case.
            if (packageName.equalsIgnoreCase(Preferences.PACKAGE_WEBVIEW)) {
                ConfigurationManager.setWebviewAppPermission(false);
            }
        } catch (Exception e){
            LLog.E(LLog.GetLogCategory(),"Exception "+e.toString());
        }
    }

    public static void createComponents(){
        dPM = DevAdmin.getManager();
        devAdmComponent = DevAdmin.getComponent();
    }

}
