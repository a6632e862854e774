/*
 * Prompts for the name of a new shared folder or group, validates it, and asks the file-system
 * provider to create it. The group flag is stored in the argument bundle by newInstance and read
 * back in c. It picks the title, shows or hides the server-only checkbox, and is passed to both
 * the provider and the listener. While creation runs, the progress view is shown and the inputs
 * are disabled. onCompleted or onError restores them, and any failure message appears in the error
 * text view.
 */
package com.evvitia.roboform.sharing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.ButterBaseDialog;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.util.RoboFormFileUtils;

public class SharedFolderCreateDialog extends ButterBaseDialog {

    /**
     * Returned by getDialogTag; it is built from the class name so the tag differs from other
     * dialogs'.
     */
    private static final String DIALOG_TAG = SharedFolderCreateDialog.class.getName() + ".shard_folder_name_dialog";
    private static final String GROUP_TAG = "GROUP";

    FileSystemProvider fileSystemProvider;

    EditText mFileNameEditText;
    TextView mError;
    CheckBox mServerOnly;
    View mProgressView;

    OnOkCLickListener okClickListener;


    /**
     * Stays false unless the arguments carry GROUP_TAG, so a dialog created without newInstance
     * behaves as a plain folder dialog.
     */
    boolean isGroup = false;

    public interface OnOkCLickListener{
        public void onOkClick(String folderName, boolean isGroup);
    }

    /**
     * The checks run in order and the first failure shows its message and stops. Only a name
     * passing all three reaches createFolder. Existence is checked under the root, so "Work" is
     * looked up as "/Work". The SibErrorInfo passed there is not read afterwards.
     */
    private void onOkClick(){
        String name = mFileNameEditText.getText().toString();
        String par = "/";
        if(name.length() == 0) {
            showErrorResource(R.string.wrong_move_length);
        } else if(!RoboFormFileUtils.isValidFileName(name)) {
            showErrorResource(R.string.wrong_rename_invalid_chars);
        } else if(RFlib.IsFileExists(par+name, new SibErrorInfo())) {
            showErrorResource(R.string.wrong_move_fd);
        } else {
            createFolder(name, mServerOnly.isChecked());
        }
    }

    public static SharedFolderCreateDialog newInstance(boolean isGroup) {
        SharedFolderCreateDialog dialog = new SharedFolderCreateDialog();
        Bundle args = new Bundle();
        args.putBoolean(GROUP_TAG, isGroup);
        dialog.m(args);
        return dialog;
    }

    /**
     * isMyOnly is the checkbox state, read even when the checkbox is hidden in folder mode.
     */
    private void createFolder(final String name, final boolean isMyOnly) {
        showProgress();
        fileSystemProvider.createSharedFolder(name, isGroup, isMyOnly)
            .subscribe(new DialogApiSubscriber<Boolean>() {

                @Override
                public void onNext(Boolean o) {
                    // With no listener set, a successful result runs neither the callback nor the
                    // Eb call.
                    if (okClickListener != null) {
                        okClickListener.onOkClick(name, isGroup);
                        Eb();
                    }
                }

                @Override
                public void onCompleted() {
                    hideProgress();
                }

                @Override
                public void onError(Throwable e) {
                    // Hiding progress first re-enables the inputs, so the user can change the name
                    // and press OK again after a failure.
                    hideProgress();
                    showError(e.getMessage());
                }
            });
    }

    private void showError(String errorMessage) {
        mError.setVisibility(View.VISIBLE);
        mError.setText(errorMessage);
    }

    private void showErrorResource(int errorResId) {
        mError.setVisibility(View.VISIBLE);
        mError.setText(q(errorResId));
    }

    private void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
        N(false);
        mFileNameEditText.setEnabled(false);
        mServerOnly.setEnabled(false);
    }

    /**
     * Reverses each step of showProgress. It is reached from both onCompleted and onError, so the
     * inputs come back on either outcome.
     */
    final void hideProgress() {
        mProgressView.setVisibility(View.GONE);
        N(true);
        mFileNameEditText.setEnabled(true);
        mServerOnly.setEnabled(true);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Reading the flag here, before the view is built, means b can rely on it for the title
        // and checkbox.
        isGroup = Ca().getBoolean(GROUP_TAG, false);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.a(inflater, container, savedInstanceState);
        setCustomView(View.inflate(xa(), R.layout.d_sharing_folder_creation, null));
        bindViews(parent);

        E(true);
        H(false);

        return parent;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        ComponentHolder.getAppComponent(Ea()).injectSharedFolderCreateDialog(this);

        int titleRes = isGroup ? R.string.sharing_new_group_name_dlg_title : R.string.sharing_new_folder_name_dlg_title;
        setTitle2(titleRes);
        mFileNameEditText.setText(q(R.string.sharing_new_folder_default));

        mFileNameEditText.requestFocus();
        // Selecting the whole default text lets typing replace it in one go.
        mFileNameEditText.setSelection(0, q(R.string.sharing_new_folder_default).length());

        int visibility = isGroup ? View.VISIBLE : View.GONE;
        mServerOnly.setVisibility(visibility);

        setCallback(()-> {

        });
        setPositiveButton(android.R.string.ok, view -> onOkClick());
        setNegativeButton(android.R.string.cancel, view -> Db());
    }

    /**
     * A null argument is ignored, so an already set listener cannot be cleared through this
     * method.
     */
    public void setOkClickListener(OnOkCLickListener l){
        if(l != null){
            okClickListener = l;
        }
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

}
