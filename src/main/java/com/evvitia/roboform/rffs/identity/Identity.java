/*
 * Holds one decoded identity: its groups, their instances and fields, plus a separate custom
 * group, all kept in one IdentityFieldSet. decode has RFlib return the identity as JSON and
 * rebuilds the set through the same add* callbacks, with this passed to RFlib as well. It then
 * records in Preferences whether any credit-card instance has a filled second field, and turns
 * each failure into a DecodeResult. An empty identity is made with create and filled by
 * initialize, which splits a person's name and hands the parts to RFlib. Group display names also
 * go into a static map shared by every Identity, which getDefaultInstanceName reads.
 */
package com.evvitia.roboform.rffs.identity;

import com.google.gson.JsonParseException;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.data.PhonePrefixEntity;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityFieldFormat;
import com.evvitia.roboform.rffs.identity.model.IdentityFieldSet;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.Logger;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import kotlin.text.StringsKt;
import com.google.gson.JsonNull;

@SuppressWarnings({"Annotator", "WeakerAccess"})
public final class Identity extends PasscardDataCommon implements IdentityDecodeNativeCallback, PhonePrefixEntity {
    public static final long serialVersionUID = -6535348354577078506L;
    // Shared by every Identity: addGroup and addCustomGroup overwrite the entry for a group name,
    // so the most recently decoded display name wins, while the map keeps first-insertion order.
    public static final LinkedHashMap<String, String> groupDisplayNames = new LinkedHashMap<>();
    public final String defaultCountryCode;
    public final String countryCode;
    // decodeEmpty passes this to RFlib.DecodeEmptyIdentity.
    public final int initialState;
    public final ArrayList<IdentityField> fields;
    // Owns the groups, instances, fields and current custom group; every callback below writes
    // into it, and copy swaps in a rebuilt one.
    public IdentityFieldSet fieldSet;
    // 2 after construction; addInfo replaces it with the value the decoder reports.
    public int state;
    private String country;
    // Set by create; decodeEmpty passes it to RFlib.DecodeEmptyIdentity.
    public boolean decodeFlag;
    // The identity as JSON for the form filler, once converted for a page.
    public String jsonData;

    public Identity() {
        country = "";
        // fields refers to the field list inside the field set created here.
        fields = (fieldSet = new IdentityFieldSet()).getFields();
        // Read before state is assigned below, so initialState holds the int default 0.
        initialState = state;
        // Both codes are read from the field set as it is at construction, before any decoding,
        // and being final they are never refreshed.
        countryCode = findCountryCode();
        defaultCountryCode = findCountryCode();
        state = 2;
    }

    /*
    #region Callbacks
     */
    @Override
    public final void addInfo(String country, boolean protectedCard, boolean executeOnly, boolean decryptedOk, int state) {
        this.country = country;
        setProtectedCard(protectedCard);
        setExecuteOnly(executeOnly);
        setDecryptedOk(decryptedOk);
        // Overwrites the 2 set by the constructor.
        this.state = state;
    }

    @Override
    public final void addGroup(String groupName, String localizedName) {
        // Recorded in the static name map as well as in this identity's field set.
        groupDisplayNames.put(groupName, localizedName);
        fieldSet.getGroups().add(new IdentityGroup(groupName, localizedName));
    }

    @Override
    public final void addInstance(String groupName, String instanceName, String displayName, boolean current) {
        IdentityInstance instance = new IdentityInstance(groupName, instanceName, displayName, current);
        IdentityGroup group = fieldSet.findGroup(groupName);
        // Groups must be reported before their instances: an instance whose group is not yet known
        // is dropped without notice.
        if (group == null) {
            return;
        }
        instance.setGroup(group);
        group.getInstances().add(instance);
    }

    @Override
    public final void addInstanceSummary(String groupName, String instanceName, String summary) {
        IdentityInstance findInstance = fieldSet.findInstance(groupName, instanceName);
        // A summary for an unknown group or instance is ignored.
        if (findInstance != null) {
            findInstance.setSummary(summary);
        }
    }

    @Override
    public final void addField(IdentityField field) {
        fieldSet.addFieldToInstance(field);
    }

