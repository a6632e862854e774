/*
 * Simple non-cancelable message dialog with a title, body text and a single OK button that
 * dismisses it.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class FireFoxNotFoundDialog extends RoboFormDialog {
    public static FireFoxNotFoundDialog newInstance() {
        return new FireFoxNotFoundDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);

        setTitleResource(R.string.firefox_notfound_dlg_title);
        setMessageResource(R.string.firefox_notfound_dlg_body);
        setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // With cancel turned off, the dialog closes only through OK.
        setCancelable(false);

        return content;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.firefox_not_found_dialog";
    }
}
