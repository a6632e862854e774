/*
 * Reminds the user to sync and records the choice in Preferences. Positive opens SyncActivity and
 * closes the dialog. Neutral stores the current time as the skip time. Cancel resets the skip time
 * to 0, stores the current time as the last sync time, and closes the dialog.
 */
package com.evvitia.roboform.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.uielements.RoboFormDialog;

import java.util.Date;

public class SyncReminderDialog extends RoboFormDialog {

    /**
     * The class name doubles as the tag returned by getDialogTag.
     */
    private static final String TAG3 = SyncReminderDialog.class.getName();

    @Override
    public String getDialogTag() {
        return TAG3;
    }

    public static SyncReminderDialog newInstance() {
        return new SyncReminderDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitle2(R.string.update_reminder_title);
        setMessage(R.string.update_reminder_message);

        setPositiveButton(R.string.update_reminder_pos, view1 -> {
            Intent intent = new Intent(getActivity(), SyncActivity.class);
            // Started from the activity, so the activity receives the result under request code
            // 21.
            getActivity().startActivityForResult(intent, 21);
            closeDialog();
        });
        // Stores the current time in milliseconds as the skip time; unlike the other two buttons,
        // this handler does not call closeDialog.
        setNeutralButton(R.string.update_reminder_neg, view1 -> Preferences.setSyncSkipped(getActivity(), new Date().getTime()), true);
        setNegativeButton(android.R.string.cancel, view1 -> {
            // Resets the skip time to 0 before recording the current time as the last sync time.
            Preferences.setSyncSkipped(getActivity(), 0L);
            Preferences.setSyncLastTime(getActivity(), new Date().getTime());
            closeDialog();
        });
        return view;
    }
}