    @Override
    public final void addCustomGroup(String groupName, String displayName) {
        groupDisplayNames.put(groupName, displayName);
        // Held as the field set's current group rather than added to the group list that
        // getGroupList returns.
        fieldSet.setCurrentGroup(new IdentityGroup(groupName, displayName));
    }

    @Override
    public final void addCustomField(IdentityField field) {
        fieldSet.addFieldToCustomGroup(field);
    }

    /*
    #endregion
    #region Methods
     */

    @Override
    public final DecodeResult decode(String path, String password) {
        try {
            // Throws SibErrorInfo when RFlib returns no JSON and JsonParseException on malformed
            // text; runtime errors from an unexpected JSON shape, such as a missing key, are not
            // caught here.
            loadFromJson(path, password);
            // A path counts as a credit-card file when any credit-card instance has a non-empty
            // second field: fields [name, "x"] count, while one field or an empty second value
            // does not. addCreditCard can run once per matching instance.
            IdentityGroup findGroup = fieldSet.findGroup(GroupType.CREDIT_CARD.getGroupName());
            Iterable<IdentityInstance> instances = findGroup != null ? findGroup.getInstances() : null;
            boolean creditCardAdded = false;
            if (instances != null) {
                for (IdentityInstance instance : instances) {
                    if (instance.getFields().size() > 1) {
                        String value = instance.getFields().get(1).getValue();
                        if (value.length() > 0) {
                            Preferences.INSTANCE.addCreditCard(path);
                            creditCardAdded = true;
                        }
                    }
                }
            }
            // Reached only after a successful load, so a failed decode leaves the stored
            // credit-card entry for the path unchanged.
            if (!creditCardAdded)
                Preferences.INSTANCE.removeCreditCard(path);
        } catch (SibErrorInfo infoFile) {
            Logger.logErrorDetail("Identity", infoFile);
            DecodeResult decodeResult;
            // Only a wrong password becomes NEED_PASSWORD; every other error type becomes UNKNOWN.
            switch (infoFile.getRoboFormErrorType()) {
                case WRONG_PASSWORD:
                    decodeResult = DecodeResult.NEED_PASSWORD;
                    break;
                default:
                    decodeResult = DecodeResult.UNKNOWN;
            }
            return decodeResult;
        } catch (JsonParseException e) {
            return DecodeResult.BROKEN_FILE;
        }

        // The path is recorded only on success; every failure returns before this.
        setPath(path);
        return DecodeResult.SUCCESS;
    }

    // Builds a separate Identity from this one's data. The new object's constructor sets the
    // country codes from its own empty field set, and jsonData is not carried over.
    public final Identity copy() {
        Identity identity = new Identity();
        identity.state = state;
        // The name follows the path; the base class holds no URLs, icon or modification time.
        identity.setPath(getPath());
        identity.setNote(getNote());
        identity.setProtectedCard(getProtectedCard());
        identity.setExecuteOnly(getExecuteOnly());
        identity.setDecryptedOk(getDecryptedOk());
        identity.country = country;
        identity.decodeFlag = decodeFlag;

        IdentityFieldSet originFieldSet = fieldSet;
        IdentityFieldSet copyFieldSet = new IdentityFieldSet();
        // Groups and instances are rebuilt by name, not shared; each instance joins the copied
        // group that findGroup returns for its group name, and is skipped if none is found.
        for (IdentityGroup originGroup : originFieldSet.getGroups()) {
            IdentityGroup copyGroup = new IdentityGroup(originGroup.getGroupName(), originGroup.getCaption());
            copyFieldSet.getGroups().add(copyGroup);

            for (IdentityInstance originInstance : originGroup.getInstances()) {
                IdentityInstance copyInstance = new IdentityInstance(originInstance.getGroupName(), originInstance.getInstanceName(), originInstance.getCaption(), originInstance.isCurrent());
                copyInstance.setCurrent(originInstance.isCurrent());
                copyInstance.setHasEmptyName(originInstance.getHasEmptyName());
                copyInstance.setSummary(originInstance.getSummary());
                IdentityGroup instanceGroup = copyFieldSet.findGroup(originInstance.getGroupName());
                if (instanceGroup == null)
                    continue;
                copyInstance.setGroup(instanceGroup);
                instanceGroup.getInstances().add(copyInstance);
            }
        }
        // Fields are copied only after every group and instance exists in the copy, the same order
        // loadFromJson follows.
        for (IdentityField identityField : originFieldSet.getFields())
            copyFieldSet.addFieldToInstance(identityField.copy());

        // The custom group is recreated and refilled from its default instance's fields only;
        // other instances of the original current group are not copied.
        IdentityGroup currentGroup = originFieldSet.getCurrentGroup();
        if (currentGroup != null) {

            IdentityGroup copiedCurrentGroup = new IdentityGroup(currentGroup.getGroupName(), currentGroup.getCaption());
            copyFieldSet.setCurrentGroup(copiedCurrentGroup);

            IdentityInstance defaultInstance = currentGroup.getDefaultInstance();
            if (defaultInstance != null)
                for (IdentityField identityField : defaultInstance.getFields())
                    copyFieldSet.addFieldToCustomGroup(identityField.copy());

        }

        identity.fieldSet = copyFieldSet;
        return identity;
    }

