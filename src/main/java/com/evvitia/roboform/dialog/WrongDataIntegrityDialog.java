/*
 * Warns about a data integrity problem with a non-cancellable dialog offering later and reencrypt
 * buttons; later notifies the listener given through setClickListener and then closes the dialog.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class WrongDataIntegrityDialog extends RoboFormDialog {
    /**
     * Read by onLaterClicked without a null check, so setClickListener must be called before the
     * later button can be pressed.
     */
    private OnClickButtonListener clickListener;

    public static WrongDataIntegrityDialog newInstance() {
        return new WrongDataIntegrityDialog();
    }

    /**
     * The listener runs before dismiss, so its work happens while the dialog is still showing.
     */
    public void onLaterClicked() {
        clickListener.onButtonClick();
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        setMessage(getString(R.string.warning_data_integrity));
        setTitleResource(R.string.d_warning_data_integrity_title);

        setPositiveButton(R.string.later, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLaterClicked();
            }
        });
        setNegativeButton(R.string.reencrypt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Back and outside touches do not close this dialog, so its buttons are the only way out.
        setCancelable(false);

        return view;
    }

    public void setClickListener(OnClickButtonListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.wrong_data_integrity_dialog";
    }
}
