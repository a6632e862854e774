/*
 * Runs once the auth page finishes loading. It picks the flow type from the fragment arguments,
 * defaulting to Unlock, and records whether it is the unlock flow. It then works out an online
 * flag and starts the page's login by calling window.RfDoLogin with the flow, that flag and
 * authViewModel's initial state.
 */
package com.evvitia.roboform.setup.fragments

import android.webkit.WebView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.setup.data.login.RfoAccountAuthFlowType
import org.json.JSONObject
import unnamed.CallbackDispatcher
import unnamed.Logger

internal suspend fun NewLoginFragment.onPageFinishedCoroutine(view: WebView) {
    val flowStatus = RfoAccountAuthFlowType.fromValue(arguments?.getString("LockActivity.bundle.BUNDLE_FLOW"))
    val email = RFlib.getRFOAccountEmail(SibErrorInfo())
    if (email.isNotEmpty()) {
        RFlib.isLoginMethodTypeSSO(email)
    } else {
        Logger.log(12, "NewLoginFragment", "NewLoginFragment::onPageFinished email is empty")
    }
    val type = flowStatus ?: RfoAccountAuthFlowType.Unlock
    // Online is true when an online account id exists and no stored login result does, or when
    // notify_mp_change_to_new_auth is set. Any exception yields false.
    val online = try {
        val data = RfLoginDataStore.getCurrentLogInResult(requireContext())
        (RFlib.onlineAccountId().isNotEmpty() && data == null)
            || Preferences.sharedPreferences.getBoolean("notify_mp_change_to_new_auth", false)
    } catch (ex: Exception) {
        false
    }

    isUnlockFlow = (type == RfoAccountAuthFlowType.Unlock)

    // JSONObject.quote wraps each value in quotes and escapes it, so a value containing a quote
    // cannot break the script.
    val flow = JSONObject.quote(type.value)
    val mp = JSONObject.quote(authViewModel.getInitialStateForLogin())
    val js = "window.RfDoLogin($flow, ${if (online) "true" else "false"}, $mp);"
    NewLoginFragment.evaluateScript(view, js, CallbackDispatcher(0, this))
}
