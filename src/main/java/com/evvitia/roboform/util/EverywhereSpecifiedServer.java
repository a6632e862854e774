/*
 * Static helpers keep the Everywhere server settings in Preferences: a use-custom flag, host, port
 * and a regional server name. After each change they tell RFlib which location to use. Every
 * public method that calls applyServerLocation writes the preferences first and calls it last,
 * since it reads those values back. The setServer overloads turn custom mode on unless host and
 * port are both empty, and they always clear the regional name. setServerName writes only its
 * preference and leaves RFlib untouched.
 */
package com.evvitia.roboform.util;

import android.content.Context;
import android.text.TextUtils;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;

public class EverywhereSpecifiedServer {

    /**
     * Reads the regional server name preference, not the host and port.
     */
    public static String getCustomServer(Context context) {
        return Preferences.getRegionalServerAddress(context);
    }

    /**
     * Writes only the preference; RFlib is updated only by a later method that calls
     * applyServerLocation.
     */
    public static void setServerName(Context context, String name) {
        Preferences.setRegionalServerAddress(context, name);
    }

    /**
     * These private writers touch only Preferences; every caller follows them with
     * applyServerLocation.
     */
    private static void setCustomEnabled(Context context, boolean enable) {
        Preferences.setUseSpecifiedEverywhereServer(context, enable);
    }

    private static void setHost(Context context, String host) {
        Preferences.setEverywhereServerAddress(context, host);
    }

    private static void setPort(Context context, String port) {
        Preferences.setEverywhereServerPort(context, port);
    }

    public static boolean isCustomServerEnabled(Context context) {
        return Preferences.isUseSpecifiedEverywhereServer(context);
    }

    /** Turns custom mode on or off and points the engine at the server that is then in use. */
    public static void setEnabled(Context context, boolean enable) {
        setCustomEnabled(context, enable);
        applyServerLocation(context);
    }

    public static String getHost(Context context) {
        return Preferences.getEverywhereServerAddress(context);
    }

    public static String getPort(Context context) {
        return Preferences.getEverywhereServerPort(context);
    }

    /**
     * Host "h" and port "443" give "h:443".
     */
    public static String getServerAddress(Context context) {
        return joinHostPort(getHost(context), getPort(context));
    }

    public static void setServer(Context context, ServerData serverData) {

        // Custom mode stays on if either value is present; host "h" with an empty port is enabled
        // and gives the address "h:".
        if (TextUtils.isEmpty(serverData.host) && TextUtils.isEmpty(serverData.port)) {
            setCustomEnabled(context, false);
        } else {
            setCustomEnabled(context, true);
        }

        setHost(context, serverData.host);
        setPort(context, serverData.port);
        // Clears any stored regional server name, whichever branch ran.
        setServerName(context, (String) null);

        // Called last so RFlib gets the values written just above.
        applyServerLocation(context);
    }

    /**
     * Same steps as the ServerData overload, taking the strings directly.
     */
    public static void setServer(Context context, String host, String port) {

        if (TextUtils.isEmpty(host) && TextUtils.isEmpty(port)) {
            setCustomEnabled(context, false);
        } else {
            setCustomEnabled(context, true);
        }

        setHost(context, host);
        setPort(context, port);
        setServerName(context, (String) null);

        applyServerLocation(context);
    }

    /**
     * Through setServer; both built-in values are non-empty, so this enables custom mode with them
     * rather than calling RFlib's default location.
     */
    public static void setDefaultServer(Context context) {
        setServer(context, defaultServerData());
    }

    /**
     * Clears the flag, host, port and name, then applyServerLocation switches RFlib to its default
     * location.
     */
    public static void resetServer(Context context) {
        setCustomEnabled(context, false);
        setHost(context, null);
        setPort(context, null);
        setServerName(context, (String) null);

        applyServerLocation(context);
    }

    /**
     * A new object read from Preferences; changing its fields writes nothing back.
     */
    public static ServerData getServerData(Context context) {
        return new ServerData(getHost(context), getPort(context));
    }

    /**
     * Reads the flag back from Preferences, so it reflects whatever the caller just stored.
     */
    private static void applyServerLocation(Context context) {
        if (isCustomServerEnabled(context)) {
            RFlib.SetCustomEverywhereServiceLocation(getServerAddress(context));
        } else {
            RFlib.SetDefaultEverywhereServiceLocation();
        }
    }

    /**
     * A new instance on each call, so callers may change its fields freely.
     */
    public static ServerData defaultServerData() {
        return new ServerData("www.passwords.example", "42001");
    }

    private static String joinHostPort(String host, String port) {
        return host + ":" + port;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ServerData
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public static class ServerData {

        /**
         * Public and mutable; either field may be null or empty, which setServer treats as absent.
         */
        public String host;
        public String port;

        public ServerData(String host, String port) {
            this.host = host;
            this.port = port;
        }
    }
}
