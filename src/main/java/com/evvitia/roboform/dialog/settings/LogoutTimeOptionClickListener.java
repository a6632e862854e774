/*
 * Handles a press on one logout-time option of EditLogoutTimeDialog. It keeps the
 * pref_dont_drop_mp preference in step with the choice, starts the dialog's save task for the
 * chosen time, asks a SettingItemsFragment found by tag to reload, and calls U0 on the dialog.
 * Option index 0 is special: it is accepted only when the LowSecureModeController singleton
 * reports its executor ready. Otherwise a warning toast is shown, U0 is called and nothing is
 * saved.
 */
package com.evvitia.roboform.dialog.settings;

import android.content.SharedPreferences;
import android.view.View;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;

import unnamed.StringIds;
import unnamed.ToastUtil;
import unnamed.ActivityHost;
import unnamed.CoroutineLauncher;

public final class LogoutTimeOptionClickListener implements View.OnClickListener {
    public final EditLogoutTimeDialog dialog;
    public final int optionIndex;
    public final int logoutTime;

    public LogoutTimeOptionClickListener(EditLogoutTimeDialog editLogoutTimeDialog, int optionIndex, int logoutTime) {
        this.dialog = editLogoutTimeDialog;
        this.optionIndex = optionIndex;
        this.logoutTime = logoutTime;
    }

    @Override
    public final void onClick(View view) {
        if (this.optionIndex == 0) {
            // The inner check under the class lock stops a second instance from being created when
            // two callers pass the outer check together.
            if (LowSecureModeController.instance == null) {
                synchronized (LowSecureModeController.class) {
                    if (LowSecureModeController.instance == null) {
                        LowSecureModeController.instance = new LowSecureModeController();
                    }
                }
            }
            LowSecureModeController lowSecureModeController = LowSecureModeController.instance;
            if (!lowSecureModeController.isExecutorReady()) {
                ActivityHost activity = this.dialog.getActivity();
                if (activity != null) {
                    ToastUtil.show(activity, StringIds.warning_set_pin_first, -256);
                }
                this.dialog.U0();
                return;
            } else {
                Preferences.sharedPreferences.edit().putBoolean("pref_dont_drop_mp", true).apply();
            }
        } else {
            SharedPreferences preferences = Preferences.sharedPreferences;
            // Every other option clears the flag, but writes only when it is currently true, so
            // choosing such options again makes no extra write.
            if (preferences.getBoolean("pref_dont_drop_mp", false)) {
                preferences.edit().putBoolean("pref_dont_drop_mp", false).apply();
            }
        }
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(this.dialog.getLifecycle()), null, null, new EditLogoutTimeDialog$onItemClickListener$1(this.dialog, this.logoutTime, null), 3);
        // The settings list is reloaded only if a fragment exists under this tag and is a
        // SettingItemsFragment; otherwise this step is skipped.
        androidx.fragment.app.Fragment fragment = this.dialog.getParentFragmentManager().findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag");
        if (fragment instanceof SettingItemsFragment) {
            ((SettingItemsFragment) fragment).reloadItems();
        }
        this.dialog.U0();
    }
}
