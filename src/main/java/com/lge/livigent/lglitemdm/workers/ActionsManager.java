package com.lge.livigent.lglitemdm.workers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lge.livigent.lglitemdm.R;
import com.lge.livigent.lglitemdm.components.LLog;
import com.lge.livigent.lglitemdm.components.NotifManager;

/**
 * Foreground service that keeps the app running and restores the configuration when it starts.
 */
@SuppressWarnings("ALL")
public class ActionsManager extends Service {

    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LLog.D(LLog.GetLogCategory(), "Actions manager started");
        NotifManager notifManager = new NotifManager();
        startForeground(NOTIFICATION_ID, notifManager.getNotification(getString(R.string.app_name),
                getString(R.string.notification_text), R.drawable.ic_notification));
        ConfigurationManager.checkIntegrity();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
