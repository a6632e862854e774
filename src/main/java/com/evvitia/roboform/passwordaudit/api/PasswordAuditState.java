/*
 * Lifecycle states of a password audit, as held by PasswordAuditStatus.
 */
package com.evvitia.roboform.passwordaudit.api;

public enum PasswordAuditState
{
    READY,
    PROGRESS,
    EMPTY,
    ERROR
}
