/*
 * Turns a timeout spinner selection into a timeout update for the emergency contact. The selected
 * position indexes the emergency_timeout_values array. Only a value that differs from the data
 * item's current timeoutSeconds sets the activity flag and asks the view model to update.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.view.View;
import android.widget.AdapterView;

import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;

import unnamed.ArrayResources;

public final class EmergencyTimeoutSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final EmergencyContactFragment fragment;

    public EmergencyTimeoutSpinnerListener(EmergencyContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {

    }

    @Override
    public final void onItemSelected(AdapterView parent, View v, int position, long id) {
        int[] timeoutValues = fragment.getResources().getIntArray(ArrayResources.emergency_timeout_values);
        // An out-of-range position throws ArrayIndexOutOfBoundsException, so the spinner entries
        // and the array length must match.
        int newTimeout = timeoutValues[position];
        EmergencyDataItem dataItem = fragment.getContactViewModel().getDataItem();
        int dataTimeout = dataItem.timeoutSeconds;
        // Android also calls onItemSelected when the spinner is first laid out with its current
        // position, and this check keeps that call from sending an update. Example: current 10
        // with 10 selected does nothing, while 20 selected updates.
        if (newTimeout != dataTimeout) {
            fragment.setActivityFlag(true);
            // Replaces any earlier update, so the last choice is the one made.
            fragment.getContactViewModel().updateTimeout(newTimeout);
        }
    }
}
