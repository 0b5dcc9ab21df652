package com.lge.livigent.lglitemdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.lge.livigent.lglitemdm.components.AppComponent;
import com.lge.livigent.lglitemdm.components.Preferences;
import com.lge.livigent.lglitemdm.workers.ConfigurationManager;

import org.junit.Test;

public class ConfigurationManagerTest extends AppTest {

    @Test
    public void completeUninstallReleasesTheBlockRemovesTheAdminAndUninstalls() {
        activateAdmin();
        ConfigurationManager.setStandardBlock(true);

        new ConfigurationManager().completeUninstall();

        assertTrue(mdm.getAllowHotspot(admin));
        assertTrue(mdm.getAllowUSBDebugging(admin));
        assertFalse(dpm.isAdminActive(admin));
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.lge.livigent.gtlite", uninstall.getDataString());
    }

    @Test
    public void isAllowedRefusesMissingShortAndWrongCodes() {
        ConfigurationManager configurationManager = new ConfigurationManager();
        assertFalse(configurationManager.isAllowed(null));
        assertFalse(configurationManager.isAllowed("123"));
        // The code is made of digits only, so letters never match it.
        assertFalse(configurationManager.isAllowed("ABCDEFGH"));
    }

    @Test
    public void checkIntegritySetsTheFeaturesAsTheSwitchesSay() {
        startAsLivigent();
        PreferenceManager.getDefaultSharedPreferences(AppComponent.getAppContext()).edit()
                .putBoolean(Preferences.FEATURE_CAMERA_SWITCH, true)
                .putBoolean(Preferences.FEATURE_BT_SWITCH, true)
                .commit();
        mdm.setAllowCameraWithWhitelist(admin, false, null);
        mdm.setAllowBluetooth(admin, 0);
        mdm.setAllowBluetoothPairing(admin, false);
        mdm.setAllowBluetoothVisible(admin, false);

        ConfigurationManager.checkIntegrity();

        assertFalse(mdm.getAllowConsumerEmail(admin));
        assertFalse(mdm.getAllowSendingSms(admin));
        assertFalse(mdm.getAllowExternalMemorySlot(admin));
        assertTrue(mdm.getAllowCameraWithWhitelist(admin));
        assertTrue(mdm.getAllowBluetoothPairing(admin));
        assertEquals(2, mdm.getAllowBluetooth(admin));
        assertEquals(2, mdm.getApplicationState(admin, Preferences.PACKAGE_VIDEOPLAYER).getEnable());
    }

    @Test
    public void checkIntegrityEnablesTheAppsOfFeaturesTurnedBackOn() {
        startAsLivigent();
        ConfigurationManager.checkIntegrity();
        assertEquals(2, mdm.getApplicationState(admin, "com.lge.email").getEnable());
        assertEquals(2, mdm.getApplicationState(admin, Preferences.PACKAGE_VIDEOPLAYER).getEnable());

        PreferenceManager.getDefaultSharedPreferences(AppComponent.getAppContext()).edit()
                .putBoolean(Preferences.FEATURE_EMAIL_SWITCH, true)
                .putBoolean(Preferences.FEATURE_VIDEO_PLAYER_APP, true)
                .commit();
        ConfigurationManager.checkIntegrity();

        assertTrue(mdm.getAllowConsumerEmail(admin));
        assertEquals(1, mdm.getApplicationState(admin, "com.lge.email").getEnable());
        assertEquals(1, mdm.getApplicationState(admin, Preferences.PACKAGE_VIDEOPLAYER).getEnable());
    }

    private void startAsLivigent() {
        activateAdmin();
        install(Preferences.PACKAGE_VIDEOPLAYER);
        AppComponent.lgContext = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.lge.livigent.lglitemdm";
            }
        };
    }
}
