/*
 * Serializable holder for an audit's progress value, state and result data. It starts as EMPTY
 * with progress 0 and empty data.
 */
package com.evvitia.roboform.passwordaudit.api;

import com.evvitia.roboform.passwordaudit.data.PasswordAuditData;

import java.io.Serializable;

public class PasswordAuditStatus implements Serializable {

    private int progress = 0;
    private PasswordAuditState state = PasswordAuditState.EMPTY;
    private PasswordAuditData data = new PasswordAuditData();

    public PasswordAuditData getData() {
        return data;
    }

    public int getProgress() {
        return progress;
    }

    public PasswordAuditState getState() {
        return state;
    }

    /**
     * Puts in a new data object rather than clearing the old one, so references taken earlier from
     * getData keep the old results.
     */
    public void reset() {
        data = new PasswordAuditData();
        progress = 0;
        state = PasswordAuditState.EMPTY;
    }

    /**
     * No range is enforced on the value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(PasswordAuditState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return String.format("Password audit state: {Progress: %s State: %s}", progress, state.toString());
    }
}
