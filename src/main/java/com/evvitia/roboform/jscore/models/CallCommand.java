/*
 * Builds a JSON command object aimed at one tab. Every constructor first writes tabId as a string,
 * frameId as "all" and name, and each overload then adds one extra key with its typed value.
 */
package com.evvitia.roboform.jscore.models;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallCommand extends JSONObject {
    private final void initVals(long tabId, String name) {
        try {
            // tabId is stored as its decimal string, so 42 becomes "42" rather than a JSON number.
            put("tabId", String.valueOf(tabId));
            put("frameId", "all");
            put("name", name);
        } catch (Throwable e) {
            // A JSONException from put is rethrown unchanged but unchecked, so this method needs
            // no throws clause.
            throw rethrow(e);
        }
    }

    public CallCommand(long tabId, String name) {
        initVals(tabId, name);
    }

    public CallCommand(long tabId, String name, String valName, boolean value) throws JSONException {
        initVals(tabId, name);
        // If valName is "tabId", "frameId" or "name", this put replaces that entry, because
        // JSONObject keeps one value per key.
        put(valName, value);
    }

    public CallCommand(long tabId, String name, String valName, double value) throws JSONException {
        initVals(tabId, name);
        put(valName, value);
    }

    public CallCommand(long tabId, String name, String valName, int value) throws JSONException {
        initVals(tabId, name);
        put(valName, value);
    }

    public CallCommand(long tabId, String name, String valName, long value) throws JSONException {
        initVals(tabId, name);
        put(valName, value);
    }

    public CallCommand(long tabId, String name, String valName, Object val) {
        try {
            initVals(tabId, name);
            // Both steps sit inside the try, so any exception from either put leaves through
            // rethrow undeclared.
            put(valName, val);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
