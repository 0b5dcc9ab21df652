/*
 * Pushes and verifies device restrictions through LGMDMManager and DevicePolicyManager, held in
 * static fields that createComponents reloads at the start of nearly every setter and getter.
 * Per-feature private setters write one policy, often a one-element LGMDMApplicationState list
 * with enable and install values of 1 when the status is true and 2 when false, and matching
 * getters read it back. Bundle methods such as setStandardBlock apply these in a fixed order
 * chosen by the running package name, while checkIntegrity re-applies only settings that read back
 * wrong. The instance methods check a daily eight-digit uninstall code, and completeUninstall
 * lifts every block before dropping admin rights.
 */
package com.lge.livigent.lglitemdm.workers;

import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.lge.livigent.lglitemdm.R;
import com.lge.livigent.lglitemdm.components.AppComponent;
import com.lge.livigent.lglitemdm.components.LLog;
import com.lge.livigent.lglitemdm.components.Preferences;
import com.lge.livigent.lglitemdm.components.PreferencesManager;
import com.lge.livigent.lglitemdm.receivers.DevAdmin;
import com.lge.mdm.LGMDMManager;
import com.lge.mdm.config.LGMDMApplicationState;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * All policy state lives in static fields, so an instance is needed only for the uninstall-code
 * methods and completeUninstall, which are the non-static members.
 */
public class ConfigurationManager {

    /**
     * Reassigned by createComponents; if getInstance throws, the field keeps its previous value,
     * which is null until a load succeeds.
     */
    private static LGMDMManager mManager;
    /**
     * Both this and devAdmComponent are refreshed from DevAdmin on every createComponents call,
     * and devAdmComponent is passed as the admin identity to every LGMDMManager and
     * DevicePolicyManager call in this class.
     */
    private static DevicePolicyManager dPM;
    private static ComponentName devAdmComponent;

    // Uninstall code related constants
    private static final int UNINSTALL_CODE_LENGTH = 8;
    /**
     * UNINSTALL_CODE_LENGTH sets both the number of XOR slots and the output length in
     * generateCode; this value is the modulus for each output digit, so with 10 every character of
     * the code is a decimal digit from '0' to '9'.
     */
    private static final int UNINSTALL_CODE_ALPHABET = 10;



    // API setters/getters

    private static void createComponents() {

        // Only the manager lookup is guarded: a failure is logged and the method still refreshes
        // the DevAdmin references, so the caller goes on with whatever mManager already held.
        try {
            mManager = LGMDMManager.getInstance();
        } catch (Exception e) {
            LLog.E(LLog.GetLogCategory(), "Error while reading LG manager");
        }
        // These two are read again on each call, so any change DevAdmin makes to its manager or
        // component is picked up by the next setter or getter.
        dPM = DevAdmin.getManager();
        devAdmComponent = DevAdmin.getComponent();
    }

    /*
     * Sets browser, WiFi Hotspot, tethering, NFC, unknown sources and captive portal permissions.
     */
    public static void setStandardBlock(boolean status) {
        // status true means block: each setter below takes !status, where true allows a feature,
        // so setStandardBlock(true) disables them and setStandardBlock(false), as called from
        // completeUninstall, re-enables them. Only the wipe limit and encryption policy take
        // status without inversion.
        createComponents();

        // Prevents the browser from using external softwares
        setBrowserPermission(!status);
        // Prevents Wi-Fi Hotspot feature
        setHotspotPermission(!status);
        // Prevents tethering feature
        setTetheringPermission(!status);
        // Prevents usb tethering feature
        setUsbTetheringPermission(!status);
        // Prevents NFC
        setNfcPermission(!status);
        // Prevents installation from unknown sources
        setUnknownPermission(!status);
        // Prevents Webview
        setWebviewAppPermission(!status);
        //Verizon appstore
        setVerizonAppPermission(!status);
        //PIN Code app
        setPinCodeAppPermission(!status);
        //FM Radio
        setFMRadioPermission(!status);
        //Voice Talk
        setVoiceCommandPermission(!status);


        // The three listed package names fall through to one branch that only logs, so the
        // messaging apps are blocked or released here only for other packages, such as approved or
        // gtlite. The equals checks inside repeat the case test just to choose the log line.
        switch (AppComponent.getAppContext().getPackageName()) {

            case "com.lge.livigent.lglitemdm":
            case "com.lge.livigent.zuch":
            case "com.lge.livigent.yadk":
                if (AppComponent.getAppContext().getPackageName().equals("com.lge.livigent.lglitemdm")) {
                    LLog.D(LLog.GetLogCategory(), "Livigent detected. Do not set any block on messaging!");
                }
                if (AppComponent.getAppContext().getPackageName().equals("com.lge.livigent.zuch")) {
                    LLog.D(LLog.GetLogCategory(), "Zuch detected. Do not set any block on messaging!");
                }
                if (AppComponent.getAppContext().getPackageName().equals("com.lge.livigent.yadk")) {
                    LLog.D(LLog.GetLogCategory(), "\u0178adk detected. Do not set any block on messaging!");
                }
                break;
            // Any package name not listed above, including one with different letter case, lands
            // here and has its messaging apps changed.
            default:
                setMessagingAppPermission(!status);
                break;
        }

        // BT Tethering is blocked only for LIVIGENT
        if(AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.lglitemdm")) {
            // Bluetooth tethering is touched only for lglitemdm; for every other package it keeps
            // whatever value it already had.
            setBtTetheringPermission(!status);
        }
        setCaptivePortalPermission(!status);


        // Blocking raises the failed-unlock limit to 999 and releasing drops it to 10;
        // checkIntegrity treats any value below 999 as needing a raise.
        if(status) {
            setMaxRetryBeforeWipe(999);
        } else {
            setMaxRetryBeforeWipe(10);
        }

        // Encryption takes status unchanged: true sends policy 1 and false sends 4 through
        // setEncryptionState, which swallows its own exceptions so the mode blocks below still
        // run.
        setEncryptionState(status);
        // Prevents enablement of usb debugging
        setUsbDebuggingPermission(!status);
        // Prevents enablement of safe mode
        setSafeModePermission(!status);
        // Prevents enablement of download mode
        setDownloadModePermission(!status);
        // Prevents user to see developer options
        setDeveloperModePermission(!status);

        // Hardware-key factory reset, wipe-data reset, the OS update flag, the updater app and the
        // security settings screen are all closed when status is true and reopened when false.
        setAllowFactoryResetHWPermission(!status);
        setAllowFactoryResetSWPermission(!status);
        setOSUpdatePermission(!status);
        setLGUpdateAppPermission(!status);
        setEncryptionScreenPermission(!status);
        // The PACKAGE_DEFCON app state is changed for every package except lglitemdm, compared
        // without regard to case.
        if (!AppComponent.getAppContext()
                .getPackageName()
                .equalsIgnoreCase("com.lge.livigent.lglitemdm")
                ) {
            setInstallManagerPermission(!status);
        }
    }


