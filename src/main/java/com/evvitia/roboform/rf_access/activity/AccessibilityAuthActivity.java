package com.evvitia.roboform.rf_access.activity;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.os.Bundle;
import android.view.KeyEvent;

import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.AppComponentHolder;
import unnamed.AuthLog;
import unnamed.SessionManager;
import unnamed.LayoutIds;

public final class AccessibilityAuthActivity extends ProtectedFragmentsActivity {
    /**
     * Set before this activity starts; onDestroy reads and then clears it, so each stored action
     * runs at most once.
     */
    // The pending overlay set-up (an ExternalViewSetupAction) to run once the app is unlocked.
    public static kotlin.jvm.functions.Function0 pendingCallback;

    @Override
    public final String getLogTag() {
        return "AccessibilityAuthActivity";
    }

    @Override
    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        AuthLog.logMethodEnter();
        // 4 is Android's back key code. Back leaves the auth flow by finishing the activity and
        // removing its task.
        if (keyCode == 4) {
            finishAndRemoveTask();
            return true;
        }
        return false;
    }

    @Override
    public final void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // Finishing here leads to onDestroy, which runs the pending action if the app is unlocked
        // by then.
        finishAndRemoveTask();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.a_fragment_container_with_toolbar_and_error);
        // Auto-sync stays locked for this activity's whole lifetime. The matching unlock is in
        // onDestroy, so the two calls must stay paired.
        RFlibSync.lockAutoSync();
        AppComponentHolder.get(this).inject(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RFlibSync.unlockAutoSync();

        // Runs the pending action only if the app was unlocked during this activity
        kotlin.jvm.functions.Function0 helper = pendingCallback;
        if (helper != null) {
            if (SessionManager.get().isUnlocked()) {
                helper.invoke();
            } else {
                RfLogger.logWithFlags(12, "RFAccessService", "App is locked after OnAuthorizedRequest");
            }
        }
        // Cleared whether or not the action ran, so a later auth cannot run a stale action.
        pendingCallback = null;
    }
}
