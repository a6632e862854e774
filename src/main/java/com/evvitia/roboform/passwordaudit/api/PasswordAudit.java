/*
 * Contract for a password audit that can be started, stopped and reset, and that exposes its data
 * and its status, both directly and as an Observable.
 */
package com.evvitia.roboform.passwordaudit.api;

import com.evvitia.roboform.passwordaudit.data.PasswordAuditData;

import rx.Observable;

public interface PasswordAudit {

    void start();

    PasswordAuditData getData();

    void stop();

    void reset();

    Observable<PasswordAuditStatus> observeStatus();

    PasswordAuditStatus getStatus();
}
