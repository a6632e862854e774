/*
 * Hands an SSO redirect URL to the login page: it is sent into the web view at once if the page
 * has loaded, otherwise it is stored in pendingSsoUrl.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.setup.fragments.NewLoginFragment
import org.json.JSONObject
import com.evvitia.roboform.setup.webauth.SsoExternalAuthForegroundService

fun NewLoginFragment.consumePendingSsoRedirect(url: String) {
    SsoExternalAuthForegroundService.stopSsoForegroundProtection(requireContext())
    if (pageLoaded) {
        if (loadingFlag) hideLoadingView()
        // Quoting turns the URL into a valid JavaScript string literal, with quotes and
        // backslashes escaped.
        val jsSsoUrl = JSONObject.quote(url)
        getActiveWebView()?.let { NewLoginFragment.runJavascript(it, "window.FinishAuth($jsSsoUrl);", null) }
    } else {
        pendingSsoUrl = url
    }
}
