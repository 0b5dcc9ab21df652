/*
 * Stand-in for the phone's MDM service (com.lge.mdm), which only the phone itself has and no
 * registry serves. It lets the app's code build and run off the phone; see README.md.
 */
package com.lge.mdm;

import android.content.ComponentName;

import com.lge.mdm.config.LGMDMApplicationState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the policies that it is given, as the phone would: each getter answers the value last set,
 * or a fresh phone's value where none was (everything allowed, NFC 1, Bluetooth 2, USB mode not
 * enforced).
 */
public class LGMDMManager {

    private static LGMDMManager instance;

    private final Map<String, Object> policies = new HashMap<>();
    private final Map<String, Integer> applicationEnables = new HashMap<>();

    public static synchronized LGMDMManager getInstance() {
        if (instance == null) {
            instance = new LGMDMManager();
        }
        return instance;
    }

    private void set(String policy, Object value) {
        policies.put(policy, value);
    }

    private boolean allowed(String policy) {
        return (Boolean) policies.getOrDefault(policy, true);
    }

    public void setApplicationState(ComponentName admin, List<LGMDMApplicationState> states) {
        // Kept by value, as the phone's service would: later changes to the caller's objects
        // don't reach it.
        for (LGMDMApplicationState state : states) {
            applicationEnables.put(state.getPackageName(), state.getEnable());
        }
    }

    /**
     * A new state holding the enable value last set for the package, or 0 (no policy) where none
     * was.
     */
    public LGMDMApplicationState getApplicationState(ComponentName admin, String packageName) {
        LGMDMApplicationState state = new LGMDMApplicationState();
        state.setPackageName(packageName);
        state.setEnable(applicationEnables.getOrDefault(packageName, 0));
        return state;
    }

    public void setAllowNonWebkitBrowser(ComponentName admin, boolean allow) {
        set("nonWebkitBrowser", allow);
    }

    public boolean getAllowNonWebkitBrowser(ComponentName admin) {
        return allowed("nonWebkitBrowser");
    }

    public void setAllowHotspot(ComponentName admin, boolean allow) {
        set("hotspot", allow);
    }

    public boolean getAllowHotspot(ComponentName admin) {
        return allowed("hotspot");
    }

    public void setAllowTethering(ComponentName admin, boolean allow) {
        set("tethering", allow);
    }

    public boolean getAllowTethering(ComponentName admin) {
        return allowed("tethering");
    }

    public void setAllowUSBTethering(ComponentName admin, boolean allow) {
        set("usbTethering", allow);
    }

    public boolean getAllowUSBTethering(ComponentName admin) {
        return allowed("usbTethering");
    }

    public void setAllowBluetoothTethering(ComponentName admin, boolean allow) {
        set("bluetoothTethering", allow);
    }

    public boolean getAllowBluetoothTethering(ComponentName admin) {
        return allowed("bluetoothTethering");
    }

    public void setAllowNfc(ComponentName admin, int mode) {
        set("nfc", mode);
    }

    public int getAllowNfc(ComponentName admin) {
        return (Integer) policies.getOrDefault("nfc", 1);
    }

    public void setAllowUnknownSourceInstallation(ComponentName admin, boolean allow) {
        set("unknownSources", allow);
    }

    public boolean getAllowUnknownSourceInstallation(ComponentName admin) {
        return allowed("unknownSources");
    }

    public void setAllowUnsignedApplication(ComponentName admin, boolean allow) {
        set("unsignedApplication", allow);
    }

    public void setAllowSafeMode(ComponentName admin, boolean allow) {
        set("safeMode", allow);
    }

    public boolean getAllowSafeMode(ComponentName admin) {
        return allowed("safeMode");
    }

    public void setAllowDeveloperMode(ComponentName admin, boolean allow) {
        set("developerMode", allow);
    }

    public boolean getAllowDeveloperMode(ComponentName admin) {
        return allowed("developerMode");
    }

    public void setAllowDownloadMode(ComponentName admin, boolean allow) {
        set("downloadMode", allow);
    }

