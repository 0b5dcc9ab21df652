package com.lge.livigent.lglitemdm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lge.livigent.lglitemdm.components.PreferencesManager;
import com.lge.livigent.lglitemdm.receivers.DevAdmin;
import com.lge.mdm.LGMDMManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * A fresh phone for each test: the app created, the MDM service as new, and the phone's parts that
 * the tests play.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected DevicePolicyManager dpm;
    protected ComponentName admin;
    protected LGMDMManager mdm;

    @Before
    public void setUpPhone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dpm = app.getSystemService(DevicePolicyManager.class);
        admin = new ComponentName(app, DevAdmin.class);
        // Robolectric keeps static fields from one test to the next.
        setStatic(LGMDMManager.class, "instance", null);
        setStatic(PreferencesManager.class, "prefs", PreferenceManager.getDefaultSharedPreferences(app));
        mdm = LGMDMManager.getInstance();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected void activateAdmin() {
        shadowOf(dpm).setActiveAdmin(admin);
    }

    protected void setDeviceSecure(boolean secure) {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(secure);
    }

    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    protected void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStartedService() {
        return shadowOf(app).getNextStartedService();
    }
}