    // A null contact fails at trim with NullPointerException before RFlib is called.
    public final void decodeEmpty(String contact) throws SibErrorInfo {
        SibErrorInfo info = new SibErrorInfo();
        String leftName = "";
        String midName = "";
        String lastName = "";

        // split the contact name on spaces
        List<String> split = Arrays.asList(contact.trim().split(" +"));
        // "Ann Lee" gives first Ann and last Lee; "Ann Marie Lee" adds middle Marie; an empty
        // string splits into one empty part; four or more parts match no case, so all three names
        // stay empty.
        switch (split.size()) {
            case 1:
                leftName = split.get(0);
                break;
            case 2:
                leftName = split.get(0);
                lastName = split.get(1);
                break;
            case 3:
                leftName = split.get(0);
                midName = split.get(1);
                lastName = split.get(2);
                break;
        }

        // On a false return the info object is marked failed and thrown; on success nothing is
        // thrown.
        if (!RFlib.DecodeEmptyIdentity(this, decodeFlag, country, leftName, midName ,lastName, initialState, info)) {
            info.markFailed();
            throw info;
        }
    }

    /**
     * An empty identity. instance asks the engine for the instance layout of the groups rather
     * than the template one (the flag decodeEmpty hands on).
     */
    public static Identity create(boolean instance) {
        Identity identity = new Identity();
        identity.decodeFlag = instance;
        return identity;
    }

    /** Fills the empty identity's groups and fields, with name as the person's full name. */
    public final void initialize(String name) throws SibErrorInfo {
        decodeEmpty(name);
    }

    public final List<IdentityGroup> getGroupList() {
        return fieldSet.getGroups();
    }

    public final IdentityGroup findGroup(String groupName) {
        return fieldSet.findGroup(groupName);
    }

    public final IdentityFieldSet getFieldSet() {
        return fieldSet;
    }

    /** The group's display name as the engine reported it, else the group name itself. */
    public static String getDefaultInstanceName(String groupName) {
        String name = groupDisplayNames.get(groupName);
        return name != null ? name : groupName;
    }

    public final String getCountry() {
        return country;
    }

    // Returns the value of the first field named "Country Code" whose instance matches the empty
    // name, or null when no field qualifies.
    public final String findCountryCode() {
        String countryCode = null;
        for (IdentityField field : fieldSet.getFields()) {
            if (field.matchesName("Country Code") && field.getInstance().matchesName(""))
                return field.getValue();
        }
        return countryCode;
    }

