/*
 * Tracks which identity and which contact are currently chosen, and publishes each one as a tab
 * state: empty, in progress, or an IdentityState holding the item's path. The constructor takes
 * the tab control and file system provider from the app component, publishes the starting empty
 * states, registers fileSystemObserver on the provider's identity flow on the main thread, and
 * restores saved choices. Loaded lists arrive through onIdentitiesLoaded and onContactsLoaded,
 * which keep the current item or fall back to the saved or first one. setIdentity and setContact
 * check the item, save its path, pass it to the form filler and update the state.
 */
package com.evvitia.roboform.filefragments.identity;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.data.PasscardDataItem;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.App;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.filefragments.identity.dialogs.SelectIdentityBottomSheetDialogFragment;
import com.evvitia.roboform.filenavigator.TabType;
import androidx.fragment.app.FragmentManager;
import unnamed.FileItemListener;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.filesystem.provider.IdentityInfoData;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.RFlib;
import com.evvitia.lib_util.SibErrorInfo;
import unnamed.IdentityUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.AuthLog;
import unnamed.CoroutineLauncher;
import unnamed.FileUtils2;
import unnamed.ObjectWrapper2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class IdentityTabController {

    /**
     * Filled in by the constructor from the app component; finalize throws if it was never set.
     */
    public FileSystemProvider fileSystemProvider;
    /**
     * Current identity state; it starts as EmptyState and is changed only through setState, which
     * mirrors it into stateLiveData.
     */
    public TabState state = EmptyState.instance;
    public FileItem identityItem;
    /**
     * Holds the published identity state for observers; stateSource below is the same object under
     * a second name.
     */
    public final ObjectWrapper2 stateLiveData = new ObjectWrapper2();
    public final ObjectWrapper2 stateSource = this.stateLiveData;
    /**
     * Last loaded list, filtered to identity entries only; it stays empty until onIdentitiesLoaded
     * runs.
     */
    public List identityList = EmptyList.INSTANCE;
    public TabControl tabControl;
    /**
     * Contact counterpart of state, changed only through setContactState and mirrored into
     * contactStateLiveData.
     */
    public TabState contactState = EmptyState.instance;
    public FileItem contactItem;
    public final ObjectWrapper2 contactStateLiveData = new ObjectWrapper2();
    public final ObjectWrapper2 contactStateSource = this.contactStateLiveData;
    /**
     * Last loaded list, filtered to contact entries only.
     */
    public List contactList = EmptyList.INSTANCE;
    /**
     * Kept in a field so that finalize removes the same instance that was passed to
     * observeForever.
     */
    public final IdentityListObserver fileSystemObserver;

    public IdentityTabController() {
        this.fileSystemObserver = new IdentityListObserver(this);

        AppComponent appComponent = AppComponents2.getComponent();

        this.tabControl = appComponent.getTabControlProvider().get();
        this.fileSystemProvider = appComponent.getFileSystemProviderProvider().get();
        // Observers get the starting EmptyState values before any list has loaded.
        this.stateSource.setValue(this.state);
        this.contactStateSource.setValue(this.contactState);
        // observeForever must be called on the main thread; the observer is removed in the clear path.
        CoroutineLauncher.launch(App.appScope, Dispatchers.getMain(), null,
                (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> {
            this.fileSystemProvider.identityFlow().observeForever(this.fileSystemObserver);
            return kotlin.Unit.INSTANCE;
        }, 2);
        // An empty saved path skips the restore. A saved path is always stored in identityItem,
        // but setIdentity changes the state only if the file still exists and is an identity; for
        // a deleted file, identityItem holds the item while state stays EmptyState.
        String identityPath = Preferences.getPriorityIdentityPath();
        if (identityPath.length() > 0) {
            FileItem fileItemCreateFromPath = FileItemFactory.fromPath(identityPath);
            this.identityItem = fileItemCreateFromPath;
            setIdentity(fileItemCreateFromPath);
        }
        String contactPath = Preferences.getPriorityContactPath();
        if (contactPath.length() > 0) {
            FileItem contactFromPath = FileItemFactory.fromPath(contactPath);
            this.contactItem = contactFromPath;
            setContact(contactFromPath);
        }
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when the constructor
     * did not set the tab control.
     */
    public final TabControl getTabControl() {
        TabControl tabControl = this.tabControl;
        if (tabControl != null) {
            return tabControl;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabControl");
        throw null;
    }

    /**
     * Opens the identity selector (the contact selector on the contacts tab) on the given fragment
     * manager; the item picked there becomes the current identity or contact.
     */
    public final void showSelector(TabType tabType, FragmentManager fragmentManager) {
        // The flag is captured by the listener below, so a pick goes to setContact on the contacts
        // tab and to setIdentity on every other tab.
        final boolean contacts = tabType == TabType.CONTACTS;
        FileItem current = contacts ? this.contactItem : this.identityItem;
        // The dialog gets the current item's display name, or an empty string when nothing is
        // chosen yet.
        String currentName = current != null ? FileItemInfoHelper.getName(current.path) : "";
        SelectIdentityBottomSheetDialogFragment dialog =
                SelectIdentityBottomSheetDialogFragment.Companion.newInstance(contacts, currentName);
        dialog.setPresenter(new FileItemListener() {
            @Override
            public void onFileItemSelected(FileItem fileItem) {
                if (contacts) {
                    setContact(fileItem);
                } else {
                    setIdentity(fileItem);
                }
            }

            // The selector's refresh and loading callbacks do nothing here; only selection
            // matters.
            @Override
            public void onRefresh() {
            }

            @Override
            public void setLoading(boolean loading) {
            }
        });
        dialog.show(fragmentManager, SelectIdentityBottomSheetDialogFragment.Companion.getDefaultLoggerTag());
    }

    /**
     * Makes the item the current contact or the current identity, by its type (as a pick in the
     * selector does).
     */
    public final void onItemSelected(FileItem fileItem) {
        // Any type other than CONTACT goes to setIdentity, which ignores the item unless it is an
        // IDENTITY.
        if (fileItem.fileType == com.evvitia.roboform.filesystem.fileitem.FileType.CONTACT) {
            setContact(fileItem);
        } else {
            setIdentity(fileItem);
        }
    }

    public final void setContactState(TabState tabState) {
        AuthLog.logVerbose("IdentityTabController", "set contact state ".concat(String.valueOf(tabState)));
        // An IdentityState is always republished, even when it equals the current one, so choosing
        // the same contact again still notifies observers; EmptyState and ProgressState are
        // published only when they differ from the current state.
        if (!Intrinsics.areEqual(this.contactState, tabState) || (tabState instanceof IdentityState)) {
            this.contactState = tabState;
            this.contactStateLiveData.setValue(tabState);
        }
    }

    public final void setContact(FileItem fileItem) {
        // An item of the wrong type, or whose file no longer exists, is dropped without any change
        // to the preference, the form filler or the state.
        if (fileItem.fileType != com.evvitia.roboform.filesystem.fileitem.FileType.CONTACT ||
                !RFlib.FileExists(fileItem.path, new SibErrorInfo())) {
            return;
        }
        // The path is saved before the state changes, so the next constructor or list load
        // restores this contact.
        Preferences.setPriorityContactPath(fileItem.path);
        // The current tab's form filler gets the identity only when an activity exists and at
        // least one tab is open.
        if (getTabControl().hasActivity() && getTabControl().getTabCount() > 0) {
            // The form filler is given an identity built from the contact's path.
            getTabControl().getCurrentTab().getFormFiller().setIdentity(IdentityUtils.createIdentity(fileItem.path));
        }
        this.contactItem = fileItem;
        setContactState(new IdentityState(fileItem.path));
    }

    public final void setIdentity(FileItem fileItem) {
        // Same checks as setContact, but for IDENTITY items.
        if (fileItem.fileType != com.evvitia.roboform.filesystem.fileitem.FileType.IDENTITY ||
                !RFlib.FileExists(fileItem.path, new SibErrorInfo())) {
            return;
        }
        if (fileItem.fileType == com.evvitia.roboform.filesystem.fileitem.FileType.IDENTITY) {
            Preferences.setPriorityIdentityPath(fileItem.path);
        }
        if (getTabControl().hasActivity() && getTabControl().getTabCount() > 0) {
            getTabControl().getCurrentTab().getFormFiller().setIdentity(IdentityUtils.createIdentity(fileItem.path));
        }
        this.identityItem = fileItem;
        setState(new IdentityState(fileItem.path));
    }

    public final void setState(TabState tabState) {
        AuthLog.logVerbose("IdentityTabController", "set state ".concat(String.valueOf(tabState)));
        // As in setContactState, IdentityState values are republished even when they are equal,
        // while the other states are published only on change.
        if (!this.state.equals(tabState) || (tabState instanceof IdentityState)) {
            this.state = tabState;
            this.stateLiveData.setValue(tabState);
        }
    }

    public final void onContactsLoaded(IdentityInfoData identityInfoData) {
        // A list still loading is processed only if a contact is already chosen; with no contact,
        // the else path at the end shows ProgressState instead.
        if (identityInfoData.getStatus() != Status.LOADING || this.contactItem != null) {
            Iterable<PasscardDataItem> itemsList = (Iterable<PasscardDataItem>) identityInfoData.getItems();
            ArrayList filteredItems = new ArrayList();
            for (PasscardDataItem passcardDataItem : itemsList) {
                if (FileUtils2.getFileType(passcardDataItem.getPath()) == FileType.CONTACT) {
                    filteredItems.add(passcardDataItem);
                }
            }
            this.contactList = filteredItems;
            // An empty contact list clears the choice and shows EmptyState, unless the state is
            // already EmptyState.
            if (filteredItems.isEmpty()) {
                if (this.contactState instanceof EmptyState) {
                    return;
                }
                this.contactItem = null;
                setContactState(EmptyState.instance);
                return;
            }
            FileItem fileItem = this.contactItem;
            Iterable<PasscardDataItem> iterable = this.contactList;
            // The size is only a capacity hint; the list holds each contact's path in load order.
            ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (PasscardDataItem item : iterable) {
                paths.add(item.getPath());
            }
            if (fileItem != null) {
                FileItem currentItem = this.contactItem;
                String currentPath = currentItem != null ? currentItem.path : null;
                // Membership is checked by path string, not by item identity.
                if (paths.contains(currentPath != null ? currentPath : "")) {
                    TabState tabState = this.contactState;
                    // When the current contact is still listed, it is reapplied only to leave
                    // ProgressState or EmptyState; an IdentityState already shown is left alone.
                    if ((tabState instanceof ProgressState) || (tabState instanceof EmptyState)) {
                        setContact(fileItem);
                        return;
                    }
                    return;
                }
            }
            // The current contact is missing or gone, so the saved path is looked for in the list.
            String contactPath = Preferences.getPriorityContactPath();
            String savedPath = null;
            for (String path : paths) {
                if (Intrinsics.areEqual(path, contactPath)) {
                    savedPath = path;
                    break;
                }
            }
            // When the saved path is not listed, the first contact path becomes the new saved
            // choice. For example, with listed paths [A, B] and saved path C, A is saved and
            // chosen; with saved path B, B is kept.
            if (savedPath == null || savedPath.length() == 0) {
                if (!paths.isEmpty()) {
                    String firstContactPath = null;
                    for (String path : paths) {
                        if (FileUtils2.getFileType(path) == FileType.CONTACT) {
                            firstContactPath = path;
                            break;
                        }
                    }
                    if (firstContactPath != null) {
                        Preferences.setPriorityContactPath(firstContactPath);
                    }
                } else {
                    Preferences.setPriorityContactPath("");
                }
            }
            // The contact is rebuilt from the saved path, and setContact checks it again before it
            // is used.
            FileItem fileItemCreateFromPath = FileItemFactory.fromPath(Preferences.getPriorityContactPath());
            this.contactItem = fileItemCreateFromPath;
            setContact(fileItemCreateFromPath);
            return;
        }
        TabState currentState = this.contactState;
        // Stays in ProgressState without republishing while the list loads and no contact is
        // chosen.
        if (currentState instanceof ProgressState) {
            return;
        }
        this.contactItem = null;
        setContactState(ProgressState.instance);
    }

    public final void onIdentitiesLoaded(IdentityInfoData identityInfoData) {
        // Mirrors onContactsLoaded for identities: filters by IDENTITY type, keeps a listed
        // current identity, else falls back to the saved or first listed path, and shows
        // ProgressState while loading with no identity chosen.
        if (identityInfoData.getStatus() != Status.LOADING || this.identityItem != null) {
            Iterable<PasscardDataItem> itemsList = (Iterable<PasscardDataItem>) identityInfoData.getItems();
            ArrayList filteredItems = new ArrayList();
            for (PasscardDataItem passcardDataItem : itemsList) {
                if (FileUtils2.getFileType(passcardDataItem.getPath()) == FileType.IDENTITY) {
                    filteredItems.add(passcardDataItem);
                }
            }
            this.identityList = filteredItems;
            // An empty identity list clears the choice and shows EmptyState once.
            if (filteredItems.isEmpty()) {
                if (this.state instanceof EmptyState) {
                    return;
                }
                this.identityItem = null;
                setState(EmptyState.instance);
                return;
            }
            FileItem fileItem = this.identityItem;
            Iterable<PasscardDataItem> iterable = this.identityList;
            ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (PasscardDataItem item : iterable) {
                paths.add(item.getPath());
            }
            if (fileItem != null) {
                FileItem currentItem = this.identityItem;
                String currentPath = currentItem != null ? currentItem.path : null;
                // The current identity is still listed; it is reapplied only if the state is
                // ProgressState or EmptyState.
                if (paths.contains(currentPath != null ? currentPath : "")) {
                    TabState tabState = this.state;
                    if ((tabState instanceof ProgressState) || (tabState instanceof EmptyState)) {
                        setIdentity(fileItem);
                        return;
                    }
                    return;
                }
            }
            String identityPath = Preferences.getPriorityIdentityPath();
            String savedPath = null;
            for (String path : paths) {
                if (Intrinsics.areEqual(path, identityPath)) {
                    savedPath = path;
                    break;
                }
            }
            // The saved identity path was not found, so the first listed identity path replaces it
            // in Preferences.
            if (savedPath == null || savedPath.length() == 0) {
                if (!paths.isEmpty()) {
                    String firstIdentityPath = null;
                    for (String path : paths) {
                        if (FileUtils2.getFileType(path) == FileType.IDENTITY) {
                            firstIdentityPath = path;
                            break;
                        }
                    }
                    if (firstIdentityPath != null) {
                        Preferences.setPriorityIdentityPath(firstIdentityPath);
                    }
                } else {
                    Preferences.setPriorityIdentityPath("");
                }
            }
            // setIdentity checks the rebuilt item for type and file existence before it changes
            // the state.
            FileItem fileItemCreateFromPath = FileItemFactory.fromPath(Preferences.getPriorityIdentityPath());
            this.identityItem = fileItemCreateFromPath;
            setIdentity(fileItemCreateFromPath);
            return;
        }
        // While loading with no identity chosen, ProgressState is published only once.
        TabState currentState = this.state;
        if (currentState instanceof ProgressState) {
            return;
        }
        this.identityItem = null;
        setState(ProgressState.instance);
    }

    @Override
    public final void finalize() {
        AuthLog.logVerbose("IdentityTabController", "finalize ");
        FileSystemProvider fileSystemProvider = this.fileSystemProvider;
        if (fileSystemProvider != null) {
            fileSystemProvider.identityFlow().removeObserver(this.fileSystemObserver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
            throw null;
        }
    }
}
