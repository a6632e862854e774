package com.evvitia.roboform.web.runtime.bridge

/**
 * Where the app's scripts run in a page and how they reach the app: a JavaScript interface in the
 * page's main world, a web message listener in the main world, or web messages from an isolated
 * world.
 */
enum class BridgeWorldMode {
    LEGACY_JS_INTERFACE_MAIN_WORLD,
    WEB_MESSAGE_MAIN_WORLD,
    WEB_MESSAGE_ISOLATED_WORLD
}
