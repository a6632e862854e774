/*
 * Shows a non-cancelable dialog that offers to email saved crash dumps or to postpone. Either
 * choice deletes dumps at least 7 days old, saves the remaining list, dismisses and fires an
 * optional callback. The dump list is taken from ExceptionsCatcher in the constructor; if it is
 * null, the dialog dismisses itself while building its view. Sending collects URIs separately and
 * opens a chooser for a multi-attachment text/plain send intent.
 */
package com.evvitia.lib_util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CrashDumpsSendDialog extends BaseDialog {


    /**
     * Snapshot taken in the constructor; a null snapshot makes onCreateView dismiss the dialog at
     * once.
     */
    private ArrayList<Uri> dumps = null;
    private OnClickButtonListener dismissListener = null;

    public CrashDumpsSendDialog() {
        // Copying at construction means dumps written after the dialog is built are not in this
        // snapshot.
        dumps = ExceptionsCatcher.copyCrashDumpsForSend();
        if (dumps == null) {
            Tracer.logDebug("CrashDump testing", String.valueOf(dumps));
        }
    }

    public static CrashDumpsSendDialog newInstance() {
        return new CrashDumpsSendDialog();
    }


    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.crash_dumps_send_dialog";
    }

    /**
     * Re-reads the dumps and deletes each file whose last-modified day is at least 7 calendar days
     * back, also dropping it from the snapshot. The remaining URIs are saved as one string joined
     * by "@": two kept URIs give "u1@u2", and none gives "". Nothing is saved when the re-read
     * list is null or empty.
     */
    @SuppressLint("CommitPrefEdits")
    private void deleteOldDumps() {
        ArrayList<Uri> currentDumps = ExceptionsCatcher.copyCrashDumpsForSend();
        if (currentDumps != null && currentDumps.size() > 0) {
            StringBuilder dumpsBuilder = new StringBuilder();
            for (Uri uri : currentDumps) {
                Tracer.logDebug("CrashDump testing", uri.toString());
                File file = FileUtils.uriToFile(uri);
                // daysBetween counts calendar days, so a file modified late on one day and checked
                // early seven days later already counts as 7.
                if (daysBetween(new Date(file.lastModified()), new Date()) >= 7) {
                    file.delete();
                    dumps.remove(uri);
                } else {
                    // The separator goes before every URI except the first.
                    if (dumpsBuilder.toString().length() > 0) {
                        dumpsBuilder.append("@");
                    }
                    dumpsBuilder.append(uri.toString());
                }
            }
            Preferences.saveCrashDumps(getActivity(), dumpsBuilder.toString());
        }
    }

    public void dismissWithCallback() {
        // The callback runs before the dialog is dismissed.
        if (dismissListener != null) {
            dismissListener.onButtonClick();
            dismiss();
        } else {
            dismiss();
        }
    }

    public void sendDumps() {

        // Reads URIs through collectCrashDumpUris, not from the snapshot, and sends nothing when
        // the list is null or empty. This needs an attached activity.
        ArrayList<Uri> dumpUris = ExceptionsCatcher.collectCrashDumpUris();
        if (dumpUris != null && dumpUris.size() > 0) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.error_send_mail_title));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getActivity().getString(R.string.report_email)});
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, dumpUris);
            emailIntent.setType("text/plain");
            getActivity().startActivity(Intent.createChooser(emailIntent, getActivity().getString(R.string.crash_dump_dialog_send_mail)));
        }
    }

    public void setDismissListener(OnClickButtonListener listener) {
        dismissListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // With no dumps the dialog closes here: before it is added it has no manager to dismiss it.
        if (dumps == null) {
            dismissWithCallback();
        }
        // The body is inflated without a parent and then placed in the content panel.
        LinearLayout layout = (LinearLayout) View.inflate(getActivity(), R.layout.crash_dump_dialog, null);
        setTitleResource(R.string.crash_dump_dialog_title);
        setContentView(layout);
        // Passing true adds the default dismiss hook, which runs after this button's own listener.
        setNeutralButton(R.string.crash_dump_dialog_later, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOldDumps();
                dismissWithCallback();
            }
        }, true);
        // Opens the send chooser first, then prunes old dumps, then dismisses.
        setPositiveButton(R.string.crash_dump_dialog_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDumps();
                deleteOldDumps();
                dismissWithCallback();
            }
        });
        // Neither back nor a touch outside closes the dialog, so only the two buttons do.
        setCancelable(false);
        setHasOptionsMenu(false);

        return view;
    }

    /**
     * Counts calendar days from d1 to d2, ignoring time of day; the result is negative when d2 is
     * earlier.
     */
    public static int daysBetween(Date d1, Date d2) {
        Calendar scDay1 = Calendar.getInstance();
        Calendar scDay2 = Calendar.getInstance();
        scDay1.setTime(d1);
        scDay2.setTime(d2);
        int days = 0;
        // Each pass moves scDay1 by 365 days per year of difference. A leap year can leave it one
        // day short of the target year, so the loop repeats, and the day step below corrects any
        // overshoot.
        while (scDay1.get(Calendar.YEAR) != scDay2.get(Calendar.YEAR)) {
            int yearDiff = (scDay2.get(Calendar.YEAR) - scDay1.get(Calendar.YEAR)) * 365;
            days += yearDiff;
            scDay1.add(Calendar.DAY_OF_YEAR, yearDiff);
        }
        if (scDay1.get(Calendar.DAY_OF_YEAR) != scDay2.get(Calendar.DAY_OF_YEAR)) {
            // Example: from day 360 of a 365-day year to day 5 of the next year, the loop adds 365
            // and lands on day 360 again. dayDiff is then 5 - 360 = -355, giving 10.
            int dayDiff = scDay2.get(Calendar.DAY_OF_YEAR) - scDay1.get(Calendar.DAY_OF_YEAR);
            days += dayDiff;
            scDay1.add(Calendar.DAY_OF_YEAR, dayDiff);
        }
        return days;
    }

}
