package unnamed;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import lens24.intent.ScanCardIntent;

/**
 * actionId selects the action. 0 hides the keyboard and clears focus, 1 updates the card type, 2
 * refreshes the save button, 3 builds a view model factory, and any other value launches the card
 * scanner.
 */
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
        final FileItemViewModelFactory factory = null;
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final IdentityEditInstanceFragment fragment = this.fragment;
        switch (actionId) {
            // Any actionId outside 0 to 3 lands here and starts the card scan intent through
            // scanCardLauncher.
            default: {
                final androidx.fragment.app.FragmentActivity host = fragment.L();
                final Intent intent = new ScanCardIntent.Builder(host).build();
                fragment.scanCardLauncher.launch(intent);
                return instance;
            }
            case 3: {
                final Activity activity = fragment.L();
                // Both the activity and its application are required. If either is null, the call
                // reports "activity cannot be null".
                if (activity != null) {
                    final Application application = activity.getApplication();
                    if (application != null) {
                        // The last argument is true only when the host is AutofillShowAllActivity.
                        return new FileItemViewModelFactory(application, ((FileItem)BundleHelper.getArgument(fragment.m0, "identity_bundle")).path, fragment.L() instanceof AutofillShowAllActivity);
                    }
                }
                ThrowHelpers2.throwUnchecked("activity cannot be null");
                return factory;
            }
            case 2: {
                final CollapsingScreenBinding binding = fragment.binding;
                // A null binding takes the error path below and leaves the button unchanged.
                if (binding != null) {
                    binding.actionButton.setEnabled(fragment.isSaveEnabled());
                    return instance;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                // Only credit card identities update the card type.
                if (fragment.getViewModel().getIdentity().getInstance().getGroupType() == GroupType.CREDIT_CARD) {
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
