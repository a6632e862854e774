/*
 * Supplies the options menu for a tab fragment: onCreateMenu inflates the sort menu and wires the
 * select-all button, onPrepareMenu shows, hides and restyles items from the fragment's current
 * state, and onMenuItemSelected turns a tapped item into an action. All three callbacks read the
 * one TabFragment given to the constructor and branch on its concrete type (pinned, file list,
 * identity, contact, tablet host, TOTP manager) to decide what applies. Most actions are passed on
 * rather than done here: create actions go to the tab's navigationEvents, item actions to
 * view-model event streams, tools to openTool, and sync and bridge-mode work to coroutines in the
 * fragment's lifecycle scope. Many visibility rules in onPrepareMenu pair with guards in
 * onMenuItemSelected, so changing one side usually means checking the other.
 */
package com.evvitia.roboform.main.adapter;

import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.sendfile.SendFileHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.NavigatorPageSortType;
import com.evvitia.roboform.filenavigator.NavigatorPageViewType;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.PinnedFragment;
import com.evvitia.roboform.main.ui.filesfragment.AllItemsFragment;
import com.evvitia.roboform.main.ui.filesfragment.BookmarksFragment;
import com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment;
import com.evvitia.roboform.main.ui.filesfragment.LoginsFragment;
import com.evvitia.roboform.main.ui.filesfragment.SafeNotesFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.EnterSecretKeyDialog;
import com.evvitia.roboform.uielements.HelpActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.MediaNotificationHelper;
import com.evvitia.roboform.util.WindowSizeUtils;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

import kotlinx.coroutines.Job;

import unnamed.ActivityDelegate;
import unnamed.AttrIds2;
import unnamed.BiometricAvailability;
import unnamed.ContactFragment;
import unnamed.ContactTabletHostFragment;
import unnamed.ContactsFragment;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.CreateBookmarkAction;
import unnamed.CreateContactAction;
import unnamed.CreateFolderAction;
import unnamed.CreateGroupAction;
import unnamed.CreateIdentityAction;
import unnamed.CreateLoginAction;
import unnamed.CreateSafeNoteAction;
import unnamed.DrawableResources;
import unnamed.FragmentClickListener;
import unnamed.MenuBuilder;
import unnamed.MenuCallbacks;
import unnamed.MenuIconHelper;
import unnamed.MenuResourceIds2;
import unnamed.NetworkStateMonitor;
import unnamed.PreferencesSerializerRoles;
import unnamed.ResourceIds;
import unnamed.ShortcutHelper;
import unnamed.StartPageDialogs;
import unnamed.StringResourceIds2;
import unnamed.TabFragment;
import kotlin.Unit;
import unnamed.ViewIds2;
import unnamed.WindowSizeDp;

/**
 * Implements MenuCallbacks, so the three overrides run when whatever registered this provider
 * invokes them; the fragment reference is its only state.
 */
public final class TabMenuProvider implements MenuCallbacks {
    /**
     * The fragment whose menu this serves; it is set once, and every callback reads it instead of
     * taking a fragment argument.
     */
    public final TabFragment tabFragment;

