/*
 * Reports the description of the current primary clip to a callback, either from a recent result
 * saved in preferences or by launching this activity to read the clipboard afresh. start reads and
 * parses the saved JSON and decides between the two paths. For a fresh read it registers a
 * one-shot local receiver and then starts the activity. Once the activity's window gains focus,
 * onWindowFocusChanged reads the clipboard, broadcasts the description locally and finishes. The
 * receiver then saves the result as JSON and calls the callback. The clipboard is read only after
 * focus is gained because the platform limits clipboard access for apps without input focus.
 */
package com.evvitia.roboform.clipboard;

import android.content.ClipDescription;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.autofillservice.RoboFormAutofillService;
import com.evvitia.roboform.preferences.Preferences;
import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.LocalizedActivity;

public final class ClipboardCheckActivity extends LocalizedActivity {
    private static final String ACTION_CLIPBOARD_CHECK = "com.evvitia.roboform.clipboard_check";

    public static void start(RoboFormAutofillService service, String pkg,
            Function1<? super ClipDescription, Unit> callback) {
        String stringData = String.valueOf(
                Preferences.sharedPreferences.getString("key_pref_last_checked_clipboard_package_name", "")
        );

        ClipboardCheck clipboardCheck;
        try {
            if (stringData.length() != 0) {
                // Only fields marked with the Gson Expose annotation are read, matching the
                // configuration used when the check is written in the receiver.
                clipboardCheck = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                        .fromJson(stringData, ClipboardCheck.class);
            } else {
                clipboardCheck = null;
            }
        } catch (Throwable th) {
            RfLogger.logError("ClipboardCheck", th);
            clipboardCheck = null;
        }
        RfLogger.logDebug(ClipboardCheckActivity.class.getName(), "getMetadata: " + clipboardCheck);
        // A check for the same package that is at most 500 ms old is reused; otherwise the check activity is started
        if (clipboardCheck == null || !pkg.equals(clipboardCheck.getPkg()) ||
                System.currentTimeMillis() - clipboardCheck.getCheckTimestamp() > 500) {
            // The receiver is registered before the activity starts so the broadcast from
            // onWindowFocusChanged cannot arrive with nobody listening.
            LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregistering on the first delivery keeps each start call to exactly one
                    // callback from this receiver.
                    LocalBroadcastManager.getInstance(service).unregisterReceiver(this);
                    // This is null when the activity could not obtain the clipboard service or
                    // reading the clipboard threw.
                    ClipDescription description = intent.getParcelableExtra("primaryClipDescription");
                    // The result is stored so that a check for the same package right after reuses it.
                    ClipboardCheck check = new ClipboardCheck(pkg, System.currentTimeMillis(), null);
                    check.setClipDescription(description);
                    Preferences.INSTANCE.setLastCheckedClipboardPackageName(
                            new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(check));
                    callback.invoke(description != null ? description : new ClipDescription("", new String[0]));
                }
            }, new IntentFilter(ACTION_CLIPBOARD_CHECK));
            Intent intent = new Intent(service, ClipboardCheckActivity.class);
            // NEW_TASK is required because the activity is started from a service context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
            return;
        }
        // A saved check that is fresh enough answers the callback directly, without launching the
        // activity.
        ClipDescription clipDescription = clipboardCheck.getClipDescription();
        RfLogger.logWithFlags(12, ClipboardCheckActivity.class.getName(), "getMetadata: " +
                (clipDescription == null ? new ClipDescription("", new String[0]) : clipDescription));
        // A missing description is replaced with an empty one, so the callback never receives null.
        if (clipDescription == null) {
            clipDescription = new ClipDescription("", new String[0]);
        }
        callback.invoke(clipDescription);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // This stays null on any failure, so a broadcast is still sent and the waiting
            // receiver still gets an answer.
            ClipDescription primaryClipDescription = null;
            try {
                final ClipboardManager clipboardManager = this.getSystemService(ClipboardManager.class);
                if (clipboardManager != null) {
                    primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                }
            } catch (Throwable ignored) {
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent(ACTION_CLIPBOARD_CHECK)
                            .putExtra("primaryClipDescription", primaryClipDescription)
            );
            // The activity exists only for this one read, so it closes as soon as the result is
            // sent.
            finish();
        }
    }
}
