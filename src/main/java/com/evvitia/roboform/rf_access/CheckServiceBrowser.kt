/*
 * Checks through BrowserPackages whether the service's own packageName is listed as a browser.
 */
package com.evvitia.roboform.rf_access

import com.evvitia.roboform.autofill.tools.BrowserPackages

internal suspend fun RFAccessService.checkServiceBrowser() {
    BrowserPackages.isBrowser(packageName)
}