    /**
     * Only stores the fragment; nothing is inflated or registered here, so the menu appears only
     * once the callbacks are invoked later.
     */
    public TabMenuProvider(TabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    /**
     * Dispatches on the item id through a chain of if-tests; true consumes the selection, false
     * lets the menu system offer it to other handlers. Several create and TOTP branches return
     * false even after acting, and any id not tested falls through to false at the end.
     */
    @Override
    public final boolean onMenuItemSelected(final MenuItem item) {
        final TabFragment tabFragment = this.tabFragment;
        // When c0() on the fragment is false, no branch runs and the item is reported as
        // unhandled.
        if (!tabFragment.c0()) {
            return false;
        }
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // A pinned fragment only turns selection off, even if it was already off, and never
            // navigates back from this branch.
            if (tabFragment instanceof PinnedFragment) {
                ((PinnedFragment) tabFragment).getViewModel().setSelectionEnabled(false);
            } else if (tabFragment instanceof FileItemsFragment) {
                FileItemsFragment itemsFragment = (FileItemsFragment) tabFragment;
                NavigatorTabViewModel presenter = itemsFragment.getPresenter();
                // Leaving multi-select consumes the press, so the first Up exits selection and
                // only a second Up moves back through the tab.
                if (presenter.multiSelect) {
                    presenter.setSelectionMode(false);
                    return true;
                }
                // goBack runs on the Tab found by the fragment's own tab id.
                tabFragment.getTabControl().getTabById(itemsFragment.getTabId()).goBack();
            } else {
                tabFragment.navigateUp();
            }
            return true;
        }
        if (id == ViewIds2.action_settings) {
            ActivityDelegate activity = tabFragment.getActivity();
            if (activity != null) {
                // Started for a result with request code 22, the same code the help branch uses;
                // with no activity nothing starts, but the item is still consumed.
                activity.startActivityForResult(new Intent(tabFragment.getActivity(), SettingsActivity.class), 22);
            }
            return true;
        }
        if (id == ViewIds2.password_generator) {
            // Each tool branch passes the fragment's tab id and a null third argument to openTool.
            tabFragment.openTool(ToolsActivity.ToolFragment.PASSWORD_GENERATOR,
                    tabFragment.getTabId(), null);
            return true;
        }
        if (id == ViewIds2.sharing_center) {
            tabFragment.openTool(ToolsActivity.ToolFragment.SHARING_CENTER,
                    tabFragment.getTabId(), null);
            return true;
        }
        if (id == ViewIds2.security_center) {
            tabFragment.openTool(ToolsActivity.ToolFragment.SECURITY_CENTER,
                    tabFragment.getTabId(), null);
            return true;
        }
        if (id == ViewIds2.breach_monitoring) {
            // Breach monitoring is the only tool gated on the license here: an expired license
            // shows the license dialog instead of opening the tool.
            if (!tabFragment.getLicenseManager().isLicenseExpired()) {
                tabFragment.openTool(ToolsActivity.ToolFragment.BREACH_MONITORING,
                        tabFragment.getTabId(), null);
            } else {
                ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) tabFragment.getActivity();
                if (activity != null) {
                    activity.showLicenseDialog();
                }
            }
            return true;
        }
        if (id == ViewIds2.emergency_access) {
            tabFragment.openTool(ToolsActivity.ToolFragment.EMERGENCY_ACCESS,
                    tabFragment.getTabId(), null);
            return true;
        }
        if (id == ViewIds2.action_change_sp) {
            Context context = tabFragment.getContext();
            if (context != null) {
                // The dialog receives a MenuItemSelectedAction bound to this fragment; without a
                // context no dialog is shown, yet the tap is consumed.
                StartPageDialogs.showStartPageDialog(context, new MenuItemSelectedAction(tabFragment));
            }
            return true;
        }
        if (id == ViewIds2.action_wear) {
            MainActivity mainActivity = null;
            androidx.fragment.app.FragmentActivity activityObject = tabFragment.getActivity();
            // Only a MainActivity host can show the wear dialog; any other host leaves the tap
            // consumed with no effect.
            if (activityObject instanceof MainActivity) {
                mainActivity = (MainActivity) activityObject;
            }
            if (mainActivity != null) {
                mainActivity.showWearDialog();
            }
            return true;
        }
        if (id == ViewIds2.action_help) {
            ActivityDelegate activity = tabFragment.getActivity();
            if (activity != null) {
                Context context = tabFragment.getContext();
                Intent intent = new Intent(context, HelpActivity.class);
                activity.startActivityForResult(intent, 22);
            }
            return true;
        }
        if (id == ViewIds2.action_sync) {
            // Nothing happens while tabFragment.getContext() is null, but the item is still consumed.
            if (tabFragment.getContext() == null) {
                return true;
            }
            // Created before the checks but used only by the final sync coroutine, which receives
            // it together with the fragment.
            SibErrorInfo errorInfo = new SibErrorInfo();
            // When offline, sync progress is stopped and dialog 901 is shown with a title and
            // message taken from string resources; no sync is attempted.
            if (!NetworkStateMonitor.networkCallback.isNetworkAvailable()) {
                tabFragment.stopSyncProgress();
                Bundle bundle = new Bundle();
                bundle.putString("title", tabFragment.getString(StringResourceIds2.network_error_title));
                bundle.putString("message", tabFragment.getString(StringResourceIds2.check_your_network_connection));
                tabFragment.showDialog(901, bundle);
                return true;
            }
            ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) tabFragment.getActivity();
            // If the activity needs a license check, the sync is handed to a separate coroutine
            // and the direct path below is skipped; with no activity the check is skipped and the
            // sync starts directly.
            if (activity != null && activity.getLicenseManager().needsLicenseCheck()) {
                CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(tabFragment.getLifecycle()), null, null,
                        new TabFragment$checkLicenseAndSync$1(tabFragment, null), 3);
                return true;
            }
            ProtectedFragmentsActivity activity2 = (ProtectedFragmentsActivity) tabFragment.getActivity();
            if (activity2 != null) {
                // Posts TRUE to the activity's secureLockLiveData before the sync job starts.
                activity2.secureLockLiveData.j(Boolean.TRUE);
            }
            // Cancelling any earlier job before replacing syncJob means a repeated tap restarts
            // the sync rather than leaving two jobs launched from here.
            Job job = tabFragment.syncJob;
            if (job != null) {
                job.cancel(null);
            }
            // Runs on CoroutineContexts.IO inside the fragment's lifecycle coroutine scope, so the
            // job belongs to that lifecycle; the reference is kept for the next cancellation.
            tabFragment.syncJob = CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(tabFragment.getLifecycle()),
                    CoroutineContexts.IO, null, new TabFragment$syncRequested$1$1(tabFragment, errorInfo, null), 2);
            return true;
        }
        if (id == ViewIds2.action_logout) {
            MainActivity mainActivity = null;
            androidx.fragment.app.FragmentActivity activityObject = tabFragment.getActivity();
            // As with wear, logout only happens for a MainActivity host; other hosts consume the
            // tap silently.
            if (activityObject instanceof MainActivity) {
                mainActivity = (MainActivity) activityObject;
            }
            if (mainActivity != null) {
                mainActivity.logout();
            }
            return true;
        }
        if (id == ViewIds2.action_create_new) {
            // All four singleton actions are fetched up front, but only one is posted, chosen by
            // the first fragment type that matches.
            CreateBookmarkAction bookmarkAction = CreateBookmarkAction.INSTANCE;
            CreateSafeNoteAction safeNoteAction = CreateSafeNoteAction.INSTANCE;
            CreateLoginAction loginAction = CreateLoginAction.INSTANCE;
            CreateContactAction contactAction = CreateContactAction.INSTANCE;
            if (tabFragment instanceof LoginsFragment) {
                tabFragment.getTabControl().getTabById(((LoginsFragment) tabFragment).getTabId()).navigationEvents.j(loginAction);
                return true;
            }
            if (tabFragment instanceof SafeNotesFragment) {
                tabFragment.getTabControl().getTabById(((SafeNotesFragment) tabFragment).getTabId()).navigationEvents.j(safeNoteAction);
                return true;
            }
            if (tabFragment instanceof BookmarksFragment) {
                tabFragment.getTabControl().getTabById(((BookmarksFragment) tabFragment).getTabId()).navigationEvents.j(bookmarkAction);
                return true;
            }
            if (tabFragment instanceof ContactsFragment) {
                tabFragment.getTabControl().getTabById(((ContactsFragment) tabFragment).getTabId()).navigationEvents.j(contactAction);
                return true;
            }
            if (tabFragment instanceof ContactTabletHostFragment) {
                // Tablet hosts act only when the tab's current page maps to their own tab type;
                // otherwise returning false leaves the item unhandled.
                Tab tab = tabFragment.getTabControl().getTabById(((ContactTabletHostFragment) tabFragment).getTabId());
                NavigatorPageInfo pageInfo = tab.currentPage;
                if (PreferencesSerializerRoles.tabForPage(pageInfo) != TabType.CONTACTS) {
                    return false;
                }
                tab.navigationEvents.j(contactAction);
                return true;
            }
            if (tabFragment instanceof IdentityTabletHostFragment) {
                TabControl tabControl = tabFragment.getTabControl();
                IdentityTabletHostFragment identityTabletHostFragment = (IdentityTabletHostFragment) tabFragment;
                Tab tab = tabControl.getTabById(identityTabletHostFragment.getTabId());
                NavigatorPageInfo pageInfo = tab.currentPage;
                if (PreferencesSerializerRoles.tabForPage(pageInfo) != TabType.IDENTITIES) {
                    return false;
                }
                // Unlike the contact host, the identity host creates directly through
                // createNewIdentity(null) instead of posting an event.
                identityTabletHostFragment.createNewIdentity(null);
                return true;
            }
            if (tabFragment instanceof IdentityFragment) {
                TabControl tabControl = tabFragment.getTabControl();
                IdentityFragment identityFragment = (IdentityFragment) tabFragment;
                Tab tab = tabControl.getTabById(identityFragment.getTabId());
                TabType tabType = identityFragment.getTabType();
                // An IdentityFragment on the contacts tab posts the contact action only when the
                // current page also maps to CONTACTS; every other case, including that mismatch,
                // falls back to createNewFile(null).
                if (tabType == TabType.CONTACTS) {
                    NavigatorPageInfo pageInfo = tab.currentPage;
                    if (PreferencesSerializerRoles.tabForPage(pageInfo) == TabType.CONTACTS) {
                        tab.navigationEvents.j(contactAction);
                        return true;
                    }
                }
                identityFragment.createNewFile(null);
                return true;
            }
            // A fragment of none of the listed types still consumes the tap without creating
            // anything.
            return true;
        }
        if (id == ViewIds2.create_login) {
            // Each specific create item posts its singleton action to the fragment's own tab, then
            // returns false.
            tabFragment.getTabControl().getTabById(tabFragment.getTabId()).navigationEvents.j(CreateLoginAction.INSTANCE);
            return false;
        }
        if (id == ViewIds2.create_bookmark) {
            tabFragment.getTabControl().getTabById(tabFragment.getTabId()).navigationEvents.j(CreateBookmarkAction.INSTANCE);
            return false;
        }
        if (id == ViewIds2.create_identity) {
            tabFragment.getTabControl().getTabById(tabFragment.getTabId()).navigationEvents.j(CreateIdentityAction.INSTANCE);
            return false;
        }
        if (id == ViewIds2.create_contact) {
            tabFragment.getTabControl().getTabById(tabFragment.getTabId()).navigationEvents.j(CreateContactAction.INSTANCE);
            return false;
        }
        if (id == ViewIds2.create_safenote) {
            tabFragment.getTabControl().getTabById(tabFragment.getTabId()).navigationEvents.j(CreateSafeNoteAction.INSTANCE);
            return false;
        }
        if (id == ViewIds2.create_folder) {
            tabFragment.getTabControl().getTabById(tabFragment.getTabId()).navigationEvents.j(CreateFolderAction.INSTANCE);
            return false;
        }
        if (id == ViewIds2.create_group) {
            tabFragment.getTabControl().getTabById(tabFragment.getTabId()).navigationEvents.j(CreateGroupAction.INSTANCE);
            return false;
        }
        if (id == ViewIds2.scan_qr_code) {
            // Does nothing outside a TotpManagerFragment, and returns false in both cases.
            TotpManagerFragment otpManagerFragment = tabFragment instanceof TotpManagerFragment ? (TotpManagerFragment) tabFragment : null;
            if (otpManagerFragment != null) {
                otpManagerFragment.scanQrCode();
            }
            return false;
        }
        if (id == ViewIds2.add_auth_key) {
            TotpManagerFragment otpManagerFragment = tabFragment instanceof TotpManagerFragment ? (TotpManagerFragment) tabFragment : null;
            if (otpManagerFragment != null) {
                // The dialog is shown on the child fragment manager under the tag
                // EnterSecretKeyDialog.
                new EnterSecretKeyDialog().show(otpManagerFragment.getChildFragmentManager(), "EnterSecretKeyDialog");
            }
            return false;
        }
        if (id == ViewIds2.select) {
            // Toggles selection for pinned and file-list fragments; any other type consumes the
            // tap with no change.
            if (tabFragment instanceof PinnedFragment) {
                PinnedFragment pinnedFragment = (PinnedFragment) tabFragment;
                pinnedFragment.getViewModel().setSelectionEnabled(!pinnedFragment.getViewModel().selectionEnabled);
                return true;
            }
            if (tabFragment instanceof FileItemsFragment) {
                FileItemsFragment filesFragment = (FileItemsFragment) tabFragment;
                filesFragment.getPresenter().setSelectionMode(!filesFragment.getPresenter().multiSelect);
                return true;
            }
            return true;
        }
        if (id == ViewIds2.gridView) {
            // View-type items apply only to a FileItemsFragment; the presenter stores the new type
            // and relayoutWithInsets rebuilds the layout for it.
            if (!(tabFragment instanceof FileItemsFragment)) {
                return false;
            }
            FileItemsFragment filesFragment = (FileItemsFragment) tabFragment;
            NavigatorTabViewModel presenter = filesFragment.getPresenter();
            NavigatorPageViewType viewType = NavigatorPageViewType.GRID;
            presenter.setViewType(viewType);
            FileItemsFragment.relayoutWithInsets(filesFragment, viewType);
            return true;
        }
        if (id == ViewIds2.listView) {
            if (!(tabFragment instanceof FileItemsFragment)) {
                return false;
            }
            // Large screens show a compact grid in place of the plain list
            WindowSizeDp screenSizeDp = WindowSizeUtils.getScreenSizeDp(tabFragment.requireContext());
            int w = screenSizeDp.width;
            int h = screenSizeDp.height;
            // A screen of 800 x 600 dp gives GRID_COMPACT; 400 x 800 gives LIST because the width
            // is under 600, 700 x 400 gives LIST because the height is under 480, and a
            // non-positive size also gives LIST.
            NavigatorPageViewType viewType = (w <= 0 || h <= 0 || w < 600 || h < 480)
                    ? NavigatorPageViewType.LIST
                    : NavigatorPageViewType.GRID_COMPACT;
            FileItemsFragment filesFragment = (FileItemsFragment) tabFragment;
            filesFragment.getPresenter().setViewType(viewType);
            FileItemsFragment.relayoutWithInsets(filesFragment, viewType);
            return true;
        }
        if (id == ViewIds2.compactView) {
            if (!(tabFragment instanceof FileItemsFragment)) {
                return false;
            }
            FileItemsFragment filesFragment = (FileItemsFragment) tabFragment;
            NavigatorTabViewModel presenter = filesFragment.getPresenter();
            NavigatorPageViewType viewType = NavigatorPageViewType.CONDENSED_LIST;
            presenter.setViewType(viewType);
            FileItemsFragment.relayoutWithInsets(filesFragment, viewType);
            return true;
        }
        if (id == ViewIds2.popular) {
            if (!(tabFragment instanceof FileItemsFragment)) {
                return false;
            }
            ((FileItemsFragment) tabFragment).getPresenter().setSortType(NavigatorPageSortType.POPULAR, null);
            return true;
        }
        if (id == ViewIds2.recent) {
            if (!(tabFragment instanceof FileItemsFragment)) {
                return false;
            }
            ((FileItemsFragment) tabFragment).getPresenter().setSortType(NavigatorPageSortType.RECENT, null);
            return true;
        }
        if (id == ViewIds2.aZ) {
            if (!(tabFragment instanceof FileItemsFragment)) {
                return false;
            }
            ((FileItemsFragment) tabFragment).getPresenter().setSortType(NavigatorPageSortType.ALPHABETIC, null);
            return true;
        }
        if (id == ViewIds2.bridgeModeIsolatedWorld || id == ViewIds2.bridgeModeWebMessageListener
                || id == ViewIds2.bridgeModeLegacyJsInterface) {
            // Bridge-mode items act only in test builds; in other builds they are reported
            // unhandled.
            if (!AppCompanion.isTestBuild()) {
                return false;
            }
            int selectedId = item.getItemId();
            // An id matching neither of the first two tests maps to LEGACY_JS_INTERFACE.
            BrowserBridgeMode bridgeMode = selectedId == ViewIds2.bridgeModeIsolatedWorld
                    ? BrowserBridgeMode.ISOLATED_WORLD
                    : selectedId == ViewIds2.bridgeModeWebMessageListener
                            ? BrowserBridgeMode.WEB_MESSAGE_LISTENER
                            : BrowserBridgeMode.LEGACY_JS_INTERFACE;
            // The chosen mode is applied in a coroutine in the fragment's lifecycle scope, so it
            // completes after this method returns.
            CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(tabFragment.getLifecycle()), null, null,
                    new TabFragment$menu$1$onMenuItemSelected$2(tabFragment, bridgeMode, null), 3);
            return true;
        }
        if (id == ViewIds2.action_send) {
            ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabFragment.getActivity();
            // With no activity, send consumes the tap silently, unlike the item actions below,
            // which return false when there is no activity.
            if (protectedFragmentsActivity != null) {
                if (protectedFragmentsActivity.getLicenseManager().isLicenseExpired()) {
                    protectedFragmentsActivity.showLicenseDialog();
                    return true;
                }
                String identityPath;
                // The file to send is the identity open in a tablet host or identity fragment; any
                // other fragment sends the priority identity path from Preferences.
                if (tabFragment instanceof IdentityTabletHostFragment) {
                    identityPath = ((IdentityTabletHostFragment) tabFragment).getDetailsViewModel().identityPath;
                } else if (tabFragment instanceof IdentityFragment) {
                    identityPath = ((IdentityFragment) tabFragment).getIdentityViewModel().identityPath;
                } else {
                    identityPath = Preferences.getPriorityIdentityPath();
                }
                new SendFileHelper().sendFile(protectedFragmentsActivity, FileItemFactory.fromPath(identityPath));
            }
            return true;
        }
        if (id == ViewIds2.menu_sharing) {
            ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabFragment.getActivity();
            if (protectedFragmentsActivity == null) {
                return false;
            }
            if (protectedFragmentsActivity.getLicenseManager().isLicenseExpired()) {
                protectedFragmentsActivity.showLicenseDialog();
                return true;
            }
            if (tabFragment instanceof IdentityTabletHostFragment) {
                IdentityTabletHostFragment identityTabletHostFragment = (IdentityTabletHostFragment) tabFragment;
                // Sharing opens the sharing navigator of the open identity's view model with its
                // file item and that item's path; other fragment types consume the tap without
                // action.
                identityTabletHostFragment.getDetailsViewModel().getDependencies().getSharingModule().getNavigator()
                        .openSharing(identityTabletHostFragment.getDetailsViewModel().fileItem,
                                identityTabletHostFragment.getDetailsViewModel().fileItem.getFilePath(), null);
                return true;
            }
            if (tabFragment instanceof IdentityFragment) {
                IdentityFragment identityFragment = (IdentityFragment) tabFragment;
                identityFragment.getIdentityViewModel().getDependencies().getSharingModule().getNavigator()
                        .openSharing(identityFragment.getIdentityViewModel().fileItem,
                                identityFragment.getIdentityViewModel().fileItem.getFilePath(), null);
                return true;
            }
            return true;
        }
        if (id == ViewIds2.action_rename) {
            ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabFragment.getActivity();
            if (protectedFragmentsActivity == null) {
                return false;
            }
            if (protectedFragmentsActivity.getLicenseManager().isLicenseExpired()) {
                protectedFragmentsActivity.showLicenseDialog();
                return true;
            }
            // Rename needs the file item of an open identity; it travels to the dialog in the
            // bundle under FileRenameDialog.BUNDLE_FILE_ITEM, and no dialog opens for other
            // fragments.
            FileItem fileItem = null;
            if (tabFragment instanceof IdentityTabletHostFragment) {
                fileItem = ((IdentityTabletHostFragment) tabFragment).getDetailsViewModel().fileItem;
            } else if (tabFragment instanceof IdentityFragment) {
                fileItem = ((IdentityFragment) tabFragment).getIdentityViewModel().fileItem;
            }
            if (fileItem != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("FileRenameDialog.BUNDLE_FILE_ITEM", fileItem);
                FileRenameDialog renameDialog = new FileRenameDialog();
                renameDialog.setArguments(bundle);
                renameDialog.show(tabFragment.getChildFragmentManager(), "FileRenameDialog");
                return true;
            }
            return true;
        }
        // Unit.INSTANCE is the payload posted to the move, change-country and clone event streams,
        // where only the event itself matters.
        Unit unit = Unit.INSTANCE;
        if (id == ViewIds2.action_move) {
            ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabFragment.getActivity();
            if (protectedFragmentsActivity == null) {
                return false;
            }
            if (protectedFragmentsActivity.getLicenseManager().isLicenseExpired()) {
                protectedFragmentsActivity.showLicenseDialog();
                return true;
            }
            if (tabFragment instanceof IdentityTabletHostFragment) {
                ((IdentityTabletHostFragment) tabFragment).getDetailsViewModel().events.moveEvent.j(unit);
                return true;
            }
            if (tabFragment instanceof IdentityFragment) {
                ((IdentityFragment) tabFragment).getIdentityViewModel().events.moveEvent.j(unit);
                return true;
            }
            return true;
        }
        if (id == ViewIds2.action_change_country) {
            // Same guard order as move: no activity returns false, and an expired license shows
            // the dialog and consumes the tap.
            ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabFragment.getActivity();
            if (protectedFragmentsActivity == null) {
                return false;
            }
            if (protectedFragmentsActivity.getLicenseManager().isLicenseExpired()) {
                protectedFragmentsActivity.showLicenseDialog();
                return true;
            }
            if (tabFragment instanceof IdentityTabletHostFragment) {
                ((IdentityTabletHostFragment) tabFragment).getDetailsViewModel().events.changeCountryEvent.j(unit);
                return true;
            }
            if (tabFragment instanceof IdentityFragment) {
                ((IdentityFragment) tabFragment).getIdentityViewModel().events.changeCountryEvent.j(unit);
                return true;
            }
            return true;
        }
        if (id == ViewIds2.action_clone) {
            ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabFragment.getActivity();
            if (protectedFragmentsActivity == null) {
                return false;
            }
            if (protectedFragmentsActivity.getLicenseManager().isLicenseExpired()) {
                protectedFragmentsActivity.showLicenseDialog();
                return true;
            }
            if (tabFragment instanceof IdentityTabletHostFragment) {
                ((IdentityTabletHostFragment) tabFragment).getDetailsViewModel().events.cloneEvent.j(unit);
                return true;
            }
            if (tabFragment instanceof IdentityFragment) {
                ((IdentityFragment) tabFragment).getIdentityViewModel().events.cloneEvent.j(unit);
                return true;
            }
            return true;
        }
        if (id == ViewIds2.action_delete) {
            ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabFragment.getActivity();
            if (protectedFragmentsActivity == null) {
                return false;
            }
            if (protectedFragmentsActivity.getLicenseManager().isLicenseExpired()) {
                protectedFragmentsActivity.showLicenseDialog();
                return true;
            }
            FileItem fileItem = null;
            if (tabFragment instanceof IdentityTabletHostFragment) {
                fileItem = ((IdentityTabletHostFragment) tabFragment).getDetailsViewModel().fileItem;
            } else if (tabFragment instanceof IdentityFragment) {
                fileItem = ((IdentityFragment) tabFragment).getIdentityViewModel().fileItem;
            }
            if (fileItem != null) {
                DeleteFileDialog deleteFileDialog = new DeleteFileDialog();
                Bundle bundle = new Bundle();
                // The dialog gets both the item's path under file_name_bundle and the item itself
                // under file_bundle, and is shown with a fixed tag on the child fragment manager.
                bundle.putString("file_name_bundle", fileItem.path);
                bundle.putParcelable("file_bundle", fileItem);
                deleteFileDialog.setArguments(bundle);
                deleteFileDialog.show(tabFragment.getChildFragmentManager(), "com.evvitia.roboform.delete_file_dialog");
                return true;
            }
            return true;
        }
        // Every id other than create-shortcut that reached here is unhandled.
        if (id != ViewIds2.menu_create_shortcut) {
            return false;
        }
        ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabFragment.getActivity();
        if (protectedFragmentsActivity == null) {
            return false;
        }
        if (protectedFragmentsActivity.getLicenseManager().isLicenseExpired()) {
            protectedFragmentsActivity.showLicenseDialog();
            return true;
        }
        FileItem shortcutItem;
        if (tabFragment instanceof IdentityTabletHostFragment) {
            shortcutItem = ((IdentityTabletHostFragment) tabFragment).getDetailsViewModel().fileItem;
        } else if (tabFragment instanceof IdentityFragment) {
            shortcutItem = ((IdentityFragment) tabFragment).getIdentityViewModel().fileItem;
        } else {
            shortcutItem = null;
        }
        if (shortcutItem != null) {
            // Lazily creates the shared ShortcutHelper on first use and reuses mInstance after
            // that.
            if (ShortcutHelper.mInstance == null) {
                ShortcutHelper.mInstance = new ShortcutHelper(9);
            }
            ShortcutHelper shortcutHelper = ShortcutHelper.mInstance;
            // Uses the fragment's activity as the host for creating the shortcut.
            shortcutHelper.createShortcut(shortcutItem, tabFragment.getActivity());
            return true;
        }
        return true;
    }

    /**
     * Builds the menu from scratch: clears it, inflates sort_menu, wires the select-all action
     * button and applies icons. When biometric availability reports false, nothing is cleared or
     * inflated, so the menu keeps whatever it already held.
     */
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        if (!BiometricAvailability.getInstance().isAvailable()) {
            return;
        }
        // The s flag is set only when the menu is a MenuBuilder; other Menu implementations skip
        // it.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).s = true;
        }
        // Clearing first keeps repeated calls from stacking a second copy of sort_menu.
        menu.clear();
        menuInflater.inflate(MenuResourceIds2.sort_menu, menu);
        MenuItem menuitemSelectAll = menu.findItem(ViewIds2.select_all);
        if (menuitemSelectAll != null) {
            final TabFragment fragment = this.tabFragment;
            // The select-all button gets a FragmentClickListener with 0 for pinned fragments and 1
            // for file lists, and the item starts visible only while selection is on.
            if (fragment instanceof PinnedFragment) {
                View selectAllAsButton = menuitemSelectAll.getActionView();
                Button buttonSelectAll = null;
                if (selectAllAsButton instanceof Button) {
                    buttonSelectAll = (Button) selectAllAsButton;
                }
                if (buttonSelectAll != null) {
                    buttonSelectAll.setOnClickListener(new FragmentClickListener(fragment, 0));
                }
                menuitemSelectAll.setVisible(((PinnedFragment) fragment).getViewModel().selectionEnabled);
            } else if (fragment instanceof FileItemsFragment) {
                View selectAllAsButton = menuitemSelectAll.getActionView();
                Button buttonSelectAll = null;
                if (selectAllAsButton instanceof Button) {
                    buttonSelectAll = (Button) selectAllAsButton;
                }
                if (buttonSelectAll != null) {
                    buttonSelectAll.setOnClickListener(new FragmentClickListener(fragment, 1));
                }
                menuitemSelectAll.setVisible(((FileItemsFragment) fragment).getPresenter().multiSelect);
            } else {
                // Other fragment types never show select-all from here.
                menuitemSelectAll.setVisible(false);
            }
        }
        // Runs after inflation so it sees every item just added.
        MenuIconHelper.apply(menu);
    }

    /**
     * Recomputes item state on each preparation from the fragment's current state, so visibility
     * set here must stay in step with the guards in onMenuItemSelected.
     */
    @Override
    public final void onPrepareMenu(Menu menu) {
        TabFragment tabFragment = this.tabFragment;
        // Both b0() and c0() must be true; otherwise the menu is left exactly as it was.
        if (!tabFragment.b0() || !tabFragment.c0()) {
            return;
        }
        MenuItem createLogin = menu.findItem(ViewIds2.create_login);
        if (createLogin != null) {
            // Typed create items appear only in the all-items and pinned lists, and folder
            // creation below only in all items.
            createLogin.setVisible(tabFragment instanceof AllItemsFragment || tabFragment instanceof PinnedFragment);
        }
        MenuItem createBookmark = menu.findItem(ViewIds2.create_bookmark);
        if (createBookmark != null) {
            createBookmark.setVisible(tabFragment instanceof AllItemsFragment || tabFragment instanceof PinnedFragment);
        }
        MenuItem createIdentity = menu.findItem(ViewIds2.create_identity);
        if (createIdentity != null) {
            createIdentity.setVisible(tabFragment instanceof AllItemsFragment || tabFragment instanceof PinnedFragment);
        }
        MenuItem createContact = menu.findItem(ViewIds2.create_contact);
        if (createContact != null) {
            createContact.setVisible(tabFragment instanceof AllItemsFragment || tabFragment instanceof PinnedFragment);
        }
        MenuItem createSafeNote = menu.findItem(ViewIds2.create_safenote);
        if (createSafeNote != null) {
            createSafeNote.setVisible(tabFragment instanceof AllItemsFragment || tabFragment instanceof PinnedFragment);
        }
        MenuItem createFolder = menu.findItem(ViewIds2.create_folder);
        if (createFolder != null) {
            createFolder.setVisible(tabFragment instanceof AllItemsFragment);
        }
        MenuItem scanQrCode = menu.findItem(ViewIds2.scan_qr_code);
        if (scanQrCode != null) {
            scanQrCode.setVisible(tabFragment instanceof TotpManagerFragment);
        }
        MenuItem addAuthKey = menu.findItem(ViewIds2.add_auth_key);
        if (addAuthKey != null) {
            addAuthKey.setVisible(tabFragment instanceof TotpManagerFragment);
        }
        MenuItem createGroup = menu.findItem(ViewIds2.create_group);
        if (createGroup != null) {
            // Group creation needs three things at once: an AllItemsFragment, group management
            // enabled in Preferences, and an enterprise account from the presenter's restriction
            // manager.
            boolean canCreateGroup = false;
            if (tabFragment instanceof AllItemsFragment) {
                NavigatorTabViewModel presenter = ((AllItemsFragment) tabFragment).getPresenter();
                if (Preferences.isGroupManagementEnabled()) {
                    RestrictionManager restrictionManager = presenter.restrictionManager;
                    canCreateGroup = restrictionManager.isEnterpriseAccount();
                }
            }
            createGroup.setVisible(canCreateGroup);
        }
        boolean isPinned = tabFragment instanceof PinnedFragment;
        // Selection mode comes from the pinned view model or the file-list presenter; any other
        // fragment counts as not selecting, so the selection-based hiding below never applies to
        // it.
        boolean isSelectionMode;
        if (isPinned) {
            isSelectionMode = ((PinnedFragment) tabFragment).getViewModel().selectionEnabled;
        } else if (tabFragment instanceof FileItemsFragment) {
            isSelectionMode = ((FileItemsFragment) tabFragment).getPresenter().multiSelect;
        } else {
            isSelectionMode = false;
        }
        boolean isTabletHost = tabFragment instanceof IdentityTabletHostFragment;
        // Null for fragments that are not identity views, which makes the Boolean.FALSE test below
        // fail for them.
        Boolean isExecuteOnly = isTabletHost
                ? Boolean.valueOf(((IdentityTabletHostFragment) tabFragment).getDetailsViewModel().accessInfo.executeOnly)
                : tabFragment instanceof IdentityFragment
                        ? Boolean.valueOf(((IdentityFragment) tabFragment).getIdentityViewModel().accessInfo.executeOnly)
                        : null;
        // 1 when the relevant priority path is non-empty, else 0; contact fragments test the
        // contact path and all others test the identity path.
        int hasPriorityPath;
        if (!(tabFragment instanceof ContactTabletHostFragment) && !(tabFragment instanceof ContactFragment)) {
            if (!isTabletHost && !(tabFragment instanceof IdentityFragment)) {
                hasPriorityPath = Preferences.getPriorityIdentityPath().length() <= 0 ? 0 : 1;
            } else {
                hasPriorityPath = Preferences.getPriorityIdentityPath().length() <= 0 ? 0 : 1;
            }
        } else {
            hasPriorityPath = Preferences.getPriorityContactPath().length() <= 0 ? 0 : 1;
        }
        // Actions on the opened item need full (not execute-only) access and a priority path
        boolean hasSelectedFileAndIsNotEmergencyUser = Boolean.FALSE.equals(isExecuteOnly) && hasPriorityPath != 0;
        MenuItem sendMenuItem = menu.findItem(ViewIds2.action_send);
        if (sendMenuItem != null) {
            sendMenuItem.setVisible(hasSelectedFileAndIsNotEmergencyUser);
        }
        MenuItem shareMenuItem = menu.findItem(ViewIds2.menu_sharing);
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(hasSelectedFileAndIsNotEmergencyUser);
        }
        MenuItem actionEdit = menu.findItem(ViewIds2.action_edit);
        if (actionEdit != null) {
            // Edit and delete-instance depend only on whether the fragment is in landscape layout,
            // not on access rights.
            actionEdit.setVisible(WindowSizeUtils.isFragmentLandscape(tabFragment));
        }
        MenuItem deleteMenuItem = menu.findItem(ViewIds2.action_delete_instance);
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(WindowSizeUtils.isFragmentLandscape(tabFragment));
        }
        MenuItem renameMenuItem = menu.findItem(ViewIds2.action_rename);
        if (renameMenuItem != null) {
            renameMenuItem.setVisible(hasSelectedFileAndIsNotEmergencyUser);
        }
        MenuItem createShortcutMenuItem = menu.findItem(ViewIds2.menu_create_shortcut);
        if (createShortcutMenuItem != null) {
            createShortcutMenuItem.setVisible(hasSelectedFileAndIsNotEmergencyUser);
        }
        MenuItem changeCountryMenuItem = menu.findItem(ViewIds2.action_change_country);
        if (changeCountryMenuItem != null) {
            changeCountryMenuItem.setVisible(hasSelectedFileAndIsNotEmergencyUser);
        }
        boolean isFileItem = tabFragment instanceof FileItemsFragment;
        NavigatorPageViewType viewType;
        if (isFileItem) {
            // Read from the presenter's page settings for the fragment's tab type; it stays null
            // for other fragments, so every view item gets the empty check icon.
            viewType = ((FileItemsFragment) tabFragment).getPresenter().getPageSettings().getViewType(tabFragment.getTabType());
        } else {
            viewType = null;
        }
        MenuItem passwordGeneratorMenuItem = menu.findItem(ViewIds2.password_generator);
        if (passwordGeneratorMenuItem != null) {
            // Tool entries are hidden while selection mode is on.
            passwordGeneratorMenuItem.setVisible(!isSelectionMode);
        }
        MenuItem sharingCenterMenuItem = menu.findItem(ViewIds2.sharing_center);
        if (sharingCenterMenuItem != null) {
            sharingCenterMenuItem.setVisible(!isSelectionMode);
        }
        MenuItem securityCenterMenuItem = menu.findItem(ViewIds2.security_center);
        if (securityCenterMenuItem != null) {
            securityCenterMenuItem.setVisible(!isSelectionMode);
        }
        MenuItem breachMonitoringMenuItem = menu.findItem(ViewIds2.breach_monitoring);
        if (breachMonitoringMenuItem != null) {
            breachMonitoringMenuItem.setVisible(!isSelectionMode);
        }
        MenuItem emergencyAccessMenuItem = menu.findItem(ViewIds2.emergency_access);
        if (emergencyAccessMenuItem != null) {
            emergencyAccessMenuItem.setVisible(!isSelectionMode);
        }
        MenuItem gridViewMenuItem = menu.findItem(ViewIds2.gridView);
        // Starts at -1 and keeps that value if the theme does not resolve icViewCheck for the
        // condensed item.
        int compactIconId = -1;
        if (gridViewMenuItem != null) {
            int resourceId;
            // The checked icon is the theme's icViewCheck resource, or -1 when it does not
            // resolve; unselected types get ic_check_view_empty.
            if (viewType == NavigatorPageViewType.GRID) {
                Context context = tabFragment.requireContext();
                TypedValue typedValue = new TypedValue();
                resourceId = context.getTheme().resolveAttribute(ResourceIds.icViewCheck, typedValue, true)
                        ? typedValue.resourceId : -1;
            } else {
                resourceId = DrawableResources.ic_check_view_empty;
            }
            gridViewMenuItem.setIcon(resourceId);
            // View items appear only for file lists outside selection mode.
            gridViewMenuItem.setVisible(!isSelectionMode && isFileItem);
        }
        MenuItem listViewMenuItem = menu.findItem(ViewIds2.listView);
        if (listViewMenuItem != null) {
            int resourceId2;
            // The list item shows as checked for both LIST and GRID_COMPACT, matching
            // onMenuItemSelected, where the list item picks one of the two by screen size.
            if (viewType != NavigatorPageViewType.LIST && viewType != NavigatorPageViewType.GRID_COMPACT) {
                resourceId2 = DrawableResources.ic_check_view_empty;
            } else {
                Context context = tabFragment.requireContext();
                TypedValue typedValue = new TypedValue();
                resourceId2 = context.getTheme().resolveAttribute(ResourceIds.icViewCheck, typedValue, true)
                        ? typedValue.resourceId : -1;
            }
            listViewMenuItem.setIcon(resourceId2);
            listViewMenuItem.setVisible(!isSelectionMode && isFileItem);
        }
        MenuItem compactViewMenuItem = menu.findItem(ViewIds2.compactView);
        if (compactViewMenuItem != null) {
            if (viewType == NavigatorPageViewType.CONDENSED_LIST) {
                Context context = tabFragment.requireContext();
                TypedValue typedValue = new TypedValue();
                if (context.getTheme().resolveAttribute(ResourceIds.icViewCheck, typedValue, true)) {
                    compactIconId = typedValue.resourceId;
                }
            } else {
                compactIconId = DrawableResources.ic_check_view_empty;
            }
            compactViewMenuItem.setIcon(compactIconId);
            compactViewMenuItem.setVisible(!isSelectionMode && isFileItem);
        }
        // A coroutine receives the menu and the selection flag, so part of the update finishes
        // after this method returns.
        CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(tabFragment.getLifecycle()), null, null,
                new TabFragment$menu$1$onPrepareMenu$4(tabFragment, menu, isSelectionMode, null), 3);
        int size = menu.size();
        // Items not handled through findItem above are set by id in this pass over the top-level
        // items; menu.getItem does not descend into submenus.
        for (int menuIndex = 0; menuIndex < size; menuIndex++) {
            MenuItem item = menu.getItem(menuIndex);
            int menuItemId = item.getItemId();
            if (menuItemId == ViewIds2.action_create_new) {
                item.setVisible(!isSelectionMode);
            } else if (menuItemId == ViewIds2.action_move || menuItemId == ViewIds2.action_clone) {
                item.setVisible(hasSelectedFileAndIsNotEmergencyUser);
            } else if (menuItemId == ViewIds2.action_delete) {
                // Delete is also hidden for read-only identities; fragments that are not identity
                // views count as not read-only.
                boolean isReadOnly = tabFragment instanceof IdentityFragment
                        ? ((IdentityFragment) tabFragment).getIdentityViewModel().isReadOnly()
                        : isTabletHost ? ((IdentityTabletHostFragment) tabFragment).getDetailsViewModel().isReadOnly() : false;
                item.setVisible(hasSelectedFileAndIsNotEmergencyUser && !isReadOnly);
                Drawable deleteDrawable = item.getIcon();
                if (deleteDrawable != null) {
                    // The icon and, below, the title are both coloured with the theme's
                    // colorError.
                    deleteDrawable.setTint(MediaNotificationHelper.getThemeColor(tabFragment.getContext(), AttrIds2.colorError));
                }
                // The title is rebuilt only while tabFragment.getContext() is non-null. Otherwise it keeps
                // its inflated text.
                if (tabFragment.getContext() != null) {
                    SpannableString spannableDelete = new SpannableString(tabFragment.getString(StringResourceIds2.delete));
                    // The span covers the whole title, from 0 to its length, with no flags.
                    spannableDelete.setSpan(new ForegroundColorSpan(MediaNotificationHelper.getThemeColor(tabFragment.getContext(), AttrIds2.colorError)),
                            0, spannableDelete.length(), 0);
                    item.setTitle(spannableDelete);
                }
            } else if (menuItemId == ViewIds2.select_all) {
                item.setVisible(isSelectionMode);
                // The button text switches to the deselect-all string when every item is already
                // selected, and to select-all otherwise.
                boolean allSelected = isPinned ? ((PinnedFragment) tabFragment).getViewModel().areAllSelected()
                        : isFileItem ? ((FileItemsFragment) tabFragment).getPresenter().areAllItemsSelected() : false;
                View selectAllAsButton = item.getActionView();
                TextView selectAllButton;
                if (selectAllAsButton instanceof Button) {
                    selectAllButton = (Button) selectAllAsButton;
                } else {
                    selectAllButton = null;
                }
                if (selectAllButton != null) {
                    selectAllButton.setText(tabFragment.getString(allSelected ? StringResourceIds2.cm_Cmd_DeselectAll : StringResourceIds2.cm_Mac_Menu_Edit_SelectAll));
                }
            } else if (menuItemId == ViewIds2.select) {
                // The generic select item needs selection off, a fragment that is not an identity
                // view or the TOTP manager, and isSelectionSupported() true.
                item.setVisible(!isSelectionMode && !isTabletHost && !(tabFragment instanceof IdentityFragment)
                        && !(tabFragment instanceof TotpManagerFragment) && tabFragment.isSelectionSupported());
            } else if (menuItemId == ViewIds2.changeView) {
                item.setVisible(!isSelectionMode && isFileItem);
            } else if (menuItemId == ViewIds2.changeSort) {
                item.setVisible(!isSelectionMode && isFileItem);
            } else if (menuItemId == ViewIds2.changeBridgeMode) {
                // The bridge-mode submenu, like its items, appears only in test builds and only
                // for file lists outside selection.
                item.setVisible(AppCompanion.isTestBuild() && !isSelectionMode && isFileItem);
            } else if (menuItemId == ViewIds2.action_sync || menuItemId == ViewIds2.action_settings
                    || menuItemId == ViewIds2.action_help || menuItemId == ViewIds2.action_logout) {
                item.setVisible(!isSelectionMode);
            } else if (menuItemId == ViewIds2.action_wear) {
                androidx.fragment.app.FragmentActivity activity = tabFragment.getActivity();
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                // Wear needs a MainActivity host whose wear view model reports availability.
                boolean hasWear = mainActivity != null && mainActivity.getWearViewModel().wearAvailable;
                item.setVisible(hasWear && !isSelectionMode);
            } else if (menuItemId == ViewIds2.action_change_sp) {
                // Change start page is further limited by the account check on RFlib.INSTANCE.
                item.setVisible(!isSelectionMode && RFlib.INSTANCE.isEvvitiaAccount());
            }
        }
    }
}
