/*
 * Error for billing that cannot be used yet; the int constructor discards its value and uses a
 * fixed message.
 */
package com.evvitia.roboform.license.purchase;

import com.evvitia.lib_util.SibErrorInfo;

public final class BillingClientIsNotReadyException extends SibErrorInfo {

    public BillingClientIsNotReadyException(int marker) {
        super("Billing client is not ready");
    }

    public BillingClientIsNotReadyException(String msg) {
        super(msg);
    }
}
