/*
 * Lets the user change one recipient's access to a shared folder: make them a manager, give
 * regular or limited access, revoke another user's share, or reject their own share. onCreate
 * reads the SharedAccountInfo and the manager count from the arguments. onCreateView then checks
 * the radio button that matches the current permission type and disables choices that cannot be
 * changed. OK runs applyPermissions, which makes exactly one RFlib call; on success it notifies
 * the optional callback and dismisses, and on failure it shows the error inline. Cancel only
 * dismisses.
 */
package com.evvitia.roboform.sharing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dialog.ButterBaseDialog;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.sharing.data.SharedAccountInfo;

public class ChangePermissionsDialog extends ButterBaseDialog {
    public static final String ARG_SHARED_ACCOUNT_INFO = ChangePermissionsDialog.class.getName() + ".shared_account_info";
    /**
     * Used in the rules that lock the last manager, so the caller should pass the folder's current
     * manager count; it defaults to 0 when absent.
     */
    public static final String ARG_SHARE_MANAGERS_COUNT = ChangePermissionsDialog.class.getName() + ".share_managers_count";
    private static final String TAG_CREATE_NEW_FILE_DIALOG = ChangePermissionsDialog.class.getName() + ".create_new_file_dialog";
    @BindView
    TextView mUserEmail;
    @BindView
    TextView mErrorView;
    @BindView
    RadioButton mManagerPermission;
    @BindView
    RadioButton mRegularPermission;
    @BindView
    RadioButton mLimitedPermission;
    @BindView
    RadioButton mRevokePermission;
    @BindView
    RadioButton mRejectShare;

    private SharedAccountInfo sharedAccountInfo;
    /**
     * Optional; it stays null unless setResultCallback is given a non-null value, and it is told
     * only about success.
     */
    private ValueCallback<Boolean> resultCallback;
    private int shareManagersCount = 0;

    public static ChangePermissionsDialog computeDialogWidth() {
        return new ChangePermissionsDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments must be supplied before the view is built, because onCreateView reads
        // sharedAccountInfo without a null check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sharedAccountInfo = (SharedAccountInfo) bundle.getSerializable(ARG_SHARED_ACCOUNT_INFO);
            shareManagersCount = bundle.getInt(ARG_SHARE_MANAGERS_COUNT, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);


        setContent(View.inflate(getActivity(), 2130903104, null));
        bindViews(rootView);
        setTitleRes(2131231456);

        // The viewer is editing their own entry when the recipient matches the signed-in online
        // login; the suffix added below marks that in the header.
        boolean isSelfPermission = sharedAccountInfo.getRecipientEmail().equals(Preferences.getOnlineLogin(getContext()));
        String userEmail =  getString(2131231457, sharedAccountInfo.getRecipientEmail());
        if (isSelfPermission) {
            userEmail = userEmail + String.format("(%s)", getString(2131231593));
        }
        mUserEmail.setText(userEmail);

        // Types 3 and 4 both check the manager button, 1 checks regular and 0 checks limited; any
        // other value leaves all three unchecked. Revoke and reject always start unchecked.
        int permissionsType = sharedAccountInfo.getPermissionsType();
        mManagerPermission.setChecked(permissionsType == 3
                || permissionsType == 4);
        mRegularPermission.setChecked(permissionsType == 1);
        mLimitedPermission.setChecked(permissionsType == 0);
        mRevokePermission.setChecked(false);
        mRejectShare.setChecked(false);

        // A user cannot change their own level, so the level buttons are locked and reject
        // replaces revoke; reject stays enabled only when canSelfReject allows it.
        if (isSelfPermission) {
            mLimitedPermission.setEnabled(false);
            mRegularPermission.setEnabled(false);
            mManagerPermission.setEnabled(false);

            mRejectShare.setVisibility(View.VISIBLE);
            mRevokePermission.setVisibility(View.GONE);
            mRejectShare.setEnabled(sharedAccountInfo.canSelfReject());
        }

        // The only manager (type 3) and other users with type 4 cannot be changed here
        if ((shareManagersCount==1&&permissionsType==3)||(!isSelfPermission&&permissionsType==4)) {
            // Example: with shareManagersCount 1 and type 3, revoke, reject, limited and regular
            // are disabled while manager stays checked, so OK resends manager rights. The manager
            // button itself is not disabled here.
            mRevokePermission.setEnabled(false);
            mRejectShare.setEnabled(false);
            mLimitedPermission.setEnabled(false);
            mRegularPermission.setEnabled(false);
        }


        setNegativeButton(getActivity().getString(android.R.string.cancel), this::onCancelClicked);
        setPositiveButtonRes(android.R.string.ok, this::isRecentlyClicked);

        // Not cancelable, so the dialog closes only through the two buttons.
        setCancelable(false);

        return rootView;
    }

    void onCancelClicked(View view) {
        dismiss();
    }


    void isRecentlyClicked(View view) {
        applyPermissions();
    }

    /**
     * Revoke, then reject, take precedence over any checked level. If either call fails, the error message is
     * shown and the dialog stays open for another try.
     */
    public void applyPermissions() {
        SibErrorInfo errorInfo = new SibErrorInfo();
        if (mRevokePermission.isChecked()) {
            // Folder paths are built as "/" plus the account name for all three RFlib calls.
            if (!RFlib.RevokeSharedFolder("/" + sharedAccountInfo.mName, sharedAccountInfo.getRecipientEmail(), errorInfo)) {
                showError(errorInfo.errorMessage);
                return;
            }

            finishWithSuccess();

        } else if (mRejectShare.isChecked()) {
            if (!RFlib.RejectSharedFolder("/" + sharedAccountInfo.mName, errorInfo)) {
                showError(errorInfo.errorMessage);
                return;
            }

            finishWithSuccess();

        } else {
            // Edits go to an object built from the original, and both objects are passed to
            // UpdateSharedFolderInfo. If no level is checked, the copy is sent unchanged.
            SharedAccountInfo sharedAccount = new SharedAccountInfo(sharedAccountInfo);

            if (mManagerPermission.isChecked()) {
                sharedAccount.mIsManager = true;
                sharedAccount.mReadOnly = false;
                sharedAccount.mShowPassword = true;
            }

            if (mRegularPermission.isChecked()) {
                sharedAccount.mIsManager = false;
                sharedAccount.mReadOnly = false;
                sharedAccount.mShowPassword = true;
            }

            // The checks are not exclusive in code, so if several were checked, the last one
            // applied (limited) would decide the flags.
            if (mLimitedPermission.isChecked()) {
                sharedAccount.mIsManager = false;
                sharedAccount.mReadOnly = true;
                sharedAccount.mShowPassword = false;
            }

            if (!RFlib.UpdateSharedFolderInfo("/" + sharedAccountInfo.mName, sharedAccount, sharedAccountInfo, errorInfo)) {
                showError(errorInfo.errorMessage);
                return;
            }

            finishWithSuccess();
        }
    }

    private void showError(String errorMessage) {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setText(errorMessage);
    }

    private void finishWithSuccess() {
        if (resultCallback != null) {
            resultCallback.onReceiveValue(true);
        }

        dismiss();
    }

    public void setResultCallback(ValueCallback<Boolean> resultCallback) {
        // A null argument is ignored, so a callback that is already set cannot be cleared this
        // way.
        if (resultCallback != null) {
            this.resultCallback = resultCallback;
        }
    }

    @Override
    public String getDialogTag() {
        return TAG_CREATE_NEW_FILE_DIALOG;
    }
}
