/*
 * Routes a click on an autosave snackbar button to one of five behaviours, chosen by the action
 * code fixed at construction. Codes 0 and 3, and every other value, read an optional callback from
 * the snackbar's adapter and invoke it when it is set. Code 1 opens the file-name edit dialog.
 * Code 2 starts a save-folder choice screen for the last used save folder. The adapter must be
 * initialized before a callback-based code fires.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.autosave.AutosaveSnackbar;

public final class AutosaveSnackbarClickListener implements View.OnClickListener {
    public final int action;
    public final AutosaveSnackbar snackbar;

    public AutosaveSnackbarClickListener(AutosaveSnackbar autosaveSnackbar, int action) {
        this.action = action;
        this.snackbar = autosaveSnackbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentAction = this.action;
        AutosaveSnackbar autosaveSnackbar = this.snackbar;
        // The code is read on every click, so one listener class serves every button, e.g. a
        // listener built with 3 always runs the primary action.
        switch (currentAction) {
            case 0: {
                DetectorBase detectorBase = autosaveSnackbar.adapter;
                if (detectorBase == null) {
                    // Kotlin lateinit check: a null adapter raises an uninitialized-property
                    // exception instead of skipping the click, and the following throw null is
                    // never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The closed callback is optional, so a null value means the click has no further
                // effect.
                AutosaveSnackbarAction closed = (AutosaveSnackbarAction) detectorBase.closed;
                if (closed != null) {
                    closed.invoke();
                }
                return;
            }
            case 1:
                autosaveSnackbar.showEditFileNameDialog();
                return;
            case 2: {
                // The click is ignored when N() yields null, and N() is called again to build the
                // intent.
                Context context = autosaveSnackbar.N();
                if (context != null) {
                    int initMarker = ChoiceSaveFolderActivity.initMarker;
                    context.startActivity(ClipboardHelper.createSaveFileIntent(autosaveSnackbar.N(), Preferences.getLastSaveFolder(), true));
                }
                return;
            }
            case 3: {
                DetectorBase detectorBase2 = autosaveSnackbar.adapter;
                if (detectorBase2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Invokable primary = (Invokable) detectorBase2.primaryAction;
                if (primary != null) {
                    primary.invoke();
                }
                return;
            }
            // Any code outside 0 to 3, such as 4, lands here and runs the secondary action.
            default: {
                DetectorBase detectorBase3 = autosaveSnackbar.adapter;
                if (detectorBase3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Invokable secondary = (Invokable) detectorBase3.secondaryAction;
                if (secondary != null) {
                    secondary.invoke();
                }
                return;
            }
        }
    }
}
