/*
 * Asks the user to confirm deleting one file and, on confirmation, deletes it through the injected
 * file system provider. The file path travels in the fragment arguments: onActivityCreated reads
 * it to fill the message, and the Delete button rebuilds a FileItem from it. Deletion runs through
 * RxHelper's schedulers with a progress indicator. On success the dialog removes the item's
 * shortcut, refreshes the password audit for passcards and closes itself.
 */
package com.evvitia.roboform.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.util.ShortcutManager;
import com.evvitia.roboform.util.rx.RxHelper;

import javax.inject.Inject;

public class DeleteFileDialog extends ButterBaseDialog {

    @Inject
    PasswordAudit passwordAudit;

    @Inject
    FileSystemProvider fileSystemProvider;

    private String filePath;
    private String fileName;
    private TextView messageTextView;
    private View dialogView;

    /**
     * Only the item's Path is stored, under "file_name_bundle"; the type and other fields are
     * rebuilt later from that path by FileItem.fromFilePath.
     */
    public static DeleteFileDialog newInstance(final FileItem fileItem) {
        DeleteFileDialog instance = new DeleteFileDialog();
        Bundle bundle = new Bundle();
        bundle.putString("file_name_bundle", fileItem.Path);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * doOnTerminate turns the progress off after both completion and error, pairing it with the
     * showProgress(true) call. On error the dialog stays open and shows the message in a long
     * toast, so the user can retry or cancel.
     */
    private void deleteFile(FileItem item) {
        showProgress(true);
        RxHelper.Companion.applySchedulers(fileSystemProvider.deleteFile(item))
                .doOnTerminate(() -> showProgress(false))
                .subscribe(new DialogCompletableSubscriber() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Activity activity = getActivity();
                        // Removes any launcher shortcut for the deleted item, using the hosting
                        // activity.
                        ShortcutManager.getInstance().removeShortcut(item, activity);
                        // Only passcard deletions change audit data, so other file types skip this
                        // notification.
                        if (item.type == FileType.PASSCARD) {
                            passwordAudit.notifyDataChanged();
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        Toster.showLongText(getActivity(), e.getMessage());
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        dialogView = View.inflate(getActivity(), R.layout.delete_dialog, null);
        setTitle2(R.string.file_delete_title);
        setCustomView(dialogView);
        messageTextView = dialogView.findViewById(R.id.message_text_view);
        // onActivityCreated sets this text again once it has read the file name from the
        // arguments.
        messageTextView.setText(getString(R.string.file_delete, fileName));
        // Clears any generic button listener so that only the Delete and Cancel handlers below
        // respond.
        setButtonListener((OnClickButtonListener) null);
        setPositiveButton(R.string.delete, v -> deleteFile(FileItem.fromFilePath(filePath)));
        setNegativeButton(android.R.string.cancel, v -> dismiss());
        // With auto-dismiss off, Delete keeps the dialog open until deletion succeeds, and Cancel
        // must call dismiss itself.
        setDismissOnButtonClick(false);
        return rootView;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.delete_file_dialog";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection in onCreate fills passwordAudit and fileSystemProvider before any view or
        // button can use them.
        ComponentHolder.getComponent(getContext()).inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so messageTextView already exists. If the key is missing,
        // filePath stays unset.
        if (getArguments() != null && getArguments().containsKey("file_name_bundle")) {
            filePath = getArguments().getString("file_name_bundle");
            fileName = FileUtils.getFileName(filePath);
            messageTextView.setText(getString(R.string.file_delete, fileName));
        }
        super.onActivityCreated(savedInstanceState);
    }
}
