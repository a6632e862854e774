/*
 * Defines four fixed sharing kinds as plain constants, with no fields or behavior.
 */
package com.evvitia.roboform.listableitems;

public enum ShareType {
    SHARED_ACCOUNT,
    SHARED_FILE,
    EMERGENCY_ACCESS,
    COMPANY_INVITATIONS
}
