/*
 * One callback serves three roles for the restore-backup screen, and the variant fixed at
 * construction picks the role. Variant 0 takes a string and asks the view model to show the backup
 * held by the current wrong-password error state, passing that string along. Variant 1 handles the
 * error dialog's result by dispatching on the action attached to the current error state. Any
 * other variant opens an identity-instance fragment for a ShowIdentityInstanceKey event. Every
 * branch reaches the activity's view model or fragment manager, so the activity must be fully set
 * up first.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;
import com.evvitia.roboform.restorebackup.RestoreBackupActivity;
import com.evvitia.roboform.restorebackup.RestoreBackupViewModel;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.lib_util.util.logs.RfLogger;

public final class RestoreBackupHandler implements Callback4 {
    /**
     * 0 and 1 pick their own cases, and any other value falls to the default case.
     */
    public final int variant;
    public final RestoreBackupActivity activity;

    public RestoreBackupHandler(RestoreBackupActivity restoreBackupActivity, int i) {
        this.variant = i;
        this.activity = restoreBackupActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RestoreBackupActivity restoreBackupActivity = this.activity;
        switch (i) {
            case 0:
                String str = (String) obj;
                // getClass() serves as a null check, so a null argument throws
                // NullPointerException before the view model is read.
                str.getClass();
                RestoreBackupViewModel restoreBackupViewModel = restoreBackupActivity.viewModel;
                // viewModel must be set before any callback fires; otherwise kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException is
                // called with the field name and a NullPointerException is thrown.
                if (restoreBackupViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The casts below are unchecked. A state that is not an ErrorState, or an action
                // that is not a WrongPasswordError, throws ClassCastException, and a null state or
                // action throws NullPointerException at getClass().
                Object d = restoreBackupViewModel.uiState.getValue();
                d.getClass();
                DefaultSchemas defaultSchemas = ((ErrorState) d).action;
                defaultSchemas.getClass();
                // The caller's string is the second argument to showBackup, where the local-backup
                // branch below passes "".
                restoreBackupViewModel.showBackup(((WrongPasswordError) defaultSchemas).backupData, str);
                return unit;
            case 1:
                String str2 = (String) obj;
                str2.getClass();
                // Only results tagged errorDialogTag are handled; any other tag returns kotlin.Unit with
                // no effect.
                if (str2.equals("errorDialogTag")) {
                    RestoreBackupViewModel restoreBackupViewModel2 = restoreBackupActivity.viewModel;
                    if (restoreBackupViewModel2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Object d2 = restoreBackupViewModel2.uiState.getValue();
                    // Unlike variant 0, this branch tolerates a state that is not an error: it
                    // becomes null and nothing further happens.
                    ErrorState errorState = d2 instanceof ErrorState ? (ErrorState) d2 : null;
                    if (errorState != null) {
                        DefaultSchemas defaultSchemas2 = errorState.action;
                        CompromisedDialog compromisedDialog = restoreBackupActivity.getMainViewModel();
                        // The progress indicator is hidden before any action is dispatched,
                        // whichever branch follows.
                        compromisedDialog.getProgressVisible().setValue(false);
                        // With no action, or a non-cancelable error, the activity finishes unless
                        // the action is NoOpStrategy or the container holds a BaseFragment. For
                        // example, a null action with a non-BaseFragment in the container ends in
                        // finish().
                        if (defaultSchemas2 == null || !errorState.cancelable) {
                            if (!(defaultSchemas2 instanceof NoOpStrategy)) {
                                Fragment fragment = restoreBackupActivity.getSupportFragmentManager().findFragmentById(ViewIds2.container);
                                if ((fragment instanceof BaseFragment ? (BaseFragment) fragment : null) == null) {
                                    restoreBackupActivity.finish();
                                }
                            }
                        } else if (defaultSchemas2.equals(NoOpStrategy.INSTANCE)) {
                            RestoreBackupViewModel restoreBackupViewModel3 = restoreBackupActivity.viewModel;
                            if (restoreBackupViewModel3 != null) {
                                restoreBackupViewModel3.reloadForCurrentAccount();
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else if (defaultSchemas2.equals(ConstantHolder.RIGHT)) {
                            RestoreBackupViewModel restoreBackupViewModel4 = restoreBackupActivity.viewModel;
                            if (restoreBackupViewModel4 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            MutableLiveData<String> mutableLiveData = restoreBackupViewModel4.getFolderPathMutable();
                            String d3 = mutableLiveData.getValue();
                            // Setting the folder path to its own current value re-emits it to
                            // observers unchanged. The search query is then cleared through
                            // postValue, which delivers on the main thread later rather than at
                            // once.
                            mutableLiveData.setValue(d3);
                            restoreBackupViewModel4.getSearchQueryMutable().postValue("");
                        } else if (defaultSchemas2.equals(ConstantHolder.LEFT)) {
                            RestoreBackupViewModel restoreBackupViewModel5 = restoreBackupActivity.viewModel;
                            if (restoreBackupViewModel5 != null) {
                                restoreBackupViewModel5.createBackup();
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else if (defaultSchemas2 instanceof RemoteBackupItem) {
                            RestoreBackupViewModel restoreBackupViewModel6 = restoreBackupActivity.viewModel;
                            if (restoreBackupViewModel6 != null) {
                                // Each typed action carries its own payload, here backupData,
                                // which is forwarded unchanged to the matching view-model call.
                                restoreBackupViewModel6.changeAccountRemoteBackupStatus(((RemoteBackupItem) defaultSchemas2).backupData);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else if (defaultSchemas2 instanceof BackupDeleteItem) {
                            RestoreBackupViewModel restoreBackupViewModel7 = restoreBackupActivity.viewModel;
                            if (restoreBackupViewModel7 != null) {
                                restoreBackupViewModel7.deleteRemoteBackup(((BackupDeleteItem) defaultSchemas2).backupData);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else if (defaultSchemas2 instanceof LocalBackupItem) {
                            RestoreBackupViewModel restoreBackupViewModel8 = restoreBackupActivity.viewModel;
                            if (restoreBackupViewModel8 != null) {
                                // This passes an empty second argument, where variant 0 passes the
                                // caller's string.
                                restoreBackupViewModel8.showBackup(((LocalBackupItem) defaultSchemas2).backupData, "");
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else if (defaultSchemas2 instanceof RetryOpenFileAction) {
                            RestoreBackupViewModel restoreBackupViewModel9 = restoreBackupActivity.viewModel;
                            if (restoreBackupViewModel9 != null) {
                                restoreBackupViewModel9.openFile(((RetryOpenFileAction) defaultSchemas2).file);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        }
                    }
                }
                return unit;
            default:
                // instanceof is false for null and for other events, for which the callback returns
                // null rather than kotlin.Unit.
                if (obj instanceof ShowIdentityInstanceKey) {
                    ShowIdentityInstanceKey showIdentityInstanceKey = (ShowIdentityInstanceKey) obj;
                    try {
                        IdentityInstance identityInstance = showIdentityInstanceKey.identityInstance;
                        String str3 = identityInstance.groupName;
                        String str4 = identityInstance.instanceName;
                        String str5 = showIdentityInstanceKey.path;
                        // These null checks throw NullPointerException for a missing group name,
                        // instance name or path. The catch below handles only
                        // IllegalStateException, so such an exception propagates.
                        str3.getClass();
                        str4.getClass();
                        str5.getClass();
                        // Most keys carry the IdentityInstanceFragment prefix. The instance name
                        // is stored with putSerializable, while the group name uses putString.
                        Bundle bundle = new Bundle();
                        bundle.putString("IdentityInstanceFragment.group_name_bundle", str3);
                        bundle.putSerializable("IdentityInstanceFragment.instance_name_bundle", str4);
                        bundle.putBoolean("IdentityInstanceFragment.show_options_menu", true);
                        bundle.putInt("IdentityInstanceFragment.code_transition", -1);
                        bundle.putBoolean("IdentityInstanceFragment.open_in_tab", true);
                        bundle.putString("FILE_ITEM_PATH", str5);
                        bundle.putBoolean("IdentityInstanceFragment.back_handled_by_parent", false);
                        IdentityInstanceFragment identityInstanceFragment = new IdentityInstanceFragment();
                        identityInstanceFragment.setArguments(bundle);
                        // The transaction replaces the container's fragment and adds itself to the
                        // back stack under the same tag as the fragment, so Back returns to the
                        // previous screen.
                        FragmentTransaction transaction = restoreBackupActivity.getSupportFragmentManager().beginTransaction();
                        transaction.setReorderingAllowed(true);
                        transaction.addToBackStack("IdentityInstanceFragment");
                        transaction.replace(ViewIds2.container, identityInstanceFragment, "IdentityInstanceFragment");
                        transaction.commit();
                    } catch (IllegalStateException e) {
                        RfLogger.logErrorDetail("StartPageFragment", e);
                    }
                    return unit;
                }
                return null;
        }
    }
}
