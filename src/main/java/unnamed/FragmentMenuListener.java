/*
 * Routes the options-menu callbacks of several screens through one MenuCallbacks object. menuKind
 * picks a switch branch in each of the three callbacks, and that branch casts the shared fragment
 * to its concrete type. onCreateMenu inflates and tints the menu and sets the up arrow;
 * onMenuClosed sets item visibility, titles and red delete styling from fragment and view-model
 * state; onMenuItemSelected runs the chosen action. Many file actions first ask the host
 * ProtectedFragmentsActivity whether the account license has expired and show the license dialog
 * instead of acting. Actions that leave the screen launch an intent through the fragment's
 * startForResult launcher with a requestCode extra, show a dialog, or hand Unit to a view-model
 * event.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.sendfile.SendFileHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filefragments.login.LoginFileFragment;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileActivity;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.files_activities.IdentityActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restorebackup.RestoreBackupActivity;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment;
import com.evvitia.roboform.tools.sharingcenter.viewmodel.SharingCenterTabViewModel;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.WindowSizeUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Options menu callbacks shared by several fragments; {@code menuKind} selects the fragment whose menu is handled.
 */
public final class FragmentMenuListener implements MenuCallbacks {
    /**
     * Picks the branch in every callback and fixes the fragment type. 1 is IdentityFragment, 2
     * IdentityInstanceFragment, 3 LoginFileFragment and 4 SafenoteFileFragment. 5 is a
     * SharingCenterTabFragment, cast only in onMenuClosed. Any other nonzero value is a
     * StartRestorePasswordFragment. Kind 0 was BaseFragment's own provider, now BaseFragment.baseMenuProvider. A kind that does not
     * match the fragment passed in throws ClassCastException at the first callback that casts.
     */
    public final int menuKind;
    /**
     * The fragment every callback acts on. It is final and set once, so one listener always serves
     * the same fragment, and each callback casts it again according to menuKind.
     */
    public final BaseFragment fragment;

    /**
     * The fragment comes first and the kind second. Nothing checks that they match, so a wrong
     * pairing only fails later, at the first cast in a callback.
     */
    public FragmentMenuListener(BaseFragment baseFragment, int i) {
        this.menuKind = i;
        this.fragment = baseFragment;
    }

