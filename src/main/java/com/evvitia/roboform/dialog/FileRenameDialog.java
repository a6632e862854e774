/*
 * Renames one file or folder through a dialog with a name field, an error line and a progress
 * view. The item comes serialized in the fragment arguments. If its name lacks an extension, one
 * is added before display, and the current name is shown preselected. On OK the typed name is
 * validated against the parent folder. Shared or granted folders are then renamed asynchronously
 * through the sharing service, and everything else is moved synchronously through RFlib. A name
 * clash on a file opens a replace confirmation, which leads straight to the local move. The
 * refresh listener must be set before a rename succeeds, since both success paths call it.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.dataprovider.Request;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.filesystem.provider.UpdateTimeStampRequest;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.sharing.api.SharingManager;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.RoboFormFileUtils;
import com.evvitia.roboform.util.ShortcutManager;
import com.evvitia.roboform.util.filename.FileNameValidator;
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException;
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException;
import com.evvitia.roboform.web.Interfaces.IRefreshContent;

public class FileRenameDialog extends ButterBaseDialog {

    /**
     * Both are set by performRename before either rename path runs, and read by those paths and by
     * the replace dialog.
     */
    private String oldPath;
    private String newName;

    @BindView(R.id.file_rename_error_textview)
    TextView mErrorTextView;
    @BindView(R.id.file_rename_edittext)
    EditText mFileNameEditText;
    @BindView(R.id.progress_view)
    View mProgressView;

    private FileItem fileItem;
    /**
     * Captured in onCreateView from the path before any rename, so renameLocally knows whether a
     * shortcut has to follow the item.
     */
    private boolean shortcutPresent = false;
    IRefreshContent refreshListener;

    private SharingManager sharingManager;
    private FileNameValidator fileNameValidator;

    public static FileRenameDialog newInstance(Bundle bundle) {
        FileRenameDialog dialog = new FileRenameDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item must be present under this key; every later step reads it.
        fileItem = (FileItem) getArguments().getSerializable("com.evvitia.roboform.filefragments.bundle_file_item");
        sharingManager = new SharingManager();
        fileNameValidator = new FileNameValidator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = super.onCreateView(inflater, container, savedInstanceState);

        View contentView = View.inflate(getActivity(), 2130903125, null);
        bindViews(contentView);

        shortcutPresent = ShortcutManager.getInstance().hasShortcut(fileItem.Path, getActivity());

        // Runs before the title and the field are filled, so both show the name with its
        // extension.
        prepareFileItem(fileItem);

        //Setup dialog views
        setContent(contentView);
        setTitle(getString(2131231044) + "  \"" + fileItem.getName() + "\"");

        mFileNameEditText.setText(fileItem.getName());
        mFileNameEditText.requestFocus();
        // Selecting the whole name lets the first keystroke replace it.
        mFileNameEditText.setSelection(0, fileItem.getName().length());

        setDismissListener(() -> {});

        setPositiveButtonRes(android.R.string.ok, (v) -> onRenameClick(v));
        setNegativeButtonRes(android.R.string.cancel, (v) -> isRecentlyClicked(v));

        //Dialog parameters
        setRetainInstance(true);
        // Back and outside taps cannot close the dialog. While an online rename runs, both buttons
        // are disabled as well, so it stays open until a result arrives.
        setCancelable(false);

        return dialog;
    }

    void onRenameClick(View v) {
        performRename();
    }

    /**
     * Bound to Cancel; it only dismisses the dialog.
     */
    void isRecentlyClicked(View v) {
        dismiss();
    }

    /**
     * The item is changed in place when hasExtension reports no extension, so later reads of its
     * name and path see the result.
     */
    private void prepareFileItem(FileItem fileItem) {

        if (RoboFormFileUtils.hasExtension(fileItem.getName()) == false) {
            RoboFormFileUtils.addExtension(fileItem);
        }
    }

    private void performRename() {
        String newFileName = mFileNameEditText.getText().toString();

        // oldPath is read before replaceName is called. replaceName's result becomes the target
        // newName used by both rename paths and the replace dialog.
        oldPath = fileItem.Path;
        newName = fileItem.replaceName(newFileName);

        // On a name clash, a file gets the replace dialog (type 1) and a folder gets the error
        // text. Any other validation failure shows its description. In each case no rename
        // happens.
        try {
            fileNameValidator.validate(fileItem.getParentPath(), newFileName, fileItem.type);
        } catch (FileNameAlreadyExistException e) {
            if (!fileItem.isFolder()) {
                showReplaceDialog(1);
            } else {
                showErrorMessage(e.describe(getActivity()));
            }
            return;
        } catch (ValidateNameException e) {
            showErrorMessage(e.describe(getActivity()));
            return;
        }

        Tracer.logVerbose(getDialogTag(), "rename " + oldPath + " " + newName);
        if (fileItem.isFolder() && (fileItem.isSharedWithMe() || fileItem.isGranted())) {
            renameOnline();
        } else {
            renameLocally();
        }
    }

    private void renameOnline() {
        showProgress();
        mErrorTextView.setVisibility(View.GONE);
        // The sharing call takes the name without a leading slash, so "/Work" becomes "Work".
        if (newName.startsWith("/")) {
            newName = newName.substring(1);
        }
        // onNext refreshes the list and re-enables the buttons. onCompleted closes the dialog
        // allowing state loss, because it may arrive after state is saved. onError shows the
        // message and re-enables the buttons so the user can retry.
        sharingManager.renameSharedFolder(oldPath, newName).subscribe(new DialogApiSubscriber() {
            @Override
            public void onNext(Object item) {
                onRenameResult((Boolean) item);
            }

            public void onRenameResult(Boolean result) {
                refreshListener.refreshContent();
                hideProgress();
            }

            @Override
            public void onCompleted() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e) {
                showErrorMessage(e.getMessage());
                hideProgress();
            }
        });
    }

    private void renameLocally() {
        mErrorTextView.setVisibility(View.GONE);
        SibErrorInfo ei = new SibErrorInfo();
        // A result of 1 means success. The values -1 and -2 select their own error strings, and
        // any other value selects a general one.
        int result = RFlib.MoveFile(fileItem.isFolder(), oldPath, newName, ei);

        if (result == 1) {

            if (shortcutPresent) {
                ShortcutManager.getInstance().updateShortcut(getActivity(), fileItem.Path, newName);
            }

            FileSystemProvider provider = new FileSystemProvider(getActivity());
            // The timestamp update runs through the provider and calls onRenameCompleted when
            // done. dismiss below does not wait for it.
            provider.execute(new UpdateTimeStampRequest(getActivity(), request -> {
                onRenameCompleted(request);
            }));
            dismiss();
        } else {
            int errorStringResource;
            switch (result) {
                case -1:
                    errorStringResource = 2131231024;
                    break;
                case -2:
                    errorStringResource = 2131231860;
                    break;
                default:
                    errorStringResource = 2131231588;
                    break;
            }
            showErrorResource(errorStringResource);
        }
    }

    void onRenameCompleted(Request request) {
        // Records the new name among recently used items, then refreshes the caller's list.
        HomeDir.addMostRecentlyUsed(newName);
        refreshListener.refreshContent();
    }

    private void showErrorResource(int errorStringResource) {
        showErrorMessage(getString(errorStringResource));
    }

    private void showErrorMessage(String errorMessage) {
        mErrorTextView.setVisibility(View.VISIBLE);
        mErrorTextView.setText(errorMessage);
    }

    private void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
        setPositiveEnabled(false);
        setNegativeEnabled(false);
    }

    /**
     * Undoes showProgress, so the buttons work again after an online result or error.
     */
    final void hideProgress() {
        mProgressView.setVisibility(View.GONE);
        setPositiveEnabled(true);
        setNegativeEnabled(true);
    }

    public void setRefreshListener(IRefreshContent refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.file_rename_dialog";
    }

    /**
     * Only type 1 builds a dialog. It returns false when the fragment is detached from its
     * activity.
     */
    public boolean showReplaceDialog(int type) {
        ReplaceDialog dialog;
        switch (type) {
            case 1:
                Bundle args = new Bundle();
                args.putString("com.evvitia.roboform.replace_dialog.replace_filename", newName);
                dialog = ReplaceDialog.newInstance(args);
                dialog.setReplaceListener(() -> onReplaceConfirmed());
                dialog.setCancelListener(() -> {});
                break;

            default:
                dialog = null;
        }

        return getActivity() != null ? ((ProtectedFragmentsActivity) getActivity()).showDialog(dialog) : false;
    }

    /**
     * Accepting a replacement skips validation and moves directly, so MoveFile's result alone
     * decides success.
     */
    void onReplaceConfirmed() {
        renameLocally();
    }

}
