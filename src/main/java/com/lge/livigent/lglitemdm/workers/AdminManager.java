package com.lge.livigent.lglitemdm.workers;

import android.app.KeyguardManager;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lge.livigent.lglitemdm.components.AppComponent;
import com.lge.livigent.lglitemdm.components.LLog;
import com.lge.livigent.lglitemdm.receivers.DevAdmin;

@SuppressWarnings("ALL")
public class AdminManager extends Service {

    /**
     * Whether the phone is locked with a PIN, pattern or password.
     */
    public static boolean isDeviceSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) AppComponent.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    /**
     * Removes the lock code by resetting it to an empty password; needs the active admin.
     */
    public static void disablePinLock() {
        DevicePolicyManager dPM = DevAdmin.getManager();
        if (dPM == null) {
            LLog.E(LLog.GetLogCategory(), "Not active admin, the lock code stays!");
            return;
        }
        dPM.resetPassword("", 0);
        LLog.D(LLog.GetLogCategory(), "Lock code removed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // DevAdmin.onPasswordChanged puts "passwordEvent" in the "status" extra.
        if (intent != null && "passwordEvent".equals(intent.getStringExtra("status")) && isDeviceSecure()) {
            disablePinLock();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
