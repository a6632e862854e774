/*
 * Callback for a ProtectedFragmentsActivity that handles two kinds of event, chosen by type. A
 * nonzero type treats the argument as an AccountLicenseInfo and may launch a license follow-up
 * coroutine. Type 0 treats it as a dialog tag and reacts to the dismissal of two specific dialogs.
 * Both paths return Unit, and unmatched inputs do nothing.
 */
package com.evvitia.roboform.uielements;

import android.content.SharedPreferences;

import com.evvitia.roboform.AccountLicenseInfo;
import com.evvitia.roboform.license.purchase.activiity.PurchaseNotificationActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;

import java.util.Set;

import unnamed.CoroutineLauncher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ProtectedFragmentsCallback implements Function1 {
    public ProtectedFragmentsCallback(ProtectedFragmentsActivity protectedFragmentsActivity, int type) {
        this.type = type;

        this.activity = protectedFragmentsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.type != 0) {
            AccountLicenseInfo accountLicenseInfo = (AccountLicenseInfo) obj;
            // The preference defaults to true, so the follow-up runs only once the security wizard
            // flag has been explicitly cleared and the host is not the purchase notification
            // screen.
            if (!SecurePreferences.prefs.getBoolean("pref_need_security_wizard", true)
                    && !(this.activity instanceof PurchaseNotificationActivity)) {
                int i = accountLicenseInfo.getLicenseInfoState().ordinal();
                // Only license states with ordinals 0 and 1 trigger the coroutine.
                if (i == 0 || i == 1) {
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(this.activity.getLifecycle()), null, null,
                            new ProtectedFragmentsActivity$onCreate$3$1$1$1(this.activity, null), 3);
                }
            }
        } else {
            String str = (String) obj;
            Set dialogTags = ProtectedFragmentsActivity.dialogTags;
            // Dismissing this dialog notifies the view model and then schedules the autostart
            // limitations prompt.
            if (str.equals("com.evvitia.roboform.miui_activity_from_bg_dialog")) {
                this.activity.getMainViewModel().onDismissed();
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(this.activity.getLifecycle()), null, null,
                        new ProtectedFragmentsActivity$scheduleAutostartLimitationsPrompt$1(this.activity, null), 3);
            } else if (str.equals("ACCESSIBILITY_DISCLOSURE_TAG")) {
                // Records when the disclosure was closed, counts the close, and resets the
                // per-session count. The later read sees the earlier apply because apply updates
                // the in-memory preferences at once. A stored PREF_NOTIFY_CLOSE of 2 becomes 3,
                // and a missing one becomes 1.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = Preferences.sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("PREF_LAST_CLOSED_TIME", currentTimeMillis);
                edit.apply();
                int i2 = sharedPreferences.getInt("PREF_NOTIFY_CLOSE", 0);
                SharedPreferences.Editor edit2 = sharedPreferences.edit();
                edit2.putInt("PREF_NOTIFY_CLOSE", i2 + 1);
                edit2.apply();
                SharedPreferences.Editor edit3 = sharedPreferences.edit();
                edit3.putInt("PREF_SESSION_CLOSE", 0);
                edit3.apply();
                this.activity.getMainViewModel().onDismissed();
            }
        }
        return Unit.INSTANCE;
    }

    public final int type;

    public final ProtectedFragmentsActivity activity;
}
