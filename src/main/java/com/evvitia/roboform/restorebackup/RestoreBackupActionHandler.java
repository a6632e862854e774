/*
 * Dispatches one callback to one of three actions, chosen by a fixed kind and applied to its
 * target. Kinds 0 and 1 refilter backup entries in a RestoreBackupViewModel: kind 0 handles a new
 * entry list using the current search query, and kind 1 handles a new query using the current
 * folder items. Both cancel the previous filter job first. Any other kind treats the target as a
 * RestoreBackupActivity and the input as a UI state. It toggles the loading flag and then swaps
 * fragments, opens a file, or shows a password or error dialog. Throwables raised while applying a
 * state are logged rather than propagated.
 */
package com.evvitia.roboform.restorebackup;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.res.Resources;
import android.os.Bundle;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.restorebackup.backups.fragments.BackupsFragment;
import com.evvitia.roboform.restorebackup.dialog.EnterPasswordForBackupDialog;
import com.evvitia.roboform.util.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.Job;

import unnamed.ReauthorizeAction;
import unnamed.ContentState;
import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import unnamed.DialogConfig;
import unnamed.ErrorState;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.LoadingState;
import unnamed.ModifiedFileFragment;
import unnamed.FileDiffState;
import androidx.lifecycle.MutableLiveData;
import unnamed.OpenFileState;
import unnamed.RestoreBackupFragment;
import unnamed.RestoreState;
import unnamed.StringResourceIds2;
import kotlin.Unit;
import unnamed.ViewIds2;
import unnamed.WrongPasswordError;

public final class RestoreBackupActionHandler implements Callback4 {

    /**
     * Kinds 0 and 1 need a RestoreBackupViewModel target, and every other kind needs a
     * RestoreBackupActivity. A mismatched pair fails with ClassCastException when invoke runs,
     * outside the try block.
     */
    public final int kind;
    public final Object target;

    public RestoreBackupActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (kind) {
            case 0:
                RestoreBackupViewModel viewModel = (RestoreBackupViewModel) obj;
                List entriesList = (List) input;

                // A query that has not been set yet becomes the empty string, so filterFileItems
                // never receives null.
                String filterQuery = (String) viewModel.getSearchQuery().getValue();
                if (filterQuery == null) {
                    filterQuery = "";
                }
                // Only the latest filter job is kept: the old job is cancelled before the new one
                // is stored, so a newer list or query supersedes a filter still in progress.
                Job prevJob = viewModel.backupJob;
                if (prevJob != null) {
                    prevJob.cancel(null);
                }
                viewModel.backupJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, viewModel.filterFileItems(entriesList, filterQuery), 3);
                return unit;

            case 1:
                RestoreBackupViewModel viewModel2 = (RestoreBackupViewModel) obj;
                String newQuery = (String) input;

                // folderItems may still be null if no folder has loaded; it is passed through as
                // is.
                List currentEntries = (List) viewModel2.folderItems.getValue();