    // Replays RFlib's JSON through the add* callbacks; a null or empty result throws the
    // SibErrorInfo that was handed to RFlib.
    public final void loadFromJson(String path, String password) throws SibErrorInfo {
        SibErrorInfo infoFile = new SibErrorInfo();
        String json = RFlib.GetIdentityInfo(this, path, password, infoFile);
        if (json == null || json.length() == 0) {
            throw infoFile;
        }

        // Expects a top-level object with optional group (array), customGroupName with
        // customGroupDisplayName, and customGroup (array of field records). A non-object top level
        // makes Gson throw IllegalStateException, which decode does not map.
        JsonObject identity = JsonParser.parseString(json).getAsJsonObject();
        if (identity.getAsJsonObject().has("group")) {
            JsonArray groups = identity.getAsJsonArray("group");
            for (JsonElement group : groups) {
                String groupName = group.getAsJsonObject().get("groupName").getAsString();
                String caption = group.getAsJsonObject().get("localizedName").getAsString();
                // Within each group the order matters: the group is added first, then its
                // instances, then its fields, because addInstance drops instances whose group is
                // unknown.
                addGroup(groupName, caption);


                JsonArray instances = group.getAsJsonObject().get("instances").getAsJsonArray();
                for (JsonElement instance : instances) {
                    String groupName2 = group.getAsJsonObject().get("groupName").getAsString();
                    String instanceName = instance.getAsJsonObject().get("instanceName").getAsString();
                    String instanceDisplayName = instance.getAsJsonObject().get("instanceDisplayName").getAsString();
                    boolean current = instance.getAsJsonObject().get("current").getAsBoolean();
                    addInstance(groupName2, instanceName, instanceDisplayName, current);
                }

                JsonArray fields = group.getAsJsonObject().get("fields").getAsJsonArray();
                for (JsonElement field : fields) {
                    // Each field record carries its own groupName and instanceName; the enclosing
                    // group is read only for instance summaries.
                    parseField(field, group, false);
                }
            }
        }

        if (identity.has("customGroupName")) {
            String groupName = identity.get("customGroupName").getAsString();
            String caption = identity.get("customGroupDisplayName").getAsString();
            // The custom group is set before its fields are parsed below.
            addCustomGroup(groupName, caption);
        }

        if (identity.has("customGroup")) {
            JsonArray fields = identity.getAsJsonArray("customGroup");
            for (JsonElement field : fields) {
                // Custom fields get JsonNull as their group, which parseField reads only for
                // instanceSummary entries, so customGroup records must not carry instanceSummary.
                parseField(field, JsonNull.INSTANCE, true);
            }
        }
    }

