/*
 * Confirmation dialog that asks before the home-page icons are reordered. OK reports to the
 * registered listener and closes the dialog, and "no" only closes it. It cannot be cancelled, so
 * one of the two buttons must be pressed.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class ConfirmReorderIconsDialog extends RoboFormDialog {
    private OnClickButtonListener listener = null;

    public static ConfirmReorderIconsDialog newInstance() {
        return new ConfirmReorderIconsDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);

        setTitleResource(R.string.confirmation);
        setMessage(requireContext().getString(R.string.homepage_reorder_dialog_text));
        setPositiveButton(android.R.string.ok, button -> {
            // The listener starts as null, so setListener3 must be called before the user can
            // press OK.
            listener.onButtonClick();
            dismiss();
        });
        setNegativeButton(android.R.string.no, button -> dismiss());

        setCancelable(false);

        return content;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.confirm_reorder_icons_dialog";
    }

    /**
     * The listener is a plain field and is not saved in arguments, so a dialog re-created by the
     * fragment manager loses it.
     */
    public void setListener3(OnClickButtonListener listener1) {
        listener = listener1;
    }
}
