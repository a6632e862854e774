/*
 * Routes callbacks from the backups screen to a BackupsFragment, choosing the behavior by the
 * action index fixed at construction. Actions that receive a BackupData or BackupAccountData
 * either forward it to the fragment's restoreViewModel or open a dialog for it. Actions that
 * receive a list or a Boolean update the adapter and the binding's views. Two actions receive a
 * dialog tag: action 1 only marks the dialog handled on the activity view model, while the default
 * action first performs the operation the tag names, reading the pending backup from the lazily
 * created BackupDialogViewModel. The confirmation dialogs opened by actions 2 and 3 carry the same
 * tags that those two actions compare against.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;

import com.evvitia.roboform.restorebackup.RestoreBackupViewModel;
import com.evvitia.roboform.restorebackup.backups.BackupAccountData;
import com.evvitia.roboform.restorebackup.backups.BackupData;
import com.evvitia.roboform.restorebackup.backups.dialog.BackupBottomSheetDialog;
import com.evvitia.roboform.restorebackup.backups.fragments.BackupsFragment;
import com.evvitia.roboform.util.BaseDialog;

import java.util.List;

public final class BackupsFragmentCallback implements Callback4 {
    /**
     * Selects the branch in invoke: 0 to 8 have their own cases, and any other value runs the
     * default tag handler.
     */
    public final int action;
    /**
     * Fragment that every branch acts on through its view models, adapter, binding or fragment
     * managers.
     */
    public final BackupsFragment fragment;


    public BackupsFragmentCallback(BackupsFragment backupsFragment, int index) {
        action = index;
        fragment = backupsFragment;
    }


    /**
     * Casts obj to the type the selected action expects, so a value of another type throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        BackupsFragment fragment;
        switch (this.action) {
            case 0:
                fragment = this.fragment;
                BackupData backupData = (BackupData)obj;
                // getClass() throws NullPointerException on a null argument, so the branches that
                // call it reject null before using the value.
                backupData.getClass();
                RestoreBackupViewModel restoreBackupViewModel = fragment.restoreViewModel;

                // restoreViewModel may be unset; that case fails with Kotlin's
                // uninitialized-property exception naming viewModel instead of opening the backup.
                if (restoreBackupViewModel != null) {
                    restoreBackupViewModel.showBackup(backupData, "");
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;
            case 1:
                fragment = this.fragment;
                String tag = (String)obj;
                tag.getClass();
                // Switching on hashCode and then calling equals matches only the exact tag; any
                // other string, including one with the same hash, does nothing.
                switch (tag.hashCode()) {
                    case -133780410:
                        if (tag.equals("preserveDialogTag")) {
                            // All three known tags get the same handling here: the dialog is only
                            // marked handled, and no backup operation runs.
                            fragment.getActivityViewModel().onDialogHandled();
                            break;
                        }
                        break;
                    case 320385125:
                        if (tag.equals("deleteBackupDialogTag")) {
                            fragment.getActivityViewModel().onDialogHandled();
                            break;
                        }
                        break;
                    case 398944500:
                        if (tag.equals("createBackupDialogTag")) {
                            fragment.getActivityViewModel().onDialogHandled();
                            break;
                        }
                        break;
                }
                break;
            case 2:
                fragment = this.fragment;
                BackupData backupData2 = (BackupData)obj;
                backupData2.getClass();
                Resources resources = fragment.getResources();
                resources.getClass();
                BaseDialog.BuilderDialog builderDialog = new BaseDialog.BuilderDialog();
                DialogConfig builderConfig = builderDialog.builderConfig;

                // The tag stored in the config matches both the tag passed to show() and the tag
                // the tag-handling actions compare against.
                builderConfig.cancelable = true;
                builderConfig.tag = "preserveDialogTag";

                int stringId;

                // Manual backups get the unpin confirmation text and others get the pin text; for
                // example, getManual() returning true shows the RemoteUnpin message.
                if (backupData2.getManual()) {
                    stringId = StringResourceIds2.cm_BackupAndRestore_RemoteUnpinConfirmationMessage_Text;
                } else {
                    stringId = StringResourceIds2.cm_BackupAndRestore_RemotePinConfirmationMessage_Text;
                }

                String string = resources.getString(stringId);
                string.getClass();
                builderConfig.message = string;
                String string2 = resources.getString(StringResourceIds2.yes);
                string2.getClass();
                builderConfig.positiveText = string2;
                String string2a = resources.getString(StringResourceIds2.no);
                string2a.getClass();
                builderConfig.negativeText = string2a;

                // Shown on the parent fragment manager, unlike the bottom sheet in action 6, which
                // uses the child manager.
                builderDialog.show(fragment.getParentFragmentManager(), "preserveDialogTag");

                break;
            case 3:
                fragment = this.fragment;
                BackupData backupData3 = (BackupData)obj;
                backupData3.getClass();
                Resources resources2 = fragment.getResources();
                resources2.getClass();
                BaseDialog.BuilderDialog builderDialog2 = new BaseDialog.BuilderDialog();
                DialogConfig dialogConfig = builderDialog2.builderConfig;

                dialogConfig.cancelable = true;
                dialogConfig.tag = "deleteBackupDialogTag";

                // The delete confirmation uses one fixed warning message, with the same yes/no
                // buttons as the pin dialog.
                String string4 = resources2.getString(StringResourceIds2.cm_BackupAndRestore_RemoteDeleteWarningMessage_Text2);
                string4.getClass();
                dialogConfig.message = string4;
                String string5 = resources2.getString(StringResourceIds2.yes);
                string5.getClass();
                dialogConfig.positiveText = string5;
                String string6 = resources2.getString(StringResourceIds2.no);
                string6.getClass();
                dialogConfig.negativeText = string6;

                builderDialog2.show(fragment.getParentFragmentManager(), "deleteBackupDialogTag");

                break;
            case 4:
                fragment = this.fragment;
                BackupAccountData backupAccountData = (BackupAccountData)obj;
                backupAccountData.getClass();
                RestoreBackupViewModel viewModel = fragment.restoreViewModel;

                if (viewModel != null) {
                    // Opens the backup list for the chosen account, with the same unset-view-model
                    // failure as action 0.
                    viewModel.showAccountBackups(backupAccountData);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;
            case 5:
                fragment = this.fragment;
                BackupData backupData5 = (BackupData)obj;
                backupData5.getClass();
                RestoreBackupViewModel viewModel5 = fragment.restoreViewModel;

                if (viewModel5 != null) {
                    // Makes the same call as action 0, so these two action indexes open a backup
                    // identically.
                    viewModel5.showBackup(backupData5, "");
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                break;
            case 6:
                fragment = this.fragment;
                BackupData backupData6 = (BackupData)obj;
                backupData6.getClass();
                BackupBottomSheetDialog backupBottomSheetDialog = new BackupBottomSheetDialog();
                Bundle bundle = new Bundle();
                // The backup reaches the bottom sheet as a Parcelable argument under
                // backup_info_argument.
                bundle.putParcelable("backup_info_argument", backupData6);
                backupBottomSheetDialog.setArguments(bundle);
                backupBottomSheetDialog.show(fragment.getChildFragmentManager(), "backup_bottom_sheet_dialog_fragment_tag");
                break;
            case 7:
                fragment = this.fragment;
                List backupAccountsList = (List)obj;
                BackupCallbacks adapter = fragment.adapter;
                backupAccountsList.getClass();
                adapter.getClass();
                // The adapter's list is replaced wholesale and keeps a reference to this same list
                // object; notifyDataSetChanged then rebinds every row.
                adapter.items = backupAccountsList;
                adapter.notifyDataSetChanged();
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. An empty list shows
                // emptyListView, and a list with one or more accounts hides it.
                fragment.getBinding().emptyListView.setVisibility(!backupAccountsList.isEmpty() ? 8 : 0);
                break;
            case 8:
                fragment = this.fragment;
                Boolean valueOf = (Boolean) obj;
                // true hides placeholderView and false shows it; a null Boolean throws
                // NullPointerException on unboxing.
                fragment.getBinding().placeholderView.setVisibility(valueOf.booleanValue() ? 8 : 0);
                break;
            default:
                fragment = this.fragment;
                // Lazy holder of the BackupDialogViewModel; getValue() below creates or returns it
                // only when a preserve or delete tag arrives.
                Lazy viewModelClazz = fragment.backupsViewModel;
                String str2 = (String)obj;
                str2.getClass();
                BackupData backupData1;
                RestoreBackupViewModel backupViewModel;

                switch (str2.hashCode()) {
                    case -133780410:
                        if (str2.equals("preserveDialogTag")) {
                            // The backup to pin or unpin is read from backupToPreserve. If it is
                            // null, no status change is made, but the dialog is still marked
                            // handled.
                            backupData1 = (BackupData)((BackupDialogViewModel)viewModelClazz.getValue()).backupToPreserve.getValue();
                            if (backupData1 != null) {
                                backupViewModel = fragment.restoreViewModel;

                                if (backupViewModel != null) {
                                    backupViewModel.changeRemoteBackupStatus(backupData1);
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            }
                            fragment.getActivityViewModel().onDialogHandled();
                        }
                        break;
                    case 320385125:
                        if (str2.equals("deleteBackupDialogTag")) {
                            // Delete follows the same pattern with backupToDelete: a null value
                            // skips deleteRemoteBackup, yet onDialogHandled still runs.
                            backupData1 = (BackupData)((BackupDialogViewModel)viewModelClazz.getValue()).backupToDelete.getValue();
                            if (backupData1 != null) {
                                backupViewModel = fragment.restoreViewModel;

                                if (backupViewModel != null) {
                                    backupViewModel.deleteRemoteBackup(backupData1);
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                            }
                            fragment.getActivityViewModel().onDialogHandled();
                        }
                        break;
                    case 398944500:
                        if (str2.equals("createBackupDialogTag")) {
                            // Create needs no stored backup. onDialogHandled runs only after
                            // createBackup returns, and an unset restoreViewModel throws before
                            // either call.
                            backupViewModel = fragment.restoreViewModel;

                            if (backupViewModel != null) {
                                backupViewModel.createBackup();
                                fragment.getActivityViewModel().onDialogHandled();
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        }
                        break;
                }

                break;

        }
        // Every branch returns kotlin.Unit, even when no tag matched.
        return kotlin.Unit.INSTANCE;
    }
}
