/*
 * Three emergency access states, each given a string resource id that the constructor accepts but
 * does not store.
 */
package com.evvitia.roboform.emergencydata.data;

import com.evvitia.roboform.R;

public enum EmergencyAccessStatus {
    ACCEPTED(R.string.emergency_access_status_no_access),
    REQUESTED(R.string.emergency_access_status_requested),
    GRANTED(R.string.emergency_access_status_granted);

    EmergencyAccessStatus(int nameId) {
    }
}
