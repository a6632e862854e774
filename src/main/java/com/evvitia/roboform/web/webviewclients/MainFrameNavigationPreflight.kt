package com.evvitia.roboform.web.webviewclients

/** What a WebView client does with a main-frame navigation before the WebView loads it. */
enum class MainFrameNavigationPreflight {
    /** The WebView loads it as usual. */
    DELEGATE_TO_WEB_VIEW,

    /** A local-network address the page's host asks about first: the load is held back. */
    DEFER_LOCAL_NETWORK
}
