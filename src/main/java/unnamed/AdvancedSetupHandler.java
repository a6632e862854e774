/*
 * Handles a string key sent back to the advanced setup dialog, doing nothing unless the key is
 * "advanced_setup_dialog". Mode 0 saves the typed server address. Any other mode cancels a pending
 * save. Saving reads the trimmed address input. An empty address clears every stored server
 * setting and reloads ServerSettings. Otherwise the address is checked as a URL, given an https
 * scheme if it has none, and handed to saveServer. The dialog's saveJob is shared by both modes:
 * mode 0 skips work while it runs, and the other mode cancels it.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.text.Editable;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog;

import java.net.URL;

public final class AdvancedSetupHandler implements Callback4 {
    public final int mode;
    public final AdvancedSetupDialog dialog;

    public AdvancedSetupHandler(AdvancedSetupDialog advancedSetupDialog, int i) {
        this.mode = i;
        this.dialog = advancedSetupDialog;
    }

    @Override
    public final Object invoke(Object value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String str = (String) value;
        switch (this.mode) {
            case 0:
                // Fails with a NullPointerException on a null key before any work is done.
                str.getClass();
                if (str.equals("advanced_setup_dialog")) {
                    kotlinx.coroutines.Job saveJob = this.dialog.saveJob;
                    // While a save job is still active the request is dropped, so two saves never
                    // run at once for the same dialog.
                    if (saveJob == null || !saveJob.isActive()) {
                        AdvancedSetupDialog advancedSetupDialog = this.dialog;
                        AdvancedSetupBinding binding = advancedSetupDialog.viewBinding;
                        String str2 = null;
                        if (binding == null) {
                            // Reaching here means the view binding was never set, so this throws
                            // instead of reading the input.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        Editable text = binding.serverAddressInput.getText();
                        String rawText = text != null ? text.toString() : null;
                        if (rawText != null) {
                            str2 = StringsKt.trim((CharSequence) rawText).toString();
                        }
                        // Blank input, including input that is only spaces, turns off the
                        // specified server: the address and port keys are written as null, the
                        // regional address is emptied, and ServerSettings is reloaded so it reads
                        // the cleared values.
                        if (str2 == null || str2.length() == 0) {
                            int serverMode = ServerSettings.mode;
                            Preferences.setUseSpecifiedEverywhereServer(false);
                            SharedPreferences sharedPreferences = Preferences.sharedPreferences;
                            sharedPreferences.edit().putString("everywhere_server_address_pref_key", null).apply();
                            sharedPreferences.edit().putString("everywhere_server_port_pref_key", null).apply();
                            Preferences.setRegionalServerAddress("");
                            ServerSettings.reload();
                            advancedSetupDialog.onStartGuarded();
                            ((SharedStoreHolder) advancedSetupDialog.serverViewModel.getValue()).store.setValue(unit);
                        } else {
                            try {
                                try {
                                    String host = new URL(str2).getHost();
                                    if (host == null || host.length() == 0) {
                                        throw new IllegalArgumentException("Wrong server name `" + str2 + "`");
                                    }
                                } catch (Exception e) {
                                    // an address without a scheme is retried over https
                                    String message = e.getMessage();
                                    if (message == null || !StringsKt.contains(message, "no protocol", true)) {
                                        String message2 = e.getMessage();
                                        if (message2 == null || !StringsKt.contains(message2, "scheme", true)) {
                                            throw e;
                                        }
                                    }
                                    // The prefixed address is not parsed again before saving.
                                    str2 = "https://".concat(str2);
                                }
                                advancedSetupDialog.saveServer(str2, true);
                            } catch (Throwable throwable) {
                                // Any failure from checking or saving is logged under the dialog's
                                // tag and reported to the user by a short toast, and this method
                                // still returns Unit.
                                RfLogger.logErrorDetail("advanced_setup_dialog", throwable);
                                ToastHelper.showShortToast(advancedSetupDialog.requireContext(), advancedSetupDialog.getString(StringResourceIds2.sharing_center_conntection_error));
                            }
                        }
                    }
                    break;
                }
                break;
            default:
                str.getClass();
                if (str.equals("advanced_setup_dialog")) {
                    // Cancelling clears the pending request before stopping any running save, then
                    // restarts the dialog through onStartGuarded.
                    this.dialog.pendingRequest = null;
                    kotlinx.coroutines.Job job = this.dialog.saveJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    this.dialog.onStartGuarded();
                    break;
                }
                break;
        }
        return unit;
    }
}
