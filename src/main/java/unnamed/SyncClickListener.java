/*
 * Handles clicks on the sync conflict screen in one of three roles chosen by type. The first two
 * ask the fragment to confirm which side wins; the last reveals every item.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.sync.fragments.SyncDiffFragment;

public final class SyncClickListener implements View.OnClickListener {
    public final int type;
    public final DeviceSettingsBinding binding;
    public final SyncDiffFragment fragment;

    public SyncClickListener(DeviceSettingsBinding deviceSettingsBinding, SyncDiffFragment syncDiffFragment, int i) {
        this.type = i;
        this.binding = deviceSettingsBinding;
        this.fragment = syncDiffFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        SyncDiffFragment fragment = this.fragment;
        DeviceSettingsBinding binding = this.binding;
        switch (i) {
            // Clicking the server choice when it is already checked does nothing; otherwise the
            // fragment's dialog opens with true. Type 1 mirrors this for the device choice with
            // false.
            case 0:
                if (binding.serverRadio.isChecked()) {
                    return;
                }
                fragment.showServerWinDialog(true);
                return;
            case 1:
                if (binding.deviceRadio.isChecked()) {
                    return;
                }
                fragment.showServerWinDialog(false);
                return;
            // Hides the remaining label (8 is View.GONE), sets showAllItems, and passes the full
            // confirm list back to the fragment.
            default:
                binding.remainingLabel.setVisibility(8);
                fragment.showAllItems = true;
                fragment.setConfirmData(fragment.confirmDataList);
                return;
        }
    }
}
