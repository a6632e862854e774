/*
 * Checked exception carrying the decode result that caused it; it sets no message.
 */
package com.evvitia.roboform.rffs.exceptions;

import com.evvitia.roboform.rffs.PasscardDataCommon;

public final class DecodeException extends Exception {
    public final PasscardDataCommon.DecodeResult result;

    public DecodeException(PasscardDataCommon.DecodeResult result) {
        this.result = result;
    }
}
