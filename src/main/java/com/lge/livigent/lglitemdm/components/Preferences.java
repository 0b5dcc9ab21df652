package com.lge.livigent.lglitemdm.components;

@SuppressWarnings("ALL")
public class Preferences {
    /**
     * Package names compared against package broadcasts, e.g. in PackageManagement.
     */
    public static String
    PACKAGE_BROWSER = "com.android.browser",
    PACKAGE_WEBVIEW = "com.android.webview",
    PACKAGE_CAMERA = "com.lge.camera",
    PACKAGE_MUSIC = "com.lge.music",
    PACKAGE_UPDATE = "com.lge.lgdmsclient4vzwfp",
    PACKAGE_VIDEOPLAYER =  "com.lge.videoplayer",
    PACKAGE_RADIO = "com.lge.fmradio",
    PACKAGE_DEFCON= "com.android.defcontainer",
    PACKAGE_LOCK ="com.lge.lockscreensettings",
    PACKAGE_VOICE = "com.lge.mtalk.voicecommand",
    PACKAGE_VOICE2 = "com.lge.voicecommand",
    PACKAGE_GALLERY = "com.lge.gallery",
    PACKAGE_MVERIZON = "com.vzw.hss.myverizon",
    MAMBO_NO5 = "lou_bega",
    PACKAGE_MMS_APP = "com.android.mms",
    PACKAGE_VZMSGS = "com.verizon.messaging.vzmsgs",
    PACKAGE_PACKAGE_INSTALLER = "com.android.packageinstaller",
    PACKAGE_UPDATER =  "com.lge.systemupdater";
    /**
     * Keys used in default shared preferences.
     */
    public static String

    ACTIVE_ADMIN = "feature_admin",
    PIN_STATUS ="features_setup",
    FIRST_BOOT = "first_boot",
    ENCRYPTION_STATUS = "encryption_status",
    FEATURE_BT_SWITCH = "bt_messages",
    FEATURE_VIDEO_PLAYER_APP  = "video_app",
    FEATURE_SDCARD_SWITCH = "sdcard_messages",
    FEATURE_CAMERA_SWITCH = "camera_messages",
    FEATURE_EMAIL_SWITCH = "feature_email",
    FEATURE_MESSAGING_SWITCH = "feature_messages"
    ;
}
