/*
 * Routes a click to one of many unrelated UI actions, chosen by the integer action code given at
 * construction and applied to the target object stored beside it. Each case casts the target to
 * the type that action expects, so a listener only works when its code and target are created as a
 * matching pair; a mismatch throws ClassCastException on click. Most cases forward to one method
 * on the target, while a few clear a field, put an argument bundle into a new dialog or branch on
 * player state.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evvitia.roboform.dialog.MasterPasswordDialog;
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog;
import com.evvitia.roboform.fillform.login.dialog.ShowAllLoginsDialog;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.fragments.SyncFragment;
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;
import com.evvitia.roboform.tools.tools.ui.TapTimer;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.telemetry.TelemetryChartsFragment;
import com.evvitia.roboform.web.dialog.ShowHistoryDialog;
import com.evvitia.roboform.web.dialog.ZoomBottomSheetDialog;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory$PlayerState;

public final class ClickDispatcher4 implements View.OnClickListener {
    /**
     * Selects the switch case in onClick; any value without its own case, such as 5, runs the zoom
     * reset in the default branch.
     */
    public final int action;
    public final Object target;

    public ClickDispatcher4(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SetPinCodeDialog dialog = (SetPinCodeDialog) this.target;
                SetPinCodeViewModel viewModel = dialog.getViewModel();
                // The PIN text is emptied and the PIN state reset before U0 is called, so U0 runs
                // against a cleared entry.
                viewModel.pinCode.setValue("");
                viewModel.pinState.reset();
                dialog.U0();
                return;
            }
            case 1: {
                SettingItemsFragment fragment = (SettingItemsFragment) this.target;
                Bundle bundle = new Bundle();
                // The dialog's arguments carry read_only as false.
                bundle.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", false);
                MasterPasswordDialog dialog = new MasterPasswordDialog();
                dialog.setArguments(bundle);
                ((ProtectedFragmentsActivity) fragment.getActivity()).showProtectedDialog(fragment.getParentFragmentManager(), dialog);
                return;
            }
            case 2:
                ((ShowAllLoginsDialog) this.target).U0();
                return;
            case 3:
                ((SearchListBinding) this.target).searchEditText.setText("");
                return;
            case 4: {
                HistoryDismissListener listener = ((ShowHistoryDialog) this.target).dismissListener;
                // With no listener registered the click does nothing.
                if (listener != null) {
                    listener.onDismiss();
                }
                return;
            }
            case 6:
                ((SummaryBottomSheetFragment) this.target).U0();
                return;
            case 7: {
                ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) ((SyncFragment) this.target).getActivity();
                SyncActivity syncActivity;
                // getActivity may return null or a host that is not a SyncActivity; in either case
                // instanceof is false and the click does nothing.
                if (activity instanceof SyncActivity) {
                    syncActivity = (SyncActivity) activity;
                } else {
                    syncActivity = null;
                }
                if (syncActivity != null) {
                    syncActivity.onSyncClicked();
                }
                return;
            }
            case 8:
                ((TapTimer) this.target).startCounterJob(true);
                return;
            case 9: {
                TelemetryChartsFragment fragment = (TelemetryChartsFragment) this.target;
                fragment.reloadData();
                // reloadData runs before the static updateViews, so the views are updated after
                // the reload.
                TelemetryChartsFragment.updateViews(fragment);
                return;
            }
            case 10:
                ((ProgressExternalView) this.target).close();
                return;
            case 11:
                // Opens a fixed help article URI through openUrl, passing the fragment's E0 result
                // as its first argument.
                com.evvitia.roboform.util.ContextExtensionsKt.openUrl(((TotpManagerFragment) this.target).E0(), Uri.parse("https://help.vendor.example/hc/articles/4416928099213-How-to-use-the-app-as-a-2FA-authenticator-for-other-sites-and-apps"));
                return;
            case 12:
                ((MatchingLoginsBinding) this.target).titleView.setVisibility(8);
                return;
            case 13: {
                TtsPlayerController controller = (TtsPlayerController) this.target;
                TTSFactory$PlayerState state = controller.playerState;
                PlayPauseListener listener = controller.onPlayPause;
                int ordinal = state.ordinal();
                // Only the third and fourth player states toggle playback; the rest are logged
                if (ordinal != 0 && ordinal != 1) {
                    // Ordinal 2 passes false to the listener and ordinal 3 passes true; a null
                    // listener makes either one a no-op.
                    if (ordinal == 2) {
                        if (listener != null) {
                            listener.invoke(Boolean.FALSE);
                        }
                        return;
                    }
                    if (ordinal == 3) {
                        if (listener != null) {
                            listener.invoke(Boolean.TRUE);
                        }
                        return;
                    }
                    // Ordinals 0, 1, 4 and 5 reach the log below; any ordinal above 5 ends in
                    // noWhenBranchMatched instead and is not logged.
                    if (ordinal != 4 && ordinal != 5) {
                        Exceptions.noWhenBranchMatched();
                        return;
                    }
                }
                AppLog.log(12, "TtsSnackbar", "Unexpected state " + controller.playerState);
                return;
            }
            case 14:
                ((DataBindingLayout) this.target).webTitleEdit.setText("");
                return;
            default: {
                ZoomBottomSheetDialog dialog = (ZoomBottomSheetDialog) this.target;
                // Zoom is first set back to the dialog's stored default, and only then does
                // applyZoom apply it.
                dialog.setZoom(dialog.defaultZoom);
                dialog.applyZoom();
                return;
            }
        }
    }
}
