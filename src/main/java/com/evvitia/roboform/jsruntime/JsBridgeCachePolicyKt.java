/*
 * Decides whether a bridge result may be cached: every call is cacheable except androidGetFunction
 * with one of four keys.
 */
package com.evvitia.roboform.jsruntime;

public final class JsBridgeCachePolicyKt {
    public static final boolean shouldCacheJsBridgeResult(String functionName, String key) {
        functionName.getClass();
        key.getClass();
        if (!functionName.equals("androidGetFunction")) {
            return true;
        }
        // For example ("androidGetFunction", "PBKDF2") returns false, while ("androidGetFunction",
        // "other") or any other function name returns true.
        if (key.equals("ANDROID_CRYPTO") || key.equals("PBKDF2") || key.equals("rf-api-request") || key.equals("getTabInfo")) {
            return false;
        }
        return true;
    }
}
