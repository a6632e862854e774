/*
 * Handles a dialog's result string for one of two owner dialogs, chosen by the branch number given
 * at construction. Branch 0 treats the owner as a DeleteFileDialog and, on that dialog's own
 * result key, starts an asynchronous delete of the file at its stored path. Every other branch
 * treats the owner as a FileRenameDialog. A "ReplaceDialog" result renames at once. A
 * "FileRenameDialog" result trims the typed name, stores old and new paths on the rename view
 * model, validates the name, then shows an error, offers to replace, starts a shared-folder rename
 * coroutine or renames. Every path returns Unit, and result strings that match no key do nothing.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException;
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException;

import unnamed.AppSupportUtils;
import unnamed.BaseDialogFragment;
import unnamed.DRenameFileBinding;
import unnamed.FileOperationsViewModel;
import unnamed.FileRenameViewModel;
import unnamed.ReplaceFileDialog;
import unnamed.StringIds;
import unnamed.ToastUtil;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;
import kotlinx.coroutines.BuildersKt;

public final class DialogResultHandler implements Function1 {
    /**
     * Selects both the cast applied to the owner and the handling path: 0 means delete and any
     * other value means rename, so an owner of the wrong dialog type fails with a
     * ClassCastException in invoke.
     */
    public final int branch;
    public final BaseDialogFragment owner;

    public DialogResultHandler(BaseDialogFragment baseDialogFragment, int i) {
        this.branch = i;
        this.owner = baseDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Returned on every path, including ignored results and early breaks, because the
        // Function1 contract needs a value.
        Unit unit = Unit.INSTANCE;
        BaseDialogFragment baseDialogFragment = this.owner;
        switch (this.branch) {
            case 0:
                String str = (String) obj;
                DeleteFileDialog deleteFileDialog = (DeleteFileDialog) baseDialogFragment;
                // Throws NullPointerException on a null result before any comparison is made.
                str.getClass();
                // Only the delete dialog's own key triggers a delete; any other string falls
                // through to the final break.
                if (str.equals("com.evvitia.roboform.delete_file_dialog")) {
                    Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
                    String str2 = deleteFileDialog.mFilePath;
                    // The dialog must have its path set before a result arrives; otherwise this
                    // throws instead of deleting nothing.
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mFilePath");
                        throw null;
                    }
                    FileItem fileItem = FileItemFactory.createFromPath(str2);
                    // While a delete is running, repeated results are ignored, so one tap cannot
                    // start two deletes of the same item.
                    if (!deleteFileDialog.deleteInProgress) {
                        FragmentActivity activity = deleteFileDialog.requireActivity();
                        // The error text is built with a count of "1" because a single item is
                        // deleted, and it is handed to the coroutine so a failure there shows the
                        // same message.
                        String errorMessage = deleteFileDialog.getString(StringIds.cm_StartPage_Delete_Multiselect_Error, "1");
                        errorMessage.getClass();
                        FileSystemProvider fileSystemProvider = deleteFileDialog.fileProvider;
                        // Without a file system provider the delete cannot run, so only the error
                        // toast is shown.
                        if (fileSystemProvider == null) {
                            ToastUtil.show(activity, errorMessage);
                            break;
                        } else {
                            FileOperationsViewModel viewModel = (FileOperationsViewModel) deleteFileDialog.viewModelLazy.getValue();
                            Function0 onDeleted = deleteFileDialog.onDeleted;
                            // The flag is set before the launch, so a result that arrives while
                            // the coroutine starts already meets the in-progress guard above.
                            deleteFileDialog.deleteInProgress = true;
                            deleteFileDialog.setProgressVisible(true);
                            // Runs in the dialog's lifecycle scope, so it is cancelled when that
                            // lifecycle is destroyed; the onDeleted callback and view model are
                            // passed in for use after the delete.
                            BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(deleteFileDialog.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteFileDialog$deleteFile$1(fileSystemProvider, fileItem, activity, errorMessage, viewModel, deleteFileDialog, onDeleted, null));
                            break;
                        }
                    }
                }
                break;
            default:
                String str3 = (String) obj;
                FileRenameDialog fileRenameDialog = (FileRenameDialog) baseDialogFragment;
                str3.getClass();
                // Renames without validating again, because this result follows the replace offer
                // made below for an existing file name.
                if (str3.equals("ReplaceDialog")) {
                    fileRenameDialog.renameFile();
                } else if (str3.equals("FileRenameDialog")) {
                    DRenameFileBinding dRenameFileBinding = fileRenameDialog.binding;
                    if (dRenameFileBinding != null) {
                        com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(dRenameFileBinding.nameEditText);
                        DRenameFileBinding dRenameFileBinding2 = fileRenameDialog.binding;
                        if (dRenameFileBinding2 != null) {
                            String valueOf = String.valueOf(dRenameFileBinding2.nameEditText.getText());
                            // Trims characters with codes at or below 32 from both ends: i moves
                            // right until a non-blank char, then length moves left. For "  a b
                            // \n", i stops at 2, length goes from 6 down to 4, and the result is
                            // "a b"; an all-blank or empty input yields an empty name.
                            int length = valueOf.length() - 1;
                            int i = 0;
                            boolean z = false;
                            while (i <= length) {
                                boolean z2 = Intrinsics.compare(valueOf.charAt(!z ? i : length), 32) <= 0;
                                if (z) {
                                    if (!z2) {
                                        break;
                                    } else {
                                        length--;
                                    }
                                } else if (!z2) {
                                    z = true;
                                } else {
                                    i++;
                                }
                            }
                            String newName = valueOf.subSequence(i, length + 1).toString();
                            DRenameFileBinding dRenameFileBinding3 = fileRenameDialog.binding;
                            if (dRenameFileBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The field is set to the trimmed name, so the user sees exactly the
                            // name that is validated and used.
                            dRenameFileBinding3.nameEditText.setText(newName);
                            FileRenameViewModel viewModel = fileRenameDialog.getViewModel();
                            String path = fileRenameDialog.getViewModel().getFileItem().path;
                            path.getClass();
                            viewModel.oldPath = path;
                            fileRenameDialog.getViewModel().newPath = fileRenameDialog.getViewModel().getFileItem().pathWithName(newName);
                            // An unchanged name needs no rename, so the dialog only refreshes; the
                            // exact comparison lets a change of letter case go on.
                            if (newName.equals(fileRenameDialog.getViewModel().getFileItem().getDisplayName())) {
                                fileRenameDialog.refreshStart();
                                break;
                            }
                            try {
                                // Declares the checked exception for the catch below; the validator does not declare it.
                                if (false) {
                                    throw (FileNameAlreadyExistException) null;
                                }
                                String str4 = fileRenameDialog.getViewModel().oldPath;
                                String str5 = fileRenameDialog.getViewModel().newPath;
                                str4.getClass();
                                str5.getClass();
                                // Validation runs only when the paths differ beyond letter case; a
                                // change such as Bank to bank skips it and goes straight to the
                                // rename steps.
                                if (!str4.equalsIgnoreCase(str5)) {
                                    AppSupportUtils appSupportUtils = fileRenameDialog.stateHolder;
                                    String parentPath = fileRenameDialog.getViewModel().getFileItem().getParentPath();
                                    FileType fileType = fileRenameDialog.getViewModel().getFileItem().fileType;
                                    appSupportUtils.getClass();
                                    AppSupportUtils.validateNewFileName(parentPath, newName, fileType);
                                }
                            } catch (FileNameAlreadyExistException e) {
                                // A clashing file gets a replace offer carrying the new path; a
                                // clashing folder cannot be replaced and gets the error text
                                // instead.
                                if (!fileRenameDialog.getViewModel().getFileItem().isFolder()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("com.evvitia.roboform.replace_dialog.replace_filename", fileRenameDialog.getViewModel().newPath);
                                    ReplaceFileDialog replaceFileDialog = new ReplaceFileDialog();
                                    replaceFileDialog.setArguments(bundle);
                                    FragmentActivity hostActivity = fileRenameDialog.getActivity();
                                    // The replace dialog is shown only when the host is a
                                    // ProtectedFragmentsActivity; otherwise nothing is shown and
                                    // the rename stops here.
                                    ProtectedFragmentsActivity protectedFragmentsActivity = hostActivity instanceof ProtectedFragmentsActivity ? (ProtectedFragmentsActivity) hostActivity : null;
                                    if (protectedFragmentsActivity != null) {
                                        protectedFragmentsActivity.showDialogFragment(replaceFileDialog);
                                    }
                                    break;
                                }
                                fileRenameDialog.showRenameError(e.describe(fileRenameDialog.getActivity()));
                                break;
                            } catch (ValidateNameException e2) {
                                fileRenameDialog.showRenameError(e2.describe(fileRenameDialog.getActivity()));
                                break;
                            }
                            // Shared folders are renamed by a separate coroutine, and the activity
                            // progress, both buttons and the input error are changed first so the
                            // user cannot edit or act while it runs.
                            if (fileRenameDialog.getViewModel().getFileItem().isSharedFolder()) {
                                ProtectedFragmentsActivity protectedActivity2 = fileRenameDialog.getProtectedActivity();
                                if (protectedActivity2 != null) {
                                    protectedActivity2.progressVisible.j(Boolean.TRUE);
                                }
                                fileRenameDialog.setPositiveEnabled(false);
                                View view = fileRenameDialog.negativeButton;
                                if (view == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("negativeButton");
                                    throw null;
                                }
                                view.setEnabled(false);
                                DRenameFileBinding dRenameFileBinding4 = fileRenameDialog.binding;
                                if (dRenameFileBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                dRenameFileBinding4.nameInputLayout.setErrorEnabled(false);
                                // Only one leading slash is removed, so "/Shared/Team" becomes
                                // "Shared/Team" before the coroutine starts.
                                if (StringsKt.startsWith(fileRenameDialog.getViewModel().newPath, "/", false)) {
                                    fileRenameDialog.getViewModel().newPath = fileRenameDialog.getViewModel().newPath.substring(1);
                                }
                                // The coroutine receives only the dialog, so it must get what it
                                // needs through the dialog and the view model state stored above.
                                BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(fileRenameDialog.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FileRenameDialog$renameSharedFolder$1(fileRenameDialog, null));
                                break;
                            }
                            // Items that are not shared folders take the ordinary rename path.
                            fileRenameDialog.renameFile();
                            break;
                        } else {
                            // Reached when the binding is unset at the point the name is read.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
        }
        return unit;
    }
}
