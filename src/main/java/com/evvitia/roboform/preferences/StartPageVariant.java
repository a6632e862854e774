package com.evvitia.roboform.preferences;

/**
 * Which start page the app shows: the native one or the web one. Stored by name under
 * key_pref_startpage_variant.
 */
public enum StartPageVariant {
    NATIVE,
    WEB_ONLY
}
