/*
 * Shows a confirmation dialog that offers to register a fingerprint. The positive button hands the
 * current activity to an injected FingerprintController to start registration, and the cancel
 * button or a back press only closes the dialog.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.fingerprint.FingerprintController;

import javax.inject.Inject;

public class FingerprintRegisterDialog extends BaseDialog {
    public static FingerprintRegisterDialog newInstance() {
        return new FingerprintRegisterDialog();
    }

    @Inject
    FingerprintController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView wires the positive button, because the
        // click lambda reads controller when it is pressed.
        ComponentHolder.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        setMessage(2131689718);
        setAdditionalMessage(2131689717);
        setNegativeButton(android.R.string.cancel, v -> dismiss());
        setPositiveButton(2131689716, v -> controller.startRegistration(getActivity()));
        setCancelable(true);

        return contentView;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.fingerptint_register_tag";
    }
}
