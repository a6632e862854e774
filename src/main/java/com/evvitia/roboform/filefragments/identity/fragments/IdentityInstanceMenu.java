package com.evvitia.roboform.filefragments.identity.fragments;

import com.evvitia.roboform.secure.BiometricHelper.BiometricAvailability;
import androidx.appcompat.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;
import com.evvitia.roboform.files_activities.IdentityActivity;
import com.evvitia.roboform.restorebackup.RestoreBackupActivity;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import unnamed.MenuTinter;
import unnamed.AttrIds2;


import unnamed.MenuCallbacks;
import unnamed.MenuResourceIds2;
import unnamed.StringResourceIds2;
import unnamed.ViewIds2;

/**
 * An identity instance's options menu, added by IdentityObserver
 * outside the tablet host.
 * Its third callback sets the items' visibility, so it is the provider's onPrepareMenu.
 */
public final class IdentityInstanceMenu implements MenuCallbacks {
    public final IdentityInstanceFragment fragment;

    public IdentityInstanceMenu(IdentityInstanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        BaseFragment baseFragment = this.fragment;
        IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment) baseFragment;
        // Unlike kind 1, attachment is not checked; only biometric availability gates the
        // rebuild.
        if (!BiometricAvailability.current().isAvailable()) {
            return;
        }
        // The menu is cleared before the options flag is read, so a missing or false flag
        // leaves it empty rather than keeping the previous items.
        menu.clear();
        // show icons in the overflow menu
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        ProtectedFragmentsActivity protectedFragmentsActivity2 =
                (ProtectedFragmentsActivity) identityInstanceFragment.getActivity();
        if (protectedFragmentsActivity2 != null) {
            ActionBar supportActionBar2 = protectedFragmentsActivity2.getSupportActionBar();
            if (supportActionBar2 != null) {
                supportActionBar2.setDisplayHomeAsUpEnabled(!identityInstanceFragment.isTabletLayout());
            }
        }
        Bundle bundle = identityInstanceFragment.getArguments();
        // Missing arguments mean no menu here. Kinds 3 and 4 take the opposite default and
        // show the menu when arguments are absent.
        if (bundle == null || !bundle.getBoolean("IdentityInstanceFragment.show_options_menu")) {
            return;
        }
        // With read-only permissions nothing is inflated, and the menu stays empty apart
        // from tinting.
        if (identityInstanceFragment.getViewModel().identity.getCanWrite()) {
            menuInflater.inflate(MenuResourceIds2.identity_instance, menu);
        }
        MenuTinter.apply(menu);
        return;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        BaseFragment baseFragment = this.fragment;
        boolean z = true;
        IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment) baseFragment;
        // Both conditions must hold before any item id is examined; otherwise nothing is
        // consumed.
        if (!identityInstanceFragment.isVisible() ||
                ((ProtectedFragmentsActivity) identityInstanceFragment.getActivity()) == null) {
            return false;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            // The fragment closes itself when the parent handles back, or when the host is
            // neither RestoreBackupActivity nor IdentityActivity. In those two hosts the
            // click goes through the activity's back dispatcher, so their registered back
            // callbacks run.
            if (identityInstanceFragment.isBackHandledByParent()) {
                identityInstanceFragment.closeScreen();
            } else if (!(identityInstanceFragment.getActivity() instanceof RestoreBackupActivity)
                    && !(identityInstanceFragment.getActivity() instanceof IdentityActivity)) {
                identityInstanceFragment.closeScreen();
            } else {
                FragmentActivity hostActivity = identityInstanceFragment.getActivity();
                if (hostActivity != null) {
                    OnBackPressedDispatcher dispatcher = hostActivity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
            }
            return true;
        }
        if (menuItem.getItemId() == ViewIds2.action_delete_instance) {
            ProtectedFragmentsActivity protectedFragmentsActivity4 =
                    (ProtectedFragmentsActivity) identityInstanceFragment.getActivity();
            if (protectedFragmentsActivity4 == null) {
                return false;
            }
            if (protectedFragmentsActivity4.getAccountLicenseInfoHelper().isLicenseExpired()) {
                protectedFragmentsActivity4.showLicenseDialog();
            } else {
                // Deletion goes through the fragment's dialog with id 0 rather than acting
                // here.
                identityInstanceFragment.showDialogById(0);
            }
            return true;
        }
        if (menuItem.getItemId() == ViewIds2.action_edit) {
            // The result of openEditor is passed through, so a false from it leaves the
            // click unconsumed. This branch has no license check.
            return identityInstanceFragment.openEditor();
        }
        return false;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        BaseFragment baseFragment = this.fragment;
        IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment) baseFragment;
        Context context3 = identityInstanceFragment.getContext();
        // A detached fragment returns here, so nothing changes, including the edit item.
        if (context3 == null) {
            return;
        }
        MenuItem findItem8 = menu.findItem(ViewIds2.action_delete_instance);
        if (findItem8 != null) {
            // Execute-only instances hide delete entirely.
            if (identityInstanceFragment.getViewModel().identity.getExecuteOnly()) {
                findItem8.setVisible(false);
            } else {
                findItem8.setVisible(true);
                // Tablet layouts get the plain instance-delete title; other layouts get an
                // error-coloured icon and an error-coloured "delete" title.
                if (identityInstanceFragment.isTabletLayout()) {
                    findItem8.setTitle(StringResourceIds2.cm_Identities_Cmd_InstanceDelete_Title);
                } else {
                    Drawable icon3 = findItem8.getIcon();
                    if (icon3 != null) {
                        icon3.setTint(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(context3,
                                AttrIds2.colorError, android.graphics.Color.BLACK));
                    }
                    SpannableString spannableString2 =
                            new SpannableString(identityInstanceFragment.getString(StringResourceIds2.delete));
                    spannableString2.setSpan(new
                            ForegroundColorSpan(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(context3,
                            AttrIds2.colorError, android.graphics.Color.BLACK)), 0, spannableString2.length(), 0);
                    findItem8.setTitle(spannableString2);
                }
            }
        }
        MenuItem findItem9 = menu.findItem(ViewIds2.action_edit);
        if (findItem9 == null) {
            return;
        }
        // Edit is shown exactly when the fragment allows editing the instance.
        findItem9.setVisible(identityInstanceFragment.canEditInstance());
        return;
    }
}
