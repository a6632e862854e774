/*
 * Asks whether to register a fingerprint. The positive button calls FingerprintController.register
 * with the host activity. Each of the two buttons notifies the optional dismiss listener and then
 * calls Gb(). On screens whose diagonal is under 7 inches, the dialog requests portrait
 * orientation while resumed and hands orientation back to the user when paused.
 */
package com.evvitia.roboform.dialog.secure.setup;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.fingerprint.FingerprintController;
import com.evvitia.roboform.uielements.RoboFormDialog;

import javax.inject.Inject;

public class RegisterFingerprintDialog extends RoboFormDialog {

    private OnRegisterFingerprintDialogDismissListener dismissListener;

    /**
     * Set in onCreate by the context component; null until then.
     */
    @Inject
    FingerprintController fingerprintController;

    public static RegisterFingerprintDialog newInstance() {
        return new RegisterFingerprintDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleResource(R.string.d_fingerprint_register_title);
        setMessageResource(R.string.d_fingerprint_register_message);
        setNegativeButton(android.R.string.cancel, view1 -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            Gb();
        });
        setPositiveButton(R.string.d_fingerprint_register_button, view1 -> {
            // Registration starts before the listener is notified.
            fingerprintController.register(getActivity());
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            Gb();
        });
        setCancelable(false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, where the positive button's handler uses
        // fingerprintController.
        ComponentHolder.getContextComponents(getActivity()).inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        // Physical size comes from pixels divided by dots per inch. Example: 1080 by 1920 px at
        // 420 dpi gives about 2.57 by 4.57 inches, a diagonal of about 5.25, which is under 7.
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

        // Screens of 7 inches or more keep whatever orientation was already requested.
        if (diagonalInches < 7.0) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

        if (diagonalInches < 7.0) {
            // onPause reverses this, so the portrait lock only lasts while the dialog is resumed.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setDismissListener(OnRegisterFingerprintDialogDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.fingerptint_register_tag";
    }

    /**
     * In both button handlers this is called before Gb().
     */
    public interface OnRegisterFingerprintDialogDismissListener {
        void onDismiss();
    }
}
