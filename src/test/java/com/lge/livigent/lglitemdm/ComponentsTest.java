package com.lge.livigent.lglitemdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.lge.livigent.lglitemdm.components.LLog;
import com.lge.livigent.lglitemdm.components.NotifManager;
import com.lge.livigent.lglitemdm.components.PreferencesManager;

import org.junit.Test;

import java.nio.file.Files;

public class ComponentsTest extends AppTest {

    @Test
    public void appStartCreatesTheSilentChannelForTheOngoingNotification() {
        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel(NotifManager.channelNotificationConstant);
        assertEquals("Ongoing Notification", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_NONE, channel.getImportance());

        Notification notification = new NotifManager().getNotification("title", "text", R.drawable.ic_notification);
        assertEquals(NotifManager.channelNotificationConstant, notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void logWritesAtTheFileLevelOnlyAndCleans() throws Exception {
        LLog.CleanLogFiles();
        LLog.D("tag", "not for the file");
        assertFalse(LLog.GetLogFile().exists());

        LLog.Push(LLog.Level.Off, "tag", "for the file");
        assertTrue(new String(Files.readAllBytes(LLog.GetLogFile().toPath())).contains("Off\t(th:"));
        assertTrue(new String(Files.readAllBytes(LLog.GetLogFile().toPath())).contains("tag\tfor the file"));

        LLog.CleanLogFiles();
        assertFalse(LLog.GetLogFile().exists());
    }

    @Test
    public void preferencesAreStoredAndReadBackWithTheirDefaults() {
        assertFalse(PreferencesManager.getFirstRun());
        assertEquals("notSaved", PreferencesManager.getRandomMamboJumbo());
        assertEquals(0, PreferencesManager.getEncryptionValue());

        PreferencesManager.setFirstRun(true);
        PreferencesManager.setRandomMamboJumbo("a1b2");
        PreferencesManager.setEncryptionValue(3);

        assertTrue(PreferencesManager.getFirstRun());
        assertEquals("a1b2", PreferencesManager.getRandomMamboJumbo());
        assertEquals(3, PreferencesManager.getEncryptionValue());
    }
}
