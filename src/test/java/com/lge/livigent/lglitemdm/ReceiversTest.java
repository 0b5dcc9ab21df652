package com.lge.livigent.lglitemdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.lge.livigent.lglitemdm.components.Preferences;
import com.lge.livigent.lglitemdm.components.PreferencesManager;
import com.lge.livigent.lglitemdm.receivers.PackageManagement;
import com.lge.livigent.lglitemdm.ui.LoadingActivity;
import com.lge.livigent.lglitemdm.workers.ActionsManager;
import com.lge.livigent.lglitemdm.workers.AdminManager;
import com.lge.livigent.lglitemdm.workers.FeaturesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReceiversTest extends AppTest {

    @Test
    public void adminEnabledAppliesTheStandardBlockAndStartsTheService() {
        activateAdmin();
        install(Preferences.PACKAGE_WEBVIEW);

        broadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        Intent activity = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), activity.getComponent().getClassName());
        Robolectric.buildActivity(LoadingActivity.class, activity).setup();

        assertFalse(mdm.getAllowHotspot(admin));
        assertFalse(mdm.getAllowTethering(admin));
        assertFalse(mdm.getAllowUnknownSourceInstallation(admin));
        assertFalse(mdm.getAllowUSBDebugging(admin));
        assertFalse(mdm.getAllowSafeMode(admin));
        assertFalse(mdm.getAllowWipeData(admin));
        assertFalse(mdm.getAllowHardwareFactoryreset(admin));
        assertEquals(0, mdm.getAllowNfc(admin));
        assertEquals(2, mdm.getApplicationState(admin, Preferences.PACKAGE_WEBVIEW).getEnable());
        assertEquals(999, dpm.getMaximumFailedPasswordsForWipe(admin));
        assertEquals(4, PreferencesManager.getRandomMamboJumbo().length());
        assertEquals(ActionsManager.class.getName(), nextStartedService().getComponent().getClassName());
    }

    @Test
    public void loadingKeepsAnIdThatIsSaved() {
        activateAdmin();
        PreferencesManager.setRandomMamboJumbo("ab12");

        Robolectric.buildActivity(LoadingActivity.class).setup();

        assertEquals("ab12", PreferencesManager.getRandomMamboJumbo());
    }

    @Test
    public void bootWithTheAdminRemovesTheLockCodeAndStartsTheService() {
        activateAdmin();
        setDeviceSecure(true);

        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals("", shadowOf(dpm).getLastSetPassword());
        assertEquals(ActionsManager.class.getName(), nextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootWithoutTheAdminAsksForItAndStartsNothing() {
        setDeviceSecure(true);

        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals("Please activate the filter as device admin!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedService());
        assertNull(shadowOf(dpm).getLastSetPassword());
    }

    @Test
    public void updateRemovesTheLockCodeOnceAndRestoresThePolicies() {
        activateAdmin();
        setDeviceSecure(true);
        mdm.setAllowHotspot(admin, true);

        broadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));

        assertEquals("", shadowOf(dpm).getLastSetPassword());
        assertTrue(FeaturesManager.getPinRemoved());
        assertFalse(mdm.getAllowHotspot(admin));
        assertEquals(999, dpm.getMaximumFailedPasswordsForWipe(admin));

        dpm.resetPassword("1234", 0);
        setDeviceSecure(true);
        broadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));

        assertEquals("1234", shadowOf(dpm).getLastSetPassword());
    }

    @Test
    public void webviewPackageBroadcastsDisableTheWebviewInAnyCase() {
        activateAdmin();
        install(Preferences.PACKAGE_WEBVIEW);
        ComponentName receiver = new ComponentName(app, PackageManagement.class);

        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")).setComponent(receiver));
        assertEquals(0, mdm.getApplicationState(admin, Preferences.PACKAGE_WEBVIEW).getEnable());

        broadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:COM.Android.WebView")).setComponent(receiver));
        assertEquals(2, mdm.getApplicationState(admin, Preferences.PACKAGE_WEBVIEW).getEnable());
    }

    @Test
    public void passwordChangeMakesAdminManagerRemoveTheNewCode() {
        activateAdmin();
        setDeviceSecure(true);

        broadcast(new Intent(DeviceAdminReceiver.ACTION_PASSWORD_CHANGED).setComponent(admin));
        Intent service = nextStartedService();
        assertEquals(AdminManager.class.getName(), service.getComponent().getClassName());
        assertEquals("passwordEvent", service.getStringExtra("status"));
        Robolectric.buildService(AdminManager.class, service).create().startCommand(0, 1);

        assertEquals("", shadowOf(dpm).getLastSetPassword());
    }
}
