/*
 * Displays a message taken from the arguments, with an OK button and, when the arguments ask for
 * it, a Skip All button. Each button calls its optional listener and then closes the dialog.
 * Callers set the listeners and may replace the default tag. The handled flag lets a caller mark
 * the dialog as processed, and every call to show resets it.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class JsAlertDialog extends RoboFormDialog {

    private OnClickButtonListener okListener;
    private OnClickButtonListener skipListener;
    /**
     * This is the default tag; setDialogTag can replace it.
     */
    private String tag = "com.evvitia.roboform.dialog.js_alert_dialog_tag";
    private Bundle arguments = null;

    /**
     * Only show clears this flag and only markHandled sets it; the dialog's own code never reads
     * it.
     */
    private boolean handled = false;

    /**
     * The listener is optional, and the dialog closes whether or not one is set.
     */
    private void onOkClicked() {
        if (okListener != null) {
            okListener.onClick();
        }
        dismiss();
    }

    private void onSkipClicked() {
        if (skipListener != null) {
            skipListener.onClick();
        }
        dismiss();
    }

    public static JsAlertDialog newInstance(Bundle extras) {
        JsAlertDialog dialog = new JsAlertDialog();
        dialog.setArguments(extras);
        return dialog;
    }

    public void setDialogTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getDialogTag() {
        return tag;
    }

    public boolean isHandled() {
        return handled;
    }

    public void markHandled() {
        this.handled = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        arguments = getArguments();

        // A missing message key gives an empty message instead of null.
        String message = arguments.containsKey("com.evvitia.roboform.bundle.JS_MESSAGE") ? arguments.getString("com.evvitia.roboform.bundle.JS_MESSAGE") : "";
        setMessage(message);
        setPositiveButton(android.R.string.ok, view -> onOkClicked());
        // Skip All appears only when the flag is present and true. If the flag is absent or false,
        // only OK is shown.
        if (arguments.containsKey("com.evvitia.roboform.dialog_need_skip")) {
            if (arguments.getBoolean("com.evvitia.roboform.dialog_need_skip")) {
                setNegativeButton(R.string.skip_all, view -> onSkipClicked());
            }
        }

        // Buttons close the dialog through onOkClicked and onSkipClicked after the listener runs,
        // not automatically.
        setDismissOnButtonClick(false);
        return rootView;
    }

    public void setOkListener(OnClickButtonListener okListener) {
        this.okListener = okListener;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        super.onActivityCreated(savedInstanceState);
    }

    public void setSkipListener(OnClickButtonListener skipListener) {
        this.skipListener = skipListener;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
        // Resetting after showing means a reused instance starts out unhandled.
        handled = false;
    }
}
