/*
 * Wizard screen where the user picks how the app unlocks: PIN, fingerprint or master password. The
 * three rows act as one radio group through clearRadioSelection and start from the stored lock
 * type. The Next/Done button applies the choice. PIN either finishes at once or hands off to the
 * wizard activity. Fingerprint stores FINGERPRINT and initializes LowSecureModeController, or
 * opens a fingerprint-register dialog. Master password stores that type and clears the controller.
 * RestrictionManager settings are applied last and can override the starting selection and make
 * rows show only a toast.
 */
package com.evvitia.roboform.securewizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.FingerprintRegisterDialog;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.fingerprint.FingerprintController;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class UnlockRoboFormByFragment extends BaseFragment {

    /**
     * Read in applyRestrictions to decide which rows become read-only.
     */
    @Inject
    RestrictionManager restrictionManager;
    @Inject
    FingerprintController fingerprintController;

    /**
     * clearRadioSelection keeps these to one checked at a time.
     */
    @BindView(R.id.r_unlock_pin)
    CheckedTextView mRadioPin;
    @BindView(R.id.r_unlock_touch)
    CheckedTextView mRadioTouch;
    @BindView(R.id.r_unlock_password)
    CheckedTextView mRadioPassword;
    @BindView(R.id.r_unlock_touch_description)
    TextView mTouchDescription;
    @BindView(R.id.r_unlock_pin_description)
    TextView mPinDescription;
    @BindView(R.id.unlock_pin_layout)
    LinearLayout mUnlockPinLayout;
    @BindView(R.id.unlock_touch_layout)
    LinearLayout mUnlockTouchLayout;
    @BindView(R.id.unlock_password_layout)
    LinearLayout mUnlockPasswordLayout;

    public static UnlockRoboFormByFragment newInstance() {
        UnlockRoboFormByFragment fragment = new UnlockRoboFormByFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before onCreateView, which reads fingerprintController.
        ComponentHolder.getAppComponent(getActivity())
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unlock_robofrom_by_layout, container, false);
        // Stores the unbinder that BaseFragment.onDestroyView releases.
        bindViews(view);

        // When fingerprint is not supported, the fingerprint radio and its description are hidden.
        mRadioTouch.setVisibility(fingerprintController.isFingerprintSupported() ? View.VISIBLE : View.GONE);
        mTouchDescription.setVisibility(!fingerprintController.isFingerprintSupported() ? View.GONE : View.VISIBLE);
        Button nextButton = (Button) view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(v -> {
            // A PIN is already in place when the controller is initialized and PIN is stored. In
            // that case PIN is saved again and setup finishes. Otherwise the wizard activity is
            // asked to perform action 63, and this fragment stays open.
            if (mRadioPin.isChecked()) {
                if (LowSecureModeController.getInstance().isInitialized() &&
                        SecurePreferences.getLockType(getActivity()) == SecurePreferences.LockType.PIN) {
                    SecurePreferences.setLockType(getActivity(), SecurePreferences.LockType.PIN);
                    finishSetup();
                } else {
                    ((SecureWizardActivity) getActivity()).performAction(63);
                }
            } else if (mRadioTouch.isChecked()) {
                // With no enrolled fingerprint, nothing is stored and the register dialog opens
                // instead.
                if (fingerprintController.hasEnrolledFingerprints()) {
                    SecurePreferences.setLockType(getActivity(), SecurePreferences.LockType.FINGERPRINT);
                    // If the key store fails, the lock type falls back to MASTER_PASSWORD and
                    // setup still finishes.
                    try {
                        LowSecureModeController.getInstance().initialize("");
                    } catch (AndroidKeyStoreException e) {
                        App.logError(getFragmentTag(), e.getMessage());
                        SecurePreferences.setLockType(App.getContext(),
                                SecurePreferences.LockType.MASTER_PASSWORD);
                    }
                    finishSetup();
                } else {
                    FingerprintRegisterDialog dialog = FingerprintRegisterDialog.newInstance();
                    ((ProtectedFragmentsActivity) getActivity()).openDialog(dialog);
                }
            } else {
                // Choosing the master password clears the low-secure state before finishing.
                SecurePreferences.setLockType(getActivity(), SecurePreferences.LockType.MASTER_PASSWORD);
                LowSecureModeController.getInstance().clear();
                finishSetup();
            }
        });

        // The starting selection follows the stored lock type. Any other value shows master
        // password.
        SecurePreferences.LockType lock = SecurePreferences.getLockType(getActivity());

        clearRadioSelection();

        switch (lock) {
            case PIN: {
                mRadioPin.setChecked(true);
                if (LowSecureModeController.getInstance().isInitialized()) {
                    // Shows Done only when LowSecureModeController is already initialized, because
                    // Next then finishes at once.
                    nextButton.setText(R.string.done);
                } else {
                    nextButton.setText(R.string.next);
                }
                break;
            }

            case MASTER_PASSWORD: {
                mRadioPassword.setChecked(true);
                nextButton.setText(R.string.done);
                break;
            }

            case FINGERPRINT: {
                mRadioTouch.setChecked(true);
                nextButton.setText(R.string.done);
                break;
            }

            default: {
                mRadioPassword.setChecked(true);
                nextButton.setText(R.string.done);
                break;
            }
        }

        // Uses the same test as the button handler, so the label tells whether pressing it will
        // finish. Done means finishSetup; Next means action 63.
        mUnlockPinLayout.setOnClickListener(v -> {
            clearRadioSelection();
            mRadioPin.setChecked(true);
            if (LowSecureModeController.getInstance().isInitialized() &&
                    SecurePreferences.getLockType(getActivity()) == SecurePreferences.LockType.PIN) {
                nextButton.setText(R.string.done);
            } else {
                nextButton.setText(R.string.next);
            }
        });

        mUnlockPasswordLayout.setOnClickListener(v -> {
            clearRadioSelection();
            mRadioPassword.setChecked(true);
            nextButton.setText(R.string.done);
        });

        mUnlockTouchLayout.setOnClickListener(v -> {
            clearRadioSelection();
            mRadioTouch.setChecked(true);
            nextButton.setText(R.string.done);
        });

        // Runs after the normal handlers are set, so its toast listeners replace them and its
        // checked states override the stored selection.
        applyRestrictions();

        return view;
    }

    private void applyRestrictions() {
        // When getDisabledMasterPasswordCache is true, password is checked. The PIN and
        // fingerprint rows get read_only_item_background and only show a toast when tapped.
        if (restrictionManager.getDisabledMasterPasswordCache()) {
            mRadioPassword.setChecked(true);
            mRadioPin.setChecked(false);
            mUnlockPinLayout.setBackgroundColor(
                    AttributeResolver.resolveColor(getActivity(), R.attr.read_only_item_background));
            mUnlockPinLayout.setOnClickListener(v -> {
                Toster.showToast(getActivity(), R.string.disabled_by_restriction_message);
            });
            mRadioTouch.setChecked(false);
            mUnlockTouchLayout.setBackgroundColor(
                    AttributeResolver.resolveColor(getActivity(), R.attr.read_only_item_background));
            mUnlockTouchLayout.setOnClickListener(v -> {
                Toster.showToast(getActivity(), R.string.disabled_by_restriction_message);
            });
        }

        // When getMasterPasswordForceLock is true, the password row becomes read-only. A checked
        // password selection moves to PIN.
        if (restrictionManager.getMasterPasswordForceLock()) {
            if (mRadioPassword.isChecked()) {
                mRadioPin.setChecked(true);
                mRadioPassword.setChecked(false);
            }
            mUnlockPasswordLayout.setBackgroundColor(
                    AttributeResolver.resolveColor(getActivity(), R.attr.read_only_item_background));
            mUnlockPasswordLayout.setOnClickListener(v -> {
                Toster.showToast(getActivity(), R.string.disabled_by_restriction_message);
            });
        }
    }

    /**
     * Reached from the three finishing branches of the Next button. The action-63 branch and the
     * register-dialog branch leave the wizard open.
     */
    private void finishSetup() {
        SecurePreferences.markWizardCompleted(getActivity());
        getActivity().finish();
    }

    @Override
    public String getFragmentTag() {
        // Same tag that WelcomeSettingFragment passes to SecureWizardActivity.showFragment. It is
        // also the tag used when logging key store errors.
        return "com.evvitia.roboform.securesettings.master_password_setting_fragment_tag";
    }

    /**
     * Only unchecks the rows. Callers check the chosen row right after.
     */
    private void clearRadioSelection() {
        mRadioPin.setChecked(false);
        mRadioPassword.setChecked(false);
        mRadioTouch.setChecked(false);
    }

}
