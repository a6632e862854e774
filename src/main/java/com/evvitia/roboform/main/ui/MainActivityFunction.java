/*
 * Holds two MainActivity callbacks, chosen by kind. Kind 0 takes a OneTimeEvent of Failure and
 * claims it through the handled flag. It then routes the content by subtype to the custom-tab,
 * open-file or harmful-file-blocked methods. The other kind runs once tab state is restored. It
 * injects dependencies and stops if the app is locked. Otherwise it marks the secure unlock, opens
 * a blank tab when none exist, selects the current tab, restores tab host fragments and pending
 * extras, re-parses the starter intent and calls onTabsRestored.
 */
package com.evvitia.roboform.main.ui;

import unnamed.ThrowHelpers2;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evvitia.roboform.web.HarmfulFileCheck;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;

import unnamed.AppComponents2;
import unnamed.AuthLog;
import com.evvitia.roboform.secure.LoginHolder;
import unnamed.Callback4;
import unnamed.Failure;
import unnamed.FailureMessage;
import unnamed.HarmfulFileBlocked;
import unnamed.OnStateRestored;
import unnamed.OneTimeEvent;
import unnamed.OpenFileRequest;
import kotlin.Unit;

// One-argument callbacks of MainActivity.
// kind 0: open file events; other kinds: restored tabs.
public final class MainActivityFunction implements Callback4 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityFunction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                OneTimeEvent<Failure> event = (OneTimeEvent<Failure>) p1;
                int i2 = MainActivity.NO_FLAGS;
                // The content is read first, then discarded unless this call is the one that flips
                // handled from false to true. Being atomic, that flip succeeds for exactly one
                // caller, even across threads.
                Failure result = event.content;
                // The content is delivered only once.
                if (!event.handled.compareAndSet(false, true)) {
                    result = null;
                }
                if (result != null) {
                    MainActivity activity = this.activity;
                    if (result instanceof FailureMessage) {
                        // The reason of a FailureMessage is passed to showCustomTabUrl.
                        activity.showCustomTabUrl(((FailureMessage) result).reason);
                    } else if (result instanceof OpenFileRequest) {
                        OpenFileRequest openFileResult = (OpenFileRequest) result;
                        String str = openFileResult.name;
                        Uri uri = openFileResult.uri;
                        boolean z = openFileResult.enabled;
                        HarmfulFileCheck.CheckResult checkResult = openFileResult.checkResult;
                        // The fields are passed in showOpenFile's order: enabled, uri,
                        // checkResult, name.
                        activity.showOpenFile(z, uri, checkResult, str);
                    } else if (result instanceof HarmfulFileBlocked) {
                        HarmfulFileBlocked blocked = (HarmfulFileBlocked) result;
                        activity.showHarmfulFileBlockedDialog(blocked.details, blocked.fileName);
                    } else {
                        // Any other Failure subtype reaches throwNoBranchMatched, so a new subtype
                        // needs its own branch here.
                        ThrowHelpers2.throwNoBranchMatched();
                        unit = null;
                    }
                }
                return unit;
            default:
                OnStateRestored result2 = (OnStateRestored) p1;
                int i3 = MainActivity.NO_FLAGS;
                MainActivity activity2 = this.activity;
                // Injection happens before the lock check, so it is done even when restoring stops
                // early.
                AppComponents2.getComponent().inject(activity2);
                // A locked app only logs and returns, leaving tabs, pending extras and the starter
                // intent untouched.
                if (!LoginHolder.getInstance().isAppUnlocked()) {
                    RfLogger.logWithFlags(12, "MainActivity", "MainActivity::onRestored app is Locked");
                    return unit;
                }
                Intent starterIntent = result2.starterIntent;
                Bundle bundle = result2.tabHostActivityCreateBundle;
                AuthLog.logMethodEnter();
                // The flag is set only if it is still false; a flag that is already true stays
                // true.
                activity2.isSecureUnlocked().compareAndSet(false, true);
                TabControl control = activity2.getTabControl();
                AuthLog.logMethodEnter();
                // A restore with no tabs gets a blank one, so a current tab can be selected below.
                if (control.getTabs().isEmpty()) {
                    activity2.openBlankTab();
                }
                Tab tab = activity2.getTabControl().getCurrentTab();
                RfLogger.logDebug("MainActivity", ":RESTORE onTabsRestored + " + tab);
                activity2.selectTab(tab);
                RfLogger.logDebug("MainActivity", "Activity bundle is " + bundle);
                activity2.getTabHostFragmentManager().restoreInstanceState(bundle);
                // The saved bundle comes first, then the starter intent's extras, then an empty
                // Bundle when both are null, so setPendingExtras never receives null.
                activity2.setPendingExtras(bundle == null ? starterIntent.getExtras() != null ? starterIntent.getExtras() : new Bundle() : bundle);
                activity2.parseNewIntent(starterIntent, true);
                activity2.onTabsRestored();
                return unit;
        }
    }
}
