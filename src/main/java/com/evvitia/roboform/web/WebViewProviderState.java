package com.evvitia.roboform.web;

/**
 * The state of the device's WebView provider as the provider tracker (unnamed.BuildFlags) sees it:
 * still being checked, usable (GOOD, UNVERIFIED when its ABI could not be checked, OUTDATED), or
 * failed (wrong ABI, no provider available, provider initialisation failed).
 */
public enum WebViewProviderState {
    INITIALIZING,
    GOOD,
    UNVERIFIED,
    OUTDATED,
    IMPROPER_ABI,
    UNAVAILABLE,
    INITIALIZATION_FAILED;

    /** A WebView can be created on this provider. */
    public boolean isReady() {
        return this == GOOD || this == UNVERIFIED || this == OUTDATED;
    }

    /** The provider cannot be used until it changes. */
    public boolean isFailed() {
        return this == IMPROPER_ABI || this == UNAVAILABLE || this == INITIALIZATION_FAILED;
    }
}
