/*
 * Status of an emergency invitation, each with a label string resource; stored by ordinal, so
 * reordering the constants changes what stored values mean.
 */
package com.evvitia.roboform.emergency.data;

import com.evvitia.roboform.R;

public enum EmergencyStatus {

    INVITED(R.string.emergency_status_invited),
    ACCEPTED(R.string.emergency_status_accepted),
    REJECTED(R.string.emergency_status_rejected);

    int labelRes;

    private EmergencyStatus(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
