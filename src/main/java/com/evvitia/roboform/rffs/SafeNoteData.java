/*
 * Holds a secure note's text and fills it by decoding a stored file through the native library.
 * Decoding records the file path, calls the native decoder with this object, and turns its integer
 * result into a decode result.
 */
package com.evvitia.roboform.rffs;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

import java.io.Serializable;

import unnamed.AppLogger;

public final class SafeNoteData extends PasscardDataCommon implements Serializable {
    private static final long serialVersionUID = -7399264768076524269L;
    /**
     * Starts empty, so isEmpty is true until setValue is called or decoding fills it.
     */
    private String value = "";

    @Override
    public final PasscardDataCommon.DecodeResult decode(String name, String password) {
        // Passing null makes the fuller overload create a fresh SibErrorInfo, so callers that need
        // no error details can use this method.
        return decodeWithErrorInfo(name, password, null);
    }

    @Override
    public final PasscardDataCommon.DecodeResult decodeWithErrorInfo(String name, String password, SibErrorInfo errorInfo) {
        // The path is recorded before decoding, so it is set even when decoding fails.
        setPath(name);

        AppLogger.log("PasscardData", "Start decode: " + name);

        int result = RFlib.SafeNoteDataDecode(this, name, password, errorInfo != null ? errorInfo : new SibErrorInfo());
        // 0 means success and 1 means a password is needed; any other value, such as -1 or 2,
        // counts as a broken file.
        if (result != 0) {
            if (result != 1) {
                return PasscardDataCommon.DecodeResult.BROKEN_FILE;
            }
            return PasscardDataCommon.DecodeResult.NEED_PASSWORD;
        }
        return PasscardDataCommon.DecodeResult.SUCCESS;
    }

    public final boolean isEmpty() {
        return value.length() == 0;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
