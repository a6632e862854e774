/*
 * Shows a transparent activity that, once secure protection is done, opens
 * ChooseIdentityForSaveDialog for the identity data set passed in the data_set_extra extra. If the
 * extra is missing or cannot be read, or any step throws, the activity finishes, with thrown
 * errors logged. When such a dialog is already among the fragments, no second one is shown and the
 * activity stays open.
 */
package com.evvitia.roboform.autofillservice.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.autofillservice.dialogs.ChooseIdentityForSaveDialog;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.List;

import unnamed.ErrorLogger;
import unnamed.LayoutIds;

public final class AutofillSaveIdentityActivity extends ProtectedFragmentsActivity {

    @Override
    public final String getLogTag() {
        return "AutofillSaveIdentityActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero color drawable gives the window a transparent background, so only the dialog
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(LayoutIds.a_autofill_save);
    }

    @Override
    public final void handleSecureProtectionDone() {
        try {
            super.handleSecureProtectionDone();
            IdentityDataSet identityDataSet = null;
            try {
                // A failed read is logged and leaves the value null, which leads to finish below.
                identityDataSet = (IdentityDataSet) getIntent().getSerializableExtra("data_set_extra");
            } catch (Throwable e){
                ErrorLogger.logErrorDetail("AutofillSaveIdentityActivity", e);
            }
            List<Fragment> allDialogs = getSupportFragmentManager().getFragments();
            boolean dialogExist = false;
            for (Fragment fragment:allDialogs){
                if (fragment instanceof ChooseIdentityForSaveDialog){
                    dialogExist = true;
                    break;
                }
            }
            // The save dialog is already shown, keep the activity open.
            if (dialogExist) {
                return;
            }
            if (identityDataSet != null) {
                showDialogFragment(ChooseIdentityForSaveDialog.newInstance(identityDataSet, null));
            } else {
                finish();
            }
        } catch (Throwable e){
            ErrorLogger.logErrorDetail("AutofillSaveIdentityActivity", e);
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
