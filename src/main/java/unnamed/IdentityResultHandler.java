/*
 * Handles two kinds of results for an IdentityFragment. A bundle passed to storeValue asks to open
 * the identity editor for a group, and ActivityResult values from launched activities reload,
 * retarget or clone the identity that is shown. Both paths work through the fragment's view model
 * and activity as they are at the time of the call, and this class keeps no state beyond the
 * fragment reference.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class IdentityResultHandler
    implements StringStorer, ActivityResultCallback {

    public final IdentityFragment fragment;

    public IdentityResultHandler(IdentityFragment identityFragment) {
        this.fragment = identityFragment;
    }

    /**
     * Opens the editor only when every guard passes: both bundle keys are present, the fragment is
     * unlocked, the bundle path equals the view model's path, decoded data is loaded if required,
     * and no license is needed. Most failed guards return silently, but an unloaded identity shows
     * a wait toast and a missing license opens the license dialog.
     */
    @Override
    public void storeValue(Bundle bundle, String key) {
        String requestedPath = bundle.getString("identity_path");
        if (requestedPath == null) return;

        String groupName = bundle.getString("group_name");
        if (groupName == null) return;

        IdentityFragment fragment = this.fragment;
        boolean isLocked = fragment.getLockState().isLocked();
        if (isLocked) return;

        String identityPath;
        IdentityViewModel viewModel = fragment.getViewModel();
        identityPath = viewModel.identityPath;
        // requestedPath is non-null here, so a null view-model path never matches.
        boolean pathMatches = kotlin.jvm.internal.Intrinsics.areEqual(identityPath, requestedPath);
        if (!pathMatches) return;

        boolean requiresDecoded = bundle.getBoolean("require_decoded_identity");
        if (requiresDecoded) {
            IdentityViewModel viewModel2 = fragment.getViewModel();
            boolean isLoaded = viewModel2.isDecodedIdentityLoaded(requestedPath);

            if (!isLoaded) {
                ToastUtil.showShortRes(fragment.getContext(), StringIds.please_wait);
                return;
            }
        }

        ProtectedFragmentsActivity protectedActivity = (ProtectedFragmentsActivity) fragment.getActivity();
        if (protectedActivity == null) return;

        boolean needsLicense = protectedActivity.getAccountLicenseInfoHelper().needsLicense();
        if (needsLicense) {
            protectedActivity.showLicenseDialog();
            return;
        }
        fragment.openIdentityEditor(groupName);
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();

        final Integer requestCode;
        if (data == null) {
            requestCode = null;
        } else {
            int value = data.getIntExtra("requestCode", 0);
            requestCode = Integer.valueOf(value);
        }

        if (resultCode != -1) return;

        IdentityFragment fragment = this.fragment;
        // Code 200 reloads the identity, then sets the tab controller's state to its current
        // value; contact view models use the contact state instead.
        if (requestCode != null && requestCode.intValue() == 200) {
            IdentityEditResult identityResult = data != null ? new IdentityEditResult(data) : null;
            if (identityResult == null) return;

            FileItem fileItem = identityResult.fileItem;
            String instanceName = identityResult.instanceName;
            String groupName = identityResult.groupName;
            boolean ignored = identityResult.isInstanceEmpty;

            // Results flagged isInstanceEmpty, or missing any of file item, instance name or group
            // name, are dropped without a reload.
            if (ignored || fileItem == null || instanceName == null || groupName == null)
                return;

            fragment.getViewModel().reloadIdentity();
            IdentityViewModel viewModel = fragment.getViewModel();
            if (viewModel instanceof ContactIdentityViewModel) {
                IdentityTabController tabController = viewModel.getTabController();
                tabController.setContactState(tabController.contactState);
                return;
            }
            IdentityTabController tabController = viewModel.getTabController();
            tabController.setState(tabController.state);
        } else if (requestCode != null && requestCode.intValue() == 300) {
            IdentityViewModel vm = fragment.getViewModel();
            vm.setSaveFolder(ClipboardHelper.getChosenFolder(data));
        } else if (requestCode != null && requestCode.intValue() == 301) {
            IdentityViewModel vm = fragment.getViewModel();
            vm.cloneIdentity(ClipboardHelper.getChosenFolder(data));
        }
    }
}
