/*
 * Three emergency contact states, each given a string resource id the constructor takes without
 * storing it.
 */
package com.evvitia.roboform.emergencydata.data;

import com.evvitia.roboform.R;

public enum EmergencyStatus {
    INVITED( R.string.emergency_status_invited),
    ACCEPTED(R.string.emergency_status_accepted),
    REJECTED(R.string.emergency_status_rejected);

    EmergencyStatus(int nameId) {
    }
}
