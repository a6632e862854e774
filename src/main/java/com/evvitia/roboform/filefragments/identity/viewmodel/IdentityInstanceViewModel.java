/*
 * Shows one instance of an identity file. The constructor builds a placeholder identity and file
 * item from the path, gets the tab controller, tab control and breach monitor from the app
 * component, and then starts decodeIdentity. The decode runs through an IdentityDecodeTask, so a
 * newer decode cancels an older one, and a result is applied only if identityId, folder and
 * savedPath are unchanged since it started. On success the view model stores the decoded identity
 * and instance and publishes the instance's field items through breaches and the instance through
 * status; on failure both are reset. The selection methods pick the controller's contact or
 * identity state by the file type.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.os.Parcelable;

import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.breachmonitoring.BreachMonitoringService;
import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.preferences.AppPreferences;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.web.TabControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.CoroutineLauncher;
import unnamed.IdentityUtils;
import unnamed.Callback4;
import unnamed.IdentityInstanceDecodeResult;
import unnamed.ReadyValue;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

public final class IdentityInstanceViewModel extends AndroidViewModel {
    /**
     * Same object as mutableBreaches; it holds the field items of the shown instance, or an empty
     * list after a failed decode.
     */
    public final MediatorLiveData breaches;
    /**
     * Same object as mutableStatus; it holds the shown IdentityInstance, or null after a failed
     * decode or when no instance is found.
     */
    public final MediatorLiveData status;
    public final MediatorLiveData mutableBreaches;
    public final MediatorLiveData mutableStatus;
    /**
     * Maps each card month field name to its year field name, for expiry and for valid-from;
     * decodeIdentity uses it to merge each pair into one shown field.
     */
    public final Map fieldPairs;
    public final IdentityTabController identityTabController;
    public final TabControl tabControl;
    public final IdentityDecodeTask decoder;
    public final BreachMonitoringService breachMonitor;
    /**
     * Path of the identity file: it goes to FileItemFactory.fromPath and to decode, and it is
     * updated from the decoded file item.
     */
    public String identityId;
    public String folder;
    public Identity identity;
    public FileItem fileItem;
    /**
     * Stays null until a decode finds the instance, and getInstance throws until then.
     */
    public IdentityInstance instance;
    public String savedPath;
    public final kotlin.Lazy lazyIdentity;

    public IdentityInstanceViewModel(Application application, String identityId, String folder, String savedPath) {
        super(application);
        this.identityId = identityId;
        this.folder = folder;
        this.savedPath = savedPath;
        // The decode task runs in viewModelScope, so a pending decode ends when the view model is
        // cleared.
        this.decoder = new IdentityDecodeTask(androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
        this.fileItem = FileItemFactory.fromPath(this.identityId);
        this.identity = IdentityUtils.createIdentity(this.identityId);
        this.fieldPairs = kotlin.collections.MapsKt.mapOf(new Pair<>("Card Expires Month", "Card Expires Year"), new Pair<>("Card ValidFrom Month", "Card ValidFrom Year"));
        // The breach list of the monitored emails, as LiveData made on first use.
        this.lazyIdentity = kotlin.LazyKt.lazy(() -> androidx.lifecycle.FlowLiveDataConversions.asLiveData(IdentityInstanceViewModel.this.breachMonitor.getEmailsFlow(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, 5000L));
        MediatorLiveData breachesData = new MediatorLiveData();
        this.mutableBreaches = breachesData;
        this.breaches = breachesData;
        MediatorLiveData statusData = new MediatorLiveData();
        this.mutableStatus = statusData;
        this.status = statusData;
        AppComponent component = AppComponents2.getComponent();
        this.identityTabController = (IdentityTabController) component.identityTabControllerProvider.get();
        this.tabControl = (TabControl) component.getTabControlProvider().get();
        this.breachMonitor = component.breachMonitoringServiceProvider.get();
        // Called last, once the dependencies and LiveData it uses are set.
        decodeIdentity();
    }

    /**
     * Flattens the groups into instances and the instances into fields, then keeps the values of
     * fields named exactly "Email" whose value is not blank. Duplicates stay, and the order
     * follows groups, then instances, then fields. For example, one instance with two Email
     * fields, one filled and one blank, gives a one-item list. It reads this.identity, which is
     * the placeholder until a decode succeeds.
     */
    public final ArrayList<String> getEmails() {
        ArrayList<IdentityGroup> groups = this.identity.fieldSet.groups;
        ArrayList instances = new ArrayList();
        for (IdentityGroup identityGroup : groups) {
            CollectionsKt.addAll(instances, identityGroup.instances);
        }
        ArrayList fields = new ArrayList();
        Iterator it = instances.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(fields, ((IdentityInstance) it.next()).fields);
        }
        ArrayList emailFields = new ArrayList();
        for (Object obj : fields) {
            IdentityField identityField = (IdentityField) obj;
            if (Intrinsics.areEqual(identityField.getName(), "Email") && !StringsKt.isBlank(identityField.getValue())) {
                emailFields.add(obj);
            }
        }
        // collectionSizeOrDefault only sets the starting capacity to the number of matching
        // fields.
        ArrayList<String> emails = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emailFields, 10));
        Iterator it2 = emailFields.iterator();
        while (it2.hasNext()) {
            emails.add(((IdentityField) it2.next()).getValue());
        }
        return emails;
    }

    public final void decodeIdentity() {
        // The keys are copied into locals so that the prerequisite can compare the values at the
        // start with the fields as they are when the result arrives.
        String identityId = this.identityId;
        String folder = this.folder;
        String savedPath = this.savedPath;
        // A result is taken only while the view model still asks for the same identity, group
        // and instance.
        kotlin.jvm.functions.Function0 prerequisite = () -> Intrinsics.areEqual(this.identityId, identityId)
                && Intrinsics.areEqual(this.folder, folder) && Intrinsics.areEqual(this.savedPath, savedPath);
        // Runs on the decode task's dispatcher: the file is decoded, and the instance named
        // savedPath in the group named folder is looked up with its shown fields.
        Callback4 decodeBlock = continuation -> {
            // A new identity is decoded instead of the held one, so this.identity stays as it is
            // until one of the callbacks runs.
            Identity decoded = IdentityUtils.createIdentity(identityId);
            PasscardDataCommon.DecodeResult result = decoded.decode(identityId, "");
            if (result != PasscardDataCommon.DecodeResult.SUCCESS) {
                // Any result other than SUCCESS ends the block with an exception that carries the
                // path and the result.
                throw new IllegalStateException("Identity " + identityId + " not decoded: " + result);
            }
            // found is null when no such group or instance exists; the result then has no instance
            // and an empty field list.
            IdentityInstance found = decoded.fieldSet.findInstance(folder, savedPath);
            ArrayList fields = new ArrayList();
            if (found != null) {
                ArrayList instanceFields = found.fields;
                for (Object item : instanceFields) {
                    IdentityField field = (IdentityField) item;
                    // A card's year field is shown inside its month field ("03/2027").
                    if (this.fieldPairs.containsValue(field.getName())) {
                        continue;
                    }
                    // Example: "Card Expires Month" maps to "Card Expires Year", so month "11"
                    // with year "2030" becomes "11/2030". A month longer than two characters or an
                    // empty year is left as it is, so an already merged "11/2030" does not get a
                    // second year.
                    String yearName = (String) this.fieldPairs.get(field.getName());
                    if (yearName != null) {
                        // With no year field the year is empty, and the month is shown alone.
                        Integer yearIndex = indexOfField(yearName, instanceFields);
                        String year = yearIndex != null ? ((IdentityField) instanceFields.get(yearIndex)).getValue() : "";
                        if (year.length() > 0 && field.getValue().length() <= 2) {
                            // The field in the decoded instance is changed in place, so the stored
                            // instance also carries the merged value.
                            field.setValue(field.getValue() + "/" + year);
                        }
                    }
                    fields.add(new IdentityFieldItem(field, decoded));
                }
            }
            // The result carries the decoded identity, a file item made from the path, the found
            // instance or null, and the shown fields.
            return new IdentityInstanceDecodeResult(decoded, FileItemFactory.fromPath(identityId), found, fields);
        };
        Callback4 firstCallback = object -> {
            IdentityInstanceDecodeResult result = (IdentityInstanceDecodeResult) object;
            IdentityInstance identityInstance = result.instance;
            // The identity is always overwritten. The file item and the instance keep their old
            // values when the result has none.
            this.identity = result.identity;
            FileItem fileItem = result.fileItem;
            if (fileItem != null) {
                this.fileItem = fileItem;
                // identityId follows the decoded file item's path, which changes what a later
                // decodeIdentity looks up.
                this.identityId = fileItem.path;
            }
            if (identityInstance != null) {
                this.instance = identityInstance;
            }
            this.mutableBreaches.setValue(result.fields);
            this.mutableStatus.setValue(identityInstance);
            return kotlin.Unit.INSTANCE;
        };
        Callback4 secondCallback = object -> {
            // On failure a fresh identity is built from the path, and the fields and status are
            // cleared, so stale data is not shown.
            RfLogger.logErrorDetail("IdentityInstanceViewModel", (Throwable) object);
            this.identity = IdentityUtils.createIdentity(identityId);
            this.mutableBreaches.setValue(kotlin.collections.CollectionsKt.emptyList());
            this.mutableStatus.setValue(null);
            return kotlin.Unit.INSTANCE;
        };
        this.decoder.launch(prerequisite, decodeBlock, firstCallback, secondCallback);
    }

    /**
     * Throws UninitializedPropertyAccessException while no decode has found an instance, so
     * callers must wait for status to carry one.
     */
    public final IdentityInstance getInstance() {
        IdentityInstance identityInstance = this.instance;
        if (identityInstance != null) {
            return identityInstance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    /** The identity tab's state for this file's type (contact or identity). */
    public final com.evvitia.roboform.filefragments.identity.TabState getSelection() {
        IdentityTabController controller = this.identityTabController;
        return this.fileItem.fileType == FileType.CONTACT ? controller.contactState : controller.state;
    }

    /** Publishes the state again for this file's type, so the lists select the shown identity. */
    public final void updateSelection(com.evvitia.roboform.filefragments.identity.TabState selection) {
        if (this.fileItem.fileType == FileType.CONTACT) {
            this.identityTabController.setContactState(selection);
        } else {
            this.identityTabController.setState(selection);
        }
    }

    /**
     * Sets the controller's current contact or identity state on the controller again, chosen by
     * file type; unlike updateSelection it passes in no new state.
     */
    public final void showTab() {
        if (this.fileItem.fileType == FileType.CONTACT) {
            IdentityTabController identityTabController = this.identityTabController;
            if (identityTabController != null) {
                identityTabController.setContactState(identityTabController.contactState);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("identityTabController");
                throw null;
            }
        }
        IdentityTabController identityTabController2 = this.identityTabController;
        if (identityTabController2 != null) {
            identityTabController2.setState(identityTabController2.state);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("identityTabController");
            throw null;
        }
    }

    /**
     * Does nothing for an empty list or when the preference to hide compromised icons is set;
     * otherwise it starts a coroutine with the IdentityViewModelTasks body for these items.
     */
    public final void refreshBreaches(ArrayList items) {
        if (!items.isEmpty()) {
            if (!AppPreferences.getDontShowCompromisedIcons()) {
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) IdentityViewModelTasks.refreshInstanceBreachesBody(this, items), 3);
            }
        }
    }

    // Returns the index of the last field with the given name, or null.
    public static Integer indexOfField(String name, ArrayList fields) {
        Integer num = null;
        int i = 0;
        for (Object obj : fields) {
            int i2 = i + 1;
            if (Intrinsics.areEqual(((IdentityField) obj).getName(), name)) {
                // There is no break, so a later match overwrites an earlier one; for example,
                // names [A, B, A] searched for A give 2, and with no match the result stays null.
                num = Integer.valueOf(i);
            }
            i = i2;
        }
        return num;
    }
}
