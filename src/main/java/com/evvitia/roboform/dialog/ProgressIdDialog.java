/*
 * Shows a loading dialog whose title is a fixed loading message and whose body is the
 * progress_dialog layout, and sends a back press to the hosting activity when the dialog is
 * cancelled.
 */
package com.evvitia.roboform.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class ProgressIdDialog extends RoboFormDialog {

    /**
     * Title text applied in onCreateView; nothing in this class changes it afterward.
     */
    private String loadingMessage = "Loading...";

    public static ProgressIdDialog newInstance() {
        ProgressIdDialog dialog = new ProgressIdDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the dialog frame, the title and content are then set into it, and
        // this frame, not the inflated layout, is what gets returned.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout v = (LinearLayout) View.inflate(getProtectedActivity(), R.layout.progress_dialog, null);

        setTitle(loadingMessage);

        setContentView(v);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling also leaves the screen behind the dialog, because a back press is forwarded
        // to the activity after the base handling.
        getProtectedActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Touches outside the dialog no longer cancel it, and this is applied again each time the
        // dialog resumes.
        getDialog().setCanceledOnTouchOutside(false);

    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.progress_id_dialog";
    }
}
