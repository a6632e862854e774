package com.evvitia.roboform.filefragments.identity.viewmodel;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.os.Parcelable;

import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.breachmonitoring.BreachMonitoringService;
import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.preferences.Preferences;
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
import unnamed.BreachMonitoringFactory;
import unnamed.CoroutineLauncher;
import unnamed.DependencyProvider;
import unnamed.IdentityUtils;
import unnamed.LambdaDispatcher3;
import unnamed.ReadyValue;
import kotlin.text.StringsKt;
import unnamed.SwitchFunction0;
import unnamed.SwitchInvokeFunction;
import unnamed.SwitchLambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

/**
 * Holds one identity file's decoded data plus breach results and status for its view.
 */
public final class IdentityInstanceViewModel extends AndroidViewModel {
    public final MediatorLiveData breaches;
    public final MediatorLiveData status;
    public final MediatorLiveData mutableBreaches;
    public final MediatorLiveData mutableStatus;
    public final Map fieldPairs;
    public final IdentityTabController identityTabController;
    public final TabControl tabControl;
    public final IdentityDecodeTask decoder;
    public final BreachMonitoringService breachMonitor;
    public String identityId;
    public String folder;
    public Identity identity;
    public FileItem fileItem;
    public IdentityInstance instance;
    public String savedPath;
    public final ReadyValue lazyIdentity;

    public IdentityInstanceViewModel(Application application, String identityId, String folder, String savedPath) {
        super(application);
        this.identityId = identityId;
        this.folder = folder;
        this.savedPath = savedPath;
        // The decoder must exist before decodeIdentity, which the constructor calls last.
        this.decoder = new IdentityDecodeTask(androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
        this.fileItem = FileItemFactory.fromPath(this.identityId);
        this.identity = IdentityUtils.createIdentity(this.identityId);
        // Each pair links a card month field name to its year field name.
        this.fieldPairs = kotlin.collections.MapsKt.mapOf(new Pair<>("Card Expires Month", "Card Expires Year"), new Pair<>("Card ValidFrom Month", "Card ValidFrom Year"));
        this.lazyIdentity = kotlin.LazyKt.lazy(new SwitchFunction0(7, this));
        MediatorLiveData breachesData = new MediatorLiveData();
        this.mutableBreaches = breachesData;
        // breaches and mutableBreaches are the same object; status and mutableStatus likewise.
        this.breaches = breachesData;
        MediatorLiveData statusData = new MediatorLiveData();
        this.mutableStatus = statusData;
        this.status = statusData;
        AppComponent component = AppComponents2.getAppComponent();
        this.identityTabController = (IdentityTabController) component.identityTabController.get();
        this.tabControl = (TabControl) ((DependencyProvider) component.tabComponent.tabControl).get();
        this.breachMonitor = BreachMonitoringFactory.create(component.breachMonitoringDependency);
        // Decoding starts here, so every field it uses must already be assigned above.
        decodeIdentity();
    }

    /**
     * Collects the non-blank values of all fields named "Email" across every group and instance,
     * in order, keeping duplicates. Example: two groups, each with one filled and one blank email,
     * give a list of two.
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
        ArrayList<String> emails = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emailFields, 10));
        Iterator it2 = emailFields.iterator();
        while (it2.hasNext()) {
            emails.add(((IdentityField) it2.next()).getValue());
        }
        return emails;
    }

    /**
     * Captures identityId, folder and savedPath as they are now; later changes need another call.
     * A decode still running is cancelled first.
     */
    public final void decodeIdentity() {
        String identityId = this.identityId;
        String folder = this.folder;
        String savedPath = this.savedPath;
        SwitchLambda prerequisite = new SwitchLambda(this, identityId, folder, savedPath, 2);
        IdentityInstanceViewModel$decodeIdentity$2 decodeBlock = new IdentityInstanceViewModel$decodeIdentity$2(identityId, folder, savedPath, this, null);
        SwitchInvokeFunction firstCallback = new SwitchInvokeFunction(6, this);
        LambdaDispatcher3 secondCallback = new LambdaDispatcher3(3, this, identityId);
        this.decoder.launch(prerequisite, decodeBlock, firstCallback, secondCallback);
    }

    /**
     * Must not be called before a decode has set instance; otherwise this throws.
     */
    public final IdentityInstance getInstance() {
        IdentityInstance identityInstance = this.instance;
        if (identityInstance != null) {
            return identityInstance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    /**
     * Contact files refresh the contact state; every other file type the identity state.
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
     * Does nothing for an empty list or when compromised icons are turned off in preferences.
     */
    public final void refreshBreaches(ArrayList items) {
        if (!items.isEmpty()) {
            Preferences preferences = Preferences.instance;
            if (!Preferences.getDontShowCompromisedIcons()) {
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new IdentityInstanceViewModel$refreshIdentityBreaches$1(this, items, null), 3);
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
                // Keeps overwriting, so the last match wins; for names [A, B, A] and "A" the
                // result is 2.
                num = Integer.valueOf(i);
            }
            i = i2;
        }
        return num;
    }
}
