package unnamed;

import android.content.Intent;

import com.evvitia.roboform.LoginMethod;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

/**
 * The settings screen's re-encryption steps after a login change: the recrypt screen, then sync.
 * flag is the convert-data choice and target the LoginMethod they are run with.
 */
public final class RecryptScenario {
    public boolean flag;
    public Object target;

    public RecryptScenario() {
    }

    /**
     * A non-zero result for request 0 starts the recrypt screen as request 1. Its result starts
     * sync as request 2, and that result finishes the activity. A zero result finishes only when
     * the activity was opened to re-encrypt data.
     */
    public void handleActivityResult(ProtectedFragmentsActivity parent, int requestCode, int resultCode) {
        String message = "processRequestCode: " + requestCode + " activity " + parent + " resultCode= " + resultCode +
                " finishActivityOnRecryptDone = true";
        AuthLog.logVerbose("RecryptScenario", message);
        if (resultCode != 0) {
            if (requestCode == 0) {
                Intent intent = new Intent(parent, RecryptDataActivity.class);
                // target must be the LoginMethod and flag the convert-data choice.
                intent.putExtra("RecryptDataActivity.BUNDLE_CONVERT_DATA", flag);
                intent.putExtra("RecryptDataActivity.BUNDLE_LOGIN_METHOD", (LoginMethod) target);
                parent.startActivityForResult(intent, 1);
                return;
            }
            if (requestCode == 1) {
                Intent intent = SyncScreens.createSyncIntent(parent);
                intent.putExtra("SyncDebug: SyncActivitybundle.BUNDLE_IGNORE_THRESHOLD", true);
                parent.startActivityForResult(intent, 2);
                return;
            }
            if (requestCode == 2) {
                parent.finish();
                return;
            }
        } else if (parent.getIntent() != null &&
                parent.getIntent().getBooleanExtra("SettingsActivity.EXTRA_REENCRYPT_DATA", false)) {
            parent.finish();
        }
    }
}
