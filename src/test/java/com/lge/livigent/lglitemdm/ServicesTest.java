package com.lge.livigent.lglitemdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lge.livigent.lglitemdm.workers.ActionsManager;
import com.lge.livigent.lglitemdm.workers.AdminManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServicesTest extends AppTest {

    @Test
    public void actionsManagerRunsInTheForegroundAndRestoresTheConfiguration() {
        activateAdmin();
        mdm.setAllowUSBDebugging(admin, true);

        ActionsManager service = Robolectric.buildService(ActionsManager.class).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertFalse(mdm.getAllowUSBDebugging(admin));
        assertFalse(mdm.getAllowNonWebkitBrowser(admin));
        assertEquals(999, dpm.getMaximumFailedPasswordsForWipe(admin));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(0xFF1A3D7C, wallpaper.getPixel(0, 0));
    }

    @Test
    public void adminManagerRemovesTheCodeOnlyOnAPasswordEventOnASecurePhone() {
        activateAdmin();
        Intent passwordEvent = new Intent(app, AdminManager.class).putExtra("status", "passwordEvent");

        Robolectric.buildService(AdminManager.class, passwordEvent).create().startCommand(0, 1);
        assertNull(shadowOf(dpm).getLastSetPassword());

        setDeviceSecure(true);
        Robolectric.buildService(AdminManager.class, new Intent(app, AdminManager.class).putExtra("status", "other"))
                .create().startCommand(0, 1);
        assertNull(shadowOf(dpm).getLastSetPassword());

        dpm.removeActiveAdmin(admin);
        Robolectric.buildService(AdminManager.class, passwordEvent).create().startCommand(0, 1);
        assertNull(shadowOf(dpm).getLastSetPassword());
    }
}
