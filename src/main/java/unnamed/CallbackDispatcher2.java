/*
 * Routes one-argument callbacks to a single implementation, choosing the body by the integer kind
 * fixed at construction and acting on the receiver object stored next to it. invoke casts the
 * stored target and the incoming value to the types that kind expects and then runs its branch.
 * Most branches update view models, fragments, dialogs or activities and return kotlin.Unit. A few
 * return a computed value instead: an init result, a boolean check outcome or a prompt string.
 * Both fields are set only in the constructor, so a dispatcher keeps the same kind and receiver
 * for its whole life.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Patterns;
import android.view.View;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.main.vm.StartPageHostViewModel;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.passwordaudit.PasswordAuditItems;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.securewizard.SecureWizardActivity;
import com.evvitia.roboform.settings.dialog.SelectSubscriptionDialog;
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;
import com.evvitia.roboform.sharing.viewmodel.SharingFolderViewModel;
import com.evvitia.roboform.sync.api.SyncDiffApiViewModel;
import com.evvitia.roboform.sync.fragments.SyncDiffFragment;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateViewModel;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment;
import com.evvitia.roboform.tools.sharingcenter.viewmodel.SharingCenterTabViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.dialog.HistoryViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Result;
import kotlin.collections.EmptyList;

public final class CallbackDispatcher2 implements Callback4 {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own bodies, and any other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver that the selected branch casts to its own type. A kind paired with a receiver of
     * another type fails with ClassCastException inside invoke.
     */
    public final Object target;

    /**
     * The kind and receiver must match: the cast in invoke is the only check that they do.
     */
    public CallbackDispatcher2(int caseIndex, Object receiver) {
        kind = caseIndex;
        target = receiver;
    }

    // Each kind selects a separate callback body working on the stored target.
    @Override
    public final Object invoke(Object value) {
        // These locals are shared defaults for several branches, declared once before the switch.
        int caseIndex = kind;
        // 8 is View.GONE. Case 26 uses it to hide the remaining-items label.
        int hiddenVisibility = 8;
        TimerProvider timerProvider = null;
        SharedItemsAdapter sharedAdapter = null;
        // Stays null unless a branch assigns it. Cases 5 and 13 use it as a "found" marker, and
        // case 14 uses it as the value it publishes.
        Object output = null;
        // Starts true. Case 11 clears it when the gesture is ignored, and case 15 clears it only
        // when an address passes every check.
        boolean flag = true;
        Object target = this.target;
        switch (caseIndex) {
            // A true value opens the dialog with id 224. False finishes setup directly.
            case 0:
                {
                    SecureWizardActivity activity = (SecureWizardActivity) target;
                    boolean booleanValue = (Boolean) value;
                    int resultCode = SecureWizardActivity.NO_RESULT_CODE;
                    if (booleanValue) {
                        activity.showDialogById(224);
                    } else {
                        activity.completeSetup();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Updates take effect only once the audit has left the PROGRESS state. allItems then
            // holds a list copy of the audit's password map values and is sorted without a second
            // flag.
            case 1:
                {
                    PasswordAuditViewModel viewModel = (PasswordAuditViewModel) target;
                    PasswordAuditItems items = (PasswordAuditItems) value;
                    if (items.getState() != PasswordAuditState.PROGRESS) {
                        viewModel.applySort(viewModel.allItems = kotlin.collections.CollectionsKt.toList((Iterable) items.getPasswordItems().values()), false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Forwards the secure-lock flag to the host activity's LiveData. A detached fragment
            // has no activity, so the update is dropped.
            case 2:
                {
                    androidx.fragment.app.Fragment fragment = (SecurityCenterBaseTabFragment) target;
                    Boolean lockState = (Boolean) value;
                    // getClass works as a null check: a null Boolean throws here before anything
                    // is published.
                    lockState.getClass();
                    ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) fragment.getActivity();
                    if (activity != null) {
                        activity.secureLockLiveData.setValue(lockState);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    SecurityCenterDuplicateViewModel model = (SecurityCenterDuplicateViewModel) target;
                    PasswordAuditItems items = (PasswordAuditItems) value;
                    items.getClass();
                    androidx.lifecycle.LiveData statesLiveData = model.getVisibleItemsLiveData();
                    ArrayList states = model.getDuplicateItems();
                    // The rebuild runs only on a finished audit. Each duplicate group adds one
                    // header row with header=true, followed by one row per item with
                    // header=false.
                    if (items.getState() != PasswordAuditState.PROGRESS) {
                        // states is cleared and refilled in place, so refreshList receives the same
                        // list object each time.
                        states.clear();
                        for (Map.Entry<String, List<PasswordItem>> entry : items.getDuplicatesItems().entrySet()) {
                            String gotoUrl = entry.getValue().get(0).getGotoUrl();
                            gotoUrl.getClass();
                            PasswordItemState groupState = new PasswordItemState();
                            // New rows start visible. The loop below copies selected and visible
                            // from the previous row for the same group, so the user's selection
                            // and search filter survive a refresh.
                            groupState.visible = true;
                            groupState.label = gotoUrl;
                            groupState.header = true;
                            List list = (List) statesLiveData.getValue();
                            if (list != null) {
                                Iterator iterator = ((Iterable) list).iterator();
                                Object match;
                                do {
                                    if (!iterator.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = iterator.next();
                                } while (!((PasswordItemState) match).header || !((PasswordItemState) match).label.equals(entry.getValue().get(0).getGotoUrl()));
                                PasswordItemState matchingGroup = (PasswordItemState) match;
                                if (matchingGroup != null) {
                                    groupState.selected = matchingGroup.selected;
                                    groupState.visible = matchingGroup.visible;
                                }
                            }
                            states.add(groupState);
                            for (PasswordItem item : entry.getValue()) {
                                item.getClass();
                                PasswordItemState itemState = new PasswordItemState();
                                itemState.label = "";
                                itemState.visible = true;
                                itemState.passwordItem = item;
                                itemState.header = false;
                                // The published list is read again for each item, so matching
                                // always runs against the state shown before the refresh and never
                                // against rows added in this pass.
                                List list1 = (List) statesLiveData.getValue();
                                if (list1 != null) {
                                    Iterator iterator = ((Iterable) list1).iterator();
                                    Object match;
                                    do {
                                        if (!iterator.hasNext()) {
                                            match = null;
                                            break;
                                        }
                                        match = iterator.next();
                                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(((PasswordItemState) match).passwordItem, item));
                                    PasswordItemState matchingItem = (PasswordItemState) match;
                                    if (matchingItem != null) {
                                        itemState.selected = matchingItem.selected;
                                        itemState.visible = matchingItem.visible;
                                    }
                                }
                                states.add(itemState);
                            }
                        }
                        // Runs only when the audit has finished. During PROGRESS the published
                        // list stays as it is.
                        model.refreshList(states);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Same pattern as case 1, but for the excluded-items map and updateList.
            case 4:
                {
                    PasswordSearchViewModel searchViewModel = (PasswordSearchViewModel) target;
                    PasswordAuditItems items = (PasswordAuditItems) value;
                    if (items.getState() != PasswordAuditState.PROGRESS) {
                        searchViewModel.updateList(searchViewModel.allItems = kotlin.collections.CollectionsKt.toList((Iterable) items.getExcludedItems().values()), false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    // Sends the search text to the tab page shown right now, but only if that page
                    // is a TimerProvider that has a timer.
                    SecurityCenterFragment fragment = (SecurityCenterFragment) target;
                    String query = (String) value;
                    query.getClass();
                    // Any failure while forwarding the query is swallowed, and the callback still
                    // returns kotlin.Unit.
                    try {
                        SecurityCenterTabsAdapter tabAdapter = fragment.tabAdapter;
                        androidx.fragment.app.Fragment primary;
                        if (tabAdapter != null) {
                            primary = tabAdapter.currentPrimaryItem;
                        } else {
                            primary = null;
                        }
                        // output serves as the "found" marker. timerProvider is read only when the
                        // primary page passed the instanceof test.
                        if (primary instanceof TimerProvider) {
                            timerProvider = (TimerProvider) primary;
                            output = timerProvider;
                        }
                        if (output != null) {
                            DeviceNameMatcher matcher = timerProvider.getTimer();
                            if (matcher != null) {
                                matcher.matchesModel(query);
                            }
                        }
                    } catch (Throwable e) {}
                    return kotlin.Unit.INSTANCE;
                }
            // Reacts only to the tag that names this dialog. Other tags sent through the same
            // channel are ignored.
            case 6:
                {
                    BaseDialog dialog = (SecurityCenterInfoDialog) target;
                    String tag = (String) value;
                    tag.getClass();
                    if (tag.equals("SecurityCenterInfoDialog")) {
                        dialog.refreshStart();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    // Builds a new grouped list of reused passwords each time the audit finishes.
                    // Each group becomes one header entry followed by one entry per item sharing
                    // that password.
                    FileListViewModel listViewModel = (FileListViewModel) target;
                    PasswordAuditItems items = (PasswordAuditItems) value;
                    items.getClass();
                    if (items.getState() != PasswordAuditState.PROGRESS) {
                        listViewModel.items = new ArrayList<>();
                        Iterator<List<PasswordItem>> iterator = items.getReusedItems().values().iterator();
                        while (iterator.hasNext()) {
                            Object[] args = new Object[1];
                            List<PasswordItem> list = iterator.next();
                            Context application = listViewModel.getApplication();
                            int password_audit_reused_password_group_item_title = StringResourceIds2.password_audit_reused_password_group_item_title;
                            args[0] = String.valueOf(list.size());
                            // The group title is formatted with the group size as its argument,
                            // for example "3" for three items, and then only null-checked.
                            application.getString(password_audit_reused_password_group_item_title, args).getClass();
                            ArrayList resultItems = listViewModel.items;
                            String password = list.get(0).getPassword();
                            password.getClass();
                            ReusedPasswordEntry headerEntry = new ReusedPasswordEntry();
                            headerEntry.header = true;
                            // The header row shows the shared password itself, taken from the
                            // group's first item.
                            headerEntry.text = password;
                            resultItems.add(headerEntry);
                            for (PasswordItem item : list) {
                                ArrayList entries = listViewModel.items;
                                item.getClass();
                                ReusedPasswordEntry itemEntry = new ReusedPasswordEntry();
                                itemEntry.text = "";
                                itemEntry.passwordItem = item;
                                itemEntry.header = false;
                                entries.add(itemEntry);
                            }
                        }
                        // Sorting runs once, after every group has been appended, on the list that
                        // was just built.
                        listViewModel.applySorting(listViewModel.items, false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    // Keeps only the weak passwords that are not excluded, as computed by
                    // PasswordAuditUtils, and stores that list in allItems before applying it.
                    SecureCenterViewModel secureViewModel = (SecureCenterViewModel) target;
                    PasswordAuditItems items = (PasswordAuditItems) value;
                    items.getClass();
                    if (items.getState() != PasswordAuditState.PROGRESS) {
                        secureViewModel.applyItems(secureViewModel.allItems = PasswordAuditUtils.weakNotExcluded(items), false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    // Same tag filter as case 6, for the lock-on-exit action dialog.
                    BaseDialog dialog = (LockOnExitActionDialog) target;
                    String tag = (String) value;
                    tag.getClass();
                    if (tag.equals("SelectLockOnExitActionDialog")) {
                        dialog.onStartGuarded();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                {
                    SelectSubscriptionDialog dialog = (SelectSubscriptionDialog) target;
                    // The chosen subscription (null: none) is handed on and the dialog closes.
                    dialog.onSubscriptionChosen((com.evvitia.roboform.license.purchase.data.RFProductDetails) value);
                    return kotlin.Unit.INSTANCE;
                }
            case 11:
                {
                    // A pointer drag extends the text-field selection only when the manager is
                    // enabled, the text is non-empty and layout coordinates exist.
                    SelectionGesture gesture = (SelectionGesture) target;
                    PointerInputChange2 change = (PointerInputChange2) value;
                    long position = change.position;
                    androidx.compose.foundation.text.selection.TextFieldSelectionManager selectionManager = (androidx.compose.foundation.text.selection.TextFieldSelectionManager) gesture.selectionManager;
                    LayoutCoordinatesHolder coordinates;
                    if (selectionManager.getEnabled() && selectionManager.getValue().annotatedString.text.length() != 0 && (coordinates = selectionManager.state) != null && coordinates.getCoordinates() != null) {
                        // The change's position is passed as the selection end, with a false flag
                        // and no adjustment.
                        gesture.updateSelection(selectionManager.getValue(), position, false, AppDownloadContextStore.NONE);
                    } else {
                        flag = false;
                    }
                    if (flag) {
                        // The event is consumed only when it moved the selection, so an ignored
                        // drag is still free for other handlers.
                        change.consume();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 12:
                {
                    // The result of the deferred initializer is returned instead of kotlin.Unit,
                    // after a null check on the argument.
                    DeferredInitializer init = (DeferredInitializer) target;
                    value.getClass();
                    return init.invoke();
                }
            case 13:
                {
                    SharingCenterFragment fragment = (SharingCenterFragment) target;
                    String key = (String) value;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(key, "RFFirebaseMessagingService.bundle.SHARED_WITH_ME")) {
                        BaseListAdapter adapter = fragment.getBinding().recyclerView.getAdapter();
                        if (adapter instanceof SharedItemsAdapter) {
                            sharedAdapter = (SharedItemsAdapter) adapter;
                            output = sharedAdapter;
                        }
                        if (output != null) {
                            SharingCenterTabFragment.SharingCenterSlideFragmentType type = SharingCenterTabFragment.SharingCenterSlideFragmentType.SHARED_BY_ME;
                            sharedAdapter.selectedTab = 0;
                        }
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(key, "RFFirebaseMessagingService.bundle.SHARED_BY_ME")) {
                        BaseListAdapter adapter = fragment.getBinding().recyclerView.getAdapter();
                        if (adapter instanceof SharedItemsAdapter) {
                            sharedAdapter = (SharedItemsAdapter) adapter;
                            output = sharedAdapter;
                        }
                        if (output != null) {
                            SharingCenterTabFragment.SharingCenterSlideFragmentType type = SharingCenterTabFragment.SharingCenterSlideFragmentType.SHARED_BY_ME;
                            sharedAdapter.selectedTab = 1;
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 14:
                {
                    // Publishes sharing-center data filtered by the current search text. An empty
                    // or null query passes the resource through unchanged.
                    SharingCenterTabViewModel viewModel = (SharingCenterTabViewModel) target;
                    Resource resource = (Resource) value;
                    MutableEntryList mediatorState = viewModel.mediatorState;
                    MutableEntryList searchState = viewModel.mutableState;
                    CharSequence query = (CharSequence) searchState.getValue();
                    if (query != null && query.length() != 0) {
                        // When the query is non-empty but no resource has arrived yet, output
                        // stays null and null is published.
                        if (resource != null) {
                            List items = (List) resource.data;
                            // Null data keeps output null, so the rebuilt Resource carries null
                            // data with the original status and error.
                            if (items != null) {
                                Iterable iterable = (Iterable) items;
                                ArrayList filtered = new ArrayList<>();
                                output = filtered;
                                for (Object element : iterable) {
                                    Object candidate;
                                    Object kept = candidate = element;
                                    // Only the last path segment is compared. With query "re",
                                    // "docs/Report.pdf" is kept and "docs/Prereq.txt" is dropped.
                                    String fileName = FileItemInfoHelper.getFileName(((SharedFileItem) candidate).path);
                                    String searchString = (String) searchState.getValue();
                                    // An item is kept only when its file name passes
                                    // StringsKt.startsWith (ignoring case) against the current query. A
                                    // null query keeps nothing.
                                    if (searchString == null ? false : StringsKt.startsWith(fileName, searchString, true)) {
                                        filtered.add(kept);
                                    }
                                }
                            }
                            Status status = resource.status;
                            Throwable error = resource.error;
                            // A new Resource wraps the filtered list and keeps status and error,
                            // so loading and error states reach observers during a search.
                            output = new Resource(status, output, error);
                        }
                    } else {
                        output = resource;
                    }
                    mediatorState.setValue(output);
                    return kotlin.Unit.INSTANCE;
                }
            case 15:
                {
                    // Checks an address before it is added as a share recipient. Each problem is
                    // appended to errorInfos as one formatted message.
                    SharingFolderViewModel viewModel = (SharingFolderViewModel) target;
                    String email = (String) value;
                    email.getClass();
                    // An empty address adds no error and returns true.
                    if (email.length() != 0) {
                        SharedInfoKeeper sharedInfoKeeper = viewModel.sharedInfoKeeper;
                        Context application = viewModel.application;
                        ArrayList errorInfos = viewModel.errorInfos;
                        // A missing SharedInfoKeeper takes the "already has access" branch the
                        // same way as an address that is already a recipient.
                        if (sharedInfoKeeper != null && !sharedInfoKeeper.hasRecipient(email)) {
                            // Format is checked with Patterns.EMAIL_ADDRESS. A match is the only
                            // path that clears flag.
                            if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                String string = application.getString(StringResourceIds2.sharing_incorrect_email, email);
                                errorInfos.add(new SibErrorInfo(Objects.requireNonNull(string)));
                            } else {
                                flag = false;
                            }
                        } else {
                            String string = application.getString(StringResourceIds2.sharing_already_has_access, email);
                            errorInfos.add(new SibErrorInfo(Objects.requireNonNull(string)));
                        }
                    }
                    // Returns false only for a new, well-formed address. It returns true when an
                    // error was recorded and when the input was empty.
                    return flag;
                }
            case 16:
                {
                    // Passes a navigation event to the tab chosen by the view model's user id.
                    HistoryViewModel viewModel = (HistoryViewModel) target;
                    UiEvent event = (UiEvent) value;
                    event.getClass();
                    TabControl tabControl = viewModel.tabControl;
                    if (tabControl == null) {
                        // Reaching this with tabControl never set throws
                        // UninitializedPropertyAccessException, the same way a lateinit read does.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
                        throw null;
                    }
                    tabControl.getTabById(viewModel.userId).navigationEvents.setValue(event);
                    return kotlin.Unit.INSTANCE;
                }
            case 17:
                {
                    // Any failure cancels the signal. The Throwable itself is not inspected.
                    CancellationSignal signal = (CancellationSignal) target;
                    Throwable e = (Throwable) value;
                    signal.cancel();
                    return kotlin.Unit.INSTANCE;
                }
            case 18:
                {
                    // An ObserverFilter value has its mode set to 4 before it reaches the
                    // consumer. Every value, of any type, is then passed to accept.
                    ItemConsumer consumer = (ItemConsumer) target;
                    if (value instanceof ObserverFilter) {
                        ((ObserverFilter) value).setMode(4);
                    }
                    consumer.accept(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 19:
                {
                    CombinedObserver observer = (CombinedObserver) target;
                    // Locking the observer's lock keeps the lazy slot creation and the
                    // notification together, so two callers cannot both create a slot.
                    synchronized (observer.lock) {
                        ObserverState observerState = observer.state;
                        observerState.getClass();
                        Object source = observerState.source;
                        source.getClass();
                        int index = observerState.index;
                        ObserverSlot slot = observerState.slot;
                        // On first use a slot is created, kept in the state and put in the map
                        // under the current source. Later calls reuse it.
                        if (slot == null) {
                            slot = new ObserverSlot();
                            observerState.slot = slot;
                            observerState.map.put(source, slot);
                        }
                        observerState.notifyObserver(value, index, source, slot);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 20:
                {
                    dev.tornelor.biometric.compat.engine.internal.EnrollmentChangeListener engine = (dev.tornelor.biometric.compat.engine.internal.EnrollmentChangeListener) target;
                    Set enrolled = (Set) value;
                    enrolled.getClass();
                    // Forwards the enrolled set to an executor-run task built from the engine and
                    // the set, using the cached preferences store named for software enrollment.
                    ExecutorHelper.execute(PreferencesProvider.getCachedPreferences("BiometricCompat_SoftwareEnrollment"), new DispatchLambda4(5, engine, enrolled));
                    return kotlin.Unit.INSTANCE;
                }
            case 21:
                {
                    StartPageHostViewModel viewModel = (StartPageHostViewModel) target;
                    UiEvent event = (UiEvent) value;
                    event.getClass();
                    // Sends the event straight to the start-page tab held by the view model. A
                    // null tab fails the getClass check.
                    Tab tab = viewModel.startPageRepository;
                    tab.getClass();
                    tab.navigationEvents.setValue(event);
                    return kotlin.Unit.INSTANCE;
                }
            case 22:
                {
                    // Leaves the restore-password screen for the account-recovery password
                    // creation screen, which is placed on the back stack.
                    StartRestorePasswordFragment restoreFragment = (StartRestorePasswordFragment) target;
                    ((kotlin.Unit) value).getClass();
                    // Inside RecryptDataActivity the toolbar is hidden, presumably because that
                    // activity already shows its own.
                    if (restoreFragment.getActivity() instanceof RecryptDataActivity) {
                        DStartRestorePasswordBinding binding = restoreFragment.binding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View toolbarRoot = binding.toolbarBinding.root;
                        toolbarRoot.getClass();
                        toolbarRoot.setVisibility(8);
                    }
                    BaseBundle restoreArguments = restoreFragment.mArguments;
                    // With no arguments bundle the flag defaults to true. With a bundle, a missing
                    // key reads as false, which is Bundle.getBoolean's default.
                    boolean handleSecureString = restoreArguments != null ? restoreArguments.getBoolean("StartRestorePasswordFragment.HANDLE_SECURE_STRING") : true;
                    // The new fragment is marked as an account recovery that is not an expiry, and
                    // it inherits the secure-string handling flag from this fragment.
                    androidx.fragment.app.Fragment createFragment = new CreateAccountPasswordFragment();
                    createFragment.setArguments(new Bundle());
                    BaseBundle expiredArguments = createFragment.mArguments;
                    if (expiredArguments != null) {
                        expiredArguments.putBoolean("CreateAccountPasswordFragment.Bundle.Expired", false);
                    }
                    BaseBundle recoveryArguments = createFragment.mArguments;
                    if (recoveryArguments != null) {
                        recoveryArguments.putBoolean("CreateAccountPasswordFragment.Bundle.AccountRecovery", true);
                    }
                    BaseBundle secureStringArguments = createFragment.mArguments;
                    if (secureStringArguments != null) {
                        secureStringArguments.putBoolean("CreateAccountPasswordFragment.HANDLE_SECURE_STRING", handleSecureString);
                    }
                    DStartRestorePasswordBinding binding = restoreFragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The restore screen's root is hidden because the new fragment is added on top
                    // of it, not swapped in for it.
                    View root = binding.root;
                    root.getClass();
                    root.setVisibility(8);
                    androidx.fragment.app.FragmentManager fragmentManager = restoreFragment.getParentFragmentManager();
                    fragmentManager.getClass();
                    // addToBackStack lets Back remove the added fragment, and the restore screen's
                    // root then stays hidden.
                    TransactionRecord transaction = new TransactionRecord(fragmentManager);
                    transaction.add(ViewIds2.contentContainer, createFragment, "CreateAccountPasswordFragment", 1);
                    transaction.addToBackStack("CreateAccountPasswordFragment");
                    transaction.commit();
                    return kotlin.Unit.INSTANCE;
                }
            case 23:
                {
                    // Starts the activity's unprotected path. The value is only null-checked.
                    StarterActivity activity = (StarterActivity) target;
                    kotlin.Unit unit = (kotlin.Unit) value;
                    int code = StarterActivity.defaultCode;
                    unit.getClass();
                    activity.startUnprotected();
                    return kotlin.Unit.INSTANCE;
                }
            case 24:
                {
                    BaseDialog dialog = (StopSharedFolderDialog) target;
                    String tag = (String) value;
                    tag.getClass();
                    // Same tag filter as cases 6 and 9, for the stop-shared-folder dialog.
                    if (tag.equals("stop_shared_folder_dialog")) {
                        dialog.refreshStart();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 25:
                {
                    // Calls the two-argument function with the animation's current value and its
                    // interpolator, converted through the converter of the shared typeRange pair.
                    Function2 function = (Function2) target;
                    IntRangePair typeRange = RangePairConstants.typeRange;
                    AnimationState animation = (AnimationState) value;
                    function.invoke(((MutableState) animation.currentValue).getValue(), typeRange.converter.invoke(animation.interpolator));
                    return kotlin.Unit.INSTANCE;
                }
            case 26:
                {
                    SyncDiffFragment fragment = (SyncDiffFragment) target;
                    // Handles the sync-diff load result. Success fills the confirmation list and
                    // updates the "remaining" label. Failure shows an error message.
                    Result result = (Result) value;
                    result.getClass();
                    Object payload = result.value;
                    boolean failed = payload instanceof Result.Failure;
                    if (!failed) {
                        // payload is known not to be a failure here, so the ternary always takes
                        // the cast branch. A null list becomes an empty one.
                        List list = (List) (failed ? null : payload);
                        fragment.setConfirmData(list == null ? EmptyList.INSTANCE : list);
                        int size = fragment.confirmDataList.size();
                        DeviceSettingsBinding viewBind = fragment.viewBind;
                        if (viewBind == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                            throw null;
                        }
                        // The label appears only when items are collapsed and more than one
                        // exists. With 5 items it reads as 4 remaining, because size - 1 is 4.
                        viewBind.remainingLabel.setVisibility(!fragment.showAllItems && size > 1 ? 0 : hiddenVisibility);
                        DeviceSettingsBinding viewBind2 = fragment.viewBind;
                        if (viewBind2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                            throw null;
                        }
                        viewBind2.remainingLabel.setText(fragment.getString(StringResourceIds2.sync_diff_show_remaining, String.valueOf(size - 1)));
                    } else {
                        // A DirectionError gets its own message. Any other exception shows the
                        // generic loading error.
                        int errorResId = ((Result.Failure) payload).exception instanceof SyncDiffApiViewModel.DirectionError
                                ? StringResourceIds2.error_direction_change : StringResourceIds2.error_loading_data;
                        androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
                        hostActivity.getClass();
                        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) hostActivity;
                        String message = fragment.getString(errorResId);
                        message.getClass();
                        activity.showCustomTabUrl(message);
                    }
                    // Runs on both the success and the failure path, so the activity flag is
                    // always cleared once a result arrives.
                    fragment.setActivityFlag(false);
                    return kotlin.Unit.INSTANCE;
                }
            case 27:
                {
                    // Picks the face prompt text: true chooses the enroll message, false the
                    // authenticate message. The string is returned instead of Unit.
                    SoftwareBiometricPromptHost host = (SoftwareBiometricPromptHost) target;
                    boolean booleanValue = (Boolean) value;
                    return ResourceLookup.INSTANCE.getString(host.context,
                            booleanValue ? StringResourceIds3.biometriccompat_tf_face_prompt_start_enroll
                            : StringResourceIds3.biometriccompat_tf_face_prompt_start_auth);
                }
            case 28:
                {
                    // Draws the wrapped Drawable filling the whole draw area, with bounds starting
                    // at the origin.
                    Drawable drawable = (Drawable) target;
                    DrawUtil drawUtil = (DrawUtil) value;
                    Canvas2 canvas = drawUtil.getDrawScope().getCanvas();
                    // The packed size holds the width bits in the high 32 bits and the height bits in the low 32 bits.
                    drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawUtil.getPackedSize() >> 32)),
                            (int) Float.intBitsToFloat((int) (drawUtil.getPackedSize() & 0xffffffffL)));
                    // The draw scope's canvas is unwrapped to the platform canvas before the
                    // Drawable paints onto it.
                    drawable.draw(CanvasHelper.getCanvas(canvas));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // The value is itself a Callback4 and is called with the stored receiver, so
                    // the roles of receiver and argument are swapped.
                    InvokeTarget receiver = (InvokeTarget) target;
                    ((Callback4) value).invoke(receiver);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
