/*
 * Access states of an emergency contact, each with the string resource of its label;
 * EmergencyDataItem stores them by ordinal, so the order of these constants is part of the stored
 * data.
 */
package com.evvitia.roboform.emergency.data;

import com.evvitia.roboform.R;

public enum EmergencyAccessStatus {
    NO_ACCESS(R.string.emergency_access_status_no_access),
    REQUESTED(R.string.emergency_access_status_requested),
    GRANTED(R.string.emergency_access_status_granted);

    int labelRes;

    private EmergencyAccessStatus(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
