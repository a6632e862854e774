package com.evvitia.roboform.web;

import android.net.Uri;

import com.evvitia.roboform.preferences.Preferences;

/**
 * Addresses the browser opens by itself.
 */
public final class WebUrls {

    private WebUrls() {
    }

    /**
     * The home of the default search engine (the scheme and host of its search pattern) with path
     * appended; "" gives the engine's front page. A pattern without a host falls back to its text
     * before the query.
     */
    public static String homeUrl(String path) {
        // The stored pattern may keep a backslash before each slash (http:\/\/...).
        String pattern = Preferences.getDefaultSearchEnginePattern().replace("\\/", "/");
        Uri parsed = Uri.parse(pattern);
        String home;
        if (parsed.getScheme() != null && parsed.getHost() != null) {
            home = parsed.getScheme() + "://" + parsed.getHost() + "/";
        } else {
            int query = pattern.indexOf('?');
            home = query >= 0 ? pattern.substring(0, query) : pattern;
        }
        return path == null || path.isEmpty() ? home : home + path;
    }
}
