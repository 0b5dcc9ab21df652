/*
 * Reports whether a package with exactly the given name is among the device's installed
 * applications.
 */
package com.lge.livigent.lglitemdm.workers

import com.lge.livigent.lglitemdm.components.AppComponent

class Helper {
    fun isAppInstalled(target: String): Boolean {
        val apps = AppComponent.lgContext.packageManager.getInstalledApplications(0)
        return apps.find { it.packageName == target } != null
    }
}
