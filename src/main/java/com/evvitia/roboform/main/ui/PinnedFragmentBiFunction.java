/*
 * Two-argument callbacks of PinnedFragment, taking an item path and an Integer that is only
 * null-checked. Kind 0 opens an item. A limited license shows the license dialog instead.
 * Otherwise it launches PinnedFragment$onCreate$4$1$1 for the path and builds a dialog from the
 * file type: the identity dialog for identities and contacts, and for other types a
 * compromised-password or compromised-email dialog decided by the view model's PasswordAudit. The
 * other kind only launches PinnedFragment$onCreate$6$1 for the path on the main dispatcher.
 */
package com.evvitia.roboform.main.ui;

import android.os.Bundle;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.dialog.securityCenter.CompromisedEmailDialog;
import com.evvitia.roboform.dialog.securityCenter.CompromisedPasswordDialog;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.FileUtils2;
import kotlin.jvm.functions.Function2;
import unnamed.IdentityInfoDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.ProtectedBaseDialog;
import kotlin.Unit;

// Two-argument callbacks of PinnedFragment (item path, position).
// kind 0: opens the dialog matching the item's file type.
// other kinds: launches a coroutine for the item path.
public final class PinnedFragmentBiFunction implements Function2 {
    public final int kind;
    public final PinnedFragment fragment;

    public PinnedFragmentBiFunction(PinnedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PinnedFragment fragment = this.fragment;
        // A first argument that is not a String fails this cast.
        String str = (String) p1;
        ((Integer) p2).getClass();
        switch (kind) {
            case 0:
                // Throws NullPointerException on a null path.
                str.getClass();
                // A detached fragment has no activity, so the cast yields null and the click does
                // nothing. A host of another class throws ClassCastException.
                ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) fragment.getActivity();
                if (activity != null) {
                    // With a limited license, only the license dialog appears; no coroutine or
                    // item dialog is started.
                    if (activity.getAccountLicenseInfoHelper().isLimited()) {
                        activity.showLicenseDialog();
                    } else {
                        LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                        // The coroutine is launched before the dialog is chosen and shown.
                        CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null, new PinnedFragment$onCreate$4$1$1(str, fragment, null), 2);
                        FileType fileType = FileUtils2.getFileType(str);
                        ProtectedBaseDialog dialog;
                        // IDENTITY and CONTACT share the identity dialog; every other FileType
                        // goes to the audit check.
                        switch (fileType) {
                            case IDENTITY:
                            case CONTACT:
                                IdentityInfoDialog identityDialog = new IdentityInfoDialog();
                                Bundle bundle = new Bundle();
                                // Each dialog receives the path under its own key: IDENTITY_NAME
                                // here, and different keys in the two branches below.
                                bundle.putString("IDENTITY_NAME", str);
                                identityDialog.setArguments(bundle);
                                dialog = identityDialog;
                                break;
                            default:
                                PasswordAudit passwordAudit = fragment.getViewModel().passwordAudit;
                                // passwordAudit is a late-initialized property, and reading it
                                // before it is set throws UninitializedPropertyAccessException.
                                if (passwordAudit == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                                    throw null;
                                }
                                // A compromised path gets the password dialog with both the
                                // security-center and log-in flags set to true. Every other path
                                // gets the email dialog.
                                if (passwordAudit.isCompromised(str)) {
                                    CompromisedPasswordDialog compromisedPasswordDialog = new CompromisedPasswordDialog();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("Compromised fileitem", str);
                                    bundle2.putBoolean("Compromised Open security center", true);
                                    bundle2.putBoolean("Compromised Log In", true);
                                    compromisedPasswordDialog.setArguments(bundle2);
                                    dialog = compromisedPasswordDialog;
                                    break;
                                }
                                CompromisedEmailDialog compromisedEmailDialog = new CompromisedEmailDialog();
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("FILE_ITEM_PATH", str);
                                compromisedEmailDialog.setArguments(bundle3);
                                dialog = compromisedEmailDialog;
                                break;
                        }
                        // Exactly one dialog reaches this call, whichever branch built it.
                        activity.showDialogFragment(dialog);
                    }
                }
                return unit;
            default:
                str.getClass();
                LifecycleCoroutineScope scope3 = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                DefaultDispatcher defaultDispatcher2 = Dispatchers.getDefault();
                // Unlike kind 0, this kind does no license check or activity lookup.
                CoroutineLauncher.launch(scope3, MainDispatcherLoader.dispatcher, null, new PinnedFragment$onCreate$6$1(str, fragment, null), 2);
                return unit;
        }
    }
}
