/*
 * Gathers three callbacks for one identity-instance fragment: window insets, an activity result
 * and toolbar menu clicks. On insets, the toolbar is pushed below the top system inset and the
 * main layout gets the side insets. The nested scroll view gets a bottom margin of the same top
 * inset, the inset is published to the activity, and the bar icon style is set. An edit result
 * either closes the screen or writes the new group, instance and path into the fragment arguments
 * and view model, then re-decodes. Each handler reads fragment.binding afresh and throws if it has
 * not been assigned yet.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityInstanceViewModel;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.WindowSizeUtils;

public final class IdentityInstanceCallbacks
        implements OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener {

    public final IdentityInstanceFragment fragment;

    public IdentityInstanceCallbacks(IdentityInstanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Throws if the view is null.
        view.getClass();
        // Only the top, left and right values of these insets are used. The top value drives both
        // the toolbar margin and the scroll view's bottom margin.
        Insets systemBars29 = windowInsets.getInsets(647);
        int topSystemBarsInset = systemBars29.top;
        IdentityInstanceFragment it = fragment;
        IdentityBreachedItemBinding binding1 = it.binding;
        ProtectedFragmentsActivity activity = null;
        // An unset binding ends the call with UninitializedPropertyAccessException before any
        // layout is touched.
        if (binding1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View nestedRoot = binding1.nestedScrollView;
        View topInsetToolbar = binding1.toolbar;
        ViewGroup.LayoutParams topInsetToolbarLayoutParams = topInsetToolbar.getLayoutParams();
        ViewGroup.MarginLayoutParams toolbarLayoutParams;
        if (topInsetToolbarLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            toolbarLayoutParams = (ViewGroup.MarginLayoutParams) topInsetToolbarLayoutParams;
        } else {
            toolbarLayoutParams = null;
        }
        // A margin is applied only when the toolbar's layout params support margins.
        if (toolbarLayoutParams != null) {
            toolbarLayoutParams.setMargins(
                    0,
                    topSystemBarsInset,
                    0,
                    0
            );
        }
        IdentityBreachedItemBinding binding = it.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The main layout takes the side insets as horizontal margins; for example, a right inset
        // of 48 gives mainLayout a right margin of 48 and top and bottom margins of 0.
        ViewGroup.LayoutParams nestedLayoutParams = binding.mainLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (nestedLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) nestedLayoutParams;
        } else {
            marginLayoutParams = null;
        }
        if (marginLayoutParams != null) {
            marginLayoutParams.setMargins(
                    systemBars29.left,
                    0,
                    systemBars29.right,
                    0
            );
            // The binding is read again and checked, then the changed params are set back on
            // mainLayout.
            binding = it.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.mainLayout.setLayoutParams(marginLayoutParams);
        }

        topInsetToolbar.setLayoutParams(toolbarLayoutParams);

        ViewGroup.LayoutParams layoutParams = nestedRoot.getLayoutParams();
        ViewGroup.MarginLayoutParams topInsetNestedLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            topInsetNestedLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            topInsetNestedLayoutParams = null;
        }
        if (topInsetNestedLayoutParams != null) {
            // The bottom margin equals the top inset, not the bottom one; for example, a top inset
            // of 24 gives the toolbar a top margin of 24 and the scroll view a bottom margin of
            // 24.
            topInsetNestedLayoutParams.setMargins(
                    0, 0, 0, topSystemBarsInset
            );
        }
        nestedRoot.setLayoutParams(topInsetNestedLayoutParams);

        androidx.fragment.app.FragmentActivity host = it.getActivity();
        if (host instanceof ProtectedFragmentsActivity) {
            activity = (ProtectedFragmentsActivity) host;
        }
        if (activity != null) {
            boolean fragmentLandscape = WindowSizeUtils.isFragmentLandscape(it);
            // Publishes 0 when the fragment is in landscape and the top inset otherwise, for
            // example 24.
            activity.lockStatusLiveData.setValue(fragmentLandscape ? 0 : topSystemBarsInset);
        }
        ProtectedFragmentsActivity parent = (ProtectedFragmentsActivity) it.getActivity();
        if (parent != null) {
            // WindowInsetsControllerCompat picks the controller by SDK level. Navigation bar icons
            // are never set light. Status bar icons are light only outside landscape
            // with the light theme.
            if (WindowSizeUtils.isLandscape(parent)) {
                Window window = parent.getWindow();
                View decorView = parent.getWindow().getDecorView();
                WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
                insetsController.setAppearanceLightNavigationBars(false);
                insetsController.setAppearanceLightStatusBars(false);
            } else {
                Window window = parent.getWindow();
                View decorView = parent.getWindow().getDecorView();
                WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
                insetsController.setAppearanceLightNavigationBars(false);
                insetsController.setAppearanceLightStatusBars(Preferences.isLightTheme());
            }
        }
        // The insets are returned unchanged.
        return windowInsets;
    }

    @Override
    public void onActivityResult(ActivityResult launcher) {
        ActivityResult result = launcher;
        result.getClass();
        Intent data = result.getData();
        // Missing result data leaves requestCode null and skips the whole handler. A missing extra
        // reads as 0, which also fails the check below.
        Integer requestCode = data != null ? data.getIntExtra("requestCode", 0) : null;
        // -1 is Activity.RESULT_OK, so only a successful result for request 100 is handled.
        if (requestCode != null && requestCode.intValue() == 100 && result.getResultCode() == -1) {
            IdentityEditResult actionArgs = null;
            if (data != null) {
                actionArgs = new IdentityEditResult(data);
            }
            IdentityInstanceFragment fragment1 = fragment;
            // The screen closes when there are no result args. It also closes when the instance is
            // empty and either the parent handles back or the layout is a non-tablet one in
            // portrait.
            if (actionArgs == null || (actionArgs.isInstanceEmpty && ((fragment1.isBackHandledByParent() || !fragment1.isTabletLayout() && fragment1
                    .getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)))) {
                fragment1.closeScreen();

            } else {
                FileItem fileItem = actionArgs.fileItem;
                String selectedGroupName = actionArgs.groupName;
                String selectedInstanceName = actionArgs.instanceName;
                // All three values must be present; otherwise nothing is updated and the screen
                // stays as it was.
                if (fileItem != null && selectedGroupName != null && selectedInstanceName != null) {
                    // The fragment arguments are rewritten, so they name the new group, instance
                    // and file path if the fragment is later recreated from them.
                    BaseBundle arguments = fragment1.getArguments();
                    if (arguments != null) {
                        arguments.putString(
                                "IdentityInstanceFragment.group_name_bundle",
                                selectedGroupName
                        );
                    }
                    BaseBundle arguments1 = fragment1.getArguments();
                    if (arguments1 != null) {
                        arguments1.putString("IdentityInstanceFragment.instance_name_bundle",
                                selectedInstanceName);
                    }

                    BaseBundle arguments2 = fragment1.getArguments();
                    if (arguments2 != null) {
                        arguments2.putString("FILE_ITEM_PATH", fileItem.path);
                    }
                    // The view model fields are set before decodeIdentity and showTab are called.
                    IdentityInstanceViewModel iivm = fragment1.getViewModel();
                    iivm.fileItem = fileItem;
                    iivm.identityId = fileItem.path;
                    iivm.folder = selectedGroupName;
                    iivm.savedPath = selectedInstanceName;
                    iivm.decodeIdentity();
                    iivm.showTab();
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int it = item.getItemId();
        IdentityInstanceFragment controller = fragment;
        // Delete shows the license dialog when the license has expired, and otherwise shows dialog
        // 0. It returns true only if the host activity exists; with no activity it falls through
        // to false.
        if (it == ViewIds.action_delete_instance) {
            ProtectedFragmentsActivity delete = (ProtectedFragmentsActivity) controller.getActivity();
            if (delete != null) {
                if (delete.getAccountLicenseInfoHelper().isLicenseExpired()) {
                    delete.showLicenseDialog();
                } else {
                    controller.showDialogById(0);
                }
                return true;
            }
        } else if (it == ViewIds.action_edit) {
            // For edit, the result of openEditor becomes the click result.
            return controller.openEditor();
        }
        return false;
    }
}