    /*
     * LIVIGENT USER BLOCKS!
     */
    static void setUserFeaturesBlock(boolean status) {
        // false releases six features outright; true does not block them blindly but copies each
        // stored FeaturesManager status straight into its setter, so a stored true leaves that
        // feature allowed and a stored false blocks it.
        createComponents();
        if (!status) {
            // Release path: every setter receives true, so the features are allowed whatever
            // FeaturesManager holds.
            setEmailPermission(true);
            setMessagingAppPermission(true);
            setCameraPermission(true);
            setSDCardPermission(true);
            setBTPermission(true);
            setVideoPlayerAppPermission(true);
        } else {
            // Prevents user to activate mail
            setEmailPermission(FeaturesManager.getEmailFeatureStatus());
            // Prevents user to use messaging application, except for Livigent, Zuch and Yadk
            if(
                    !AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.lglitemdm") &&
                    !AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.zuch") &&
                    !AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.yadk")
                    )
            {
                // On enforce, the messaging app follows the stored status only for packages other
                // than the three named ones; on release (status false) the messaging apps are
                // enabled for every package.
                setMessagingAppPermission(FeaturesManager.getMsgFeatureStatus());
            }
            // Prevents user to activate camera
            setCameraPermission(FeaturesManager.getCameraFeatureStatus());
            // Prevents sd card usage
            setSDCardPermission(FeaturesManager.getSDCardFeatureStatus());
            // Prevents bluetooth usage
            setBTPermission(FeaturesManager.getBTFeatureStatus());
            //Prevents Video player app usage
            setVideoPlayerAppPermission(FeaturesManager.getVideoPlayerAppFeatureStatus());
        }
    }

    /*
     * Extra features
     */
    static void setApprovedLinkFeatures(boolean status) {
        // Ignores FeaturesManager: true blocks all six app features and false allows them,
        // matching the forced-off checks that checkIntegrity runs for the approved package.
        createComponents();

        // Prevents user to use mail application
        setEmailPermission(!status);
        // Prevents user to use video player
        setVideoPlayerAppPermission(!status);
        // Prevents user to activate camera
        setCameraPermission(!status);
        // Prevents user to register gallery app
        setGalleryAppPermission(!status);
        // Prevents user to register browser app
        setBrowserAppPermission(!status);
        // Prevents user to register music app
        setLGMusicAppPermission(!status);
    }


    /*
     * YADK FEATURES ENFORCE
     *
     */

    static void setYadkFeatures(boolean status) {
        // Same shape as setUserFeaturesBlock without the messaging app: false allows five
        // features, true applies each stored FeaturesManager status in turn.
        createComponents();

        if (!status) {
            setEmailPermission(true);
            setCameraPermission(true);
            setSDCardPermission(true);
            setBTPermission(true);
            setVideoPlayerAppPermission(true);
        } else {
            // Prevents yadk to activate mail
            setEmailPermission(FeaturesManager.getEmailFeatureStatus());
            // Prevents yadk to activate camera
            setCameraPermission(FeaturesManager.getCameraFeatureStatus());
            // Prevents sd card usage
            setSDCardPermission(FeaturesManager.getSDCardFeatureStatus());
            // Prevents bluetooth usage
            setBTPermission(FeaturesManager.getBTFeatureStatus());
            //Prevents Video player app usage
            setVideoPlayerAppPermission(FeaturesManager.getVideoPlayerAppFeatureStatus());
        }
    }


    /*
     * ZUCH FEATURES ENFORCE AND RELEASE
     *
     */

    static void setZuchFeatures(boolean status) {
        // Same effect as setYadkFeatures: both release or sync the same five features in the same
        // order.
        createComponents();

        if (!status) {
            setEmailPermission(true);
            setCameraPermission(true);
            setSDCardPermission(true);
            setBTPermission(true);
            setVideoPlayerAppPermission(true);
        } else {
            // Prevents zuch to activate mail
            setEmailPermission(FeaturesManager.getEmailFeatureStatus());
            // Prevents zuch to activate camera
            setCameraPermission(FeaturesManager.getCameraFeatureStatus());
            // Prevents sd card usage
            setSDCardPermission(FeaturesManager.getSDCardFeatureStatus());
            // Prevents bluetooth usage
            setBTPermission(FeaturesManager.getBTFeatureStatus());
            //Prevents Video player app usage
            setVideoPlayerAppPermission(FeaturesManager.getVideoPlayerAppFeatureStatus());
        }
    }


    /*
     * ZUCH EXTRA FEATURES ENFORCE AND RELEASE
     *
     */

    static void setZuchExtraFeatures(boolean status) {
        // Only USB enforcement changes here, and status is inverted first:
        // setZuchExtraFeatures(true) reaches setEnforceUsbModeAsNone with false, and
        // setZuchExtraFeatures(false) with true.
        createComponents();
        // Prevents zuch to use USB connections
        setUSBMode(!status);
    }





