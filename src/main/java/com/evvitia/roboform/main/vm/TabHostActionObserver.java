/*
 * Routes each UI event posted on the tab's navigation live data to the owning TabHostViewModel.
 * onChanged casts the event to UiEvent and walks one instanceof chain. Most branches either post a
 * follow-up event on the owner's actionEvents (a dialog to show, a restriction notice, a browser
 * request) or call one of the owner's open and show helpers, and a few launch coroutines in the
 * view model scope through TabHostViewModelJobs. Many branches first ask the account license
 * helper whether the license is restricted and post RestrictedEvent instead of acting. The owner's
 * constructor registers this observer with observeForever and its onCleared removes it again.
 */
package com.evvitia.roboform.main.vm;

import unnamed.ThrowHelpers2;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.sharing.dialog.StopSharedFolderDialog;
import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.startpage.StartPageLicensePolicy;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.Regex;

import unnamed.AddToFavoritesAction;
import unnamed.CallSharingRequest;
import unnamed.ChangePasswordEvent;
import unnamed.ClipboardHelper;
import unnamed.CopyUrlCommand;
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import unnamed.AppComponents;
import unnamed.CreateBookmarkAction;
import unnamed.CreateContactAction;
import unnamed.CreateEntryAction;
import unnamed.CreateFolderAction;
import unnamed.CreateGroupAction;
import unnamed.CreateIdentityAction;
import unnamed.CreateLoginAction;
import unnamed.EmptyUiEvent;
import unnamed.CreateSafeNoteAction;
import unnamed.DeleteFileAction;
import unnamed.EditLoginAction;
import unnamed.ErrorMessageEvent;
import unnamed.StringResourceIds2;
import unnamed.FileInfoAction;
import unnamed.FileItemCopyMenuItem;
import unnamed.FileItemMoveMenuItem;
import unnamed.GoToAction;
import unnamed.IdentityOpenTarget;
import unnamed.LoadingEvent;
import unnamed.MoveFileAction;
import unnamed.NoOpEvent;
import unnamed.ObservableLiveData;
import unnamed.OpenAppAction;
import unnamed.OpenAppFileItem;
import unnamed.OpenEditLogin;
import unnamed.OpenFileInPlaceAction;
import unnamed.OpenFileTabAction;
import unnamed.GoFillFileEvent;
import unnamed.OpenIdentityAction;
import unnamed.OpenMultipleTabsAction;
import unnamed.OpenSearchCard;
import unnamed.OpenWebBrowserForUrl;
import unnamed.OpenWebTabAction;
import unnamed.ShowWebPage;
import unnamed.PerformDefaultLogin;
import unnamed.ReferencePayload;
import unnamed.RemoveFromFavoritesAction;
import unnamed.RenameFileAction;
import unnamed.RenameFolderAction;
import unnamed.RestrictedEvent;
import unnamed.SendFileAction;
import unnamed.ShareExistingFolderAction;
import unnamed.ShareFolderAction;
import unnamed.SharingSelectorAction;
import unnamed.SharingSelectorEntry;
import unnamed.ShowCreatedDialogEvent;
import unnamed.OpenFileEvent;
import unnamed.GoToFileEvent;
import unnamed.ShowFolderSelectorAction;
import unnamed.ShowFolderSelectorEvent;
import unnamed.ShowIdentityInstance;
import unnamed.ShowIdentityInstanceKey;
import unnamed.ShowItemAction;
import unnamed.ShowPasscardEvent;
import unnamed.ShowPathAction;
import unnamed.ShowPathEvent;
import unnamed.ShowRefreshAction;
import unnamed.ShowStartPage;
import unnamed.StartPageFragmentKey;
import unnamed.StopSharedFolderAction;
import unnamed.StringResources;
import unnamed.TabHostFragmentManager;
import unnamed.TabTypeMapping;
import unnamed.ToastHelper;
import unnamed.UiEvent;
import unnamed.WebLogin;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class TabHostActionObserver implements Observer {
    /**
     * The view model whose tab, helpers and actionEvents every branch reads and writes;
     * TabHostViewModel passes itself here from its constructor.
     */
    public final TabHostViewModel owner;

    public TabHostActionObserver(TabHostViewModel owner) {
        this.owner = owner;
    }

    /**
     * LiveData calls observers on the main thread, so the branches can use setValue directly, and
     * each setValue reaches the actionEvents observers before the next line runs.
     */
    @Override
    public final void onChanged(Object event) {
        TabHostViewModel tabHostViewModel = this.owner;
        Application application = tabHostViewModel.application;
        ObservableLiveData observableLiveData = tabHostViewModel.actionEvents;
        // The cast throws ClassCastException for anything that is not a UiEvent; each branch then
        // casts again to its concrete type to read its payload.
        UiEvent uiEvent = (UiEvent) event;
        if (uiEvent instanceof AddToFavoritesAction) {
            AddToFavoritesAction addToFavoritesAction = (AddToFavoritesAction) uiEvent;
            FileItem fileItem3 = addToFavoritesAction.fileItem;
            // Adding to favorites has no restriction check, unlike copy, delete, move and rename.
            BuildersKt.launch(ViewModelKt.getViewModelScope(tabHostViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, TabHostViewModelJobs.addItemToFavorites(tabHostViewModel, fileItem3));
        } else if (uiEvent instanceof FileInfoAction) {
            FileItem fileItem4 = ((FileInfoAction) uiEvent).fileItem;
            // The copy: a restricted account gets RestrictedEvent instead of the requested UI (edit,
            // move, folder selection, rename, change password and multiple tabs repeat this
            // pattern); otherwise the folder chooser for the copy (UiEventHandler).
            if (tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted()) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else {
                observableLiveData.setValue(new FileItemCopyMenuItem(fileItem4));
            }
        } else if (uiEvent instanceof CopyUrlCommand) {
            // Copies the command's URL through the application context; this branch posts no event
            // and makes no license check.
            ClipboardHelper.copyToClipboardSimple(application, ((CopyUrlCommand) uiEvent).url);
        } else if (uiEvent instanceof DeleteFileAction) {
            FileItem fileItem5 = ((DeleteFileAction) uiEvent).fileItem;
            if (tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted()) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else {
                // The dialog gets the path under file_name_bundle and the whole parcelable item
                // under file_bundle; it can only find them under these exact keys.
                DeleteFileDialog deleteFileDialog = new DeleteFileDialog();
                Bundle bundle = new Bundle();
                bundle.putString("file_name_bundle", fileItem5.path);
                bundle.putParcelable("file_bundle", fileItem5);
                deleteFileDialog.setArguments(bundle);
                // The dialog is only built here; the observer of actionEvents is left to show it
                // from the ShowCreatedDialogEvent.
                observableLiveData.setValue(new ShowCreatedDialogEvent(deleteFileDialog));
            }
        } else if (uiEvent instanceof EditLoginAction) {
            FileItem fileItem7 = ((EditLoginAction) uiEvent).fileItem;
            if (tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted()) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else {
                observableLiveData.setValue(new OpenEditLogin(fileItem7));
            }
        } else if (uiEvent instanceof OpenFileTabAction) {
            // Fill, go-to and in-place open map to the owner's three web helpers: openForFill and
            // openForLogin check the license themselves, openForGoTo does not.
            tabHostViewModel.openForFill(((OpenFileTabAction) uiEvent).fileItem);
        } else if (uiEvent instanceof GoToAction) {
            tabHostViewModel.openForGoTo(((GoToAction) uiEvent).fileItem);
        } else if (uiEvent instanceof OpenFileInPlaceAction) {
            tabHostViewModel.openForLogin(((OpenFileInPlaceAction) uiEvent).fileItem);
        } else if (uiEvent instanceof MoveFileAction) {
            FileItem fileItem8 = ((MoveFileAction) uiEvent).fileItem;
            if (tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted()) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else {
                observableLiveData.setValue(new FileItemMoveMenuItem(fileItem8));
            }
        } else if (uiEvent instanceof OpenAppAction) {
            FileItem fileItem9 = ((OpenAppAction) uiEvent).fileItem;
            // Forwards the item to the UI as OpenAppFileItem with no license check, unlike
            // ChangePasswordEvent, which launches the app through the view model.
            observableLiveData.setValue(new OpenAppFileItem(fileItem9));
        } else if (uiEvent instanceof OpenIdentityAction) {
            FileItem fileItem10 = ((OpenIdentityAction) uiEvent).fileItem;
            Tab currentTab = tabHostViewModel.currentTab;
            // A use-only item is refused with a toast, and no page change or selection happens.
            if (fileItem10.isUseOnly()) {
                ToastHelper.showErrorRes(application, StringResources.only_for_use);
            } else {
                IdentityOpenTarget associatedPageAndSelection;
                // Only CONTACT and IDENTITY items get a target; any other type leaves it null, so
                // the branch ends without touching the tab.
                switch (fileItem10.fileType) {
                    case CONTACT:
                        associatedPageAndSelection = new IdentityOpenTarget(NavigatorPageInfo.CONTACTS, IdentityOpenTarget.Selection.CONTACT);
                        break;
                    case IDENTITY:
                        associatedPageAndSelection = new IdentityOpenTarget(NavigatorPageInfo.IDENTITIES, IdentityOpenTarget.Selection.IDENTITY);
                        break;
                    default:
                        associatedPageAndSelection = null;
                        break;
                }
                if (associatedPageAndSelection != null) {
                    NavigatorPageInfo pageInfo = associatedPageAndSelection.pageInfo;
                    // Whether the page changes is taken before it is set, so the start page
                    // fragment is requested only on a real switch; for example a contact opened
                    // while CONTACTS is already the page posts no StartPageFragmentKey.
                    boolean z = currentTab.getCurrentPage() != pageInfo;
                    currentTab.setCurrentPage(pageInfo);
                    currentTab.homeFlag.setPending(false);
                    if (z) {
                        // The key is built with false, null and null: no reset, no callback and no
                        // path, the same shape showStartPage posts when it keeps state.
                        observableLiveData.setValue(new StartPageFragmentKey(false, null, null));
                    }
                    // The selection's ordinal picks the controller call, case 0 to setContact and
                    // case 1 to setIdentity; any other ordinal throws and returns before the path
                    // manager is touched.
                    switch (associatedPageAndSelection.selection.ordinal()) {
                        case 0:
                            IdentityTabController identityTabController = tabHostViewModel.identityTabController;
                            // Throws UninitializedPropertyAccessException if the controller field
                            // is null, instead of a plain NullPointerException.
                            if (identityTabController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("identityTabController");
                                throw null;
                            }
                            identityTabController.setContact(fileItem10);
                            break;
                        case 1:
                            IdentityTabController identityTabController2 = tabHostViewModel.identityTabController;
                            if (identityTabController2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("identityTabController");
                                throw null;
                            }
                            identityTabController2.setIdentity(fileItem10);
                            break;
                        default:
                            ThrowHelpers2.throwNoBranchMatched();
                            return;
                    }
                    // The item becomes the path manager's current item only after the controller
                    // has received it.
                    currentTab.getPathManager().setCurrentItem(fileItem10);
                }
            }
        } else if (uiEvent instanceof ShowPathAction) {
            String str2 = ((ShowPathAction) uiEvent).path;
            // Only the path string is forwarded, as a ShowPathEvent, with no license check.
            observableLiveData.setValue(new ShowPathEvent(str2));
        } else if (uiEvent instanceof ShowItemAction) {
            // Item actions, search cards and OpenFileEvent all go through showItem, which starts
            // the show job and applies the use-only passcard rule.
            tabHostViewModel.showItem(((ShowItemAction) uiEvent).fileItem);
        } else if (uiEvent instanceof OpenSearchCard) {
            tabHostViewModel.showItem(((OpenSearchCard) uiEvent).fileItem);
        } else if (uiEvent instanceof EmptyUiEvent) {
            // Nothing to do for this event.
        } else if (uiEvent instanceof ShowWebPage) {
            // The tab is switched to WEB_TAB before the browser event is posted, so the UI
            // handling OpenWebBrowserForUrl already sees a web tab.
            String str3 = ((ShowWebPage) uiEvent).getUrl();
            tabHostViewModel.switchToWebTab();
            observableLiveData.setValue(new OpenWebBrowserForUrl(str3));
        } else if (uiEvent instanceof PerformDefaultLogin) {
            FileItem fileItem11 = ((PerformDefaultLogin) uiEvent).fileItem;
            Preferences preferences = Preferences.instance;
            // With load-browser-by-tap off a tap shows the item instead of logging in; a use-only
            // item gets an ErrorMessageEvent here rather than a toast.
            if (!Preferences.isLoadBrowserByTap()) {
                if (fileItem11.isUseOnly()) {
                    String string = application.getString(StringResources.only_for_use);
                    observableLiveData.setValue(new ErrorMessageEvent((String) Objects.requireNonNull(string)));
                } else {
                    tabHostViewModel.showItem(fileItem11);
                }
            } else if (fileItem11.isParentApp()) {
                tabHostViewModel.launchExternalApp(fileItem11);
            } else {
                // A switch-map result of 1 opens the item for go-to, 2 opens it for login, and any
                // other result throws with "This is not Login".
                int i = TabTypeMapping.$SwitchMap$com$evvitia$roboform$web$Tab$TabType[fileItem11.fileType.ordinal()];
                if (i == 1) {
                    tabHostViewModel.openForGoTo(fileItem11);
                } else if (i != 2) {
                    ThrowHelpers2.throwIllegalState("This is not Login");
                } else {
                    tabHostViewModel.openForLogin(fileItem11);
                }
            }
        } else if (uiEvent instanceof ShowFolderSelectorAction) {
            FileItem fileItem12 = ((ShowFolderSelectorAction) uiEvent).fileItem;
            if (tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted()) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else {
                observableLiveData.setValue(new ShowFolderSelectorEvent(fileItem12));
                // The item is remembered so rejectSharedFolder can later use its path; it is only
                // set when the license is not restricted.
                tabHostViewModel.pendingFolderItem = fileItem12;
            }
        } else if (uiEvent instanceof RemoveFromFavoritesAction) {
            FileItem fileItem13 = ((RemoveFromFavoritesAction) uiEvent).fileItem;
            // Removal runs as a job in the view model scope, so it is cancelled with the view
            // model, and like adding it has no restriction check.
            BuildersKt.launch(ViewModelKt.getViewModelScope(tabHostViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, TabHostViewModelJobs.removeItemFromFavorites(tabHostViewModel, fileItem13));
        } else if (uiEvent instanceof RenameFileAction) {
            FileItem fileItem14 = ((RenameFileAction) uiEvent).fileItem;
            if (tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted()) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else {
                // Files and folders share FileRenameDialog; the item travels as a parcelable under
                // the dialog's bundle key.
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("FileRenameDialog.BUNDLE_FILE_ITEM", fileItem14);
                FileRenameDialog fileRenameDialog = new FileRenameDialog();
                fileRenameDialog.setArguments(bundle2);
                observableLiveData.setValue(new ShowCreatedDialogEvent(fileRenameDialog));
            }
        } else if (uiEvent instanceof RenameFolderAction) {
            FileItem fileItem15 = ((RenameFolderAction) uiEvent).fileItem;
            if (tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted()) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else {
                Bundle bundle3 = new Bundle();
                bundle3.putParcelable("FileRenameDialog.BUNDLE_FILE_ITEM", fileItem15);
                FileRenameDialog fileRenameDialog2 = new FileRenameDialog();
                fileRenameDialog2.setArguments(bundle3);
                observableLiveData.setValue(new ShowCreatedDialogEvent(fileRenameDialog2));
            }
        } else if (uiEvent instanceof ShowRefreshAction) {
            // A refresh request is answered with NoOpEvent and changes no state here.
            observableLiveData.setValue(NoOpEvent.INSTANCE);
        } else if (uiEvent instanceof SendFileAction) {
            FileItem fileItem16 = ((SendFileAction) uiEvent).fileItem;
            Regex regex = StartPageLicensePolicy.regex;
            FileType fileType = fileItem16.fileType;
            boolean d = tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted();
            boolean f = tabHostViewModel.getAccountLicenseInfo().isSharingRestricted();
            StartPageLicensePolicy.SendItemAction sendItemAction;
            // needsLicense gets the ReadWrite requirement with both restriction flags; when it
            // reports a license is needed the action is ShowLicenseDialog whatever the file type.
            if (StartPageLicensePolicy.needsLicense(StartPageLicensePolicy.Requirement.ReadWrite, d, f)) {
                sendItemAction = StartPageLicensePolicy.SendItemAction.ShowLicenseDialog;
            } else {
                // Only passcards, safe notes, bookmarks, identities and contacts can be sent; any
                // other type is ignored without a message.
                switch (fileType) {
                    case PASSCARD:
                    case SAFENOTE:
                    case BOOKMARK:
                    case IDENTITY:
                    case CONTACT:
                        sendItemAction = StartPageLicensePolicy.SendItemAction.SendFile;
                        break;
                    default:
                        sendItemAction = StartPageLicensePolicy.SendItemAction.Ignore;
                        break;
                }
            }
            // The action's ordinal decides the outcome: 0 posts RestrictedEvent, 1 builds passcard
            // data from the item and posts ShowPasscardEvent, 2 does nothing, and anything else
            // throws.
            int i2 = sendItemAction.ordinal();
            if (i2 == 0) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else if (i2 == 1) {
                PasscardDataCommon.Factory passcardDataFactory2 = PasscardDataCommon.Factory;
                PasscardDataCommon passcardData = passcardDataFactory2.fromFileItem(fileItem16);
                observableLiveData.setValue(new ShowPasscardEvent(passcardData));
            } else if (i2 != 2) {
                ThrowHelpers2.throwNoBranchMatched();
            }
        } else if (uiEvent instanceof ShareFolderAction) {
            ShareFolderAction shareFolderAction = (ShareFolderAction) uiEvent;
            FileItem fileItem18 = shareFolderAction.fileItem;
            boolean z2 = shareFolderAction.shareFlag;
            // Sharing needs both an unrestricted license and unrestricted sharing; LoadingEvent is
            // posted before the share job is launched with the path, item and share flag.
            if (!tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted() && !tabHostViewModel.getAccountLicenseInfo().isSharingRestricted()) {
                String path = fileItem18.path;
                observableLiveData.setValue(LoadingEvent.INSTANCE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(tabHostViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, TabHostViewModelJobs.shareExistingFolder(path, tabHostViewModel, fileItem18, z2));
            } else {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            }
        } else if (uiEvent instanceof ShareExistingFolderAction) {
            FileItem fileItem19 = ((ShareExistingFolderAction) uiEvent).fileItem;
            if (!tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted() && !tabHostViewModel.getAccountLicenseInfo().isSharingRestricted()) {
                // The item's current shared state travels with the sharing request, under the same
                // two restriction checks as ShareFolderAction.
                boolean shared = fileItem19.isSharedFolder();
                observableLiveData.setValue(new CallSharingRequest(fileItem19, shared));
            } else {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            }
        } else if (uiEvent instanceof SharingSelectorAction) {
            SharingSelectorAction sharingSelectorAction = (SharingSelectorAction) uiEvent;
            String str4 = sharingSelectorAction.first;
            String str5 = sharingSelectorAction.second;
            observableLiveData.setValue(new SharingSelectorEntry(str4, str5));
        } else if (uiEvent instanceof OpenFileEvent) {
            tabHostViewModel.showItem(((OpenFileEvent) uiEvent).getFile());
        } else if (uiEvent instanceof ShowIdentityInstance) {
            ShowIdentityInstanceKey showIdentityInstanceKey = ((ShowIdentityInstance) uiEvent).getKey();
            observableLiveData.setValue(new ReferencePayload(showIdentityInstanceKey));
        } else if (uiEvent instanceof StopSharedFolderAction) {
            FileItem fileItem20 = ((StopSharedFolderAction) uiEvent).fileItem;
            Bundle bundle4 = new Bundle();
            // Only the folder's path is passed to StopSharedFolderDialog, and stopping a share
            // makes no restriction check.
            bundle4.putString("path_bundle", fileItem20.path);
            StopSharedFolderDialog stopSharedFolderDialog = new StopSharedFolderDialog();
            stopSharedFolderDialog.setArguments(bundle4);
            observableLiveData.setValue(new ShowCreatedDialogEvent(stopSharedFolderDialog));
        } else if (uiEvent instanceof GoFillFileEvent) {
            // GoFillFileEvent, GoToFileEvent and WebLogin reuse the same three open helpers as the
            // tab actions above, with the same license rules.
            tabHostViewModel.openForFill(((GoFillFileEvent) uiEvent).fileItem);
        } else if (uiEvent instanceof GoToFileEvent) {
            tabHostViewModel.openForGoTo(((GoToFileEvent) uiEvent).fileItem);
        } else if (uiEvent instanceof WebLogin) {
            tabHostViewModel.openForLogin(((WebLogin) uiEvent).fileItem);
        } else if (uiEvent instanceof ChangePasswordEvent) {
            FileItem fileItem21 = ((ChangePasswordEvent) uiEvent).fileItem;
            // The license is checked first; then an item tied to a parent app launches that app,
            // and any other item shows loading and runs the change-password job.
            if (tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted()) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else if (fileItem21.isParentApp()) {
                tabHostViewModel.launchExternalApp(fileItem21);
            } else {
                observableLiveData.setValue(LoadingEvent.INSTANCE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(tabHostViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, TabHostViewModelJobs.webChangePassword(tabHostViewModel, fileItem21));
            }
        } else if (uiEvent instanceof OpenMultipleTabsAction) {
            OpenMultipleTabsAction openMultipleTabsAction = (OpenMultipleTabsAction) uiEvent;
            Iterable items = openMultipleTabsAction.items;
            if (tabHostViewModel.getAccountLicenseInfo().isLicenseRestricted()) {
                observableLiveData.setValue(RestrictedEvent.INSTANCE);
            } else {
                // Only passcards and bookmarks are opened; for example a selection of a passcard,
                // a safe note and a bookmark gives two new tabs.
                ArrayList arrayList = new ArrayList();
                for (Object obj : items) {
                    FileType fileType = ((FileItem) obj).fileType;
                    if (fileType == FileType.PASSCARD || fileType == FileType.BOOKMARK) {
                        arrayList.add(obj);
                    }
                }
                for (FileItem fileItem22 : (ArrayList<FileItem>) arrayList) {
                    TabHostFragmentManager tabHostFragmentManager = tabHostViewModel.tabHostFragmentManager;
                    if (tabHostFragmentManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabHostFragmentManager");
                        throw null;
                    }
                    // The flag tells openNewTab whether this item is a passcard rather than a
                    // bookmark.
                    boolean z3 = fileItem22.fileType == FileType.PASSCARD;
                    TabControl tabControl = tabHostFragmentManager.tabManager;
                    // Each item gets a fresh tab that is made current first, so the tab just
                    // created is current when openNewTab runs for it.
                    Tab newTab = tabControl.createTab(null, false);
                    tabControl.setCurrentTab(newTab);
                    String title = fileItem22.getTitle();
                    // A missing title becomes an empty string so setTitle never gets null.
                    if (title == null) {
                        title = "";
                    }
                    newTab.setTitle(title);
                    tabHostFragmentManager.openNewTab(fileItem22, z3);
                }
            }
        } else if (uiEvent instanceof ShowStartPage) {
            ShowStartPage showStartPage = (ShowStartPage) uiEvent;
            // Mask 1 keeps the saved states, so this start page is not a reset, and with bits 2
            // and 4 clear the event's callback and path are passed through.
            TabHostViewModel.showStartPage(tabHostViewModel, showStartPage.state, showStartPage.path, 1);
        } else if (uiEvent instanceof OpenWebTabAction) {
            // Sets the tab type to WEB_TAB and asks the UI for the browser without animation.
            TabHostViewModel.openWebTab(tabHostViewModel);
        } else if (uiEvent instanceof CreateIdentityAction || uiEvent instanceof CreateContactAction) {
            // The first commit's handler (StartPageHostCallback: createIdentity(tabType, null, pinned, isContact)):
            // the identity creator, for a contact on the contact's action, as ProtectedFragmentsActivity.createNewItem opens it.
            // Contacts and identities are gated by separate restrictions, but the message names the Identity type for both.
            boolean isContact = uiEvent instanceof CreateContactAction;
            // On a restricted type the error message is posted and the method returns before any
            // dialog is built.
            if ((isContact ? tabHostViewModel.restrictionManager.getDisableCreateContactsRestriction()
                    : tabHostViewModel.restrictionManager.getDisableCreateIdentitiesRestriction()).isRestricted()) {
                observableLiveData.setValue(new ErrorMessageEvent(application.getString(
                        StringResourceIds2.cm_Policy_FileCreationProhibited_Text,
                        application.getString(StringResourceIds2.cm_RoboformType_Identity))));
                return;
            }
            CreateIdentityDialog createIdentityDialog = new CreateIdentityDialog();
            Bundle bundle5 = new Bundle();
            // One boolean tells the dialog whether it creates a contact or an identity.
            bundle5.putBoolean("contact_bundle", uiEvent instanceof CreateContactAction);
            createIdentityDialog.setArguments(bundle5);
            observableLiveData.setValue(new ShowCreatedDialogEvent(createIdentityDialog));
        } else if (uiEvent instanceof CreateBookmarkAction || uiEvent instanceof CreateFolderAction || uiEvent instanceof CreateGroupAction || uiEvent instanceof CreateLoginAction || uiEvent instanceof CreateSafeNoteAction) {
            // The first commit's handler (StartPageHostCallback case 13): the start page host's create steps, which
            // its speed dial runs too (StartPageHostPresenter).
            // The tab's one start page (the host its start page registered) runs them.
            com.evvitia.roboform.web.Tab tab = tabHostViewModel.tabControl.getExistingTabOrCurrent(tabHostViewModel.tabId);
            // Without a tab or a start page fragment the create action is dropped with no message.
            if (tab != null && tab.getStartPageFragment() != null) {
                tab.getStartPageFragment().create(uiEvent);
            }
        } else if (!(uiEvent instanceof CreateEntryAction)) {
            ThrowHelpers2.throwNoBranchMatched();
        }
    }
}
