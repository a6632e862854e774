/*
 * Confirms logout and has a "do not show again" checkbox tied to a stored preference. OK logs out
 * the LoginHolder session, tells MessageHandler, runs the optional OK listener, then closes the
 * dialog and the host activity. Cancel resets the preference and just closes.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.web_service.MessageHandler;

public class LogoutDialog extends BaseDialog
{
    private android.view.View.OnClickListener okListener = null;

    static public LogoutDialog newInstance()
    {
        LogoutDialog d = new LogoutDialog();
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View content = View.inflate(getActivity(), R.layout.dialog_logout, null);

        setDialogTitle(R.string.logout_dialog_title);
        setDialogContentView(content);

        // Cancel always sets the preference back to false, so a box checked during this visit is
        // undone.
        setNegativeButton(android.R.string.cancel, v -> {
            Preferences.setDoNotShowLogoutDialog(getActivity(), false);
            dismiss();
        });
        // The steps run in order: log out the session, notify the message handler, run the
        // caller's listener, close the dialog, finish the activity and send the task to the
        // background.
        setPositiveButton(android.R.string.ok, v -> {
            LoginHolder.getInstance().logout();
            MessageHandler.onLogout(getActivity());
            if (okListener != null) {
                okListener.onClick(v);
            }
            dismiss();
            getActivity().finish();
            getActivity().moveTaskToBack(true);
        });

        CheckBox donotShowCheckBox = (CheckBox) content.findViewById(R.id.do_not_show_checkbox);
        donotShowCheckBox.setChecked(Preferences.getDoNotShowLogoutDialog(getActivity()));
        // Every toggle writes the preference at once, so a checked box stays saved when OK is
        // pressed.
        donotShowCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> Preferences.setDoNotShowLogoutDialog(getActivity(),
                isChecked));

        // With cancel off, the dialog closes only through its two buttons.
        setCancelable(false);
        return view;
    }

    public void setOkListener(android.view.View.OnClickListener listener)
    {
        // A null argument is ignored and any listener set earlier is kept.
        if (listener != null)
            okListener = listener;
    }

    @Override
    public String getDialogId()
    {
        return "com.evvitia.roboform.logout_dialog";
    }


}
