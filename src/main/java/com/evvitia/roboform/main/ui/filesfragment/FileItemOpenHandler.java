/*
 * Handles a file item callback for a files fragment, picking its branch by the variant number
 * fixed at construction. Variant 0 opens an item. If the host activity's license helper reports a
 * license, it shows the license dialog. Otherwise it launches a main-thread coroutine with the
 * path, then shows a dialog chosen by file type and by the presenter's password audit. Every other
 * variant only launches a different main-thread coroutine with the path and fragment. The first
 * argument must be the item's path as a String, the second is never read, and every branch returns
 * Unit.
 */
package com.evvitia.roboform.main.ui.filesfragment;

import android.os.Bundle;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.dialog.securityCenter.CompromisedItemDialog;
import com.evvitia.roboform.dialog.securityCenter.SecureItemDialog;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.FileTypeSwitchMap;
import unnamed.FileUtils;
import kotlin.jvm.functions.Function2;
import unnamed.IdentityDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.ProtectedBaseDialog;
import kotlin.Unit;

public final class FileItemOpenHandler implements Function2 {
    /**
     * Selects the branch in invoke: 0 opens the item, and any other value runs the second
     * coroutine.
     */
    public final int variant;
    public final FileItemsFragment fragment;

    public FileItemOpenHandler(FileItemsFragment fileItemsFragment, int i) {
        this.variant = i;
        this.fragment = fileItemsFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        FileItemsFragment fileItemsFragment = this.fragment;
        // The cast throws ClassCastException if the first argument is neither a String nor null.
        String fileItemPath = (String) o;
        switch (variant) {
            case 0: {
                // The cast assumes the host is a ProtectedFragmentsActivity; with no activity
                // attached, nothing happens and Unit is returned.
                ProtectedFragmentsActivity protectedActivity = (ProtectedFragmentsActivity) fileItemsFragment.getActivity();
                if (protectedActivity != null) {
                    if (protectedActivity.getAccountLicenseInfoHelper().hasLicense()) {
                        protectedActivity.showLicenseDialog();
                    } else {
                        LifecycleCoroutineScope lifecycleScope = LifecycleKt.getCoroutineScope(fileItemsFragment.getLifecycle());
                        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                        // The coroutine runs on the main dispatcher in the fragment's lifecycle
                        // scope, so it is cancelled when that lifecycle is destroyed; launch
                        // returns at once, so the dialog below is built without waiting for it.
                        CoroutineLauncher.launch$default(lifecycleScope, MainDispatcherLoader.dispatcher, null, new FileItemsFragment$onCreate$4$1$1(fileItemPath, fileItemsFragment, null), 2);
                        FileType fileType = FileUtils.getFileType(fileItemPath);
                        ProtectedBaseDialog dialog;
                        // The switch map turns the FileType ordinal into a case label; labels 1
                        // and 2 get the identity dialog, and every other type goes to the password
                        // audit.
                        switch (FileTypeSwitchMap.$SwitchMap$com$evvitia$lib_util$data$FileType[fileType.ordinal()]) {
                            case 1:
                            case 2: {
                                dialog = new IdentityDialog();
                                Bundle bundle = new Bundle();
                                // The path is passed under the key IDENTITY_NAME, not
                                // FILE_ITEM_PATH as in the secure item branch.
                                bundle.putString("IDENTITY_NAME", fileItemPath);
                                dialog.setArguments(bundle);
                                break;
                            }
                            default: {
                                // passwordAudit is a late-initialized presenter property; if it
                                // was never set, this throws UninitializedPropertyAccessException
                                // and no dialog is shown.
                                PasswordAudit passwordAudit = fileItemsFragment.getPresenter().passwordAudit;
                                if (passwordAudit == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                                    throw null;
                                }
                                // A compromised item gets the compromised dialog with both boolean
                                // flags set true; any other item falls through to the secure item
                                // dialog.
                                if (passwordAudit.isCompromised(fileItemPath)) {
                                    dialog = new CompromisedItemDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Compromised fileitem", fileItemPath);
                                    bundle.putBoolean("Compromised Open security center", true);
                                    bundle.putBoolean("Compromised Log In", true);
                                    dialog.setArguments(bundle);
                                    break;
                                }
                                dialog = new SecureItemDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("FILE_ITEM_PATH", fileItemPath);
                                dialog.setArguments(bundle);
                                break;
                            }
                        }
                        // Exactly one of the three dialogs reaches this call, each with its
                        // arguments bundle already set.
                        protectedActivity.showDialogFragment(dialog);
                    }
                }
                return unit;
            }
            default: {
                LifecycleCoroutineScope lifecycleScope2 = LifecycleKt.getCoroutineScope(fileItemsFragment.getLifecycle());
                DefaultDispatcher defaultDispatcher2 = Dispatchers.getDefault();
                // Any variant other than 0 takes this path, with no license check and no dialog.
                CoroutineLauncher.launch$default(lifecycleScope2, MainDispatcherLoader.dispatcher, null, new FileItemsFragment$onCreate$6$1(fileItemPath, fileItemsFragment, null), 2);
                return unit;
            }
        }
    }
}