    // Accepts two record shapes: a values array whose elements are each a complete field record,
    // or one record with a value key at the top. values wins when both exist, and a record with
    // neither adds only its instance summaries.
    public final void parseField(JsonElement field, JsonElement group, boolean isCustomGroup) {
        if (field.getAsJsonObject().has("instanceSummary")) {
            for (JsonElement instanceSummary : field.getAsJsonObject().get("instanceSummary").getAsJsonArray()) {
                String groupName = group.getAsJsonObject().get("groupName").getAsString();
                String instanceName = instanceSummary.getAsJsonObject().get("instanceName").getAsString();
                String summary = instanceSummary.getAsJsonObject().get("summary").getAsString();
                addInstanceSummary(groupName, instanceName, summary);
            }
        }

        if (field.getAsJsonObject().has("values")) {
            String fieldName;
            String caption;
            String groupName;
            String instanceName;
            String value;
            boolean isComputable;
            JsonArray values = field.getAsJsonObject().get("values").getAsJsonArray();
            for (JsonElement value2 : values) {
                IdentityFieldFormat format = new IdentityFieldFormat();
                // Each record needs type, fieldName, caption, groupName, instanceName, value and
                // isComputable; a missing key makes get return null and the accessor throw
                // NullPointerException.
                format.setType(value2.getAsJsonObject().get("type").getAsInt());
                // options is an array of objects with one option string each, so
                // [{"option":"Red"}] yields the list [Red].
                if (value2.getAsJsonObject().has("options")) {
                    ArrayList<String> options = new ArrayList<String>();
                    for (JsonElement jsonElement : value2.getAsJsonObject().get("options").getAsJsonArray())
                        options.add(jsonElement.getAsJsonObject().get("option").getAsString());
                    format.getOptionList().addAll(options);
                }
                // Each section object supplies isVariable, value and length, and becomes one
                // Section in array order.
                if (value2.getAsJsonObject().has("sections")) {
                    ArrayList<IdentityFieldFormat.Section> sections = new ArrayList<IdentityFieldFormat.Section>();
                    for (JsonElement jsonElement : value2.getAsJsonObject().get("sections").getAsJsonArray()) {
                        IdentityFieldFormat.Section section = new IdentityFieldFormat.Section();
                        section.setVariable(jsonElement.getAsJsonObject().get("isVariable").getAsBoolean());
                        section.setValue(jsonElement.getAsJsonObject().get("value").getAsString());
                        section.setLength(jsonElement.getAsJsonObject().get("length").getAsInt());
                        sections.add(section);
                    }
                    format.getSectionList().addAll(sections);
                }

                fieldName = value2.getAsJsonObject().get("fieldName").getAsString();
                caption = value2.getAsJsonObject().get("caption").getAsString();
                groupName = value2.getAsJsonObject().get("groupName").getAsString();
                instanceName = value2.getAsJsonObject().get("instanceName").getAsString();
                value = value2.getAsJsonObject().get("value").getAsString();
                isComputable = value2.getAsJsonObject().get("isComputable").getAsBoolean();
                IdentityField identityField = new IdentityField(fieldName, caption, groupName, instanceName, value, isComputable, format);
                // isCustomGroup sends the field to the custom group instead of to an instance.
                if (isCustomGroup) {
                    fieldSet.addFieldToCustomGroup(identityField);
                } else fieldSet.addFieldToInstance(identityField);
            }
        } else {
            // Same parsing as the values branch, applied to the field object itself.
            if (field.getAsJsonObject().has("value")) {
                String fieldName;
                String caption;
                String groupName;
                String instanceName;
                String value;
                boolean isComputable;
                IdentityFieldFormat format = new IdentityFieldFormat();
                format.setType(field.getAsJsonObject().get("type").getAsInt());
                if (field.getAsJsonObject().has("options")) {
                    ArrayList<String> options = new ArrayList<String>();
                    for (JsonElement jsonElement : field.getAsJsonObject().get("options").getAsJsonArray())
                        options.add(jsonElement.getAsJsonObject().get("option").getAsString());
                    format.getOptionList().addAll(options);
                }
                if (field.getAsJsonObject().has("sections")) {
                    ArrayList<IdentityFieldFormat.Section> sections = new ArrayList<IdentityFieldFormat.Section>();
                    for (JsonElement jsonElement : field.getAsJsonObject().get("sections").getAsJsonArray()) {
                        IdentityFieldFormat.Section section = new IdentityFieldFormat.Section();
                        section.setVariable(jsonElement.getAsJsonObject().get("isVariable").getAsBoolean());
                        section.setValue(jsonElement.getAsJsonObject().get("value").getAsString());
                        section.setLength(jsonElement.getAsJsonObject().get("length").getAsInt());
                        sections.add(section);
                    }
                    format.getSectionList().addAll(sections);
                }

                fieldName = field.getAsJsonObject().get("fieldName").getAsString();
                caption = field.getAsJsonObject().get("caption").getAsString();
                groupName = field.getAsJsonObject().get("groupName").getAsString();
                instanceName = field.getAsJsonObject().get("instanceName").getAsString();
                value = field.getAsJsonObject().get("value").getAsString();
                isComputable = field.getAsJsonObject().get("isComputable").getAsBoolean();
                IdentityField identityField = new IdentityField(fieldName, caption, groupName, instanceName, value, isComputable, format);
                if (isCustomGroup) {
                    fieldSet.addFieldToCustomGroup(identityField);
                } else fieldSet.addFieldToInstance(identityField);

            }
        }
    }

    @Override
    public final DecodeResult decodeWithErrorInfo(String path, String password, SibErrorInfo errorInfo) {
        // Delegates to decode, which logs error details itself and reports the outcome only as a
        // DecodeResult.
        return decode(path, password);
    }

    // decodeEmpty passes the country set here to RFlib, so it must be set before initialize.
    public final void setCountry(String country) {
        this.country = country;
    }

    @Override
    public final String toString() {
        // Builds a multi-line summary of the path, the three flags and the field set's own text.
        String format = String.format("Identity {Path: %s}\n {Encrypted: %b Execute Only: %b Decrypted Ok: %b} \nField Set:\n {\n%s}"
                , getPath(), getProtectedCard(), getExecuteOnly(), getDecryptedOk(), fieldSet.toString());
        return format;
    }

    /*
    #endregion
     */
}
