/*
 * Callback for a start-page host fragment that dispatches on a type code fixed at construction.
 * Each code casts the argument to its own expected type, then shows a dialog, posts a navigation
 * event to the fragment's current tab, updates that tab, starts an activity, or forwards to the
 * view model. Apart from the exits noted below, each case returns kotlin.Unit. The dialog created
 * by code 3 gets a code-12 instance of this class, so identities it creates reach the view model's
 * addIdentity.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.main.ui.TabHostFragment;
import com.evvitia.roboform.main.vm.StartPageHostViewModel;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.search.SearchActivity;
import com.evvitia.roboform.upgrade_account.ui.UpgradeAccountActivity;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;

import java.util.Objects;

import kotlin.Triple;

public final class StartPageHostCallback implements Callback4 {
    /**
     * Selects the branch of invoke. Codes 0 to 16 have their own cases, and every other value
     * takes the default tab-action path.
     */
    public final int type;
    public final StartPageHostFragment fragment;

    public StartPageHostCallback(StartPageHostFragment startPageHostFragment, int i) {
        this.type = i;
        this.fragment = startPageHostFragment;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        Resources.Theme theme;
        int i = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        StartPageHostFragment startPageHostFragment = this.fragment;
        switch (i) {
            case 0:
                BaseDialog baseDialog = (BaseDialog) obj;
                baseDialog.getClass();
                startPageHostFragment.showDialog(baseDialog);
                return unit;
            case 1:
                // The int is passed to PurchaseDialogFragment under the "resource_bundle" argument
                // key before the dialog is shown.
                int intValue = ((Integer) obj).intValue();
                PurchaseDialogFragment purchaseDialog = new PurchaseDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("resource_bundle", intValue);
                purchaseDialog.setArguments(bundle);
                startPageHostFragment.showDialog(purchaseDialog);
                return unit;
            case 2:
                startPageHostFragment.showDialogById((Integer) obj);
                return unit;
            case 3:
                // The triple must hold a String and two Booleans in the fields read here. They
                // become the path, pinned and contact arguments, next to the current tab id.
                Triple triple = (Triple) obj;
                String str = (String) triple.b;
                boolean booleanValue = ((Boolean) triple.s).booleanValue();
                boolean booleanValue2 = ((Boolean) triple.X).booleanValue();
                long j = startPageHostFragment.getTabId();
                str.getClass();
                CreateIdentityDialog dialog = new CreateIdentityDialog();
                Bundle bundle2 = StringFormatter.createBundle(j, "tab_id_bundle", "path_bundle", str);
                bundle2.putBoolean("pinned_bundle", booleanValue);
                bundle2.putBoolean("contact_bundle", booleanValue2);
                dialog.setArguments(bundle2);
                // Identities created in this dialog return through case 12 on the same fragment.
                dialog.onIdentityCreated = new StartPageHostCallback(startPageHostFragment, 12);
                dialog.show(startPageHostFragment.getParentFragmentManager(), "CreateIdentityDialog");
                return unit;
            case 4:
                // Cases 4 to 7 each look up the fragment's current tab by id and hand an event
                // wrapping the item to its navigationEvents through j. Only the event class
                // differs: open, edit, web login or view.
                FileItem fileItem = (FileItem) obj;
                Tab tab = startPageHostFragment.getTabControl().getTab(startPageHostFragment.getTabId());
                OpenFileItemEvent openEvent = new OpenFileItemEvent(Objects.requireNonNull(fileItem));
                tab.navigationEvents.j(openEvent);
                return unit;
            case 5:
                FileItem fileItem2 = (FileItem) obj;
                Tab tab2 = startPageHostFragment.getTabControl().getTab(startPageHostFragment.getTabId());
                EditFileItemEvent editEvent = new EditFileItemEvent(Objects.requireNonNull(fileItem2));
                tab2.navigationEvents.j(editEvent);
                return unit;
            case 6:
                FileItem fileItem3 = (FileItem) obj;
                Tab tab3 = startPageHostFragment.getTabControl().getTab(startPageHostFragment.getTabId());
                WebLogin webLogin = new WebLogin((FileItem) Objects.requireNonNull(fileItem3));
                tab3.navigationEvents.j(webLogin);
                return unit;
            case 7:
                FileItem fileItem4 = (FileItem) obj;
                Tab tab4 = startPageHostFragment.getTabControl().getTab(startPageHostFragment.getTabId());
                ViewFileItemEvent viewEvent = new ViewFileItemEvent(Objects.requireNonNull(fileItem4));
                tab4.navigationEvents.j(viewEvent);
                return unit;
            case 8:
                // Retitles the current tab with the item's name and gives it the login icon. When
                // the fragment has no context, the drawable is loaded with a null theme.
                FileItem fileItem5 = (FileItem) obj;
                Tab tab5 = startPageHostFragment.getTabControl().getTab(startPageHostFragment.getTabId());
                tab5.setTitle(fileItem5.getName());
                Resources resources = startPageHostFragment.getResources();
                int iconId = DrawableIds.ic_login_black;
                Context context = startPageHostFragment.getContext();
                if (context == null) {
                    theme = null;
                } else {
                    theme = context.getTheme();
                }
                tab5.setTabIcon(resources.getDrawable(iconId, theme));
                return unit;
            case 9:
                // Posts an OpenUrlEvent for a fixed help-article address to the current tab; the
                // argument is ignored.
                Tab tab6 = startPageHostFragment.getTabControl().getTab(startPageHostFragment.getTabId());
                OpenUrlEvent openUrlEvent = new OpenUrlEvent("https://help.example/hc/en-us/articles/360059150431");
                tab6.navigationEvents.j(openUrlEvent);
                return unit;
            case 10:
                Boolean bool = (Boolean) obj;
                // Search launches only when d0() is true and the argument is true. The intent
                // carries the tab id under "SearchActivity_TAB_ID". Afterwards Boolean.FALSE is
                // given to the app view model's mutableStore through j.
                if (startPageHostFragment.d0() && bool.booleanValue()) {
                    AuthLog.logMethodEnter();
                    AtomicCallbackForwarder launcher = startPageHostFragment.searchLauncher;
                    androidx.fragment.app.FragmentActivity activity = startPageHostFragment.getActivity();
                    long j2 = startPageHostFragment.getTabId();
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("SearchActivity_TAB_ID", j2);
                    launcher.launch(intent);
                    ((ApplicationViewModel) startPageHostFragment.appViewModel.getValue()).mutableStore.j(Boolean.FALSE);
                }
                return unit;
            case 11:
                IdentityOpenRequest request = (IdentityOpenRequest) obj;
                // A non-null argument always passes this check after the cast. Only null reaches
                // throwNoBranchMatched, and this case returns null rather than Unit if that call
                // returns.
                if (request instanceof IdentityOpenRequest) {
                    IdentityInstance identityInstance = request.instance;
                    // Opens the identity by its path and name at the requested section, with the
                    // last flag set to true.
                    startPageHostFragment.openIdentity(identityInstance.path, identityInstance.name, request.section, true);
                } else {
                    ThrowHelpers2.throwNoBranchMatched();
                    return null;
                }
                return unit;
            case 12:
                Identity identity = (Identity) obj;
                identity.getClass();
                startPageHostFragment.getViewModel().addIdentity(identity);
                return unit;
            case 13:
                TabAction tabAction = (TabAction) obj;
                tabAction.getClass();
                // Each create action except CreateOtherAction and CreateGroupAction needs a
                // non-null tab type and does nothing without one. Identity and contact both call
                // createIdentity, differing only in its final flag. Folder creation ignores the
                // pinned state. An action of any other class is dropped.
                if (tabAction instanceof CreateLoginAction) {
                    StartPageHostViewModel viewModel = startPageHostFragment.getViewModel();
                    boolean pinned = startPageHostFragment.isPinned();
                    TabType tabType = startPageHostFragment.getTabType();
                    if (tabType != null) {
                        viewModel.createLogin(pinned, tabType, null, null);
                    }
                } else if (tabAction instanceof CreateBookmarkAction) {
                    StartPageHostViewModel viewModel = startPageHostFragment.getViewModel();
                    boolean pinned = startPageHostFragment.isPinned();
                    TabType tabType = startPageHostFragment.getTabType();
                    if (tabType != null) {
                        viewModel.createBookmark(pinned, tabType, null, null);
                    }
                } else if (tabAction instanceof CreateIdentityAction) {
                    StartPageHostViewModel viewModel = startPageHostFragment.getViewModel();
                    boolean pinned = startPageHostFragment.isPinned();
                    TabType tabType = startPageHostFragment.getTabType();
                    if (tabType != null) {
                        viewModel.createIdentity(tabType, null, pinned, false);
                    }
                } else if (tabAction instanceof CreateContactAction) {
                    StartPageHostViewModel viewModel = startPageHostFragment.getViewModel();
                    boolean pinned = startPageHostFragment.isPinned();
                    TabType tabType = startPageHostFragment.getTabType();
                    if (tabType != null) {
                        viewModel.createIdentity(tabType, null, pinned, true);
                    }
                } else if (tabAction instanceof CreateSafeNoteAction) {
                    StartPageHostViewModel viewModel = startPageHostFragment.getViewModel();
                    boolean pinned = startPageHostFragment.isPinned();
                    TabType tabType = startPageHostFragment.getTabType();
                    if (tabType != null) {
                        viewModel.createSafeNote(pinned, tabType, null);
                    }
                } else if (tabAction instanceof CreateFolderAction) {
                    StartPageHostViewModel viewModel = startPageHostFragment.getViewModel();
                    TabType tabType = startPageHostFragment.getTabType();
                    if (tabType != null) {
                        viewModel.createFolder(tabType, null);
                    }
                } else if (tabAction instanceof CreateOtherAction) {
                    startPageHostFragment.getViewModel().createOther();
                } else if (tabAction instanceof CreateGroupAction) {
                    // Passes 77 to the view model's dialogId through j.
                    startPageHostFragment.getViewModel().dialogState.dialogId.j(77);
                }
                return unit;
            case 14:
                // The string is not used. A null tabHostFragment skips the search but still
                // returns Unit, while an unset navigationComponents throws
                // UninitializedPropertyAccessException.
                String str2 = (String) obj;
                TabHostFragmentHolder tabHostFragmentHolder = startPageHostFragment.navigationComponents;
                if (tabHostFragmentHolder != null) {
                    TabHostFragment tabHostFragment = tabHostFragmentHolder.tabHostFragment;
                    if (tabHostFragment != null) {
                        tabHostFragment.openSearch();
                    }
                    return unit;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationComponents");
                throw null;
            case 15:
                // Records an IllegalAccessException naming the sharing restriction, then opens the
                // upgrade screen if the fragment is attached to an activity.
                RfLogger.logErrorDetail("startPageHostFragment", new IllegalAccessException("restrictionManager.getDisableCreateSharingRestriction().account"));
                Context activityContext = startPageHostFragment.getActivity();
                if (activityContext != null) {
                    activityContext.startActivity(new Intent(activityContext, UpgradeAccountActivity.class));
                }
                return unit;
            case 16:
                String str3 = (String) obj;
                str3.getClass();
                ToastHelper.show(startPageHostFragment.getContext(), str3);
                return unit;
            default:
                TabAction tabAction2 = (TabAction) obj;
                // An unset tabControl throws UninitializedPropertyAccessException. Otherwise the
                // action goes to the current tab's onAction.
                TabControl tabControl = startPageHostFragment.getViewModel().tabControl;
                if (tabControl != null) {
                    tabControl.getTab(startPageHostFragment.getTabId()).onAction(tabAction2);
                    return unit;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
                throw null;
        }
    }
}
