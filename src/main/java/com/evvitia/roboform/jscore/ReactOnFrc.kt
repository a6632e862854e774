package com.evvitia.roboform.jscore

import com.evvitia.roboform.web.RFWebView
import kotlin.jvm.internal.Ref

private suspend fun JSRoboFormEngine.reactOnFrc(webView: RFWebView, loginTip: Ref.ObjectRef<String>) {
    // With no page callbacks there is nowhere to show the tip.
    val cb = webView.webPageCallbacks ?: return

    cb.showLoginTip(loginTip.element)
}
