/*
 * A view model for either the contacts list or the identities list, chosen by isContacts at
 * construction. The constructor takes its controller, tab control and restriction manager from the
 * tab component for folderId, or from the app-wide component when folderId is -1. It then
 * subscribes tabObserver to the matching list of the controller. It also stores in rootState
 * whether creating entries is allowed, which is the inverse of the matching restriction. onCleared
 * detaches the observer from the same list, so isContacts must pick the same list in both places.
 */
package unnamed;

import android.app.Application;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.Tab$TabType;
import com.evvitia.roboform.web.TabControl;

import java.util.Deque;
import java.util.NoSuchElementException;

public final class IdentityViewModel extends ApplicationViewModel {
    public final SwitchObserver tabObserver;
    public final IdentityTabController identityTabController;
    public final TabControl tabControl;
    public final RestrictionManager restrictionManager;
    public final boolean isContacts;
    public final StateHolder rootState;
    public final StateHolder derivedState;

    public IdentityViewModel(Application application, long folderId, boolean isContacts) {
        super(application);
        this.isContacts = isContacts;
        rootState = new StateHolder();
        // derivedState is built on rootState, so rootState has to be created first.
        derivedState = new StateHolder(rootState);
        tabObserver = new SwitchObserver(9, this);
        // -1 means no specific folder; any other id resolves the dependencies from that folder's
        // tab component.
        if (folderId != -1L) {
            DependencyHolder dependencyHolder = AppComponents2.getTabComponent(folderId);
            identityTabController = (IdentityTabController) dependencyHolder.repository.identityTabControllerProvider.get();
            tabControl = (TabControl) ((CompositeMarkerInterface) dependencyHolder.config.tabControlProvider).get();
            restrictionManager = (RestrictionManager) dependencyHolder.repository.restrictionManagerProvider.get();
        } else {
            AppComponent appComponent = AppComponents2.getAppComponent();
            identityTabController = (IdentityTabController) appComponent.identityTabControllerProvider.get();
            tabControl = (TabControl) ((CompositeMarkerInterface) appComponent.config.tabControlProvider).get();
            restrictionManager = (RestrictionManager) appComponent.restrictionManagerProvider.get();
        }
        if (isContacts) {
            // If the provider handed back null, this raises Kotlin's
            // UninitializedPropertyAccessException naming the field, and the throw after it is
            // never reached.
            if (identityTabController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("identityTabController");
                throw null;
            }
            MutableEntryList contactsList = identityTabController.contacts;
            contactsList.addObserver(tabObserver);
        } else {
            if (identityTabController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("identityTabController");
                throw null;
            }
            MutableEntryList identitiesList = identityTabController.identities;
            identitiesList.addObserver(tabObserver);
        }

        try {
            if (tabControl == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
                throw null;
            }

            // The lookup falls back to the current tab; a null result skips the home-page check.
            Tab currentTab = tabControl.getTabByIdOrCurrent(folderId);
            if (currentTab != null) {
                Deque deque = (Deque) currentTab.tabsByType.get(Tab$TabType.HOME_PAGE);
                // A missing or empty HOME_PAGE stack throws NoSuchElementException, which the
                // catch below absorbs, so construction goes on either way.
                if (deque == null || deque.peek() == null) {
                    throw new NoSuchElementException();
                }
            }
        } catch (NoSuchElementException e) {
            // A missing or empty home page stack is ignored.
        }
        ObservableLiveData createAllowed = rootState.createAllowed;
        boolean restricted;
        if (isContacts) {
            if (restrictionManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
                throw null;
            }

            restricted = restrictionManager.getDisableCreateContactsRestriction().value;
        } else {
            if (restrictionManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
                throw null;
            }

            restricted = restrictionManager.getDisableCreateIdentitiesRestriction().value;
        }

        // Stores the inverse of the restriction: with the create restriction on, createAllowed
        // becomes false, and with it off, createAllowed becomes true.
        createAllowed.set(!restricted);
    }

    @Override
    public final void onCleared() {
        // This has to pick the same list the constructor subscribed to; removing from the other
        // list would leave tabObserver registered where it was added.
        if (isContacts) {
            if (identityTabController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("identityTabController");
                throw null;
            }

            MutableEntryList contactsList = identityTabController.contacts;
            contactsList.removeObserver(tabObserver);
        } else {
            if (identityTabController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("identityTabController");
                throw null;
            }

            MutableEntryList identitiesList = identityTabController.identities;
            identitiesList.removeObserver(tabObserver);
        }

    }
}
