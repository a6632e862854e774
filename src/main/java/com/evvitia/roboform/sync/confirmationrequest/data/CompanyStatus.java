/*
 * Declares three constants; their ordinals follow the order invited, accepted, rejected.
 */
package com.evvitia.roboform.sync.confirmationrequest.data;

public enum CompanyStatus {
    INVITED,
    ACCEPTED,
    REJECTED
}
