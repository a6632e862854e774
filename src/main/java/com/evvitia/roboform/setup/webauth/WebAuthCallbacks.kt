package com.evvitia.roboform.setup.webauth

import androidx.webkit.WebViewCompat

/**
 * The auth WebView's web-authentication (passkey) messages: a listener registered on the WebView
 * (NewLoginViewSetupBlock registers PasskeyMessageListener under "__webauthn_interface__").
 */
interface WebAuthCallbacks : WebViewCompat.WebMessageListener