    /*
     * Enforce serious behavior
     */
    public static void checkIntegrity() {
        // Can run repeatedly: it reads each policy and writes only where the reading differs from
        // the target, so a pass over a compliant device is mostly reads and log lines. Only the
        // wallpaper and wipe-limit steps have their own try blocks; an exception from any later
        // getter or setter leaves this method and skips every check after it.
        createComponents();

        try {
            // The wallpaper is written on every pass, without first comparing it with the current
            // one.
            setWallpaper();
        } catch (Exception e) {
            LLog.E(LLog.GetLogCategory(), "Error while setting wallpaper! " + e);
            e.printStackTrace();
        }

        // Removes PIN lock code if necessary
        if(AdminManager.isDeviceSecure()) {
            // The stored PinRemoved flag makes PIN removal a one-time action: once it is set, a
            // secure device is left alone on later passes, even if a new PIN has been set since.
            if (!FeaturesManager.getPinRemoved()) {
                AdminManager.disablePinLock();
                FeaturesManager.setPinRemoved(true);
            }
        }

        // Increase maximum tries before wipe for everyone!
        try {
            // getMaximumFailedPasswordsForWipe returns 0 when no limit is set, so a device with no
            // limit is also raised to 999 here.
            if(getMaxRetryBeforeWipe() < 999) {
                setMaxRetryBeforeWipe(999);
            } else {
                LLog.D(LLog.GetLogCategory(), "Already increased limit for wipe");
            }
        } catch (Exception e) {
            // Catching here keeps a DevicePolicyManager failure, such as a missing admin, from
            // stopping the feature checks that follow.
            LLog.E(LLog.GetLogCategory(), "Error while setting wipe password retry value! " + e);
            e.printStackTrace();
        }

        // Prevents the browser from using external softwares
        if (getBrowserPermission()) {
            // Pattern used for most of the remaining checks: read the flag and write false only
            // when the getter reports the feature allowed, which keeps repeated passes from
            // re-sending identical policies.
            setBrowserPermission(false);
        }
        // Prevents Wi-Fi Hotspot feature
        if (getHotspotPermission()) {
            setHotspotPermission(false);
        }
        // Prevents tethering feature
        if (getTetheringPermission()) {
            setTetheringPermission(false);
        }
        // Prevents usb tethering feature
        if (getUsbTetheringPermission()) {
            setUsbTetheringPermission(false);
        }

        //Webview
        if(getWebviewAppPermission()) {
            // The app-state getters count enable values 1 and 0 as allowed, so only a reading such
            // as the 2 that the setters write on false is left unchanged.
            setWebviewAppPermission(false);
        }
        //PIN Code
        if(getPinCodeAppPermission()) {
            setPinCodeAppPermission(false);
        }

        // Prevents messaging app
        switch (AppComponent.getAppContext().getPackageName()) {

            // Same exclusion as in setStandardBlock; for the three named packages the messaging
            // apps are neither read nor written in this pass.
            case "com.lge.livigent.lglitemdm":
            case "com.lge.livigent.zuch":

            case "com.lge.livigent.yadk":
                if (AppComponent.getAppContext().getPackageName().equals("com.lge.livigent.lglitemdm")) {
                    LLog.D(LLog.GetLogCategory(), "Livigent detected. Do not set any block on messaging here!");
                }
                if (AppComponent.getAppContext().getPackageName().equals("com.lge.livigent.zuch")) {
                    LLog.D(LLog.GetLogCategory(), "Zuch detected. Do not set any block on messaging here!");
                }
                if (AppComponent.getAppContext().getPackageName().equals("com.lge.livigent.yadk")) {
                    LLog.E(LLog.GetLogCategory(), "Yadk detected. Do not set any block on messaging here!");
                }
                break;

            default:
                // The read covers PACKAGE_VZMSGS only; when it reports allowed, the write blocks
                // each of the two messaging packages that is installed.
                if (getMessagingAppPermission()) {
                    setMessagingAppPermission(false);
                }
                break;
        }

        // BT Tethering is blocked only for LIVIGENT
        if(AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.lglitemdm")) {
            // Only lglitemdm checks Bluetooth tethering, matching setStandardBlock, which writes
            // it only for that package.
            if (getBtTetheringPermission()) {
                setBtTetheringPermission(false);
            }
        }

        // Prevents NFC
        if((getNfcPermission() == 1) || (getNfcPermission() == 4)) {
            // getNfcPermission returns the raw integer mode; readings of 1 or 4 lead to a reset to
            // 0 and any other reading is left as it is. setNfcPermission itself only ever writes 1
            // or 0.
            setNfcPermission(false);
        }

        // Prevents installation from unknown sources
        if (getUnknownPermission()) {
            // The read checks unknown-source installation only, but the write also blocks unsigned
            // applications.
            setUnknownPermission(false);
        }


        // Targets com.android.captiveportallogin; a reading of enable 1 or 0 triggers the write of
        // 2.
        if (getCaptivePortalPermission ()) {
            setCaptivePortalPermission(false);
        }

        // MyVerizon
        if (getVerizonAppPermission()) {
            setVerizonAppPermission(false);
        }

        // Livigent features set to correct status
        if (AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.lglitemdm")) {
            // For lglitemdm the target is not fixed: each feature is compared with its stored
            // FeaturesManager status and rewritten only on a mismatch, so a stored true re-enables
            // a feature found blocked. Messaging here means the SMS send and receive flags, not
            // the messaging app state.
            if (getEmailPermission() != FeaturesManager.getEmailFeatureStatus()) {
                // Prevents livigent to activate mail
                setEmailPermission(FeaturesManager.getEmailFeatureStatus());
            }
            // getMessagingPermission is true when either sending or receiving is allowed, while
            // the setter writes both, so one flag left on counts as allowed and is rewritten if
            // the stored status is false.
            if (getMessagingPermission() != FeaturesManager.getMsgFeatureStatus()) {
                // Prevents livigent to use messages
                setMessagingPermission(FeaturesManager.getMsgFeatureStatus());
            }
            if (getCameraPermission() != FeaturesManager.getCameraFeatureStatus()) {
                // Allow livigent to use camera
                setCameraPermission(FeaturesManager.getCameraFeatureStatus());
            }
            if (getSDCardPermission() != FeaturesManager.getSDCardFeatureStatus()) {
                // Allow livigent to use sdcard
                setSDCardPermission(FeaturesManager.getSDCardFeatureStatus());
            }
            // getBTPermission ORs the mode, pairing and visibility, so any one of them left on
            // reads as allowed and a stored false causes all four Bluetooth flags to be rewritten.
            if (getBTPermission() != FeaturesManager.getBTFeatureStatus()) {
                // Allow livigent to use bt
                setBTPermission(FeaturesManager.getBTFeatureStatus());
            }
            if (getVideoPlayerAppPermission() != FeaturesManager.getVideoPlayerAppFeatureStatus()) {
                setVideoPlayerAppPermission(FeaturesManager.getVideoPlayerAppFeatureStatus());
            }
        }

        // yadk selected features set to correct status
        if (AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.yadk")) {
            // yadk repeats the lglitemdm sync with the same six comparisons; only its messaging
            // check logs both the mismatch and the match case.
            if (getEmailPermission() != FeaturesManager.getEmailFeatureStatus()) {
                // Prevents yadk to activate mail
                setEmailPermission(FeaturesManager.getEmailFeatureStatus());
            }
            if (getMessagingPermission() != FeaturesManager.getMsgFeatureStatus()) {
                // Prevents yadk to use messages
                LLog.E(LLog.GetLogCategory(), "Different permission found on messaging. Setting the one from preferences!");
                setMessagingPermission(FeaturesManager.getMsgFeatureStatus());
            } else {
                LLog.E(LLog.GetLogCategory(), "Same permission found on messaging. No need to set the one from preferences!");
            }
            if (getCameraPermission() != FeaturesManager.getCameraFeatureStatus()) {
                // Allow yadk to use camera
                setCameraPermission(FeaturesManager.getCameraFeatureStatus());
            }
            if (getSDCardPermission() != FeaturesManager.getSDCardFeatureStatus()) {
                // Allow yadk to use sdcard
                setSDCardPermission(FeaturesManager.getSDCardFeatureStatus());
            }
            if (getBTPermission() != FeaturesManager.getBTFeatureStatus()) {
                // Allow yadk to use bt
                setBTPermission(FeaturesManager.getBTFeatureStatus());
            }
            if (getVideoPlayerAppPermission() != FeaturesManager.getVideoPlayerAppFeatureStatus()) {
                setVideoPlayerAppPermission(FeaturesManager.getVideoPlayerAppFeatureStatus());
            }
        }

        // approved link features set to correct status
        if (AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.approved")) {
            // The approved package gets fixed targets instead of stored statuses: each of these
            // six is forced off whenever it reads as allowed, matching
            // setApprovedLinkFeatures(true).
            if (getEmailPermission()) {
                // Prevents user to activate mail
                setEmailPermission(false);
            }
            if (getVideoPlayerAppPermission()) {
                // Prevents user to use video player
                setVideoPlayerAppPermission(false);
            }
            if (getCameraPermission()) {
                // Prevents user to activate camera
                setCameraPermission(false);
            }
            if (getGalleryAppPermission()) {
                // Prevents user to use gallery app
                setGalleryAppPermission(false);
            }
            // Link specific
            if (getBrowserAppPermission()) {
                setBrowserAppPermission(false);
            }
            if (getLGMusicAppPermission()) {
                setLGMusicAppPermission(false);
            }
        }

        // zuch selected features set to correct status
        if (AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.zuch")) {
            // zuch syncs five features against the stored statuses and leaves the SMS flags
            // untouched, matching the set handled by setZuchFeatures.
            if (getEmailPermission() != FeaturesManager.getEmailFeatureStatus()) {
                // Prevents zuch to activate mail
                setEmailPermission(FeaturesManager.getEmailFeatureStatus());
            }
            if (getSDCardPermission() != FeaturesManager.getSDCardFeatureStatus()) {
                // Allow zuch to use sdcard
                setSDCardPermission(FeaturesManager.getSDCardFeatureStatus());
            }

            if (getBTPermission() != FeaturesManager.getBTFeatureStatus()) {
                // Allow zuch to use bt
                setBTPermission(FeaturesManager.getBTFeatureStatus());
            }
            if (getVideoPlayerAppPermission() != FeaturesManager.getVideoPlayerAppFeatureStatus()) {
                setVideoPlayerAppPermission(FeaturesManager.getVideoPlayerAppFeatureStatus());
            }

            if (getCameraPermission() != FeaturesManager.getCameraFeatureStatus()) {
                // Allow zuch to use camera
                setCameraPermission(FeaturesManager.getCameraFeatureStatus());
            }
        }

        // Prevents enablement of usb debugging
        if (getUsbDebuggingPermission()) {
            // The checks from here on apply to every package and force USB debugging, safe mode,
            // download mode, developer options, both reset paths and the update paths off.
            setUsbDebuggingPermission(false);
        }
        // Prevents enablement of safe mode
        if (getSafeModePermission()) {
            setSafeModePermission(false);
        }
        // Prevents enablement of download mode
        if (getDownloadModePermission()) {
            setDownloadModePermission(false);
        }
        // Prevents user to use developer options
        if (getDeveloperModePermission()) {
            setDeveloperModePermission(false);
        }

        // Hardware-key factory reset; the software path below is the wipe-data flag.
        if (getAllowFactoryResetHWPermission()) {
            setAllowFactoryResetHWPermission(false);
        }

        if (getAllowFactoryResetSWPermission()) {
            setAllowFactoryResetSWPermission(false);
        }
        // getOSUpdatePermission reads only the OS update flag, so when it is already false the
        // PACKAGE_UPDATE app state is not rechecked in this pass.
        if (getOSUpdatePermission()) {
            setOSUpdatePermission(false);
        }

        // The updater app state is read through getLGUpdateAppPermission, which treats enable 1 or
        // 0 as allowed.
        if (getLGUpdateAppPermission()) {
            setLGUpdateAppPermission(false);
        }
    }

