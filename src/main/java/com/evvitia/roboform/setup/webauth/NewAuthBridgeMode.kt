package com.evvitia.roboform.setup.webauth

/**
 * How the new-auth bridge reaches the auth page (NewAuthBridgeManager.mode), best first: a script
 * in an isolated world, a WebMessage listener, or the legacy JavaScript interface. The manager
 * takes the first one the WebView supports.
 */
enum class NewAuthBridgeMode {
    ISOLATED_WORLD,
    WEB_MESSAGE_LISTENER,
    LEGACY_JS_INTERFACE
}
