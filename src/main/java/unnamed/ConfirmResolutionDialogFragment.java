/*
 * Confirmation dialog for a sync difference, whose message depends on whether the server side or
 * the device side wins. The choice is read from the fragment arguments in onCreate and applied to
 * the dialog text in onCreateView. Button presses arrive through the activity view model's click
 * events.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.util.BaseDialog;

public final class ConfirmResolutionDialogFragment extends BaseDialog {
    /**
     * Stays true unless the arguments set server_win_bundle to false, including when there are no
     * arguments.
     */
    public boolean serverWin = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.serverWin = arguments.getBoolean("server_win_bundle", true);
        }
    }

    @Override
    public final String getDialogName() {
        return "confirm_resolution_dialog_tag";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewOnCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Picks the server-wins or device-wins confirmation text, so serverWin must already have
        // been read in onCreate.
        setMessage(this.serverWin ? StringResourceIds2.sync_diff_confirm_server_win : StringResourceIds2.sync_diff_confirm_device_win);
        setNegativeButton(StringResourceIds2.cancel);
        setPositiveButton(StringResourceIds2.confirm);
        return viewOnCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        // Callback 0 handles the positive (confirm) press and 1 the negative (cancel) press.
        getActivityViewModel().getPositiveClick().observe(getViewLifecycleOwner(), new ObserverAdapter(21, new ConfirmResolutionCallback(this, 0)));
        getActivityViewModel().getNegativeClick().observe(getViewLifecycleOwner(), new ObserverAdapter(21, new ConfirmResolutionCallback(this, 1)));
    }
}
