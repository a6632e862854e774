/*
 * Writes the URL of the cached, still-alive web view for a tab into the url holder.
 */
package com.evvitia.roboform.jscore

import com.evvitia.roboform.web.RFWebView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

private suspend fun JSRoboFormEngine.notifyContentScriptLoaded(
    url: Ref.ObjectRef<String>,
    tabId: Long,
) {
    val snapshot = tabControl.webViewCache().snapshot().values
    val matchingView = snapshot
        .mapNotNull { weakRef -> (weakRef as WeakReference<*>).get() as RFWebView? }
        .firstOrNull { view -> view.tabId == tabId } ?: return
    url.element = matchingView.url
}