    public boolean getAllowDownloadMode(ComponentName admin) {
        return allowed("downloadMode");
    }

    public void setAllowHardwareFactoryreset(ComponentName admin, boolean allow) {
        set("hardwareFactoryReset", allow);
    }

    public boolean getAllowHardwareFactoryreset(ComponentName admin) {
        return allowed("hardwareFactoryReset");
    }

    public void setAllowWipeData(ComponentName admin, boolean allow) {
        set("wipeData", allow);
    }

    public boolean getAllowWipeData(ComponentName admin) {
        return allowed("wipeData");
    }

    public void setAllowUSBDebugging(ComponentName admin, boolean allow) {
        set("usbDebugging", allow);
    }

    public boolean getAllowUSBDebugging(ComponentName admin) {
        return allowed("usbDebugging");
    }

    public void setAllowPOPIMAPEmail(ComponentName admin, boolean allow) {
        set("popImapEmail", allow);
    }

    public boolean getAllowPOPIMAPEmail(ComponentName admin) {
        return allowed("popImapEmail");
    }

    public void setAllowConsumerEmail(ComponentName admin, boolean allow) {
        set("consumerEmail", allow);
    }

    public boolean getAllowConsumerEmail(ComponentName admin) {
        return allowed("consumerEmail");
    }

    public void setAllowSendingSms(ComponentName admin, boolean allow) {
        set("sendingSms", allow);
    }

    public boolean getAllowSendingSms(ComponentName admin) {
        return allowed("sendingSms");
    }

    public void setAllowReceivingSmsMms(ComponentName admin, boolean allow) {
        set("receivingSmsMms", allow);
    }

    public boolean getAllowReceivingSmsMms(ComponentName admin) {
        return allowed("receivingSmsMms");
    }

    public void setAllowCameraWithWhitelist(ComponentName admin, boolean allow, List<String> whiteList) {
        set("camera", allow);
        set("cameraWhiteList", whiteList);
    }

    public boolean getAllowCameraWithWhitelist(ComponentName admin) {
        return allowed("camera");
    }

    public void setAllowExternalMemorySlot(ComponentName admin, boolean allow) {
        set("externalMemorySlot", allow);
    }

    public boolean getAllowExternalMemorySlot(ComponentName admin) {
        return allowed("externalMemorySlot");
    }

    public void setAllowBluetooth(ComponentName admin, int mode) {
        set("bluetooth", mode);
    }

    public int getAllowBluetooth(ComponentName admin) {
        return (Integer) policies.getOrDefault("bluetooth", 2);
    }

    public void setAllowBluetoothPairing(ComponentName admin, boolean allow) {
        set("bluetoothPairing", allow);
    }

    public boolean getAllowBluetoothPairing(ComponentName admin) {
        return allowed("bluetoothPairing");
    }

    public void setAllowBluetoothVisible(ComponentName admin, boolean allow) {
        set("bluetoothVisible", allow);
    }

    public boolean getAllowBluetoothVisible(ComponentName admin) {
        return allowed("bluetoothVisible");
    }

    public void setAllowReadyToConnectInBluetooth(ComponentName admin, boolean allow) {
        set("readyToConnectInBluetooth", allow);
    }

    public void setAllowOSUpdate(ComponentName admin, boolean allow) {
        set("osUpdate", allow);
    }

    public boolean getAllowOSUpdate(ComponentName admin) {
        return allowed("osUpdate");
    }

    public void setEncryptionPolicy(ComponentName admin, int policy) {
        set("encryption", policy);
    }

    public void setEnforceUsbModeAsNone(ComponentName admin, boolean enforce) {
        set("usbModeNone", enforce);
    }

    public boolean getEnforceUsbModeAsNone(ComponentName admin) {
        return (Boolean) policies.getOrDefault("usbModeNone", false);
    }

    /**
     * There is no phone here to power off: the request is kept as the last one made.
     */
    public void devicePowerOff(ComponentName admin, int mode) {
        set("powerOff", mode);
    }
}