    /**
     * Builds the menu for the fragment chosen by menuKind. Kind 5 adds nothing here. Kinds 1 and 2
     * return with the menu untouched when biometric support is not available. Kinds 1 to 3 clear
     * the menu before inflating, but kind 4 inflates on top of whatever is already there. In every
     * branch that inflates, MenuTinter.apply runs after the last inflate, so it reaches all
     * inflated items.
     */
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        int i = this.menuKind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 5:
                return;
            // Identity file screen: it needs the fragment to be attached and biometric support to
            // be available, or the existing menu is kept as it is.
            case 1:
                IdentityFragment identityFragment = (IdentityFragment) baseFragment;
                if (!identityFragment.isAdded() || !BiometricAvailability.current().isAvailable()) {
                    return;
                }
                // Two resources are inflated into the same cleared menu: start_page_menu first,
                // then identity_file, so the second adds its items after the first.
                menu.clear();
                menuInflater.inflate(MenuResourceIds2.start_page_menu, menu);
                // The up arrow shows only on a phone layout while the view model is not locked.
                // For example, a tablet, or a locked phone screen, gets false.
                boolean z = !identityFragment.isTablet() && !identityFragment.getViewModel().isLocked();
                ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) identityFragment.getActivity();
                if (protectedFragmentsActivity != null) {
                    ActionBarHelper supportActionBar = protectedFragmentsActivity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayHomeAsUpEnabled(z);
                    }
                }
                // The up-arrow call is skipped when there is no host activity or action bar, but
                // inflation still happens, so the menu does not depend on the host.
                menuInflater.inflate(MenuResourceIds2.identity_file, menu);
                MenuTinter.apply(menu);
                return;
            // Identity instance screen: clearing happens before the argument check, so missing or
            // false arguments leave the menu empty rather than stale.
            case 2:
                IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment) baseFragment;
                if (!BiometricAvailability.current().isAvailable()) {
                    return;
                }
                menu.clear();
                // show icons in the overflow menu
                if (menu instanceof hh4) {
                    ((hh4) menu).s = true;
                }
                // The arrow is hidden on a tablet layout, where the instance is shown beside its
                // parent list.
                ProtectedFragmentsActivity protectedFragmentsActivity2 = (ProtectedFragmentsActivity) identityInstanceFragment.getActivity();
                if (protectedFragmentsActivity2 != null) {
                    ActionBarHelper supportActionBar2 = protectedFragmentsActivity2.getSupportActionBar();
                    if (supportActionBar2 != null) {
                        supportActionBar2.setDisplayHomeAsUpEnabled(!identityInstanceFragment.isTabletLayout());
                    }
                }
                // The menu is filled only when the arguments exist and carry a true
                // show_options_menu flag. Null arguments, or a missing key, which getBoolean reads
                // as false, end with an empty menu.
                Bundle bundle = identityInstanceFragment.m0;
                if (bundle == null || !bundle.getBoolean("IdentityInstanceFragment.show_options_menu")) {
                    return;
                }
                // For a read-only permission set nothing is inflated, yet the tinter still runs on
                // the empty menu, so the screen has no options at all.
                if (!identityInstanceFragment.getViewModel().getPermissions().isReadOnly()) {
                    menuInflater.inflate(MenuResourceIds2.identity_instance, menu);
                }
                MenuTinter.apply(menu);
                return;
            // Login file screen: on a compact layout it returns before clearing, so the menu keeps
            // whatever items it already had.
            case 3:
                LoginFileFragment loginFileFragment = (LoginFileFragment) baseFragment;
                if (loginFileFragment.isCompactLayout()) {
                    return;
                }
                ActionBarHelper actionBar = loginFileFragment.getActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                if (menu instanceof hh4) {
                    ((hh4) menu).s = true;
                }
                menu.clear();
                // Here a missing key counts as true through the default argument, and null
                // arguments also inflate. Only an explicit false flag leaves the menu cleared and
                // empty.
                Bundle bundle2 = loginFileFragment.m0;
                if (bundle2 == null || bundle2.getBoolean("LoginFileFragment.show_option_menu", true)) {
                    menuInflater.inflate(MenuResourceIds2.login_file, menu);
                    MenuTinter.apply(menu);
                    // Edit is hidden for a file item that is not editable. The null check covers a
                    // login_file resource that has no menu_edit item.
                    MenuItem findItem = menu.findItem(ViewIds2.menu_edit);
                    if (findItem == null) {
                        return;
                    }
                    findItem.setVisible(loginFileFragment.getLoginViewModel().getFileItem().isEditable());
                    return;
                }
                return;
            // Safenote screen: unlike the others it never clears the menu, so the inflated items
            // are added to any that are already there.
            case 4:
                SafenoteFileFragment safenoteFileFragment = (SafenoteFileFragment) baseFragment;
                kotlinx.coroutines.sync.Mutex aVar = SafenoteFileFragment.renderMutex;
                ActionBarHelper actionBar2 = safenoteFileFragment.getActionBar();
                if (actionBar2 != null) {
                    actionBar2.setDisplayHomeAsUpEnabled(true);
                }
                if (menu instanceof hh4) {
                    ((hh4) menu).s = true;
                }
                // getBoolean defaults to false here, so arguments that lack the key inflate
                // nothing, while null arguments still inflate. For example, arguments present
                // without the flag give no safenote items.
                Bundle bundle3 = safenoteFileFragment.m0;
                if (bundle3 == null || bundle3.getBoolean("SafenoteFileFragment.show_options_menu")) {
                    menuInflater.inflate(MenuResourceIds2.safenote_file, menu);
                    MenuTinter.apply(menu);
                    return;
                }
                return;
            // Every kind not listed above is cast to StartRestorePasswordFragment. Its menu is
            // only emptied, and only when the host is a ProtectedFragmentsActivity; nothing is
            // inflated.
            default:
                if (((StartRestorePasswordFragment) baseFragment).getActivity() instanceof ProtectedFragmentsActivity) {
                    menu.clear();
                }
                return;
        }
    }

    /**
     * Handles a tap on a menu item. The result tells the menu host whether the tap was consumed. z
     * starts true and only the default branch changes it. A missing host activity makes kinds 1 to
     * 4 return false before any id is checked. A license-expired tap still returns true in most
     * branches, because the license dialog counts as the response.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int i = this.menuKind;
        BaseFragment baseFragment = this.fragment;
        boolean z = true;
        switch (i) {
            case 1:
                // helperActivity holds the host for the license checks. Sharing and send fetch the
                // activity again and do nothing if it has gone in the meantime.
                IdentityFragment identityFragment = (IdentityFragment) baseFragment;
                ProtectedFragmentsActivity helperActivity = (ProtectedFragmentsActivity) identityFragment.getActivity();
                if (helperActivity == null) {
                    return false;
                }
                int itemId = menuItem.getItemId();
                int i2 = ViewIds2.menu_sharing;
                // Unit.INSTANCE is the payload handed to the view-model events below. Only the
                // fact that an event fired matters, not the value it carries.
                Unit unit = Unit.INSTANCE;
                if (itemId == i2) {
                    ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) identityFragment.getActivity();
                    if (activity != null) {
                        if (activity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                            activity.showLicenseDialog();
                        } else {
                            // Sharing opens with the view model's file item and the sharing params
                            // taken from that same item. The null third argument is passed as it
                            // stands.
                            identityFragment.getViewModel().getSharingLauncher().getInstance().getSharing().openSharing(identityFragment.getViewModel().fileItem, identityFragment.getViewModel().fileItem.getSharingParams(), null);
                        }
                    }
                } else {
                    if (menuItem.getItemId() == ViewIds2.action_send) {
                        ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) identityFragment.getActivity();
                        if (protectedFragmentsActivity != null) {
                            if (protectedFragmentsActivity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                                protectedFragmentsActivity.showLicenseDialog();
                            } else {
                                // The file to send is built again from the stored path through
                                // FileItemFactory instead of passing the view model's item on.
                                new SendFileHelper().sendFile(protectedFragmentsActivity, FileItemFactory.fromPath(identityFragment.getViewModel().fileItem.path));
                            }
                        }
                    } else if (menuItem.getItemId() == ViewIds2.action_rename) {
                        if (helperActivity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                            helperActivity.showLicenseDialog();
                        } else {
                            // The rename dialog receives the file item as a Parcelable under its
                            // key and is shown on the parent fragment manager with the tag
                            // FileRenameDialog.
                            FileItem fileItem = identityFragment.getViewModel().fileItem;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("FileRenameDialog.BUNDLE_FILE_ITEM", fileItem);
                            FileRenameDialog fileRenameDialog = new FileRenameDialog();
                            fileRenameDialog.setArguments(bundle);
                            fileRenameDialog.show(identityFragment.getParentFragmentManager(), "FileRenameDialog");
                        }
                    } else if (menuItem.getItemId() == ViewIds2.action_move) {
                        if (helperActivity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                            helperActivity.showLicenseDialog();
                        } else {
                            // Move, change country and clone are not done here. Each one hands
                            // Unit to its event in the view model's events, and whatever observes
                            // that event does the work.
                            identityFragment.getViewModel().events.moveEvent.j(unit);
                        }
                    } else if (menuItem.getItemId() == ViewIds2.action_change_country) {
                        if (helperActivity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                            helperActivity.showLicenseDialog();
                        } else {
                            identityFragment.getViewModel().events.changeCountryEvent.j(unit);
                        }
                    } else if (menuItem.getItemId() == ViewIds2.action_clone) {
                        if (helperActivity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                            helperActivity.showLicenseDialog();
                        } else {
                            identityFragment.getViewModel().events.cloneEvent.j(unit);
                        }
                    } else if (menuItem.getItemId() == ViewIds2.action_delete) {
                        if (helperActivity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                            helperActivity.showLicenseDialog();
                        } else {
                            // The delete dialog receives both the path, as a string, and the whole
                            // item. FileDeletedCallback with argument 1 is what runs after the
                            // file is deleted.
                            FileItem fileItem2 = identityFragment.getViewModel().fileItem;
                            DeleteFileDialog deleteFileDialog = new DeleteFileDialog();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("file_name_bundle", fileItem2.path);
                            bundle2.putParcelable("file_bundle", fileItem2);
                            deleteFileDialog.setArguments(bundle2);
                            deleteFileDialog.setOnDeleted(new FileDeletedCallback(identityFragment, 1));
                            deleteFileDialog.show(identityFragment.getParentFragmentManager(), "com.evvitia.roboform.delete_file_dialog");
                        }
                    } else {
                        // Any id that is not handled above falls through to here and returns
                        // false, so the menu host keeps looking for a handler.
                        if (menuItem.getItemId() != ViewIds2.menu_create_shortcut) {
                            return false;
                        }
                        if (helperActivity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                            helperActivity.showLicenseDialog();
                        } else {
                            // A null singleton raises Kotlin's
                            // UninitializedPropertyAccessException naming mInstance. That
                            // intrinsic always throws, so the throw null after it is never
                            // reached. The same pattern guards every startForResult and
                            // ShortcutManager read below.
                            com.evvitia.roboform.util.ShortcutManager shortcutHelper = com.evvitia.roboform.util.ShortcutManager.getInstance();
                            if (shortcutHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                                throw null;
                            }
                            shortcutHelper.createShortcut(identityFragment.getViewModel().fileItem, identityFragment.getActivity());
                        }
                    }
                }
                return true;
            case 2:
                // Identity instance screen: it acts only when d0() returns true and an activity is
                // attached. Otherwise every item, including home, is reported as unhandled.
                IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment) baseFragment;
                if (!identityInstanceFragment.d0() || ((ProtectedFragmentsActivity) identityInstanceFragment.getActivity()) == null) {
                    return false;
                }
                // Home closes the screen directly when the parent handles back, or when the host
                // is neither RestoreBackupActivity nor IdentityActivity. Inside those two hosts
                // the press goes through the activity's OnBackPressedDispatcher instead, so their
                // registered back callbacks run.
                if (menuItem.getItemId() == android.R.id.home) {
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
                // The instance is not deleted here. showDialogById(0) opens the fragment's own
                // dialog, which confirms the delete.
                if (menuItem.getItemId() == ViewIds2.action_delete_instance) {
                    ProtectedFragmentsActivity protectedFragmentsActivity4 = (ProtectedFragmentsActivity) identityInstanceFragment.getActivity();
                    if (protectedFragmentsActivity4 == null) {
                        return false;
                    }
                    if (protectedFragmentsActivity4.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity4.showLicenseDialog();
                    } else {
                        identityInstanceFragment.showDialogById(0);
                    }
                    return true;
                }
                // Edit has no license check in this branch, and its result is whatever openEditor
                // returns.
                if (menuItem.getItemId() == ViewIds2.action_edit) {
                    return identityInstanceFragment.openEditor();
                }
                return false;
            case 3:
                // Login file screen: every handled branch ends at the shared return true below,
                // except sharing and shortcut, which return false themselves.
                LoginFileFragment loginFileFragment = (LoginFileFragment) baseFragment;
                ProtectedFragmentsActivity protectedFragmentsActivity5 = (ProtectedFragmentsActivity) loginFileFragment.getActivity();
                if (protectedFragmentsActivity5 == null) {
                    return false;
                }
                if (menuItem.getItemId() == android.R.id.home) {
                    loginFileFragment.navigateBack();
                } else if (menuItem.getItemId() == ViewIds2.action_pin) {
                    if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity5.showLicenseDialog();
                    } else {
                        loginFileFragment.getLoginViewModel().togglePin();
                    }
                } else if (menuItem.getItemId() == ViewIds2.action_show_hide_fields) {
                    // The show-fields flag is flipped with XOR, and the new value goes to
                    // uiState.fieldsVisible before the fields are refreshed. For example,
                    // showFields false becomes true, true is passed on, and updateFields runs.
                    LoginFileViewModel loginViewModel = loginFileFragment.getLoginViewModel();
                    boolean showFields = loginViewModel.showFields ^= true;
                    loginViewModel.uiState.fieldsVisible.j(showFields);
                    loginViewModel.updateFields();
                } else if (menuItem.getItemId() == ViewIds2.menu_edit) {
                    if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity5.showLicenseDialog();
                    } else {
                        try {
                            // The editor intent carries requestCode 202. Move uses 200 and clone
                            // uses 201, so the result handler can tell the three launches apart.
                            // An IllegalStateException from building or launching the intent is
                            // logged to the cloud logger, and the tap still counts as handled.
                            ActivityLauncher activityLauncher = loginFileFragment.startForResult;
                            if (activityLauncher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                                throw null;
                            }
                            int i4 = LoginFileActivity.DEFAULT_RESULT_CODE;
                            Intent putExtra = FileIntentFactory.create(loginFileFragment.getContext(), loginFileFragment.getLoginViewModel().getFileItem()).putExtra("requestCode", 202);
                            activityLauncher.launch(putExtra);
                        } catch (IllegalStateException e) {
                            Logger6.logErrorToCloud("LoginFileFragment", "editFile exception", e);
                        }
                    }
                } else if (menuItem.getItemId() == ViewIds2.menu_sharing) {
                    // Sharing has no license check here and returns false even though it was
                    // opened, so the tap is reported as not consumed.
                    SharingLauncher.openSharing(protectedFragmentsActivity5, loginFileFragment.getLoginViewModel().getFileItem());
                    return false;
                } else if (menuItem.getItemId() == ViewIds2.menu_send) {
                    // The license is checked on protectedFragmentsActivity5 and then again on a
                    // freshly fetched activity. The file to send is rebuilt from the path of the
                    // passcard data's file.
                    if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity5.showLicenseDialog();
                    } else {
                        ProtectedFragmentsActivity protectedFragmentsActivity6 = (ProtectedFragmentsActivity) loginFileFragment.getActivity();
                        if (protectedFragmentsActivity6 != null) {
                            if (protectedFragmentsActivity6.getAccountLicenseInfoHelper().isLicenseExpired()) {
                                protectedFragmentsActivity6.showLicenseDialog();
                            } else {
                                new SendFileHelper().sendFile(protectedFragmentsActivity6, FileItemFactory.fromPath(((PasscardData) loginFileFragment.getLoginViewModel().getPasscardData()).getFile().path));
                            }
                        }
                    }
                } else if (menuItem.getItemId() == ViewIds2.menu_create_shortcut) {
                    // Unlike the other license branches, an expired license here returns false. A
                    // created shortcut also returns false.
                    if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity5.showLicenseDialog();
                        return false;
                    }
                    com.evvitia.roboform.util.ShortcutManager shortcutHelper2 = com.evvitia.roboform.util.ShortcutManager.getInstance();
                    if (shortcutHelper2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                        throw null;
                    }
                    shortcutHelper2.createShortcut(loginFileFragment.getLoginViewModel().getFileItem(), loginFileFragment.getActivity());
                    return false;
                } else if (menuItem.getItemId() == ViewIds2.action_move) {
                    if (protectedFragmentsActivity5.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity5.showLicenseDialog();
                    } else {
                        try {
                            ActivityLauncher activityLauncher2 = loginFileFragment.startForResult;
                            if (activityLauncher2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                                throw null;
                            }
                            int i5 = ChoiceSaveFolderActivity.DEFAULT_REQUEST_CODE;
                            // The move intent comes from createMoveFolderIntent, with a null third
                            // argument and 4 as the fourth, the same values clone passes to
                            // createSaveFolderIntent.
                            Intent putExtra2 = ClipboardHelper.createMoveFolderIntent(loginFileFragment.getContext(), loginFileFragment.getLoginViewModel().getFileItem(), null, 4).putExtra("requestCode", 200);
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
                            ActivityLauncher activityLauncher3 = loginFileFragment.startForResult;
                            if (activityLauncher3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                                throw null;
                            }
                            int i6 = ChoiceSaveFolderActivity.DEFAULT_REQUEST_CODE;
                            Intent putExtra3 = ClipboardHelper.createSaveFolderIntent(loginFileFragment.getContext(), loginFileFragment.getLoginViewModel().getFileItem(), null, 4).putExtra("requestCode", 201);
                            activityLauncher3.launch(putExtra3);
                        } catch (IllegalStateException e3) {
                            Logger6.logErrorToCloud("LoginFileFragment", "editFile exception", e3);
                        }
                    }
                } else {
                    // Any other id is unhandled. Delete passes the path and the item to
                    // DeleteFileDialog, and LoginFileDeletedCallback with argument 0 runs after
                    // deletion. The dialog is shown through the fragment's own showDialog, not the
                    // parent fragment manager.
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
                        deleteFileDialog2.setOnDeleted(new LoginFileDeletedCallback(loginFileFragment, 0));
                        loginFileFragment.showDialog(deleteFileDialog2);
                    }
                }
                return true;
            case 4:
                // Safenote screen: each handled id returns straight from its own block. Sharing
                // and shortcut return false and the rest return true.
                SafenoteFileFragment safenoteFileFragment = (SafenoteFileFragment) baseFragment;
                kotlinx.coroutines.sync.Mutex aVar = SafenoteFileFragment.renderMutex;
                ProtectedFragmentsActivity protectedFragmentsActivity7 = (ProtectedFragmentsActivity) safenoteFileFragment.getActivity();
                if (protectedFragmentsActivity7 == null) {
                    return false;
                }
                if (menuItem.getItemId() == android.R.id.home) {
                    safenoteFileFragment.navigateBack();
                    return true;
                }
                if (menuItem.getItemId() == ViewIds2.action_pin) {
                    if (protectedFragmentsActivity7.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity7.showLicenseDialog();
                    } else {
                        safenoteFileFragment.getViewModel().togglePin();
                    }
                    return true;
                }
                if (menuItem.getItemId() == ViewIds2.menu_sharing) {
                    // Like the login screen, sharing opens without a license check and reports
                    // false.
                    SharingLauncher.openSharing(protectedFragmentsActivity7, safenoteFileFragment.getViewModel().getFileItem());
                    return false;
                }
                if (menuItem.getItemId() == ViewIds2.action_send) {
                    if (protectedFragmentsActivity7.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity7.showLicenseDialog();
                    } else {
                        // The passcard data is read before the second activity lookup, and its
                        // file path is what gets sent.
                        PasscardDataCommon passcardData = safenoteFileFragment.getViewModel().getPasscardData();
                        ProtectedFragmentsActivity protectedFragmentsActivity8 = (ProtectedFragmentsActivity) safenoteFileFragment.getActivity();
                        if (protectedFragmentsActivity8 != null) {
                            if (protectedFragmentsActivity8.getAccountLicenseInfoHelper().isLicenseExpired()) {
                                protectedFragmentsActivity8.showLicenseDialog();
                            } else {
                                new SendFileHelper().sendFile(protectedFragmentsActivity8, FileItemFactory.fromPath(passcardData.getFile().path));
                            }
                        }
                    }
                    return true;
                }
                if (menuItem.getItemId() == ViewIds2.menu_create_shortcut) {
                    if (protectedFragmentsActivity7.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity7.showLicenseDialog();
                    } else {
                        com.evvitia.roboform.util.ShortcutManager shortcutHelper3 = com.evvitia.roboform.util.ShortcutManager.getInstance();
                        if (shortcutHelper3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                            throw null;
                        }
                        shortcutHelper3.createShortcut(safenoteFileFragment.getViewModel().getFileItem(), safenoteFileFragment.getActivity());
                    }
                    return false;
                }
                // The search item only turns search mode on. onMenuClosed then reads searchMode to
                // hide the other items.
                if (menuItem.getItemId() == ViewIds2.action_safenote_search) {
                    safenoteFileFragment.setSearchMode(true);
                    return true;
                }
                if (menuItem.getItemId() == ViewIds2.action_move) {
                    if (protectedFragmentsActivity7.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity7.showLicenseDialog();
                    } else {
                        ActivityLauncher activityLauncher4 = safenoteFileFragment.startForResult;
                        if (activityLauncher4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                            throw null;
                        }
                        int i7 = ChoiceSaveFolderActivity.DEFAULT_REQUEST_CODE;
                        // Move and clone both tag their launch with requestCode 500, built with
                        // the same null and 4 arguments as on the login screen. Neither is wrapped
                        // in a try block here.
                        Intent putExtra4 = ClipboardHelper.createMoveFolderIntent(safenoteFileFragment.getContext(), safenoteFileFragment.getViewModel().getFileItem(), null, 4).putExtra("requestCode", 500);
                        activityLauncher4.launch(putExtra4);
                    }
                    return true;
                }
                if (menuItem.getItemId() == ViewIds2.action_clone) {
                    if (protectedFragmentsActivity7.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity7.showLicenseDialog();
                    } else {
                        ActivityLauncher activityLauncher5 = safenoteFileFragment.startForResult;
                        if (activityLauncher5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                            throw null;
                        }
                        int i8 = ChoiceSaveFolderActivity.DEFAULT_REQUEST_CODE;
                        Intent putExtra5 = ClipboardHelper.createSaveFolderIntent(safenoteFileFragment.getContext(), safenoteFileFragment.getViewModel().getFileItem(), null, 4).putExtra("requestCode", 500);
                        activityLauncher5.launch(putExtra5);
                    }
                    return true;
                }
                if (menuItem.getItemId() == ViewIds2.action_delete) {
                    if (protectedFragmentsActivity7.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity7.showLicenseDialog();
                        return true;
                    }
                    // Without a context no confirmation dialog is built, but the tap still returns
                    // true. The builder gets the SaveDialogStyle theme, the delete title resource,
                    // a message formatted with the file's display name, cancel with
                    // DismissClickListener(11), and delete with ConfirmDeleteClickListener bound
                    // to this fragment.
                    Context context = safenoteFileFragment.getContext();
                    if (context != null) {
                        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, StyleIds.SaveDialogStyle);
                        dialogBuilder.D(StringResourceIds2.file_delete_title);
                        String message = safenoteFileFragment.getString(StringResourceIds2.file_delete, safenoteFileFragment.getViewModel().getFileItem().getDisplayName());
                        ((mb) dialogBuilder.X).f = message;
                        dialogBuilder.B(StringResourceIds2.cancel, new DismissClickListener(11));
                        dialogBuilder.C(StringResourceIds2.delete, new ConfirmDeleteClickListener(3, safenoteFileFragment));
                        Dialog alertDialog = dialogBuilder.g();
                        alertDialog.show();
                        // Screen protection is applied to the dialog's window after show. Its flag
                        // is the inverse of Preferences.isScreenshotsAllowed(). A failure is
                        // logged to the cloud logger and the dialog stays open.
                        Window window = alertDialog.getWindow();
                        try {
                            ScreenProtectorHolder screenProtectorHolder = ScreenProtector.INSTANCE;
                            ScreenProtector.apply(window, !Preferences.isScreenshotsAllowed(), true);
                        } catch (Exception e4) {
                            Logger6.logErrorToCloud("ScreenProtection", e4.getMessage(), e4);
                        }
                    }
                    return true;
                }
                if (menuItem.getItemId() == ViewIds2.action_edit) {
                    if (protectedFragmentsActivity7.getAccountLicenseInfoHelper().isLicenseExpired()) {
                        protectedFragmentsActivity7.showLicenseDialog();
                        return true;
                    }
                    try {
                        // open the editor at the text line currently scrolled to, unless the app bar is expanded
                        int position = 0;
                        // The opening position is computed only while the scroll view is VISIBLE,
                        // which has the value 0, and the app bar is collapsed; otherwise it stays
                        // 0, the start of the text.
                        if (safenoteFileFragment.getBinding().scrollView.getVisibility() == 0 && !safenoteFileFragment.appBarExpanded) {
                            Layout layout = safenoteFileFragment.getBinding().textView.getLayout();
                            if (layout != null) {
                                int offset = safenoteFileFragment.getBinding().scrollView.getScrollY() - safenoteFileFragment.getBinding().textView.getTop();
                                position = layout.getLineStart(layout.getLineForVertical(offset >= 0 ? offset : 0));
                            }
                        }
                        ActivityLauncher activityLauncher6 = safenoteFileFragment.startForResult;
                        if (activityLauncher6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                            throw null;
                        }
                        int i9 = SafenoteFileActivity.DEFAULT_RESULT_CODE;
                        // The starting position, the context and the file item build the edit
                        // intent, which is tagged with requestCode 200 for the result handler.
                        Intent putExtra6 = EditIntentFactory.create(position, safenoteFileFragment.getContext(), safenoteFileFragment.getViewModel().getFileItem()).putExtra("requestCode", 200);
                        activityLauncher6.launch(putExtra6);
                    } catch (IllegalStateException e5) {
                        Logger6.logErrorToCloud("SafenoteFileFragment", "editFile exception ", e5);
                    }
                    return true;
                }
                return false;
            // The sharing center tab handles no items here, so each tap is left to other handlers.
            case 5:
                return false;
            default:
                // The fallback kind consumes only home. It feeds the activity a key-down for
                // keycode 4, Android's BACK, with action 0, ACTION_DOWN, so the activity runs its
                // back-key path. A missing activity still returns true. Any other id returns
                // false.
                if (menuItem.getItemId() == android.R.id.home) {
                    Activity hostActivity6 = ((StartRestorePasswordFragment) baseFragment).getActivity();
                    if (hostActivity6 != null) {
                        hostActivity6.onKeyDown(4, new KeyEvent(0, 4));
                    }
                } else {
                    z = false;
                }
                return z;
        }
    }

    /**
     * Despite its name, this callback sets per-item visibility, titles and tint from current state
     * for each kind. Every lookup is null-checked, so a menu without a given item is skipped
     * rather than failing. Delete entries get the theme's colorError, with black as the fallback,
     * on both the icon tint and a full-length ForegroundColorSpan over the delete string.
     */
    @Override
    public final void onMenuClosed(Menu menu) {
        int i = this.menuKind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 1:
                // Send, sharing, rename and change country follow IdentityFragment.isIdle. Edit
                // and instance delete are always hidden on the file-level screen.
                IdentityFragment identityFragment = (IdentityFragment) baseFragment;
                MenuItem findItem = menu.findItem(ViewIds2.action_send);
                boolean z2 = false;
                if (findItem != null) {
                    findItem.setVisible(IdentityFragment.isIdle(identityFragment));
                }
                MenuItem findItem2 = menu.findItem(ViewIds2.menu_sharing);
                if (findItem2 != null) {
                    findItem2.setVisible(IdentityFragment.isIdle(identityFragment));
                }
                MenuItem findItem3 = menu.findItem(ViewIds2.action_edit);
                if (findItem3 != null) {
                    findItem3.setVisible(false);
                }
                MenuItem findItem4 = menu.findItem(ViewIds2.action_delete_instance);
                if (findItem4 != null) {
                    findItem4.setVisible(false);
                }
                MenuItem findItem5 = menu.findItem(ViewIds2.action_rename);
                if (findItem5 != null) {
                    findItem5.setVisible(IdentityFragment.isIdle(identityFragment));
                }
                MenuItem findItem6 = menu.findItem(ViewIds2.action_change_country);
                if (findItem6 != null) {
                    findItem6.setVisible(IdentityFragment.isIdle(identityFragment));
                }
                // Without a delete item the method returns here, so no tinting or title work
                // happens.
                MenuItem findItem7 = menu.findItem(ViewIds2.action_delete);
                if (findItem7 == null) {
                    return;
                }
                // Delete needs both an idle fragment and a view model that is not read-only. For
                // example, idle but read-only gives false.
                if (IdentityFragment.isIdle(identityFragment) && !identityFragment.getViewModel().isReadOnly()) {
                    z2 = true;
                }
                findItem7.setVisible(z2);
                Drawable icon2 = findItem7.getIcon();
                if (icon2 != null) {
                    icon2.setTint(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(identityFragment.getContext(), AttrIds2.colorError, android.graphics.Color.BLACK));
                }
                // The red title needs a context, while the icon tint above passes the fragment's
                // context even when it may be null, and leaves that case to getThemeColor.
                Context context2 = identityFragment.getContext();
                if (context2 != null) {
                    SpannableString spannableString = new SpannableString(identityFragment.getString(StringResourceIds2.delete));
                    spannableString.setSpan(new ForegroundColorSpan(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(context2, AttrIds2.colorError, android.graphics.Color.BLACK)), 0, spannableString.length(), 0);
                    findItem7.setTitle(spannableString);
                    return;
                }
                return;
            case 2:
                IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment) baseFragment;
                // Without a context nothing in this branch is changed, so both delete and edit
                // keep their current state.
                Context context3 = identityInstanceFragment.getContext();
                if (context3 == null) {
                    return;
                }
                MenuItem findItem8 = menu.findItem(ViewIds2.action_delete_instance);
                if (findItem8 != null) {
                    // An execute-only instance hides delete. Otherwise delete is shown: a tablet
                    // layout gets the plain instance-delete title, and a phone layout gets the
                    // tinted icon and the red delete string instead.
                    if (identityInstanceFragment.getViewModel().instanceInfo.executeOnly) {
                        findItem8.setVisible(false);
                    } else {
                        findItem8.setVisible(true);
                        if (identityInstanceFragment.isTabletLayout()) {
                            findItem8.setTitle(StringResourceIds2.cm_Identities_Cmd_InstanceDelete_Title);
                        } else {
                            Drawable icon3 = findItem8.getIcon();
                            if (icon3 != null) {
                                icon3.setTint(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(context3, AttrIds2.colorError, android.graphics.Color.BLACK));
                            }
                            SpannableString spannableString2 = new SpannableString(identityInstanceFragment.getString(StringResourceIds2.delete));
                            spannableString2.setSpan(new ForegroundColorSpan(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(context3, AttrIds2.colorError, android.graphics.Color.BLACK)), 0, spannableString2.length(), 0);
                            findItem8.setTitle(spannableString2);
                        }
                    }
                }
                MenuItem findItem9 = menu.findItem(ViewIds2.action_edit);
                if (findItem9 == null) {
                    return;
                }
                // Edit is shown exactly when isExecuteOnly() returns false.
                findItem9.setVisible(!identityInstanceFragment.isExecuteOnly());
                return;
            case 3:
                // logType is set but not passed anywhere; the debug message goes to LocalLogger
                // with the fragment's tag.
                RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                LocalLogger.debug("LoginFileFragment", "onPrepareOptionsMenu");
                LoginFileFragment loginFileFragment = (LoginFileFragment) baseFragment;
                // isRefreshing, not the view model's showFields, picks both the show/hide title
                // and the expand icon. True gives hide_fields with the less icon, and false gives
                // show fields with the more icon.
                boolean z3 = loginFileFragment.isRefreshing;
                int i4 = z3 ? StringResourceIds2.hide_fields : StringResourceIds2.menu_title_fsb_show_fields;
                int ic_expand_less_24dp = z3 ? DrawableResources.ic_expand_less_24dp : DrawableResources.ic_expand_more_24dp;
                MenuItem findItem10 = menu.findItem(ViewIds2.menu_send);
                if (findItem10 != null) {
                    findItem10.setVisible(!loginFileFragment.getLoginViewModel().getFileItem().isShared());
                }
                MenuItem findItem11 = menu.findItem(ViewIds2.action_delete);
                if (findItem11 != null) {
                    // Delete is hidden only when the screen was opened in an activity and from the
                    // browser; either one alone keeps it visible. The red styling is applied even
                    // when the item is hidden.
                    findItem11.setVisible((loginFileFragment.openInActivity && loginFileFragment.openFromBrowser) ? false : true);
                    Drawable icon4 = findItem11.getIcon();
                    if (icon4 != null) {
                        icon4.setTint(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(loginFileFragment.getContext(), AttrIds2.colorError, android.graphics.Color.BLACK));
                    }
                    SpannableString spannableString3 = new SpannableString(loginFileFragment.getString(StringResourceIds2.delete));
                    spannableString3.setSpan(new ForegroundColorSpan(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(loginFileFragment.getContext(), AttrIds2.colorError, android.graphics.Color.BLACK)), 0, spannableString3.length(), 0);
                    findItem11.setTitle(spannableString3);
                }
                MenuItem findItem12 = menu.findItem(ViewIds2.action_pin);
                if (findItem12 != null) {
                    // Pin is always made visible. Its title switches to the remove-from-favorites
                    // string when isLoaded is true, and to the add string otherwise.
                    loginFileFragment.getLoginViewModel();
                    findItem12.setVisible(true);
                    findItem12.setTitle(loginFileFragment.isLoaded ? StringResourceIds2.menu_title_file_favorites_rem_3 : StringResourceIds2.menu_title_file_favorites_3);
                }
                MenuItem findItem13 = menu.findItem(ViewIds2.action_show_hide_fields);
                if (findItem13 != null) {
                    findItem13.setTitle(i4);
                    findItem13.setIcon(ic_expand_less_24dp);
                }
                MenuItem findItem14 = menu.findItem(ViewIds2.menu_sharing);
                if (findItem14 != null) {
                    // Sharing stays visible for the sharing owner. For anyone else it is hidden
                    // when the file is shared or sits in a shared folder. For example, a
                    // non-owner's file that is neither shared nor in a shared folder keeps it
                    // visible.
                    findItem14.setVisible((!loginFileFragment.getLoginViewModel().getFileItem().isSharingOwner() && (loginFileFragment.getLoginViewModel().getFileItem().isShared() || loginFileFragment.getLoginViewModel().getFileItem().isInSharedFolder())) ? false : true);
                    return;
                }
                return;
            case 4:
                SafenoteFileFragment safenoteFileFragment = (SafenoteFileFragment) baseFragment;
                // Search mode first hides every item and normal mode shows every item. The
                // specific rules below then narrow this, so an item not named below follows
                // searchMode alone.
                int size2 = menu.size();
                for (int i5 = 0; i5 < size2; i5++) {
                    menu.getItem(i5).setVisible(!safenoteFileFragment.searchMode);
                }
                // The search-view item stays hidden in both modes.
                MenuItem findItem15 = menu.findItem(ViewIds2.action_search_view);
                if (findItem15 != null) {
                    findItem15.setVisible(false);
                }
                MenuItem findItem16 = menu.findItem(ViewIds2.action_edit);
                if (findItem16 != null) {
                    kotlinx.coroutines.sync.Mutex aVar = SafenoteFileFragment.renderMutex;
                    // Edit and delete need an editable file, while send, sharing and move need a
                    // file that is not shared. All of them also require search mode to be off.
                    findItem16.setVisible(safenoteFileFragment.getViewModel().getFileItem().isEditable() && !safenoteFileFragment.searchMode);
                }
                MenuItem findItem17 = menu.findItem(ViewIds2.action_send);
                if (findItem17 != null) {
                    kotlinx.coroutines.sync.Mutex aVar2 = SafenoteFileFragment.renderMutex;
                    findItem17.setVisible(!safenoteFileFragment.getViewModel().getFileItem().isShared() && !safenoteFileFragment.searchMode);
                }
                MenuItem findItem18 = menu.findItem(ViewIds2.menu_sharing);
                if (findItem18 != null) {
                    kotlinx.coroutines.sync.Mutex aVar3 = SafenoteFileFragment.renderMutex;
                    findItem18.setVisible(!safenoteFileFragment.getViewModel().getFileItem().isShared() && !safenoteFileFragment.searchMode);
                }
                MenuItem findItem19 = menu.findItem(ViewIds2.action_pin);
                if (findItem19 != null) {
                    kotlinx.coroutines.sync.Mutex aVar4 = SafenoteFileFragment.renderMutex;
                    safenoteFileFragment.getViewModel();
                    findItem19.setVisible(!safenoteFileFragment.searchMode);
                    // The pin title follows the fragment's favorite flag: true selects the
                    // remove-from-favorites string.
                    findItem19.setTitle(safenoteFileFragment.favorite ? StringResourceIds2.menu_title_file_favorites_rem_3 : StringResourceIds2.menu_title_file_favorites_3);
                }
                MenuItem findItem20 = menu.findItem(ViewIds2.action_move);
                if (findItem20 != null) {
                    kotlinx.coroutines.sync.Mutex aVar5 = SafenoteFileFragment.renderMutex;
                    findItem20.setVisible(!safenoteFileFragment.getViewModel().getFileItem().isShared() && !safenoteFileFragment.searchMode);
                }
                MenuItem findItem21 = menu.findItem(ViewIds2.action_delete);
                if (findItem21 != null) {
                    kotlinx.coroutines.sync.Mutex aVar6 = SafenoteFileFragment.renderMutex;
                    findItem21.setVisible(safenoteFileFragment.getViewModel().getFileItem().isEditable() && !safenoteFileFragment.searchMode);
                    Drawable icon5 = findItem21.getIcon();
                    if (icon5 != null) {
                        icon5.setTint(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(safenoteFileFragment.getContext(), AttrIds2.colorError, android.graphics.Color.BLACK));
                    }
                    SpannableString spannableString4 = new SpannableString(safenoteFileFragment.getString(StringResourceIds2.delete));
                    spannableString4.setSpan(new ForegroundColorSpan(com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(safenoteFileFragment.getContext(), AttrIds2.colorError, android.graphics.Color.BLACK)), 0, spannableString4.length(), 0);
                    findItem21.setTitle(spannableString4);
                    return;
                }
                return;
            case 5:
                // The search view comes from the action_search_view item. It is stored on the
                // fragment, or set to null when that item is absent, and the fragment itself
                // becomes its query-text listener.
                MenuItem findItem22 = menu.findItem(ViewIds2.action_search_view);
                SharingCenterTabFragment sharingCenterTabFragment = (SharingCenterTabFragment) baseFragment;
                sharingCenterTabFragment.searchView = (SearchView) (findItem22 != null ? findItem22.getActionView() : null);
                ((SharingCenterTabViewModel) sharingCenterTabFragment.viewModel$delegate.getValue()).menuState
                        .f(sharingCenterTabFragment.getViewLifecycleOwner(), sharingCenterTabFragment.menuObserver);
                SearchView searchView = sharingCenterTabFragment.searchView;
                if (searchView != null) {
                    searchView.setOnQueryTextListener(sharingCenterTabFragment);
                }
                // The sync, downloads, settings, help and logout items show only when the fragment
                // is laid out as a tablet.
                boolean isFragmentTablet = WindowSizeUtils.isFragmentTablet(sharingCenterTabFragment);
                MenuItem findItem23 = menu.findItem(ViewIds2.action_sync);
                if (findItem23 != null) {
                    findItem23.setVisible(isFragmentTablet);
                }
                MenuItem findItem24 = menu.findItem(ViewIds2.action_downloads);
                if (findItem24 != null) {
                    findItem24.setVisible(isFragmentTablet);
                }
                MenuItem findItem25 = menu.findItem(ViewIds2.action_settings);
                if (findItem25 != null) {
                    findItem25.setVisible(isFragmentTablet);
                }
                MenuItem findItem26 = menu.findItem(ViewIds2.action_change_sp);
                if (findItem26 != null) {
                    // The account-type check on RFlib is added to the tablet rule for this item.
                    findItem26.setVisible(isFragmentTablet && RFlib.INSTANCE.isEvvitiaAccount());
                }
                MenuItem findItem27 = menu.findItem(ViewIds2.action_wear);
                if (findItem27 != null) {
                    FragmentActivity hostActivity = sharingCenterTabFragment.getActivity();
                    // Wear shows only when the host is a MainActivity whose wear view model
                    // reports wearAvailable, and the layout is tablet. Any other host hides it.
                    MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                    findItem27.setVisible(mainActivity != null && mainActivity.getWearViewModel().wearAvailable && isFragmentTablet);
                }
                MenuItem findItem28 = menu.findItem(ViewIds2.action_help);
                if (findItem28 != null) {
                    findItem28.setVisible(isFragmentTablet);
                }
                MenuItem findItem29 = menu.findItem(ViewIds2.action_logout);
                if (findItem29 != null) {
                    findItem29.setVisible(isFragmentTablet);
                }
                return;
            default:
                // The fallback kind hides every item except android.R.id.home, which keeps the
                // visibility it already had.
                int size3 = menu.size();
                for (int i6 = 0; i6 < size3; i6++) {
                    MenuItem item2 = menu.getItem(i6);
                    if (item2.getItemId() != android.R.id.home) {
                        item2.setVisible(false);
                    }
                }
                return;
        }
    }
}
