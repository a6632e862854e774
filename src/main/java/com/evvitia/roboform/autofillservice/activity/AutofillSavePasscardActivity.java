/*
 * Shows a transparent activity that, once secure protection is done, opens SavePasscardDialog for
 * the PasscardData passed in passcard_data_extra. The dialog arguments mark a new file with the
 * match URL as both URL and title, reuse the last folder, open in the activity and flag an
 * autofill request, and the app-passcard flag takes needsRecheck. A missing extra throws inside
 * the try, so it is logged and the activity finishes like any other failure.
 */
package com.evvitia.roboform.autofillservice.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.AppLogger;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;

public final class AutofillSavePasscardActivity extends ProtectedFragmentsActivity {
    
    @Override
    public final String getLogTag() {
        return "AutofillSavePasscardActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(LayoutIds.a_autofill_save);
    }

    @Override
    public final void handleSecureProtectionDone() {
        // The superclass call sits outside the try, so a failure there is not caught by this
        // method.
        super.handleSecureProtectionDone();
        AppLogger.v("AutofillSavePasscardActivity","onSecureProtectionDone");
        try {
            PasscardData passcardData =
                    (PasscardData) getIntent().getSerializableExtra("passcard_data_extra");
            if (passcardData == null) {
                throw new IllegalStateException("PASSCARD_DATA_EXTRA cannot be null");
            }
            
            Bundle args = new Bundle();
            args.putString("com.roboform.extra.URL_DATA", passcardData.matchUrl);
            args.putString("com.roboform.extra.DOC_TITLE_DATA", passcardData.matchUrl);
            args.putBoolean("com.roboform.extra.new_file", true);
            args.putBoolean("com.roboform.extra.is_app_passcard", passcardData.needsRecheck);
            args.putBoolean("com.roboform.extra.use_last_folder", true);
            args.putBoolean("com.roboform.extra.open_in_activity", true);
            args.putBoolean("autofill_request_extra", true);
            // The whole PasscardData also travels in the arguments, which needs it to be
            // Serializable, as the cast from getSerializableExtra already implies.
            args.putSerializable("com.roboform.extra.passcard_data", passcardData);
            
            SavePasscardDialog dialog = new SavePasscardDialog();
            dialog.setArguments(args);
            FileType fileType = FileType.PASSCARD;
            // The file type is added after setArguments(args). When the arguments are null it is not set at all.
            BaseBundle dialogArguments = dialog.getArguments();
            if (dialogArguments != null) {
                dialogArguments.putInt("com.roboform.extra.FILETYPE_VALUE", fileType.value());
            }
            showDialogFragment(dialog);
        } catch (Throwable e){
            ErrorLogger.logErrorDetail("AutofillSavePasscardActivity", e);
            finish();
        }
    }
}
