/*
 * Full-screen, non-cancelable dialog that only shows the account-connect progress layout. It has
 * no buttons, so it closes only when other code dismisses it.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class AccountConnectProgressDialog extends RoboFormDialog {
    public static AccountConnectProgressDialog newInstance() {
        return new AccountConnectProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated with no parent and handed to setContentView with MATCH_PARENT in
        // both directions, so it fills the content area of the base dialog.
        View content = inflater.inflate(R.layout.d_account_connect_progress, null, false);
        setContentView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Back press and outside taps are ignored, so the progress screen stays until it is
        // dismissed from code.
        setCancelable(false);

        return view;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.account_connect_progress_dialog_tag";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are set in onCreate, before onCreateView builds the view.
        setFullscreen(true);
        setFullSizeWindow(true);
    }
}
