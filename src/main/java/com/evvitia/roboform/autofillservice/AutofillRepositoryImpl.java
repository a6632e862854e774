/*
 * Loads autofill datasets from the user's stored items for a parsed form. loadDatasets picks its
 * sources from the hint groups: stored logins that match the app's package, and the person,
 * location and credit-card groups of identity and contact items. All results go into one map keyed
 * by display name, so a later source replaces an earlier entry with the same key. Each dataset
 * maps autofill hint strings to values: logins give username, password and sometimes email, and
 * identities map named identity fields to hints. File-system errors are logged and leave whatever
 * had been collected up to that point.
 */
package com.evvitia.roboform.autofillservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.autofillservice.data.AutofillDataset;
import com.evvitia.roboform.autofillservice.data.AutofillFieldValue;
import com.evvitia.roboform.autofillservice.data.AutofillStructure;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.GetAllItemsRequest;
import com.evvitia.roboform.filesystem.provider.GetMatchingsRequest;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.GroupType;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.util.FileListDefaultComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AutofillRepositoryImpl implements AutofillRepository {
    private final static String logTag = AutofillRepositoryImpl.class.getSimpleName();

    /**
     * Filled by the inject call in the constructor; getMatchingDatasets sorts with it.
     */
    @Inject
    FileListDefaultComparator fileComparator;

    private Context context;

    public AutofillRepositoryImpl(Context context) {
        this.context = context;

        // Injection must run before any load, because getMatchingDatasets sorts with
        // fileComparator.
        ComponentHolder.getAppComponent().inject(this);
    }

    private HashMap<String, AutofillDataset> getMatchingDatasets(AutofillStructure autofillStructure) {
        HashMap<String, AutofillDataset> aDatasets = new HashMap<>();

        try {
            List<FileItem> matchingItems = new GetMatchingsRequest().getMatchings("exe://" + autofillStructure.getPackageName());
            Collections.sort(matchingItems, fileComparator);

            for (FileItem itemInfo : matchingItems) {
                addDataset(aDatasets, itemInfo);
            }
        } catch (SibErrorInfo sibErrorInfo) {
            Crashlytics.logException(sibErrorInfo);
        }

        return aDatasets;
    }

    /**
     * putAll order decides which entry wins for the same key. For example, an identity file "Home"
     * with one person and one location instance gives the key "Home" twice on a form with person
     * and address hints, and the location dataset ends up in the map.
     */
    public HashMap<String, AutofillDataset> loadDatasets(AutofillStructure autofillStructure) {
        List<String> autofillHints = autofillStructure.getHints();

        HashMap<String, AutofillDataset> aDatasets = new HashMap<>();
        if (AutofillHelper.hasCredentialFields(autofillHints)) {
            aDatasets.putAll(getMatchingDatasets(autofillStructure));
        }
        if (AutofillHelper.hasPersonFields(autofillHints)) {
            HashMap<String, AutofillDataset> identities = loadIdentityDatasets(GroupType.PERSON.getGroupName());
            aDatasets.putAll(identities);
        }
        if (AutofillHelper.hasAddressFields(autofillHints)) {
            HashMap<String, AutofillDataset> addresses = loadIdentityDatasets(GroupType.LOCATION.getGroupName());
            aDatasets.putAll(addresses);
        }
        if (AutofillHelper.hasCreditCardFields(autofillHints)) {
            HashMap<String, AutofillDataset> creditCards = loadIdentityDatasets(GroupType.CREDIT_CARD.getGroupName());
            aDatasets.putAll(creditCards);
        }
        return aDatasets;
    }

    /**
     * The item name is both the map key and the dataset title; a same-named item replaces the
     * previous entry.
     */
    private void addDataset(HashMap<String, AutofillDataset> aDatasets, FileItem fileItem) {
        AutofillDataset aDataset = createDatasetFromItem(fileItem);

        Tracer.logVerbose(logTag, "add " + fileItem.getName());
        aDatasets.put(fileItem.getName(), aDataset);
    }

    /**
     * The login value becomes the row subtitle, and the credentials are read from the item through
     * the application context.
     */
    public AutofillDataset createDatasetFromItem(FileItem fileItem) {
        PasscardDataCommon.Credentials credentials = fileItem.getCredentials(App.getContext());

        return new AutofillDataset(FileType.PASSCARD, fileItem.getName(), credentials.loginValue,
                createCredentialFields(credentials.loginValue, credentials.passwordValue));
    }

    /**
     * Builds the same login dataset shape as createDatasetFromItem, but from already loaded
     * passcard data, using its file name as the title.
     */
    public AutofillDataset createDatasetFromPasscard(PasscardData passcardData) {
        PasscardData data = passcardData;
        PasscardDataCommon.Credentials credentials = data.getCredentials();

        return new AutofillDataset(FileType.PASSCARD, data.fileName, credentials.loginValue,
                createCredentialFields(credentials.loginValue, credentials.passwordValue));
    }

    /**
     * Scans both identity and contact files and uses only those whose decode returns SUCCESS. An
     * exception ends the scan and returns the datasets gathered so far.
     */
    private HashMap<String, AutofillDataset> loadIdentityDatasets(String groupName) {
        HashMap<String, AutofillDataset> dataSets = new HashMap<>();
        try {
            List<FileItem> items = new GetAllItemsRequest().loadAllItems(new String[]{FileType.IDENTITY.getExtension(), FileType.CONTACT.getExtension()});

            for (FileItem i : items) {
                Identity identity = Identity.createFromPath(i.Path);

                PasscardDataCommon.DecodeResult result = identity.decode("");
                if (result == PasscardDataCommon.DecodeResult.SUCCESS) {
                    addIdentityDatasets(groupName, dataSets, identity);
                }
            }
            return dataSets;
        } catch (SibErrorInfo sibErrorInfo) {
            Crashlytics.logException(sibErrorInfo);
        }
        return dataSets;
    }

    private HashMap<String, AutofillFieldValue> createCredentialFields(String login, String password) {
        HashMap<String, AutofillFieldValue> fields = new HashMap<>();
        fields.put(View.AUTOFILL_HINT_USERNAME, new AutofillFieldValue(login));
        if (login != null && login.contains("@"))
            fields.put(View.AUTOFILL_HINT_EMAIL_ADDRESS, new AutofillFieldValue(login));
        fields.put(View.AUTOFILL_HINT_PASSWORD, new AutofillFieldValue(password));
        return fields;
    }

    /**
     * Does nothing when the identity lacks this group. With a single instance the key is the file
     * name and there is no subtitle. With several instances the label is appended with no
     * separator ("Home" + "Work" gives "HomeWork") and is shown as the subtitle.
     */
    private void addIdentityDatasets(String groupName, HashMap<String, AutofillDataset> dataSets,
                                     Identity identity) {
        IdentityGroup group = identity.getGroup(groupName);
        if (group == null)
            return;
        for (IdentityInstance instance : group.getInstances()) {
            String dataSetName = identity.fileName;
            String extraLabel = null;
            if (!group.hasSingleInstance()) {
                dataSetName += instance.getLabel();
                extraLabel = instance.getLabel();
            }
            AutofillDataset dataset = createIdentityDataset(identity.fileName, extraLabel, identity, instance);
            dataSets.put(dataSetName, dataset);
        }
    }

    private AutofillDataset createIdentityDataset(String fileName, String extraLabel, Identity identity,
                                                  IdentityInstance instance) {
        // The dataset type comes from the identity's file item, so identity and contact entries
        // keep their own file type.
        return new AutofillDataset(identity.toFileItem().type, fileName, extraLabel, createIdentityFields(instance));
    }

    private HashMap<String, AutofillFieldValue> createIdentityFields(IdentityInstance instance) {
        HashMap<String, AutofillFieldValue> fields = new HashMap<>();
        String address = "";
        for (IdentityField field : instance.getFields()) {
            putField(fields, field, "Card Number", View.AUTOFILL_HINT_CREDIT_CARD_NUMBER);
            putField(fields, field, "Card Validation Code", View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE);
            putField(fields, field, "Card Expires Year", View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR);
            putField(fields, field, "Card Expires Month", View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH);
            putField(fields, field, "Card User Name", View.AUTOFILL_HINT_NAME);
            putField(fields, field, "Email", View.AUTOFILL_HINT_EMAIL_ADDRESS);
            putField(fields, field, "Phone", View.AUTOFILL_HINT_PHONE);
            putField(fields, field, "First Name", View.AUTOFILL_HINT_NAME);
            putField(fields, field, "Zip Or PostCode", "postalCode");
            if (field.matchesName("Address Line 1"))
                address = field.getValue();
            if (field.matchesName("Address Line 2"))
                address += " " + field.getValue();
        }
        if (!TextUtils.isEmpty(address)) {
            fields.put(View.AUTOFILL_HINT_POSTAL_ADDRESS, new AutofillFieldValue(address));
        }
        return fields;
    }

    private void putField(Map<String, AutofillFieldValue> fields, IdentityField instanceField,
                          String identityFieldName, String autofillHint) {
        // Empty values are skipped, so they never replace a non-empty value already stored under
        // the same hint.
        if (instanceField.matchesName(identityFieldName) && !TextUtils.isEmpty(instanceField.getValue())) {
            fields.put(autofillHint, new AutofillFieldValue(instanceField.getValue()));
        }
    }
}