                Job prevJob2 = viewModel2.backupJob;
                if (prevJob2 != null) {
                    prevJob2.cancel(null);
                }
                viewModel2.backupJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), null, null, viewModel2.filterFileItems(currentEntries, newQuery), 3);
                return unit;

            default:
                // Every kind other than 0 and 1, including negative values, lands here.
                RestoreBackupActivity hostScreen = (RestoreBackupActivity) obj;

                MutableLiveData loadingLiveData = hostScreen.loading;

                // The states (RestoreBackupUiState.kt, RestoreState) share no base type.
                Object updateResult = input;

                try {
                    // LoadingState only raises the loading flag; every other handled state lowers
                    // it before acting.
                    if (updateResult instanceof LoadingState) {
                        boolean isLoading = true;
                        loadingLiveData.setValue(isLoading);

                    } else {
                        if (updateResult instanceof ContentState) {
                            boolean isLoading = false;
                            loadingLiveData.setValue(isLoading);

                            // Guarded so that a repeated ContentState does not build a new
                            // BackupsFragment each time.
                            if (!(hostScreen.getSupportFragmentManager().findFragmentById(ViewIds2.container) instanceof BackupsFragment)) {
                                FragmentTransaction ft = hostScreen.getSupportFragmentManager().beginTransaction();
                                int id = ViewIds2.container;
                                // The list is installed with replace and no back-stack entry, so
                                // it becomes the base screen.
                                ft.replace(id, new BackupsFragment(), null);
                                ft.commit();
                            }
                        } else if (updateResult instanceof RestoreState) {
                            boolean isLoading = false;
                            loadingLiveData.setValue(isLoading);

                            // The same guard applies here; this fragment is pushed under
                            // backup_fragment_tag, so back returns to the fragment it replaced.
                            if (!(hostScreen.getSupportFragmentManager().findFragmentById(ViewIds2.container) instanceof RestoreBackupFragment)) {
                                FragmentTransaction ft = hostScreen.getSupportFragmentManager().beginTransaction();
                                int id = ViewIds2.container;
                                String backupName = ((RestoreState) updateResult).backupName;
                                RestoreBackupFragment restoreFragment = new RestoreBackupFragment();
                                Bundle bundle = new Bundle();
                                // The backup name reaches the fragment as its title_argument.
                                bundle.putString("title_argument", backupName);
                                restoreFragment.setArguments(bundle);
                                ft.replace(id, restoreFragment, null);
                                ft.addToBackStack("backup_fragment_tag");
                                ft.commit();
                            }
                        } else if (!(updateResult instanceof FileDiffState)) {
                            if (updateResult instanceof OpenFileState) {
                                loadingLiveData.setValue(false);

                                // OpenFileState opens the file directly, with no fragment change.
                                hostScreen.openFileItem(((OpenFileState) updateResult).path);
                            } else {
                                if (!(updateResult instanceof ErrorState)) {
                                    // A state of any unlisted type throws here, and the catch
                                    // below logs it instead of letting it escape.
                                    throw new NoWhenBranchMatchedException();
                                }

                                loadingLiveData.setValue(false);

                                // Only one reauthorization request is made: needsReload is set
                                // first, so later reauthorization errors are ignored while it
                                // stays true.
                                if (((ErrorState) updateResult).error instanceof ReauthorizeAction) {
                                    if (!hostScreen.needsReload) {
                                        hostScreen.needsReload = true;
                                        hostScreen.viewModel.requestReauthorization();
                                    }
                                } else if (((ErrorState) updateResult).error instanceof WrongPasswordError) {
                                    // The dialog receives a formatted message plus the
                                    // showPasswordError flag, which decides whether it shows the
                                    // wrong-password error.
                                    String passwordMessage = hostScreen.formatWrongPasswordInfo((WrongPasswordError) ((ErrorState) updateResult).error);
                                    boolean goodError = ((WrongPasswordError) ((ErrorState) updateResult).error).showPasswordError;
                                    EnterPasswordForBackupDialog pBD = new EnterPasswordForBackupDialog();
                                    Bundle bundle2 = new Bundle();

                                    bundle2.putString("message_argument", passwordMessage);
                                    bundle2.putBoolean("show_wrong_password_error_argument", goodError);
                                    pBD.setArguments(bundle2);
                                    hostScreen.showDialogFragment(pBD);
                                } else {
                                    Resources resources = hostScreen.getResources();

                                    // Every other error gets a cancelable generic dialog whose
                                    // request key is errorDialogTag, the same string used as its
                                    // fragment tag.
                                    BaseDialog.BuilderDialog builderDialog = new BaseDialog.BuilderDialog();
                                    DialogConfig config = builderDialog.params;

                                    config.isCancelable = true;

                                    config.requestKey = "errorDialogTag";

                                    // With connectionRequired set, the fixed connection-required
                                    // title and message replace the state's own message; otherwise
                                    // only the message is set and there is no title.
                                    if (((ErrorState) updateResult).connectionRequired) {
                                        String connectionTitle = resources.getString(StringResourceIds2.cm_Iphone_ConnectionRequiredTitle);
                                        config.title = connectionTitle;

                                        Object connectionMessage = resources.getString(StringResourceIds2.cm_Iphone_ConnectionRequiredMessage);
                                        config.message = (String) connectionMessage;
                                    } else {
                                        config.message = ((ErrorState) updateResult).message;
                                    }

                                    // Retry and Cancel appear only when there is an error object
                                    // and a connection is required. For example,
                                    // connectionRequired true with a null error gets the
                                    // connection title and message but just an OK button.
                                    if (((ErrorState) updateResult).error != null && ((ErrorState) updateResult).connectionRequired) {
                                        String retryString = resources.getString(StringResourceIds2.cm_Cmd_Retry_Flat);
                                        config.positiveButtonText = retryString;

                                        String cancelString = resources.getString(StringResourceIds2.cancel);
                                        config.negativeButtonText = cancelString;
                                    } else {
                                        String okString = resources.getString(StringResourceIds2.ok);
                                        config.positiveButtonText = okString;
                                    }

                                    builderDialog.show(hostScreen.getSupportFragmentManager(), "errorDialogTag");
                                }
                            }

                        } else {
                            boolean isLoading = false;
                            loadingLiveData.setValue(isLoading);

                            // The backup copy at tempFilePath and the current file at path are
                            // each resolved to a FileItem, each with its own SibErrorInfo.
                            FileItem backupPathItem = RFlib.CreateFileItemFromPath(((FileDiffState) updateResult).tempFilePath, false, new SibErrorInfo());
                            FileItem currentPathItem = RFlib.CreateFileItemFromPath(((FileDiffState) updateResult).path, false, new SibErrorInfo());

                            // If either path cannot be resolved, the diff view is skipped and the
                            // current file is opened instead.
                            if (backupPathItem == null || currentPathItem == null) {
                                hostScreen.openFileItem(((FileDiffState) updateResult).path);
                            } else {
                                // Guarded so that a repeated FileDiffState does not build a
                                // second ModifiedFileFragment.
                                if (!(hostScreen.getSupportFragmentManager().findFragmentById(ViewIds2.container) instanceof ModifiedFileFragment)) {
                                    FragmentTransaction transaction = hostScreen.getSupportFragmentManager().beginTransaction();
                                    int id = ViewIds2.container;

                                    String fileName = ((FileDiffState) updateResult).name;
                                    ArrayList items = ((FileDiffState) updateResult).diffLines;
                                    ModifiedFileFragment modifiedFileFragment = new ModifiedFileFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("file_name_bundle", fileName);
                                    // The diff lines go in as a Serializable and both FileItems as
                                    // Parcelables, so every element of diffLines must be
                                    // serializable when the fragment state is saved.
                                    bundle.putSerializable("items_bundle", items);
                                    bundle.putParcelable("backup_path_bundle", backupPathItem);
                                    bundle.putParcelable("current_path_bundle", currentPathItem);
                                    modifiedFileFragment.setArguments(bundle);
                                    transaction.replace(id, modifiedFileFragment, null);
                                    // Pushed under modified_file_fragment, so back leaves the diff
                                    // view.
                                    transaction.addToBackStack("modified_file_fragment");
                                    transaction.commit();
                                }
                            }

                        }
                    }

                    return unit;
                } catch (Throwable throwable) {
                    String tag = "restore_backup_activity";
                    RfLogger.logErrorDetail(tag, throwable);

                    String message = throwable.getMessage();
                    // A throwable that has a message has that message passed to showCustomTabUrl;
                    // one without a message is only logged.
                    if (message != null) {
                        hostScreen.showCustomTabUrl(message);
                    }

                    return unit;
                }
        }
    }

}