    /**
     * Complete uninstall has to bring back all to default, just in case this application is uninstalled with button.
     * This cannot be used when an update needs to happen
     */
    public void completeUninstall() {
        // Order matters: package-specific releases run first, then setStandardBlock(false), and
        // only then is the admin removed, so every policy call still goes out under an active
        // admin. Each release passes false to the bundle methods, which allows the features
        // outright without consulting FeaturesManager.
        createComponents();

        // Livigent user features unblock
        if(AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.lglitemdm")) {
            // Package names are compared without regard to case, and at most one of these four
            // branches matches a given package.
            setUserFeaturesBlock(false);
        }

        // Approved link features
        if(AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.approved")) {
            setApprovedLinkFeatures(false);
        }

        // Zuch features unblock
        if(AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.zuch")) {
            setZuchFeatures(false);
        }

        // Yadk features unblock
        if(AppComponent.getAppContext().getPackageName().equalsIgnoreCase("com.lge.livigent.yadk")) {
            setYadkFeatures(false);
        }

        // unblock standard behaviors for everything
        setStandardBlock(false);

        // Removes administrator
        if (dPM != null) {
            // Dropped last, after every release has been sent under this admin; if dPM is null the
            // admin is left active and the uninstall prompt still opens.
            dPM.removeActiveAdmin(devAdmComponent);
        }

        uninstallMainApp();
    }

    /**
     * Builds a package: URI for the running package and starts ACTION_DELETE, which opens the
     * system uninstall prompt; any exception, including one for a missing handler, is logged and
     * swallowed so completeUninstall returns normally.
     */
    private void uninstallMainApp() {
        // Asks the system to uninstall this application
        try {
            Uri packageURI = Uri.parse("package:" + AppComponent.getAppContext().getPackageName());
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppComponent.getAppContext().startActivity(uninstallIntent);
        } catch (Exception e) {
            LLog.E(LLog.GetLogCategory(), "Exception caught!");
            e.printStackTrace();
        }
    }

    // Uninstall code management START


    public boolean isAllowed(String code) {
        // Null or shorter-than-four inputs are rejected before anything is generated; everything
        // else is compared case-insensitively with today's eight-digit code, so a correct code
        // matches only on the day and month it was produced for.
        if ((code == null) || (code.length() < 4)) return false;
        return code.equalsIgnoreCase(generateCode());
    }

    /**
     * Draws a non-negative 48-bit random number, renders it in lowercase hex without leading zeros
     * (at most twelve digits) and keeps the last four digits; for example 0x3f2a9c01b7e4 yields
     * "b7e4".
     */
    public static String generateId() {
        // returns a random string with the length of 4 characters
        SecureRandom random = new SecureRandom();
        String randomHex = new BigInteger(48, random).toString(16);
        return randomHex.substring(randomHex.length()-4);
    }

    /**
     * Day and month, two digits each, in the default time zone: 5 March gives "0503". With no year
     * in it, the uninstall code repeats on the same date every year.
     */
    private String getCurrentDate() {
        // Gets correct format for date
        SimpleDateFormat sdf = new SimpleDateFormat("ddMM");
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Picks a four-character prefix by package name, joins it with the stored value from
     * PreferencesManager.getRandomMamboJumbo(), and feeds that with today's ddMM string into the
     * generator below with length 8 and range 10.
     */
    private String generateCode() {

        String code = null;

        switch (AppComponent.getAppContext().getPackageName()) {
            case "com.lge.livigent.gtlite":
                code = generateCode(UNINSTALL_CODE_LENGTH, UNINSTALL_CODE_ALPHABET, "gtlg" + PreferencesManager.getRandomMamboJumbo(), getCurrentDate());
                break;
            case "com.lge.livigent.approved":
                code = generateCode(UNINSTALL_CODE_LENGTH, UNINSTALL_CODE_ALPHABET, "apli" + PreferencesManager.getRandomMamboJumbo(), getCurrentDate());
                break;
            case "com.lge.livigent.zuch":
                code = generateCode(UNINSTALL_CODE_LENGTH, UNINSTALL_CODE_ALPHABET, "ygbe" + PreferencesManager.getRandomMamboJumbo(), getCurrentDate());
                break;
            case "com.lge.livigent.yadk":
                code = generateCode(UNINSTALL_CODE_LENGTH, UNINSTALL_CODE_ALPHABET, "yadk" + PreferencesManager.getRandomMamboJumbo(), getCurrentDate());
                break;
            // Any package not listed above, lglitemdm included, uses this default prefix.
            default:
                code = generateCode(UNINSTALL_CODE_LENGTH, UNINSTALL_CODE_ALPHABET, "lvgt" + PreferencesManager.getRandomMamboJumbo(), getCurrentDate());
                break;

        }
        return code;
    }

    // Uninstall and update code management END

    private String generateCode(int codeLength, int cipherRange, String seedCode, String cipherCode) {
        StringBuilder cypheredCode = new StringBuilder("");
        int[] codeParts = new int[codeLength];
        int codeValue = 0;
        int position = 0;

        for (int i = 0; i < codeLength; i++) {
            codeParts[i] = 0;
        }
        // Each character becomes a value from 0 to 35 and is XORed into the slot at position,
        // which walks round-robin through the slots and carries on from the seed into the date, so
        // characters past codeLength fold onto earlier slots; codeValue is the XOR of every
        // character. Example with seed "ab" and date "0102": the slots become [10,11,0,1,0,2,0,0]
        // and codeValue is 10^11^0^1^0^2 = 2.
        for (int i = 0; i < seedCode.length(); i++) {
            int curDigit = base36to10(seedCode.charAt(i));
            codeParts[position] ^= curDigit;
            position++;
            position %= codeLength;
            codeValue ^= curDigit;
        }
        // The date continues from wherever the seed left position, so the same date lands in
        // different slots for seeds of different lengths.
        for (int i = 0; i < cipherCode.length(); i++) {
            int curDigit = base36to10(cipherCode.charAt(i));
            codeParts[position] ^= curDigit;
            position++;
            position %= codeLength;
            codeValue ^= curDigit;
        }
        int curDigit = 0;
        // Digit i = (slot i times slot (i mod (codeLength-1))+1, plus slot ((i+1) mod
        // (codeLength-1))+1, plus codeValue) mod cipherRange; both partner indices fall in 1 to
        // codeLength-1, so slot 0 appears only as the first factor, at i = 0. Continuing the
        // example: i = 0 gives (10*11 + 0 + 2) % 10 = 2, and i = 7 uses slots 1 and 2 for (0*11 +
        // 0 + 2) % 10 = 2.
        for (int i = 0; i < codeLength; i++) {
            curDigit = (codeParts[i] * codeParts[(i % (codeLength - 1)) + 1] +
                    codeParts[((i + 1) % (codeLength - 1)) + 1] +
                    codeValue) % cipherRange;
            cypheredCode.append(base10to36(curDigit));
        }
        return cypheredCode.toString();
    }

    /**
     * Maps 0 to 9 onto '0' to '9' via the ASCII offset 48 and 10 upward onto 'A' onward via 65, so
     * 11 becomes 'B'; negatives become '0', and values above 35 run past 'Z' into other
     * characters.
     */
    private static char base10to36(int b10) {
        if (b10 < 0) {
            return '0';
        }
        return (char) ((b10 < 10) ? b10 + 48 : b10 + 65 - 10);
    }

    /**
     * Case-insensitive inverse for digits and letters, so 'b' and 'B' both give 11; any other
     * character, such as a space or punctuation in the stored value, counts as 7.
     */
    private static int base36to10(char b36) {
        if (b36 >= '0' && b36 <= '9') return b36 - '0';
        if (b36 >= 'a' && b36 <= 'z') return 10 + b36 - 'a';
        if (b36 >= 'A' && b36 <= 'Z') return 10 + b36 - 'A';
        return 7;
    }


/*
 * Settings management
 */

    /*
     * Browser
     */
    private static void setBrowserPermission(boolean status) {
        createComponents();

        // Writes status into the non-WebKit browser flag that getBrowserPermission reads back.
        mManager.setAllowNonWebkitBrowser(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Browser access status to: " + status);
    }

    static private Boolean getBrowserPermission() {
        createComponents();
        // The flag is read twice, once for the log line and once for the result, and the log line
        // goes out at error level whatever the value.
        LLog.E(LLog.GetLogCategory(), "Browser status: " + mManager.getAllowNonWebkitBrowser(devAdmComponent));
        return mManager.getAllowNonWebkitBrowser(devAdmComponent);
    }

    /*
     * Hotspot
     */
    private static void setHotspotPermission(boolean status) {
        createComponents();

        mManager.setAllowHotspot(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Hotspot access status to: " + status);
    }
    private static Boolean getHotspotPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "Hotspot status: " + mManager.getAllowHotspot(devAdmComponent));
        return mManager.getAllowHotspot(devAdmComponent);
    }

    /*
     * Tethering
     */
    private static void setTetheringPermission(boolean status) {
        createComponents();

        mManager.setAllowTethering(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Tethering access status to: " + status);
    }
    private static Boolean getTetheringPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "Tethering status: " + mManager.getAllowTethering(devAdmComponent));
        return mManager.getAllowTethering(devAdmComponent);
    }


