/*
 * Shows a fixed notice that the SD card was not found, with OK and Cancel buttons that both just
 * close it, and which cannot be cancelled by back or by outside touches.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class SdCardNotFoundDialog extends RoboFormDialog {

    public static SdCardNotFoundDialog newInstance() {
        SdCardNotFoundDialog dialog = new SdCardNotFoundDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitleResource(R.string.sdcard_notfound_dlg_title);
        setMessageResource(R.string.sdcard_notfound_dlg_body);
        // Both buttons only dismiss, so the choice has no other effect, and their labels are
        // literal strings rather than resources.
        setPositiveButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setNegativeButton("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With cancelling disabled, the two buttons are the only way to close the dialog.
        setCancelable(false);

        return view;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.sd_card_not_found_dialog";
    }
}
