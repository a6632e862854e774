package com.evvitia.roboform.web;

/**
 * The result of checking the WebView provider's native libraries against this process's ABI
 * (BuildFlags.checkAbiCompatibility). The tracker maps the entries by their order: COMPATIBLE to
 * GOOD, IMPROPER_ABI, UNAVAILABLE, and CHECK_FAILED (the APKs could not be read) to UNVERIFIED.
 */
public enum WebViewProviderAbiCheck {
    COMPATIBLE,
    IMPROPER_ABI,
    UNAVAILABLE,
    CHECK_FAILED
}