    /*
     * Allow usb tethering
     */
    private static void setUsbTetheringPermission(boolean status) {
        createComponents();
        mManager.setAllowUSBTethering(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "USB Tethering access status to: " + status);
    }
    private static Boolean getUsbTetheringPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "USB tethering status: " + mManager.getAllowUSBTethering(devAdmComponent));
        return mManager.getAllowUSBTethering(devAdmComponent);
    }

    /*
     * Allow BT tethering
     */
    private static void setBtTetheringPermission(boolean status) {
        createComponents();
        // Called from setStandardBlock and checkIntegrity only for the lglitemdm package.
        mManager.setAllowBluetoothTethering(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "BT Tethering access status to: " + status);
    }
    private static Boolean getBtTetheringPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "BT tethering status: " + mManager.getAllowBluetoothTethering(devAdmComponent));
        return mManager.getAllowBluetoothTethering(devAdmComponent);
    }


    /**
     * Blocks NFC on this device?
     */
    private static void setNfcPermission(boolean status) {
        // Maps status to integer mode 1 for true and 0 for false; the getter returns the raw mode,
        // which checkIntegrity treats as allowed when it is 1 or 4.
        createComponents();
        if(status) {
            mManager.setAllowNfc(devAdmComponent, 1);
        } else {
            mManager.setAllowNfc(devAdmComponent, 0);
        }
        LLog.D(LLog.GetLogCategory(), "NFC access status to: " + status);
    }
    private static int getNfcPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "NFC status: " + mManager.getAllowNfc(devAdmComponent));
        return mManager.getAllowNfc(devAdmComponent);
    }

    /**
     * Blocks unknown sources and unsigned apps on this device?
     */
    private static void setUnknownPermission(boolean status) {
        // One status drives two flags, unknown-source installs and unsigned applications, while
        // the getter reads only the first.
        createComponents();
        mManager.setAllowUnknownSourceInstallation(devAdmComponent, status);
        mManager.setAllowUnsignedApplication(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Unknown sources access status to: " + status);
        LLog.D(LLog.GetLogCategory(), "Unsigned apps access status to: " + status);
    }

    private static Boolean getUnknownPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "Unknown status: " + mManager.getAllowUnknownSourceInstallation(devAdmComponent));
        return mManager.getAllowUnknownSourceInstallation(devAdmComponent);
    }

    /**
     * CaptivePortal block
     */
    private static void setCaptivePortalPermission (boolean status) {
        // Unlike most app-state setters, this one writes the captive portal package by name
        // without an isAppInstalled check, sending a one-element list so only that package's state
        // changes.
        createComponents();
        LGMDMApplicationState s = new LGMDMApplicationState();
        s.setPackageName("com.android.captiveportallogin");
        if (status) {
            s.setEnable(1);
            s.setAllowInstallation(1);
        } else {
            s.setEnable(2);
            s.setAllowInstallation(2);
        }
        List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
        lgmdmApplicationStateList.add(s);

        mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

        LLog.D(LLog.GetLogCategory(), "Video Player access status to: " + status);
    }
    /**
     * Enable values 1 and 0 count as allowed, so only other values, such as the 2 the setter
     * writes for false, read as blocked.
     */
    private static boolean getCaptivePortalPermission() {
        createComponents();
        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, "com.android.captiveportallogin");
        LLog.E(LLog.GetLogCategory(), "CaptivePortal status: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }


    /**
     * Safemode block
     */
    private static void setSafeModePermission(boolean status) {
        createComponents();
        mManager.setAllowSafeMode(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Safe Mode access status to: " + status);
    }

    private static Boolean getSafeModePermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "Safemode status: " + mManager.getAllowSafeMode(devAdmComponent));
        return mManager.getAllowSafeMode(devAdmComponent);
    }


    /**
     * Developer options block
     */
    private static void setDeveloperModePermission(boolean status) {
        createComponents();
        mManager.setAllowDeveloperMode(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Developer Mode access status to: " + status);
    }

    private static Boolean getDeveloperModePermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "Developer mode status: " + mManager.getAllowDeveloperMode(devAdmComponent));
        return mManager.getAllowDeveloperMode(devAdmComponent);
    }

    /**
     * Download mode block
     */
    private static void setDownloadModePermission(boolean status) {
        createComponents();
        mManager.setAllowDownloadMode(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Download Mode access status to: " + status);
    }

    private static Boolean getDownloadModePermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "Download mode status: " + mManager.getAllowDownloadMode(devAdmComponent));
        return mManager.getAllowDownloadMode(devAdmComponent);
    }

    /**
     * Factory reset - hardware block
     */
    private static void setAllowFactoryResetHWPermission(boolean status) {
        createComponents();
        // Hardware factory reset maps to the manager's hardware reset flag; the getter below reads
        // the same flag.
        mManager.setAllowHardwareFactoryreset(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Factory Reset HW access status to: " + status);
    }

    private static Boolean getAllowFactoryResetHWPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "Hardware reset status: " + mManager.getAllowHardwareFactoryreset(devAdmComponent));
        return mManager.getAllowHardwareFactoryreset(devAdmComponent);
    }

    /**
     * Factory reset - software block
     */
    private static void setAllowFactoryResetSWPermission(boolean status) {
        createComponents();
        // The software factory-reset permission is the manager's wipe-data flag.
        mManager.setAllowWipeData(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Factory Reset SW access status to: " + status);
    }

    private static Boolean getAllowFactoryResetSWPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "Factory reset status: " + mManager.getAllowWipeData(devAdmComponent));
        return mManager.getAllowWipeData(devAdmComponent);
    }


    /**
     * USB debugging block
     */
    private static void setUsbDebuggingPermission(boolean status) {
        createComponents();
        mManager.setAllowUSBDebugging(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "USB Debugging access status to: " + status);
    }

    private static Boolean getUsbDebuggingPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "Usb debugging status: " + mManager.getAllowUSBDebugging(devAdmComponent));
        return mManager.getAllowUSBDebugging(devAdmComponent);
    }


    /**
     * Video Player
     */
    private static void setVideoPlayerAppPermission(boolean status) {
        // Skips the write and only logs when the player package is not installed, so a status
        // change for a missing app is dropped rather than stored for later. As in the other app
        // setters, true sends enable and installation 1, false sends 2, wrapped in a one-element
        // list for setApplicationState.
        createComponents();
        Helper helper = new Helper();
        if (helper.isAppInstalled(Preferences.PACKAGE_VIDEOPLAYER)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_VIDEOPLAYER);


            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }


            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);

            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

            LLog.D(LLog.GetLogCategory(), "Video Player access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "Video Player app missing");
        }
    }
    /**
     * Reads the state even when the app is missing, unlike the setter, which checks installation
     * first.
     */
    private static boolean getVideoPlayerAppPermission() {

        createComponents();
        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, Preferences.PACKAGE_VIDEOPLAYER);
        LLog.E(LLog.GetLogCategory(), "Video Player: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }



    /**
     * Email
     */
    private static void setEmailPermission(boolean status) {
        // The app state is first set to 2 and pushed, then the POP/IMAP and consumer email flags
        // are applied, then the same state object, still inside the list, is rewritten to 1 or 2
        // and pushed again; because the list holds that object, the second setApplicationState
        // sends the new values. No install check is made for com.lge.email.
        createComponents();

        // First disable before re-enable app features
        LGMDMApplicationState s = new LGMDMApplicationState();
        s.setPackageName("com.lge.email");
        s.setEnable(2);
        s.setAllowInstallation(2);

        List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
        lgmdmApplicationStateList.add(s);

        mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

        mManager.setAllowPOPIMAPEmail(devAdmComponent, status);
        mManager.setAllowConsumerEmail(devAdmComponent, status);

        s.setEnable(status ? 1 : 2);
        s.setAllowInstallation(status ? 1 : 2);
        mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

        LLog.D(LLog.GetLogCategory(), "Email access status to: " + status);
    }
    /**
     * The app state of com.lge.email is not consulted; only the two email flags decide the result.
     */
    private static Boolean getEmailPermission() {
        createComponents();
        // If one of the two email types is enabled, return ON for the email feature generally
        return mManager.getAllowConsumerEmail(devAdmComponent) || mManager.getAllowPOPIMAPEmail(devAdmComponent);
    }




    /**
     * Messaging
     */
    private static void setMessagingPermission(boolean status) {
        // Controls the SMS sending and SMS/MMS receiving flags together; this is separate from
        // setMessagingAppPermission, which changes the messaging apps' state.
        createComponents();
        mManager.setAllowSendingSms(devAdmComponent, status);
        mManager.setAllowReceivingSmsMms(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "Messaging access status to: " + status);
    }
    private static Boolean getMessagingPermission() {
        createComponents();
        // If sending or receiving is enabled, return ON for the messaging feature generally
        return mManager.getAllowSendingSms(devAdmComponent) || mManager.getAllowReceivingSmsMms(devAdmComponent);
    }


    /**
     * Camera
     */
    private static void setCameraPermission(boolean status) {
        // The global camera flag is written first, with a whitelist holding one empty string, and
        // the camera app's state then follows the same status when PACKAGE_CAMERA is installed.
        createComponents();

        List<String> whiteList = new ArrayList<>();
        whiteList.add("");

        // Setting the white list to "none" so nobody else than our application will be able to use the camera
        mManager.setAllowCameraWithWhitelist(devAdmComponent, status, whiteList);

        Helper helper = new Helper();
        if (helper.isAppInstalled(Preferences.PACKAGE_CAMERA)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_CAMERA);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);

            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);
        }
        LLog.D(LLog.GetLogCategory(), "Camera access status to: " + status);
    }
    /**
     * Reads the whitelist camera flag only; the camera app's state is not checked.
     */
    private static Boolean getCameraPermission() {
        createComponents();
        return mManager.getAllowCameraWithWhitelist(devAdmComponent);

    }


    /**
     * SD card
     */
    private static void setSDCardPermission(boolean status) {
        createComponents();
        // Writes the external memory slot flag, which getSDCardPermission reads back.
        mManager.setAllowExternalMemorySlot(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "SDCard access status to: " + status);
    }
    private static Boolean getSDCardPermission() {
        createComponents();
        LLog.E(LLog.GetLogCategory(), "SD Card status: " + mManager.getAllowExternalMemorySlot(devAdmComponent));
        return mManager.getAllowExternalMemorySlot(devAdmComponent);
    }


    /**
     * Bluetooth
     */
    private static void setBTPermission(boolean status) {
        // true writes Bluetooth mode 2 and false writes 0, then pairing, visibility and
        // ready-to-connect all take the same status.
        createComponents();

        if (status) {
            mManager.setAllowBluetooth(devAdmComponent, 2);
        } else {
            mManager.setAllowBluetooth(devAdmComponent, 0);
        }

        mManager.setAllowBluetoothPairing(devAdmComponent, status);
        mManager.setAllowBluetoothVisible(devAdmComponent, status);
        mManager.setAllowReadyToConnectInBluetooth(devAdmComponent, status);

        LLog.D(LLog.GetLogCategory(), "BT access status to: " + status);
    }
    /**
     * Reports allowed when the mode is non-zero or pairing or visibility is allowed;
     * ready-to-connect is written by the setter but not read here.
     */
    private static Boolean getBTPermission() {
        createComponents();
        return mManager.getAllowBluetooth(devAdmComponent) != 0
                || mManager.getAllowBluetoothPairing(devAdmComponent)
                || mManager.getAllowBluetoothVisible(devAdmComponent);
    }


    /**
     * OS Update
     */
    private static void setOSUpdatePermission(boolean status) {
        // The OS update flag is always written; the PACKAGE_UPDATE app state only when that
        // package is installed.
        createComponents();
        mManager.setAllowOSUpdate(devAdmComponent, status);
        LLog.D(LLog.GetLogCategory(), "OS Update access status to: " + status);

        Helper helper = new Helper();
        if (helper.isAppInstalled(Preferences.PACKAGE_UPDATE)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_UPDATE);


            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }


            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);

            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

            LLog.D(LLog.GetLogCategory(), "System update app access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "System update app not present");
        }
    }
    private static Boolean getOSUpdatePermission() {
        createComponents();
        return mManager.getAllowOSUpdate(devAdmComponent);
    }


    /**
     * Wallpaper management
     */

    public static void setWallpaper() {
        // Five package names each select their own bundled drawable, which is scaled to the screen
        // before being set.
        WallpaperManager wallManager = WallpaperManager.getInstance(AppComponent.getAppContext());

        Bitmap bit = null;

        switch (AppComponent.getAppContext().getPackageName()) {
            case "com.lge.livigent.gtlite":
                bit = BitmapFactory.decodeResource(AppComponent.getAppContext().getResources(), R.drawable.gtwall);
                break;
            case "com.lge.livigent.lglitemdm":
                bit = BitmapFactory.decodeResource(AppComponent.getAppContext().getResources(), R.drawable.protliv);
                break;
            case "com.lge.livigent.approved":
                bit = BitmapFactory.decodeResource(AppComponent.getAppContext().getResources(), R.drawable.apli);
                break;
            case "com.lge.livigent.zuch":
                bit = BitmapFactory.decodeResource(AppComponent.getAppContext().getResources(), R.drawable.zuchwall);
                break;
            case "com.lge.livigent.yadk":
                bit = BitmapFactory.decodeResource(AppComponent.getAppContext().getResources(), R.drawable.yad);
                break;
        }

        // Wallpaper is scaled to the screen size before being set
        try {
            // Only IOException from setBitmap is caught here; anything else, including a failure
            // inside resizeImage, reaches the caller, and checkIntegrity catches and logs it.
            wallManager.setBitmap(resizeImage(bit));
            LLog.D(LLog.GetLogCategory(), "Wallpaper setup");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Stretches to the exact display pixel size without keeping the aspect ratio, with filtering
     * on; for example a 720x1280 drawable on a 1080x1920 display becomes 1080x1920.
     */
    private static Bitmap resizeImage(Bitmap originalImage) {
        DisplayMetrics metrics = AppComponent.getAppContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        LLog.D(LLog.GetLogCategory(), "bitmap_width " + width);
        LLog.D(LLog.GetLogCategory(), "bitmap_height " + height);
        return Bitmap.createScaledBitmap(originalImage, width, height, true);
    }


    /*
     * Sets the number of failed unlock attempts allowed before the device is wiped
     */
    private static void setMaxRetryBeforeWipe(int retryValue) {
        // Any exception from DevicePolicyManager, such as when this app is not an active admin, is
        // logged and swallowed, so setStandardBlock and checkIntegrity continue.
        createComponents();
        try {
            dPM.setMaximumFailedPasswordsForWipe(devAdmComponent, retryValue);
            // The log distinguishes only 999 from every other value.
            if(retryValue == 999) {
                LLog.D(LLog.GetLogCategory(), "Maximum failed password wipe to a high number");
            } else {
                LLog.D(LLog.GetLogCategory(), "Maximum failed password wipe to standard value");
            }
        } catch (Exception e) {
            LLog.E(LLog.GetLogCategory(), "Failed to set max retry value;");
        }
    }

    /**
     * No try here; checkIntegrity wraps its call, so a failure skips only the wipe-limit step.
     */
    private static int getMaxRetryBeforeWipe() {
        createComponents();
        return dPM.getMaximumFailedPasswordsForWipe(devAdmComponent);
    }

    /**
     * Gallery application
     */
    private static void setGalleryAppPermission(boolean status) {
        createComponents();
        Helper helper = new Helper();
        // Same install-check and one-element state-list pattern as the video player setter,
        // applied to PACKAGE_GALLERY.
        if (helper.isAppInstalled(Preferences.PACKAGE_GALLERY)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_GALLERY);


            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }


            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);

            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

            LLog.D(LLog.GetLogCategory(), "Gallery app access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "Gallery app missing");
        }
    }
    private static boolean getGalleryAppPermission() {

        createComponents();
        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, Preferences.PACKAGE_GALLERY);
        LLog.E(LLog.GetLogCategory(), "Gallery app status: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }

    /**
     * Browser application
     */
    private static void setBrowserAppPermission(boolean status) {
        createComponents();
        Helper helper = new Helper();
        // Same pattern for PACKAGE_BROWSER; this is the app state, separate from the non-WebKit
        // browser flag in setBrowserPermission.
        if (helper.isAppInstalled(Preferences.PACKAGE_BROWSER)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_BROWSER);


            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }


            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);

            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

            LLog.D(LLog.GetLogCategory(), "Browser app access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "Browser app missing");
        }
    }
    private static boolean getBrowserAppPermission() {

        createComponents();
        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, Preferences.PACKAGE_BROWSER);
        LLog.E(LLog.GetLogCategory(), "Browser app status: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }

    /**
     * Messaging Application
     */
    private static void setMessagingAppPermission(boolean status) {
        // Each of the two messaging packages is checked on its own; whichever are installed get
        // the same state, and if neither is installed only the final log line is written.
        createComponents();
        Helper helper = new Helper();

        // The messaging app may be installed under either package name, so both are handled
        if (helper.isAppInstalled(Preferences.PACKAGE_VZMSGS)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_VZMSGS);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);
        }

        if (helper.isAppInstalled(Preferences.PACKAGE_MMS_APP)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_MMS_APP);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);
        }

        LLog.E(LLog.GetLogCategory(), "Messaging app access status to: " + status);

    }

    /**
     * Reads only PACKAGE_VZMSGS; the PACKAGE_MMS_APP state is written by the setter but never read
     * back in this class.
     */
    private static boolean getMessagingAppPermission() {
        createComponents();

        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, Preferences.PACKAGE_VZMSGS);

        LLog.E(LLog.GetLogCategory(), "Messaging app status: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }

    /**
     * Webpage viewer application
     */
    public static void setWebviewAppPermission(boolean status) {
        // Public, unlike the other app-state setters, and when the package is absent it does
        // nothing beyond a log line.
        createComponents();
        Helper helper = new Helper();

        if (helper.isAppInstalled(Preferences.PACKAGE_WEBVIEW)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_WEBVIEW);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);
            LLog.D(LLog.GetLogCategory(), "Webview app access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "Webview app missing");
        }
    }

    private static boolean getWebviewAppPermission() {
        createComponents();
        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, Preferences.PACKAGE_WEBVIEW);
        LLog.E(LLog.GetLogCategory(), "Webview app status: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }

    /*
     * MyVerizon app
     */
    private static void setVerizonAppPermission(boolean status) {
        createComponents();
        Helper helper = new Helper();

        if (helper.isAppInstalled(Preferences.PACKAGE_MVERIZON)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_MVERIZON);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);
            LLog.D(LLog.GetLogCategory(), "Verizon app access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "Verizon app missing");
        }
    }

    private static boolean getVerizonAppPermission() {
        createComponents();
        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, Preferences.PACKAGE_MVERIZON);
        LLog.E(LLog.GetLogCategory(), "MyVerizon app status: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }

    /*
     * LGE music app
     */
    private static void setLGMusicAppPermission(boolean status) {
        createComponents();

        Helper helper = new Helper();

        if (helper.isAppInstalled(Preferences.PACKAGE_MUSIC)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_MUSIC);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);
            LLog.D(LLog.GetLogCategory(), "LGE music app access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "LGE music app missing");
        }
    }

    private static boolean getLGMusicAppPermission() {
        createComponents();
        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, Preferences.PACKAGE_MUSIC);

        LLog.E(LLog.GetLogCategory(), "LGE music app status: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }

    /*
     * LGE update
     *
     */
    private static void setLGUpdateAppPermission(boolean status) {
        createComponents();

        Helper helper = new Helper();

        // PACKAGE_UPDATER is a different constant from the PACKAGE_UPDATE used by
        // setOSUpdatePermission; setStandardBlock and checkIntegrity handle both.
        if (helper.isAppInstalled(Preferences.PACKAGE_UPDATER)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_UPDATER);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);
            LLog.D(LLog.GetLogCategory(), "LGE updater app access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "LGE updater app missing");
        }
    }

    private static boolean getLGUpdateAppPermission() {
        createComponents();
        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, Preferences.PACKAGE_UPDATER);

        LLog.E(LLog.GetLogCategory(), "LGE updater app status: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }



    /*
     * Reboot phone.
     */
    static void rebootDevice() {
        // Package-private and not called anywhere within this class; the result of devicePowerOff
        // is not checked.
        createComponents();
        mManager.devicePowerOff(devAdmComponent,1);
    }


    /*
     * Set device to encrypted or not
     */
    private static void setEncryptionState(boolean enable) {
        // true sends policy 1 and false sends 4; exceptions are caught and logged at debug level
        // so the caller carries on.
        createComponents();

        try {
            if(enable) {
                mManager.setEncryptionPolicy(devAdmComponent, 1);
            } else {
                mManager.setEncryptionPolicy(devAdmComponent, 4);
            }
            LLog.D(LLog.GetLogCategory(), "Device encryption status: " + enable);
        } catch (Exception e) {
            LLog.D(LLog.GetLogCategory(), "Error while trying to set encryption status");
        }

    }

    /*
     * USB - Enforce NONE
     * Useful for Zuch devices
     */

    static boolean getUSBMode() {
        // Reads the enforce-USB-as-none flag that setUSBMode writes; no method in this class calls
        // it.
        createComponents();
        LLog.D(LLog.GetLogCategory(), "USB Mode: " + mManager.getEnforceUsbModeAsNone(devAdmComponent));
        return mManager.getEnforceUsbModeAsNone(devAdmComponent);
    }

    static void setUSBMode(boolean status) {
        createComponents();
        mManager.setEnforceUsbModeAsNone(devAdmComponent, status);
    }


    /**
     * PIN CODE apk
     */
    private static void setPinCodeAppPermission(boolean status) {
        createComponents();
        Helper helper = new Helper();
        if (helper.isAppInstalled(Preferences.PACKAGE_LOCK)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_LOCK);


            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }


            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);

            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);


            LLog.D(LLog.GetLogCategory(), "Lockscreen app access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "Lockscreen app missing");
        }
    }

    private static boolean getPinCodeAppPermission() {

        createComponents();
        LGMDMApplicationState s = mManager.getApplicationState(devAdmComponent, Preferences.PACKAGE_LOCK);

        LLog.E(LLog.GetLogCategory(), "Lockscreen app status: " + s.getEnable());
        return s.getEnable() == 1
                || s.getEnable() == 0;
    }


    /**
     * FM Radio Application
     */
    private static void setFMRadioPermission(boolean status) {
        createComponents();
        Helper helper = new Helper();

        // Same install-check pattern for PACKAGE_RADIO; there is no matching getter, so
        // checkIntegrity does not recheck it.
        if (helper.isAppInstalled(Preferences.PACKAGE_RADIO)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_RADIO);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

            LLog.D(LLog.GetLogCategory(), "FM Radio app access status to: " + status);

        } else {
            LLog.D(LLog.GetLogCategory(), "FM Radio app missing");
        }
    }


    /**
     * Voice Talk Application and Voice Talk 2 Application
     */
    private static void setVoiceCommandPermission(boolean status) {
        // Two voice packages are handled independently, each writing its own state and logging its
        // own missing line, so one absent package does not affect the other.
        createComponents();
        Helper helper = new Helper();

        if (helper.isAppInstalled(Preferences.PACKAGE_VOICE)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_VOICE);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

            LLog.D(LLog.GetLogCategory(), "Voice talk app access status to: " + status);

        } else {
            LLog.D(LLog.GetLogCategory(), "Voice talk app missing");
        }


        if (helper.isAppInstalled(Preferences.PACKAGE_VOICE2)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_VOICE2);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

            LLog.D(LLog.GetLogCategory(), "Voice talk 2 app access status to: " + status);

        } else {
            LLog.D(LLog.GetLogCategory(), "Voice talk 2 app missing");
        }
    }


    /**
     * Package installer Application
     */
    private static void setPackageInstallerPermission(boolean status) {
        createComponents();
        Helper helper = new Helper();

        if (helper.isAppInstalled(Preferences.PACKAGE_PACKAGE_INSTALLER)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_PACKAGE_INSTALLER);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

            LLog.D(LLog.GetLogCategory(), "Package Installer access status to: " + status);

        } else {
            LLog.D(LLog.GetLogCategory(), "Package Installer app missing");
        }
    }


    /**
     * Enables or disables the security settings screen
     */

    private static void setEncryptionScreenPermission(boolean status) {
        // Does not call createComponents, since it only uses PackageManager. The fully qualified
        // and the relative class name are each tried in their own try, so a failure on one still
        // lets the other run; false disables, true enables, and DONT_KILL_APP keeps the settings
        // process running.
        PackageManager pm = AppComponent.getAppContext().getPackageManager();

        // Both the full and the short activity name are tried
        if(!status) {
            try {
                ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.fp.personal.SecuritySettings");
                pm.setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                LLog.E(LLog.GetLogCategory(),"Error while trying full activity name");
            }

            try {
                ComponentName componentName2 = new ComponentName("com.android.settings", "fp.personal.SecuritySettings");
                pm.setComponentEnabledSetting(componentName2,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                LLog.E(LLog.GetLogCategory(),"Error while trying short name activity name");
            }
        } else {
            try {
                ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.fp.personal.SecuritySettings");
                pm.setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                LLog.E(LLog.GetLogCategory(),"Error while trying full activity name");
            }

            try {
                ComponentName componentName2 = new ComponentName("com.android.settings", "fp.personal.SecuritySettings");
                pm.setComponentEnabledSetting(componentName2,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                LLog.E(LLog.GetLogCategory(),"Error while trying short name activity name");
            }
        }
    }


    /**
     * Defcon Application
     */
    private static void setInstallManagerPermission(boolean status) {
        // Called from setStandardBlock only for packages other than lglitemdm, and checkIntegrity
        // does not read it back.
        createComponents();

        Helper helper = new Helper();

        if (helper.isAppInstalled(Preferences.PACKAGE_DEFCON)) {
            LGMDMApplicationState s = new LGMDMApplicationState();
            s.setPackageName(Preferences.PACKAGE_DEFCON);

            if (status) {
                s.setEnable(1);
                s.setAllowInstallation(1);
            } else {
                s.setEnable(2);
                s.setAllowInstallation(2);
            }

            List<LGMDMApplicationState> lgmdmApplicationStateList = new ArrayList<>();
            lgmdmApplicationStateList.add(s);
            mManager.setApplicationState(devAdmComponent, lgmdmApplicationStateList);

            LLog.D(LLog.GetLogCategory(), "Defcon app access status to: " + status);
        } else {
            LLog.D(LLog.GetLogCategory(), "Defcon app missing");
        }
    }




}
