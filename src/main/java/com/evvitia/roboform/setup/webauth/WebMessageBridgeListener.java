package com.evvitia.roboform.setup.webauth;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.net.Uri;
import android.webkit.WebView;

import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.CoroutineDispatchers;
import unnamed.ManagedScope;
import unnamed.MainDispatcherHolder;
import unnamed.ReplyProxy;
import unnamed.StringScanner;
import unnamed.UrlInterceptor;

/**
 * Passes web messages to the auth bridge only from the main frame of an auth origin.
 */
public final class WebMessageBridgeListener implements UrlInterceptor {
	public final NewAuthBridgeManager bridgeManager;

	public WebMessageBridgeListener(NewAuthBridgeManager bridgeManager) {
		this.bridgeManager = bridgeManager;
	}

	@Override
	public final void onPostMessage(WebView view, StringScanner message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy) {
		if (isMainFrame && NewAuthBridgeManager.isAuthOrigin(sourceOrigin)) {
			String m = message.asString();
			// A message with no string value is dropped without a reply.
			if (m == null) {
				return;
			}

			NewAuthBridgeManager mgr = this.bridgeManager;
			ManagedScope scope = mgr.scope;
			DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
			// Handled on the main dispatcher inside the manager's scope.
			CoroutineLauncher.launch(scope, MainDispatcherHolder.mainDispatcher, null, new NewAuthBridgeManager$WebMessageBridgeListener$onPostMessage$1(replyProxy, mgr, m, null), 2);
		} else {
			int prio = 12;
			String tag = "NewAuthBridgeManager";
			// Rejected requests are logged together with their origin.
			RfLogger.logWithFlags(prio, tag, "Blocked new auth bridge request from " + sourceOrigin);
		}
	}
}
