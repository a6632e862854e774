/*
 * Carries the outcome of one send attempt: a message, a success flag and error details, all public
 * fields set by the constructor.
 */
package com.evvitia.roboform.sharing.data;

import com.evvitia.lib_util.SibErrorInfo;

import java.io.Serializable;

public class SendResult implements Serializable {
    public SibErrorInfo errorInfo;
    public String message;
    public boolean success;

    public SendResult(String message, boolean success, SibErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
        this.message = message;
        this.success = success;
    }
}
