/*
 * Forwards each changed value to one PasskeyViewModel handler chosen by mode: 0 for a newly stored
 * passkey, 1 for the passkey map, and any other mode for all items. The value is cast to the
 * handler's type, so a mismatched value throws ClassCastException.
 */
package unnamed;

import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData;
import com.evvitia.roboform.filesystem.provider.ItemsData;
import com.evvitia.roboform.passkeyservice.vm.PasskeyViewModel;

import java.util.Map;

public final class PasskeyObserver implements ChangeListener {
    public final int mode;
    public final PasskeyViewModel viewModel;

    public PasskeyObserver(PasskeyViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                PasskeyViewModel.access$onNewPasskeyStored(this.viewModel, (PasskeyStoredData) value);
                return;
            case 1:
                PasskeyViewModel.access$onPasskeysChanged(this.viewModel, (Map) value);
                return;
            default:
                PasskeyViewModel.access$onAllItemsChanged(this.viewModel, (ItemsData) value);
                return;
        }
    }
}
