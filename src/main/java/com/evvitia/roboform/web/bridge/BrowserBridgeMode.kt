package com.evvitia.roboform.web.bridge

/**
 * How the built-in browser's pages talk to the app, from the oldest to the most isolated: a
 * JavaScript interface, a web message listener, or scripts in an isolated world. A stored override
 * is kept by name (DataStoreHelper) or by position (BrowserBridgeModeRead), so the order is fixed.
 */
enum class BrowserBridgeMode {
    LEGACY_JS_INTERFACE,
    WEB_MESSAGE_LISTENER,
    ISOLATED_WORLD
}
