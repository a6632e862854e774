/*
 * Reports a choice to a SetupBiometricDialog and dismisses it when invoked with a Unit, and type
 * picks which choice. On the success path outside SettingsActivity it checks a shared preference
 * flag. If the flag is false, it passes a toast lambda to dev.tornelor.common.misc.a.b and sets
 * the flag, so later successes skip the toast.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvitia.roboform.dialog.secure.setup.SetupBiometricDialog;
import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.SettingsActivity;

/**
 * Type 0 reports failure with submitChoice(false). Any other type reports success with
 * submitChoice(true) and may
 * record the first success.
 */
public final class SetupBiometricCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction; invoke switches on it on every call.
     */
    public final int type;
    public final SetupBiometricDialog dialog;

    public SetupBiometricCallback(SetupBiometricDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object o) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SetupBiometricDialog dialog = this.dialog;
        // The argument must be a Unit, and getClass() makes a null argument throw before the
        // dialog is touched.
        kotlin.Unit result = (kotlin.Unit) o;
        switch (this.type) {
            case 0: {
                result.getClass();
                // In both branches the choice is submitted before dismiss is called.
                dialog.submitChoice(false);
                dialog.dismiss();
                return unit;
            }
            default: {
                result.getClass();
                dialog.submitChoice(true);
                dialog.dismiss();
                // Outside SettingsActivity, the first successful check posts a toast
                // once. The flag is then saved with apply, which writes asynchronously.
                if (!(dialog.getActivity() instanceof SettingsActivity)) {
                    Preferences preferences = Preferences.instance;
                    SharedPreferences prefs = Preferences.sharedPreferences;
                    // Runs only once, after the first successful security check
                    if (!prefs.getBoolean("first_security_check_succeed", false)) {
                        dev.tornelor.common.misc.a mainHandler = dev.tornelor.common.misc.a.INSTANCE;
                        dev.tornelor.common.misc.a.b(() -> {
                            // Falls back to the context provider when App.appContext is not set,
                            // then wraps the context with LocaleHelper before reading the toast
                            // string.
                            Context cts = App.appContext;
                            if (cts == null) {
                                cts = dev.tornelor.common.contextprovider.a.b();
                            }
                            Context context = com.evvitia.roboform.util.localehelper.LocaleHelper.INSTANCE.wrapContext(cts);
                            ToastHelper.showShortToast(context, context.getString(StringResourceIds2.homepage_empty_title));
                        });
                        // apply updates the in-memory preferences at once, so a second success
                        // after this line reads true and skips the toast even if the write has not
                        // reached disk.
                        prefs.edit().putBoolean("first_security_check_succeed", true).apply();
                    }

                }
                return unit;
            }
        }
    }
}
