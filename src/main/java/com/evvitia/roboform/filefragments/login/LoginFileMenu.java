package com.evvitia.roboform.filefragments.login;

import com.evvitia.roboform.sendfile.SendFileHelper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filefragments.login.LoginFileFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MenuTinter;
import unnamed.AttrIds2;
import unnamed.ClipboardHelper;
import unnamed.DrawableResources;

import unnamed.FileViewModel;
import unnamed.LocalLogger;
import unnamed.Logger6;
import unnamed.MenuCallbacks;
import unnamed.MenuResourceIds2;
import unnamed.SharingLauncher;
import unnamed.StringResourceIds2;
import unnamed.ViewIds2;

/**
 * A login's options menu, added by LoginFileFragment for its view's
 * lifetime.
 * Its third callback sets the items' visibility, so it is the provider's onPrepareMenu.
 */
public final class LoginFileMenu implements MenuCallbacks {
    public final LoginFileFragment fragment;

    public LoginFileMenu(LoginFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        BaseFragment baseFragment = this.fragment;
        LoginFileFragment loginFileFragment = (LoginFileFragment) baseFragment;
        // A compact layout returns before clear(), so both the menu and the up-arrow
        // setting are left untouched.
        if (loginFileFragment.isCompactLayout()) {
            return;
        }
        ActionBar actionBar = loginFileFragment.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        menu.clear();
        Bundle bundle2 = loginFileFragment.getArguments();
        // Null arguments count as "show"; only an explicit false hides the items, and then
        // the menu stays empty because it was cleared above.
        if (bundle2 == null || bundle2.getBoolean("LoginFileFragment.show_option_menu", true)) {
            menuInflater.inflate(MenuResourceIds2.login_file, menu);
            MenuTinter.apply(menu);
            MenuItem findItem = menu.findItem(ViewIds2.menu_edit);
            if (findItem == null) {
                return;
            }
            // Edit is hidden for non-editable items. A layout without menu_edit skips this
            // step.
            findItem.setVisible(loginFileFragment.getLoginViewModel().getFileItem().hasWriteAccess());
            return;
        }
        return;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        BaseFragment baseFragment = this.fragment;
        boolean z = true;
        LoginFileFragment loginFileFragment = (LoginFileFragment) baseFragment;
        ProtectedFragmentsActivity protectedFragmentsActivity5 =
                (ProtectedFragmentsActivity) loginFileFragment.getActivity();
        if (protectedFragmentsActivity5 == null) {
            return false;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            // Up is handled without a license check.
            loginFileFragment.navigateBack();
        } else if (menuItem.getItemId() == ViewIds2.action_pin) {
            if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                protectedFragmentsActivity5.showLicenseDialog();
            } else {
                loginFileFragment.getLoginViewModel().togglePin();
            }
        } else if (menuItem.getItemId() == ViewIds2.action_show_hide_fields) {
            FileViewModel loginViewModel = loginFileFragment.getLoginViewModel();
            // This flips the flag, publishes the new value to the UI state and only then
            // calls updateFields.
            boolean showFields = loginViewModel.showFields ^= true;
            loginViewModel.uiState.fieldsVisible.setValue(showFields);
            loginViewModel.updateFields();
        } else if (menuItem.getItemId() == ViewIds2.menu_edit) {
            if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                protectedFragmentsActivity5.showLicenseDialog();
            } else {
                try {
                    ActivityResultLauncher<Intent> activityLauncher = loginFileFragment.startForResult;
                    if (activityLauncher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                        throw null;
                    }
                    int i4 = LoginFileActivity.DEFAULT_RESULT_CODE;
                    // Request codes let the shared launcher tell login results apart: 202
                    // for edit, 200 for move and 201 for clone.
                    Intent putExtra = LoginFileActivity.createEditIntent(loginFileFragment.getContext(),
                            loginFileFragment.getLoginViewModel().getFileItem()).putExtra("requestCode", 202);
                    activityLauncher.launch(putExtra);
                } catch (IllegalStateException e) {
                    Logger6.logErrorToCloud("LoginFileFragment", "editFile exception", e);
                }
            }
        } else if (menuItem.getItemId() == ViewIds2.menu_sharing) {
            // Sharing opens without a license check and returns false, so the click is
            // reported as not consumed.
            SharingLauncher.openSharing(protectedFragmentsActivity5, loginFileFragment.getLoginViewModel().getFileItem());
            return false;
        } else if (menuItem.getItemId() == ViewIds2.menu_send) {
            if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                protectedFragmentsActivity5.showLicenseDialog();
            } else {
                // The license is checked a second time, against a freshly read activity,
                // before the file path is shared.
                ProtectedFragmentsActivity protectedFragmentsActivity6 =
                        (ProtectedFragmentsActivity) loginFileFragment.getActivity();
                if (protectedFragmentsActivity6 != null) {
                    if (protectedFragmentsActivity6.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity6.showLicenseDialog();
                    } else {
                        new SendFileHelper().sendFile(protectedFragmentsActivity6,
                                ((PasscardData) loginFileFragment.getLoginViewModel().getPasscardData()).getFileItem());
                    }
                }
            }
        } else if (menuItem.getItemId() == ViewIds2.menu_create_shortcut) {
            if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                protectedFragmentsActivity5.showLicenseDialog();
                // Unlike the other login actions, both the expired-license path and the
                // shortcut path report the click as unconsumed.
                return false;
            }
            com.evvitia.roboform.util.ShortcutManager shortcutHelper2 =
                    com.evvitia.roboform.util.ShortcutManager.getInstance();
            if (shortcutHelper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                throw null;
            }
            shortcutHelper2.createShortcut(loginFileFragment.getLoginViewModel().getFileItem(),
                    loginFileFragment.getActivity());
            return false;
        } else if (menuItem.getItemId() == ViewIds2.action_move) {
            if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                protectedFragmentsActivity5.showLicenseDialog();
            } else {
                try {
                    ActivityResultLauncher<Intent> activityLauncher2 = loginFileFragment.startForResult;
                    if (activityLauncher2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                        throw null;
                    }
                    int i5 = ChoiceSaveFolderActivity.DEFAULT_REQUEST_CODE;
                    Intent putExtra2 = ClipboardHelper.createMoveFolderIntent(loginFileFragment.getContext(),
                            loginFileFragment.getLoginViewModel().getFileItem(), null, 4).putExtra("requestCode", 200);
                    activityLauncher2.launch(putExtra2);
                } catch (IllegalStateException e2) {
                    Logger6.logErrorToCloud("LoginFileFragment", "editFile exception", e2);
                }
            }
        } else if (menuItem.getItemId() == ViewIds2.action_clone) {
            if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                protectedFragmentsActivity5.showLicenseDialog();
            } else {
                try {
                    ActivityResultLauncher<Intent> activityLauncher3 = loginFileFragment.startForResult;
                    if (activityLauncher3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                        throw null;
                    }
                    int i6 = ChoiceSaveFolderActivity.DEFAULT_REQUEST_CODE;
                    Intent putExtra3 = ClipboardHelper.createSaveFolderIntent(loginFileFragment.getContext(),
                            loginFileFragment.getLoginViewModel().getFileItem(), null, 4).putExtra("requestCode", 201);
                    activityLauncher3.launch(putExtra3);
                } catch (IllegalStateException e3) {
                    Logger6.logErrorToCloud("LoginFileFragment", "editFile exception", e3);
                }
            }
        } else {
            if (menuItem.getItemId() != ViewIds2.action_delete) {
                return false;
            }
            if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                protectedFragmentsActivity5.showLicenseDialog();
            } else {
                FileItem fileItem3 = loginFileFragment.getLoginViewModel().getFileItem();
                DeleteFileDialog deleteFileDialog2 = new DeleteFileDialog();
                Bundle bundle3 = new Bundle();
                bundle3.putString("file_name_bundle", fileItem3.path);
                bundle3.putParcelable("file_bundle", fileItem3);
                deleteFileDialog2.setArguments(bundle3);
                // Once the shown login is deleted, its screen is left, as for a delete event.
                deleteFileDialog2.onDeleted = () -> {
                    loginFileFragment.onBackPressed();
                    return kotlin.Unit.INSTANCE;
                };
                // The login delete dialog is shown through the fragment's showDialog,
                // whereas the identity delete dialog uses the parent fragment manager
                // directly.
                loginFileFragment.showDialog(deleteFileDialog2);
            }
        }
        return true;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        BaseFragment baseFragment = this.fragment;
        RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
        LocalLogger.debug("LoginFileFragment", "onPrepareOptionsMenu");
        LoginFileFragment loginFileFragment = (LoginFileFragment) baseFragment;
        // isRefreshing sets both the title and the icon of the show/hide item. True gives
        // hide_fields with ic_expand_less; false gives the show-fields title with
        // ic_expand_more.
        boolean z3 = loginFileFragment.isRefreshing;
        int i4 = z3 ? StringResourceIds2.hide_fields : StringResourceIds2.menu_title_fsb_show_fields;
        int ic_expand_less_24dp = z3 ? DrawableResources.ic_expand_less_24dp : DrawableResources.ic_expand_more_24dp;
        MenuItem findItem10 = menu.findItem(ViewIds2.menu_send);
        if (findItem10 != null) {
            // Send is hidden for shared files.
            findItem10.setVisible(!loginFileFragment.getLoginViewModel().getFileItem().isSharedAccountItem());
        }
        MenuItem findItem11 = menu.findItem(ViewIds2.action_delete);
        if (findItem11 != null) {
            // Delete is hidden only when the file was opened both in its own activity and
            // from the browser; either flag alone keeps it visible.
            findItem11.setVisible((loginFileFragment.openInActivity && loginFileFragment.openFromBrowser) ? false : true);
            Drawable icon4 = findItem11.getIcon();
            if (icon4 != null) {
                icon4.setTint(com.evvitia.roboform.util.ContextExtensionsKt
                        .getThemeColor(loginFileFragment.getContext(), AttrIds2.colorError,
                        android.graphics.Color.BLACK));
            }
            SpannableString spannableString3 = new SpannableString(loginFileFragment.getString(StringResourceIds2.delete));
            spannableString3.setSpan(new ForegroundColorSpan(com.evvitia.roboform.util.ContextExtensionsKt
                    .getThemeColor(loginFileFragment.getContext(), AttrIds2.colorError, android.graphics.Color.BLACK)),
                    0, spannableString3.length(), 0);
            findItem11.setTitle(spannableString3);
        }
        MenuItem findItem12 = menu.findItem(ViewIds2.action_pin);
        if (findItem12 != null) {
            loginFileFragment.getLoginViewModel();
            // Pin is always visible, and isLoaded chooses the remove-from-favourites
            // title.
            findItem12.setVisible(true);
            findItem12.setTitle(loginFileFragment.isLoaded ? StringResourceIds2.menu_title_file_favorites_rem_3 :
                    StringResourceIds2.menu_title_file_favorites_3);
        }
        MenuItem findItem13 = menu.findItem(ViewIds2.action_show_hide_fields);
        if (findItem13 != null) {
            findItem13.setTitle(i4);
            findItem13.setIcon(ic_expand_less_24dp);
        }
        MenuItem findItem14 = menu.findItem(ViewIds2.menu_sharing);
        if (findItem14 != null) {
            // Sharing is hidden for a non-owner when the file is shared or sits in a
            // shared folder. Owners, and files outside sharing, keep it.
            findItem14.setVisible((!loginFileFragment.getLoginViewModel().getFileItem().isOwnedByUser() &&
                    (loginFileFragment.getLoginViewModel().getFileItem().isSharedAccountItem() ||
                    loginFileFragment.getLoginViewModel().getFileItem().isParentShared())) ? false : true);
            return;
        }
        return;
    }
}
