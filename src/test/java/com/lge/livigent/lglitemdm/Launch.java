package com.lge.livigent.lglitemdm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lge.livigent.lglitemdm.receivers.DevAdmin;
import com.lge.livigent.lglitemdm.ui.LoadingActivity;
import com.lge.livigent.lglitemdm.workers.ActionsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would, under Robolectric: the app is created, the user makes DevAdmin
 * the device admin, and the activity and the service that the app asks for are run. Run it with
 * the README's start command; the app's log shows each policy that it sets.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName admin = new ComponentName(app, DevAdmin.class);
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);

        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        shadowOf(Looper.getMainLooper()).idle();

        Intent activity = shadowOf(app).getNextStartedActivity();
        System.out.println("The app opens " + activity.getComponent().getClassName());
        Robolectric.buildActivity(LoadingActivity.class, activity).setup();

        Intent service = shadowOf(app).getNextStartedService();
        System.out.println("The app starts " + service.getComponent().getClassName());
        Robolectric.buildService(ActionsManager.class, service).create().startCommand(0, 1);
    }
}
