/*
 * Converts PasskeysStoredData to and from Base64-wrapped JSON using Android's Base64 and a plain
 * Gson, and offers URL-safe Base64 helpers for raw bytes. Encoding always uses the standard
 * alphabet with padding; decoding accepts that form or the URL-safe one. Failures are logged and
 * turned into null or an empty string rather than thrown.
 */
package com.evvitia.lib_util.wearcommon.passkeys;

import android.util.Base64;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.google.gson.Gson;
import kotlin.text.Charsets;

public final class PasskeyHelper {
    public static final PasskeyHelper INSTANCE = new PasskeyHelper();
    private static final String TAG = "PasskeyTest: PasskeyHelper";

    private PasskeyHelper() {
    }

    private final byte[] b64DecodePaddingNoUrlSafe(String str) {
        // Flag 2 is NO_WRAP: standard alphabet with padding and no line breaks.
        byte[] decoded = Base64.decode(str, 2);
        decoded.getClass();
        return decoded;
    }

    private final String b64EncodePaddingNoUrlSafe(byte[] bytes) {
        String encoded = Base64.encodeToString(bytes, 2);
        encoded.getClass();
        return encoded;
    }

    public final byte[] b64Decode(String str) {
        str.getClass();
        // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING. Example: bytes 0xFB 0xFF encode to
        // "-_8" here, where the standard form would be "+/8=".
        byte[] decoded = Base64.decode(str, 11);
        decoded.getClass();
        return decoded;
    }

    public final String b64Encode(byte[] bytes) {
        bytes.getClass();
        String encoded = Base64.encodeToString(bytes, 11);
        encoded.getClass();
        return encoded;
    }

    public final PasskeysStoredData decodePasskeysStoredData(String str) {
        String base64Data = str;
        if (base64Data == null) {
            return null;
        }
        // Stored data may be either standard or URL-safe Base64
        try {
            String s = new String(b64DecodePaddingNoUrlSafe(base64Data), Charsets.UTF_8);
            // A plain Gson ignores @Expose, so every field of the model classes is read and
            // written, marked or not.
            return (PasskeysStoredData) new Gson().fromJson(s, PasskeysStoredData.class);
        } catch (Exception e) {
            try {
                // Reached on any exception from the first attempt, including a Gson parse error
                // after a successful decode, not only on an alphabet mismatch.
                String base64Data2 = new String(b64Decode(base64Data), Charsets.UTF_8);
                return (PasskeysStoredData) new Gson().fromJson(base64Data2, PasskeysStoredData.class);
            } catch (Exception exc) {
                RfLogger.logError(TAG, "decodePasskeysStoredData: ", exc);
                return null;
            }
        }
    }

    public final String encodePasskeysStoredData(PasskeysStoredData passkeysStoredData) {
        passkeysStoredData.getClass();
        try {
            String base64Data = new Gson().toJson(passkeysStoredData);
            byte[] bytes = base64Data.getBytes(Charsets.UTF_8);
            bytes.getClass();
            return b64EncodePaddingNoUrlSafe(bytes);
        } catch (Exception exc) {
            RfLogger.logError(TAG, "decodePasskeysStoredData: ", exc);
            return "";
        }
    }
}
