package com.evvitia.roboform.web.webviewclients;

/**
 * What the web view clients do with a main-frame navigation before WebView loads it: hand it to
 * WebView, or hold it until local network access is settled.
 */
public enum MainFrameNavigationPreflight {
    DELEGATE_TO_WEB_VIEW,
    DEFER_LOCAL_NETWORK
}
