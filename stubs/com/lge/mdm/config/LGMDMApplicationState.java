/*
 * Stand-in for the phone's MDM service (com.lge.mdm), which only the phone itself has and no
 * registry serves. It lets the app's code build and run off the phone; see README.md.
 */
package com.lge.mdm.config;

/**
 * The state that the MDM service is asked to put one application in: its package name, whether it
 * is enabled and whether it may be installed.
 */
public class LGMDMApplicationState {

    private String packageName;
    private int enable;
    private int allowInstallation;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setAllowInstallation(int allowInstallation) {
        this.allowInstallation = allowInstallation;
    }
}
