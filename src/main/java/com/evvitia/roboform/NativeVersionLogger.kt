/*
 * Logs the native package version, then caches the sib library version and build time on App.
 */
package com.evvitia.roboform

import unnamed.AppLogger

fun logNativeVersions() {
    AppLogger.logMethodTrace("VERSION_GET")
    AppLogger.logVerbose(
        "VERSION_GET",
        "Package version: ${RFlib.getRfVersion()}"
    )
    App.sibLibVersion = RFlib.getSibLibVersion()
    App.sibLibBuildDateTime = RFlib.getSibLibBuildDateTime()
}
