/*
 * Drives a re-encryption flow from a ProtectedFragmentsActivity. It launches RecryptDataActivity,
 * then SyncActivity, then clears the re-encryption-needed preference. Each handleResult call acts
 * on the single step and result code the caller supplies.
 */
package com.evvitia.roboform.settings.scenario;

import android.content.Intent;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class RecryptScenario {
    private boolean convertData = false;
    private boolean recrypting = false;

    public RecryptScenario(boolean convertData) {
        this.convertData = convertData;
    }

    public boolean isConvertData() {
        return this.convertData;
    }

    // Step 0 starts re-encryption, step 1 starts a sync, step 2 completes the flow.
    public void handleResult(ProtectedFragmentsActivity activity, int step, int resultCode, boolean finishOnDone) {
        // A result code of 0 is Activity.RESULT_CANCELED. A cancel at any step stops the flow and
        // clears recrypting. It closes the activity only when the activity was opened with
        // SettingsActivity.EXTRA_REENCRYPT_DATA set.
        if (resultCode == 0) {
            this.recrypting = false;
            if (activity.getIntent() != null && activity.getIntent().getBooleanExtra("SettingsActivity.EXTRA_REENCRYPT_DATA", false)) {
                activity.finish();
            }
        } else if (step == 0) {
            this.recrypting = true;
            Intent intent = new Intent(activity, RecryptDataActivity.class);
            intent.putExtra("RecryptDataActivity.BUNDLE_CONVERT_DATA", this.convertData);
            // Request codes 1 and 2 equal the next step numbers. A caller that forwards the
            // request code as step therefore moves on to the sync and then to completion.
            activity.startActivityForResult(intent, 1);
        } else if (step == 1) {
            Intent intentSync = new Intent(activity, SyncActivity.class);
            intentSync.putExtra("SyncActivitybundle.BUNDLE_IGNORE_THRESHOLD", true);
            activity.startActivityForResult(intentSync, 2);
        } else if (step == 2) {
            Preferences.setRecryptDataNeeded(activity, false);
            if (finishOnDone) {
                activity.finish();
            }
        }
    }
}
