package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.view.View;
import android.widget.AdapterView;

import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;

import unnamed.ArrayResources;
import unnamed.CoroutineLauncher;

/**
 * Pushes a newly chosen timeout to the contact's view model.
 */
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
        // position indexes emergency_timeout_values, so the spinner must list exactly those
        // entries. An out-of-range position throws.
        int[] timeoutValues = fragment.getResources().getIntArray(ArrayResources.emergency_timeout_values);
        int newTimeout = timeoutValues[position];
        EmergencyDataItem dataItem = fragment.getContactViewModel().dataItem;
        int dataTimeout = dataItem.timeoutSeconds;
        // Selecting the value already stored, including any initial selection callback, starts no
        // update.
        if (newTimeout != dataTimeout) {
            fragment.setActivityFlag(true);
            EmergencyContactViewModel viewModel = fragment.getContactViewModel();
            kotlinx.coroutines.Job job =
                    viewModel.loadJob;
            if (job != null) {
                job.cancel(null);
            }
            // Replaces any earlier update in loadJob, so the last choice is the one tracked.
            viewModel.loadJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null
                                                          , new EmergencyContactViewModel$updateTimeout$1(viewModel, newTimeout, null), 3);
        }
    }
}
