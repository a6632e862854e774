/*
 * Runs one fragment action chosen by actionId: 0 hides the keyboard and clears focus, 1 refreshes
 * the card type for credit-card entries, 2 enables the action button only while the fragment
 * reports changes, 3 builds a FileItemViewModelFactory, and any other value launches card
 * scanning. Action 3 returns a factory instead of Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.app.Application;

import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import lens24.intent.ScanCardCallback;

public final class IdentityEditLambda implements Function0 {
    public final int actionId;
    public final IdentityEditInstanceFragment fragment;

    public IdentityEditLambda(final IdentityEditInstanceFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final int actionId = this.actionId;
        // Stays null; it is returned only on the path after throwIllegalState in action 3.
        final FileItemViewModelFactory factory = null;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final IdentityEditInstanceFragment fragment = this.fragment;
        switch (actionId) {
            // Listed first but still only reached for values other than 0 to 3; the scan starts
            // with a null input argument.
            default: {
                fragment.scanCardLauncher.launch(new ScanCardCallback.ScanCardInput(null));
                return instance;
            }
            case 3: {
                // Activity and application must both be present; either one missing leads to
                // throwIllegalState with the same message.
                final Activity activity = fragment.getActivity();
                if (activity != null) {
                    final Application application = activity.getApplication();
                    if (application != null) {
                        // The path comes from the FileItem stored under "identity_bundle" in the
                        // fragment arguments; the flag is true only when the host activity is an
                        // AutofillShowAllActivity.
                        return new FileItemViewModelFactory(application, ((FileItem) BundleHelper.getParcelable(fragment.getArguments(), "identity_bundle")).path, fragment.getActivity() instanceof AutofillShowAllActivity);
                    }
                }
                ThrowHelpers2.throwIllegalState("activity cannot be null");
                return factory;
            }
            case 2: {
                final CollapsingScreenBinding binding = fragment.binding;
                if (binding != null) {
                    binding.actionButton.setEnabled(fragment.hasChanges());
                    return instance;
                }
                // A null binding throws UninitializedPropertyAccessException naming "binding", so
                // the throw null after it is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                if (fragment.getVm().getEditableInstance().getGroupType() == GroupType.CREDIT_CARD) {
                    fragment.updateCardType(true);
                }
                return instance;
            }
            case 0: {
                fragment.hideKeyboard();
                fragment.clearCurrentFocus();
                return instance;
            }
        }
    }
}
