/*
 * Receives messages posted by JavaScript in a WebView and hands them to the jsBridge of
 * NewAuthBridgeManager, sending each response back through the JavaScriptReplyProxy. Only
 * main-frame messages from an origin that NewAuthBridgeManager.isAuthOrigin accepts are forwarded;
 * all others are logged and dropped.
 */
package com.evvitia.roboform.setup.webauth;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class WebMessageBridgeListener implements WebViewCompat.WebMessageListener {
	public final NewAuthBridgeManager bridgeManager;

	public WebMessageBridgeListener(NewAuthBridgeManager bridgeManager) {
		this.bridgeManager = bridgeManager;
	}

	@Override
	public final void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
		if (isMainFrame && NewAuthBridgeManager.isAuthOrigin(sourceOrigin)) {
			String m = message.getData();
			// Messages with no string data are dropped without a reply.
			if (m == null) {
				return;
			}

			NewAuthBridgeManager mgr = this.bridgeManager;
			CoroutineScope scope = mgr.scope;
			// Handled on the main dispatcher inside the manager's scope; the response goes back
			// through the reply proxy.
			mgr.jsBridge.dispatchOnMain(scope, m, response -> {
				replyProxy.postMessage(response);
				return Unit.INSTANCE;
			});
		} else {
			int prio = 12;
			String tag = "NewAuthBridgeManager";
			// Subframe messages and messages from rejected origins get no reply; only their origin
			// is logged.
			RfLogger.logWithFlags(prio, tag, "Blocked new auth bridge request from " + sourceOrigin);
		}
	}
}
