/*
 * A single MenuCallbacks implementation serves many fragments, and kind selects both the host type
 * and the behaviour. Each branch casts host to the fragment class that kind expects, so a
 * mismatched pair throws ClassCastException. onCreateMenu builds or adjusts the options menu, for
 * example by inflating a search menu and wiring its action view, or by tinting the back arrow.
 * onMenuItemSelected mostly handles the home item, id 16908332, as the kind 3 log text confirms.
 * It finishes the activity, pops the back stack or delegates to a view model, and reports whether
 * the item was handled.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.AccountLicenseInfo;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filefragments.login.EditLoginFileFragment;
import com.evvitia.roboform.filefragments.safenote.EditSafenoteFileFragment;
import com.evvitia.roboform.gridpage.ReorderHomeIconsFragment;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.passkeyservice.fragment.AllPasskeyFragment;
import com.evvitia.roboform.passkeyservice.fragment.PasskeyMatchFragment;
import com.evvitia.roboform.passkeyservice.vm.PasskeyViewModel;
import com.evvitia.roboform.restorebackup.RestoreBackupViewModel;
import com.evvitia.roboform.restorebackup.backups.fragments.BackupsFragment;
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddContactFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyCenterFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataViewModel;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class FragmentOptionsMenu implements MenuCallbacks {
    /**
     * onCreateMenu handles kinds 0 to 11 and ignores any other value. onMenuItemSelected handles
     * kinds 0 to 13 and treats every other value as a StartPageHostFragment.
     */
    public final int kind;
    /**
     * Its runtime type must match what kind expects, or the casts in both callbacks fail.
     */
    public final BaseFragment host;

    public FragmentOptionsMenu(BaseFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        androidx.appcompat.widget.d searchView;
        String hint;
        int i = this.kind;
        BaseFragment baseFragment = this.host;
        switch (i) {
            // For kind 0 (AllPasskeyFragment), the search menu is built only when the view model
            // reports a password option; otherwise the existing menu is left untouched.
            case 0:
                AllPasskeyFragment fragment = (AllPasskeyFragment) baseFragment;
                if (((PasskeyViewModel) fragment.viewModel.getValue()).getHavePasswordOption()) {
                    // Clearing before inflating stops the new items from being added on top of
                    // items already in the menu.
                    menu.clear();
                    menuInflater.inflate(MenuResourceIds.emergency_get_data, menu);
                    MenuItem findItem = menu.findItem(ViewIds.action_search_view);
                    View actionView = findItem != null ? findItem.getActionView() : null;
                    // The action view is wired only when it is an androidx.appcompat.widget.d; any
                    // other view leaves the menu without a query listener or hint.
                    searchView = actionView instanceof androidx.appcompat.widget.d ? (androidx.appcompat.widget.d) actionView : null;
                    if (searchView != null) {
                        searchView.setOnQueryTextListener(fragment);
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            // With no attached activity the hint is null.
                            hint = activity.getString(StringResourceIds.search_hint);
                        } else {
                            hint = null;
                        }
                        searchView.setQueryHint(hint);
                        searchView.addOnAttachStateChangeListener(new MenuVisibilityListener(0, menu));
                    }
                }
                return;
            case 1:
                return;
            // Kind 2 removes every item, so the host shows no options.
            case 2:
                menu.clear();
                return;
            // Kind 3 shows the up button and replaces its icon with the back arrow tinted
            // white_opacity_87. If the drawable cannot be loaded, null is passed as the home
            // indicator.
            case 3:
                EditLoginFileFragment editLoginFileFragment = (EditLoginFileFragment) baseFragment;
                SupportActionBar supportActionBar = editLoginFileFragment.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.showHomeAsUp(true);
                }
                int color = ContextResources.getColor(editLoginFileFragment.requireContext(), ColorResources.white_opacity_87);
                Drawable drawable = ContextResources.getDrawable(editLoginFileFragment.requireContext(), DrawableIds.abc_ic_ab_back_material);
                if (drawable != null) {
                    drawable.setTint(color);
                }
                SupportActionBar supportActionBar2 = editLoginFileFragment.getSupportActionBar();
                if (supportActionBar2 != null) {
                    supportActionBar2.setHomeIndicator(drawable);
                }
                MenuHelper.prepare(menu);
                return;
            case 4:
                MenuHelper.prepare(menu);
                return;
            case 5:
                return;
            case 6:
                return;
            // Kind 7 replaces the whole menu with emergency_center.
            case 7:
                menu.clear();
                menuInflater.inflate(MenuResourceIds.emergency_center, menu);
                return;
            case 8:
                return;
            // Unlike kind 0, kind 9 inflates without clearing first and sends query text to the
            // view model rather than to the fragment.
            case 9:
                menuInflater.inflate(MenuResourceIds.emergency_get_data, menu);
                MenuItem findItem2 = menu.findItem(ViewIds.action_search_view);
                View actionView2 = findItem2 != null ? findItem2.getActionView() : null;
                searchView = actionView2 instanceof androidx.appcompat.widget.d ? (androidx.appcompat.widget.d) actionView2 : null;
                if (searchView != null) {
                    searchView.setOnQueryTextListener((EmergencyDownloadTestatorDataViewModel) ((EmergencyDownloadTestatorDataFragment) baseFragment).viewModel.getValue());
                    return;
                }
                return;
            case 10:
                return;
            // Kind 11 syncs the save button's enabled state with hasChanges each time the menu is
            // created. An unset binding throws an UninitializedPropertyAccessException naming
            // binding.
            case 11:
                IdentityEditInstanceFragment identityEditInstanceFragment = (IdentityEditInstanceFragment) baseFragment;
                CollapsingScreenBinding collapsingScreenBinding = identityEditInstanceFragment.binding;
                if (collapsingScreenBinding != null) {
                    collapsingScreenBinding.saveButton.setEnabled(identityEditInstanceFragment.hasChanges());
                    MenuHelper.prepare(menu);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                return;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int i = this.kind;
        // Stays false unless kind 3 or kind 11 handles the home item.
        boolean handled = false;
        BaseFragment baseFragment = this.host;
        switch (i) {
            // Kinds 0 and 12 treat home as cancel: result code 0 (Activity.RESULT_CANCELED) is set
            // and then the activity finishes, and each step is skipped if the fragment is
            // detached.
            case 0:
                androidx.fragment.app.Fragment fragment = (AllPasskeyFragment) baseFragment;
                // Acts as a null check in each branch: a null item throws NullPointerException
                // before its id is read.
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(0);
                    }
                    Activity activity2 = fragment.getActivity();
                    if (activity2 != null) {
                        activity2.finish();
                    }
                    return true;
                }
                return false;
            // Kind 1 first lets the view model take the back press, and the activity finishes only
            // when handleBackPress returns false. Home counts as handled either way.
            case 1:
                BackupsFragment backupsFragment = (BackupsFragment) baseFragment;
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    RestoreBackupViewModel restoreBackupViewModel = backupsFragment.viewModel;
                    if (restoreBackupViewModel != null) {
                        if (!restoreBackupViewModel.handleBackPress()) {
                            Activity activity3 = backupsFragment.getActivity();
                            if (activity3 != null) {
                                activity3.finish();
                            }
                        }
                        return true;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return false;
            // Kind 2 pops the parent back stack. An IllegalStateException from getting the manager
            // or from popping is ignored, and home still counts as handled.
            case 2:
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    try {
                        ((CreateAccountPasswordFragment) baseFragment).getParentFragmentManager().popBackStack();
                    } catch (IllegalStateException ignored) {
                    }
                    return true;
                }
                return false;
            // Kind 3 closes with result false when the save button is disabled, and otherwise
            // passes back handling to the view model. A local-only debug line is logged in both
            // cases.
            case 3:
                EditLoginFileFragment editLoginFileFragment = (EditLoginFileFragment) baseFragment;
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    EditLoginFileBinding binding = editLoginFileFragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (!binding.saveButton.isEnabled()) {
                        editLoginFileFragment.closeWithResult(false);
                    } else {
                        editLoginFileFragment.getViewModel().onBackPressed();
                    }
                    RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
                    DebugLog.log("EditLoginFileFragment", "onOptionsItemSelected: R.id.home");
                    try {
                        RfLogger.Type localOnlyType = RfLogger.Type.LOCAL_ONLY;
                    } catch (Throwable ignored) {
                    }
                    handled = true;
                }
                return handled;
            // For kind 4, prepareForExit runs before the view model handles the back press.
            case 4:
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    EditSafenoteFileFragment editSafenoteFileFragment = (EditSafenoteFileFragment) baseFragment;
                    editSafenoteFileFragment.prepareForExit();
                    editSafenoteFileFragment.getViewModel().onBackPressed();
                    return true;
                }
                return false;
            // Kinds 5, 6 and 8 all pass home to navigateBack on the activity-scoped
            // EmergencyViewModel.
            case 5:
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    ((EmergencyViewModel) ((EmergencyAddCompanyContactsFragment) baseFragment).activityViewModel.getValue()).navigateBack();
                    return true;
                }
                return false;
            case 6:
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    ((EmergencyViewModel) ((EmergencyAddContactFragment) baseFragment).activityViewModel.getValue()).navigateBack();
                    return true;
                }
                return false;
            // Kind 7 reacts to action_create_new, not home, and only when c0() returns true.
            // Read-only clients and one-free-device accounts get the read-only restriction instead
            // of a new item. A missing activity or license info does nothing, but the item still
            // counts as handled.
            case 7:
                menuItem.getClass();
                EmergencyCenterFragment emergencyCenterFragment = (EmergencyCenterFragment) baseFragment;
                if (emergencyCenterFragment.c0() && menuItem.getItemId() == ViewIds.action_create_new) {
                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) emergencyCenterFragment.getActivity();
                    if (protectedFragmentsActivity != null) {
                        MutableEntryList mutableEntryList = protectedFragmentsActivity.getAccountLicenseInfoHelper().licenseInfo;
                        if (mutableEntryList != null) {
                            AccountLicenseInfo accountLicenseInfo = (AccountLicenseInfo) mutableEntryList.getValue();
                            if (accountLicenseInfo != null) {
                                if (accountLicenseInfo.getClientReadonly() || accountLicenseInfo.getOneFreeDevice()) {
                                    ProtectedFragmentsActivity restrictedActivity = (ProtectedFragmentsActivity) emergencyCenterFragment.getActivity();
                                    if (restrictedActivity != null) {
                                        restrictedActivity.showReadonlyRestriction();
                                    }
                                } else {
                                    emergencyCenterFragment.getViewModel().createNew();
                                }
                            }
                        }
                    }
                    return true;
                }
                return false;
            case 8:
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    ((EmergencyViewModel) ((EmergencyContactFragment) baseFragment).activityViewModel.getValue()).navigateBack();
                    return true;
                }
                return false;
            // Kind 9 republishes the selected emergency item through openItemEvent. A null
            // selection is reported through Failures.report, and the item is then returned as
            // unhandled.
            case 9:
                EmergencyDownloadTestatorDataFragment emergencyDownloadTestatorDataFragment = (EmergencyDownloadTestatorDataFragment) baseFragment;
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    EmergencyViewModel activityViewModel = emergencyDownloadTestatorDataFragment.getActivityViewModel();
                    EmergencyDataItem emergencyDataItem = (EmergencyDataItem) emergencyDownloadTestatorDataFragment.getActivityViewModel().state.selectedItem.getValue();
                    if (emergencyDataItem != null) {
                        activityViewModel.events.openItemEvent.setValue(emergencyDataItem);
                        return true;
                    }
                    Failures.report("EmergencyDataItem cannot be null");
                }
                return false;
            case 10:
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    ((EmergencyTestatorFragment) baseFragment).getActivityViewModel().navigateBack();
                    return true;
                }
                return false;
            // For kind 11 outside a nested edit, unsaved changes open dialog 0; with no changes,
            // the screen finishes with result false. Inside a nested edit, closeNestedEditEvent
            // fires instead. nestedEditActive is read again afterwards, so if it is still true the
            // item reports unhandled.
            case 11:
                IdentityEditInstanceFragment identityEditInstanceFragment = (IdentityEditInstanceFragment) baseFragment;
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    if (!identityEditInstanceFragment.getViewModel().nestedEditActive) {
                        if (identityEditInstanceFragment.hasChanges()) {
                            identityEditInstanceFragment.showDialogById(0);
                        } else {
                            identityEditInstanceFragment.finishWithResult(false);
                        }
                    } else {
                        identityEditInstanceFragment.getViewModel().closeNestedEditEvent.setValue(kotlin.Unit.INSTANCE);
                    }
                    if (!identityEditInstanceFragment.getViewModel().nestedEditActive) {
                        handled = true;
                    }
                }
                return handled;
            case 12:
                androidx.fragment.app.Fragment fragment2 = (PasskeyMatchFragment) baseFragment;
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    Activity activity4 = fragment2.getActivity();
                    if (activity4 != null) {
                        activity4.setResult(0);
                    }
                    Activity activity5 = fragment2.getActivity();
                    if (activity5 != null) {
                        activity5.finish();
                    }
                    return true;
                }
                return false;
            // Kind 13 finishes with a result only on home, but reports every item as handled.
            case 13:
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    ((ReorderHomeIconsFragment) baseFragment).finishWithResult();
                }
                return true;
            // Any other kind serves a StartPageHostFragment. If the child in start_page_container
            // returns true from h0, the item is handled there. Otherwise the host is told through
            // onHomeSelected and navigates up, unless the child requires a lock; in that case the
            // item is still reported as handled.
            default:
                StartPageHostFragment startPageHostFragment = (StartPageHostFragment) baseFragment;
                menuItem.getClass();
                if (menuItem.getItemId() == 16908332) {
                    androidx.fragment.app.Fragment child = startPageHostFragment.getChildFragmentManager().findFragmentById(ViewIds.start_page_container);
                    BaseFragment baseFragment2 = child instanceof BaseFragment ? (BaseFragment) child : null;
                    if (baseFragment2 != null && baseFragment2.h0(menuItem)) {
                        return true;
                    }
                    startPageHostFragment.onHomeSelected(baseFragment2);
                    if (baseFragment2 == null || !baseFragment2.isLockRequired()) {
                        return startPageHostFragment.navigateUp();
                    }
                    return true;
                }
                return false;
        }
    }
}
