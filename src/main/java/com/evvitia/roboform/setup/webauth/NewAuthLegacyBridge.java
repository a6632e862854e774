package com.evvitia.roboform.setup.webauth;

import android.webkit.JavascriptInterface;

import com.evvitia.lib_util.util.logs.RfLogger;

/**
 * The rfNewAuthLegacyBridge JavaScript interface NewAuthBridgeManager registers when the WebView
 * has no message listener: each call is dispatched synchronously and answered with the response
 * JSON; a failure comes back as a success=false response with a null id, which the page script
 * ignores.
 */
public final class NewAuthLegacyBridge {
    public final NewAuthBridgeManager manager;

    public NewAuthLegacyBridge(NewAuthBridgeManager manager) {
        this.manager = manager;
    }

    @JavascriptInterface
    public final String invoke(String rawRequest) {
        try {
            return manager.jsBridge.dispatchBlocking(rawRequest == null ? "" : rawRequest);
        } catch (Throwable throwable) {
            RfLogger.logErrorToCloud("NewAuthBridgeManager", "Legacy new auth bridge failed", throwable);
            String message = throwable.getMessage();
            return NewAuthBridgeManager.buildResponseJson(manager, null, false, null,
                    message == null ? "Bridge request failed" : message, 0);
        }
    }
}
