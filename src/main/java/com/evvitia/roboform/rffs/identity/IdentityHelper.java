/*
 * Supplies the identity screens with per-group resources, and builds, fills and saves identity
 * files. Static switches map each GroupType to an icon, logo, colour or edit label, and
 * getGroupHeaderDrawable joins two of those colours into a vertical gradient. Group templates come
 * from an empty decoded Identity and are kept in one of two static lists, one for contact
 * identities and one for the rest, filled on first request. Saving takes an IdentityDataSet, lets
 * buildInstanceSet choose or create one instance per filled group, applies the data through an
 * IdentityEditor and then writes either the opened file or a new file under a free name.
 */
package com.evvitia.roboform.rffs.identity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;
import com.evvitia.roboform.rffs.identity.data.IdentityInstanceSet;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.rffs.identity.exceptions.EmptyInstanceNameException;
import com.evvitia.roboform.rffs.identity.exceptions.IdentityAlreadyExistException;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.GroupType;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException;

import io.card.payment.CardType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IdentityHelper {

    /**
     * Template groups for non-contact identities; null until the first getGroups(false), then
     * reused by every later call, as nothing in this class clears it.
     */
    private static List<IdentityGroup> cachedGroups = null;
    /**
     * The same cache for contact identities, picked by getCachedGroups when isContact is true.
     */
    private static List<IdentityGroup> cachedGroupsAlt = null;
    /**
     * Read only by getFullName through getFieldValue, so it must be set by the one-argument
     * constructor or by setIdentity before that call; saveAsNew and saveIdentity work on their own
     * Identity objects instead.
     */
    private Identity identity;

    /**
     * Filters the cached template groups by type into a new list, so the cache itself is left
     * unchanged and the order follows it. For example, passing CUSTOM and UNKNOWN keeps every
     * other group, and passing nothing returns a copy of all groups.
     */
    public static List<IdentityGroup> getGroupsExcluding(boolean isContact, GroupType... excludedGroups) {
        boolean contains = false;
        List<GroupType> excapsGroupList = Arrays.asList(excludedGroups);

        List<IdentityGroup> res = new ArrayList<>();
        List<IdentityGroup> groups = getGroups(isContact);
        for (IdentityGroup group : groups) {
            // Reset for each group so that a match on an earlier group does not exclude later
            // ones.
            contains = false;
            for (GroupType identityGroup : excapsGroupList) {
                if (identityGroup == group.getGroupType()) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                res.add(group);
            }
        }

        return res;
    }

    /**
     * Lazy load per flavour: the first call decodes a template and stores it, and later calls
     * return that same list object.
     */
    private static List<IdentityGroup> getGroups(boolean isContact) {
        List<IdentityGroup> cached = getCachedGroups(isContact);
        if (cached == null) {
            cached = loadGroups(isContact);
            cacheGroups(isContact, cached);
        }

        return cached;
    }

    /**
     * Toolbar-sized white icons; DEFAULT_PASSWORD, CUSTOM and any unlisted type all share the
     * default-password icon.
     */
    public static int getGroupWhiteIcon(GroupType groupType) {
        switch (groupType) {
            case PERSON:
                return R.drawable.ic_identity_person_white_24dp;
            case BUSINESS:
                return R.drawable.ic_identity_business_white_24dp;
            case PASSPORT:
                return R.drawable.ic_identity_passport_white_24dp;
            case LOCATION:
                return R.drawable.ic_identity_location_white_24dp;
            case CREDIT_CARD:
                return R.drawable.ic_identity_credit_card_white_24dp;
            case BANK_ACCOUNT:
                return R.drawable.ic_identity_bank_account_white_24dp;
            case CAR:
                return R.drawable.ic_identity_car_white_24dp;
            case DEFAULT_PASSWORD:
            case CUSTOM:
                return R.drawable.ic_identity_default_password_white_24dp;
            default:
                return R.drawable.ic_identity_default_password_white_24dp;
        }
    }

    /**
     * Second colour of the header gradient. DEFAULT_PASSWORD and CUSTOM use the bank-account
     * colour, while unlisted types fall back to the person colour.
     */
    public static int getGroupHeaderEndColor(GroupType groupType) {
        switch (groupType) {
            case PERSON:
                return R.color.identity_person_header_end;
            case BUSINESS:
                return R.color.identity_business_header_end;
            case PASSPORT:
                return R.color.identity_passport_header_end;
            case LOCATION:
                return R.color.identity_location_header_end;
            case CREDIT_CARD:
                return R.color.identity_credit_card_header_end;
            case BANK_ACCOUNT:
                return R.color.identity_bank_account_header_end;
            case CAR:
                return R.color.identity_car_header_end;
            case DEFAULT_PASSWORD:
            case CUSTOM:
                return R.color.identity_bank_account_header_end;
            default:
                return R.color.identity_person_header_end;
        }
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public IdentityHelper(Identity identity) {
        this.identity = identity;
    }

    /**
     * First colour of the header gradient, with the same fallbacks as getGroupHeaderEndColor:
     * bank-account colour for DEFAULT_PASSWORD and CUSTOM, person colour otherwise.
     */
    public static int getGroupToolBarColor(GroupType groupType) {
        switch (groupType) {
            case PERSON:
                return R.color.identity_person_tool_bar;
            case BUSINESS:
                return R.color.identity_business_tool_bar;
            case PASSPORT:
                return R.color.identity_passport_tool_bar;
            case LOCATION:
                return R.color.identity_location_tool_bar;
            case CREDIT_CARD:
                return R.color.identity_credit_card_tool_bar;
            case BANK_ACCOUNT:
                return R.color.identity_bank_account_tool_bar;
            case CAR:
                return R.color.identity_car_tool_bar;
            case DEFAULT_PASSWORD:
            case CUSTOM:
                return R.color.identity_bank_account_tool_bar;
            default:
                return R.color.identity_person_tool_bar;
        }
    }

    private static List<IdentityGroup> getCachedGroups(boolean isContact) {
        return isContact ? cachedGroupsAlt : cachedGroups;
    }

    /**
     * Large icons; unlike the other mappings, DEFAULT_PASSWORD and CUSTOM each get a drawable of
     * their own.
     */
    public static int getGroupIcon(GroupType groupType) {
        switch (groupType) {
            case PERSON:
                return R.drawable.ic_person_48px;
            case BUSINESS:
                return R.drawable.ic_business_48px;
            case PASSPORT:
                return R.drawable.ic_passport_48px;
            case LOCATION:
                return R.drawable.ic_address_48px;
            case CREDIT_CARD:
                return R.drawable.ic_credit_card_48px;
            case BANK_ACCOUNT:
                return R.drawable.ic_bank_48px;
            case CAR:
                return R.drawable.ic_car_48px;
            case DEFAULT_PASSWORD:
                return R.drawable.ic_authication_48px;
            case CUSTOM:
                return R.drawable.ic_custom_48px;
            default:
                return R.drawable.ic_person_48px;
        }
    }

    /**
     * Returns -1 instead of a drawable id for DEFAULT_PASSWORD and CUSTOM, so callers must check
     * for it before using the value as a resource.
     */
    public static int getGroupLogo(GroupType groupType) {
        switch (groupType) {
            case PERSON:
                return R.drawable.ic_identity_person_logo;
            case BUSINESS:
                return R.drawable.ic_identity_business_logo;
            case PASSPORT:
                return R.drawable.ic_identity_passport_logo;
            case LOCATION:
                return R.drawable.ic_identity_location_logo;
            case CREDIT_CARD:
                return R.drawable.ic_identity_credit_card_logo;
            case BANK_ACCOUNT:
                return R.drawable.ic_identity_bank_account_logo;
            case CAR:
                return R.drawable.ic_identity_card_logo;
            case DEFAULT_PASSWORD:
            case CUSTOM:
                return -1;
            default:
                return R.drawable.ic_identity_person_logo;
        }
    }

    /**
     * Joins the first and last name fields with one space. With "Ann" and "Lee" the result is "Ann
     * Lee" and with only "Ann" it is "Ann"; with an empty first name the last name is returned as
     * it stands, so two missing fields give "".
     */
    public String getFullName() {
        String firstName = getFieldValue("First Name");
        String lastName = getFieldValue("Last Name");
        String fullName = "";
        if (!TextUtils.isEmpty(firstName)) {
            fullName += firstName;
            if (!TextUtils.isEmpty(lastName)) {
                fullName += " " + lastName;
            }
        } else {
            fullName = lastName;
        }
        return fullName;
    }

    /**
     * Linear search over the identity's fields using matchesName. The first match wins, and ""
     * comes back when no field matches, which getFullName treats like an empty value.
     */
    private String getFieldValue(String fieldName) {
        IdentityField[] fields = identity.getFieldSet().getFields();
        for (IdentityField field : fields) {
            if (field.matchesName(fieldName)) {
                return field.getValue();
            }
        }
        return "";
    }

    public IdentityHelper() {
    }

    /**
     * Decodes an empty Identity of the requested flavour and takes its groups as the template. On
     * a decode error the failure is logged to Crashlytics and an empty list is returned, which
     * getGroups then caches like any other result.
     */
    private static List<IdentityGroup> loadGroups(boolean isContact) {
        Identity identity = Identity.createWithContact(isContact);
        try {
            identity.decodeEmpty();
        } catch (SibErrorInfo errorInfo) {
            CrashlyticsCore.getInstance().logException(errorInfo);
            return new ArrayList<>();
        }

        return identity.getGroups();
    }

    private static void cacheGroups(boolean isContact, List<IdentityGroup> groups) {
        if (isContact) {
            cachedGroupsAlt = groups;
        } else {
            cachedGroups = groups;
        }
    }

    /**
     * Rejects a null or empty name before building the identity-type path through
     * FileItem.buildPath. The existence check and the write both happen in createIdentity.
     */
    public static Identity openIdentity(boolean isContact, String country, String fileName, boolean createNew) throws Exception {
        if (TextUtils.isEmpty(fileName)) {
            throw new EmptyFileNameException();
        }
        String filePath = FileItem.buildPath("", fileName, FileType.IDENTITY);
        return createIdentity(isContact, country, filePath, createNew);
    }

    /**
     * Keeps the group order but drops CUSTOM and UNKNOWN. Unlike getGroupsExcluding, it reads the
     * given identity's groups, not the cached template.
     */
    public static List<IdentityGroup> getStandardGroups(Identity identity) {
        List<IdentityGroup> res = new ArrayList<>();
        List<IdentityGroup> allGroups = identity.getGroups();
        for (IdentityGroup group : allGroups) {
            if (group.getGroupType() != GroupType.CUSTOM &&
                    group.getGroupType() != GroupType.UNKNOWN)
                res.add(group);
        }
        return res;

    }

    /**
     * Returns a name, not a path. It probes "Name", then "Name - 1", "Name - 2" and so on until
     * RFlib reports no file; if "Home" and "Home - 1" exist, the result is "Home - 2".
     */
    public static String findFreeFileName(String identityName) {
        int duplicateSequentialNumber = 0;
        String fileName = identityName;
        SibErrorInfo info = new SibErrorInfo();
        String fullPath = FileItem.buildPath("", fileName, FileType.IDENTITY);
        while (RFlib.IsFileExists(fullPath, info)) {
            duplicateSequentialNumber++;
            fileName = identityName + " - " + duplicateSequentialNumber;
            fullPath = FileItem.buildPath("", fileName, FileType.IDENTITY);
        }
        return fileName;
    }

    /**
     * Colour resource ids, not colour values, are passed on; createGradientDrawable resolves them
     * through the context.
     */
    public static Drawable getGroupHeaderDrawable(Context c, GroupType groupType) {
        return createGradientDrawable(c, IdentityHelper.getGroupToolBarColor(groupType), IdentityHelper.getGroupHeaderEndColor(groupType));
    }

    /**
     * Two-stop linear gradient with startColor at the top and endColor at the bottom. A new
     * drawable is built on each call, so one caller changing it does not affect another.
     */
    private static Drawable createGradientDrawable(Context c, int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setColors(new int[]{ContextCompat.getColor(c, startColor), ContextCompat.getColor(c, endColor)});
        return drawable;
    }

    /**
     * Edit-screen title string for each group; LOCATION maps to the address label and unlisted
     * types to the person label.
     */
    public static int getGroupEditLabel(GroupType groupType) {
        switch (groupType) {
            case PERSON:
                return R.string.edit_person;
            case BUSINESS:
                return R.string.edit_business;
            case PASSPORT:
                return R.string.edit_passport;
            case LOCATION:
                return R.string.edit_address;
            case CREDIT_CARD:
                return R.string.edit_credit_card;
            case BANK_ACCOUNT:
                return R.string.edit_bank_account;
            case CAR:
                return R.string.edit_car;
            case DEFAULT_PASSWORD:
                return R.string.edit_default_password;
            case CUSTOM:
                return R.string.edit_custom;
            default:
                return R.string.edit_person;
        }
    }

    /**
     * Returns the m value of the CardType that CardType.a yields for the number, or null when that
     * is UNKNOWN, so callers must handle null.
     */
    public static String getCardTypeName(String cardNumber) {
        CardType cardType = CardType.a(cardNumber);
        return cardType != CardType.UNKNOWN ? cardType.m : null;
    }

    /**
     * Pads 0–9 with a leading zero and passes 10–12 through, so 7 gives "07" and 12 gives "12".
     * Anything outside 0–12, such as 13 or -1, gives "".
     */
    public String formatTwoDigits(int foo) {
        String formattedString = "";
        if (foo >= 0 && foo <= 12) {
            if (foo < 10) {
                formattedString += "0";
            }
            formattedString += String.valueOf(foo);
            return formattedString;
        }

        return "";
    }

    /**
     * Builds a fresh non-contact identity, fills it from the data set and writes it under a free
     * name based on defaultName. An empty or duplicate instance name returns false without
     * writing, and a false from applyInstanceSet also skips the write. A SibErrorInfo from
     * decodeEmpty propagates to the caller.
     */
    public boolean saveAsNew(IdentityDataSet identityDataSet, String defaultName) throws SibErrorInfo {
        Identity identity = Identity.createWithContact(false);
        identity.decodeEmpty();
        IdentityEditor identityEditor = new IdentityEditor(identity);
        IdentityInstanceSet instanceSet;
        try {
            instanceSet = buildInstanceSet(identityDataSet, identityEditor);
        } catch (EmptyInstanceNameException | InstanceNameAlreadyExistException e) {
            e.printStackTrace();
            return false;
        }

        boolean applyRes = identityDataSet.applyInstanceSet(identityEditor, instanceSet);
        if (applyRes) {
            // The free name is looked up at save time, so defaultName "Home" with "Home" already
            // on disk is saved as "Home - 1".
            identityEditor.saveAs(FileItem.buildPath("", IdentityHelper.findFreeFileName(defaultName), FileType.IDENTITY));
        }
        return applyRes;
    }

    /**
     * When createNew is false, an existing file at filePath raises IdentityAlreadyExistException
     * before anything is built. When createNew is true the check is skipped and saveAs runs on the
     * path either way.
     */
    public static Identity createIdentity(boolean isContact, String country, String filePath, boolean createNew) throws Exception {
        SibErrorInfo errorInfo = new SibErrorInfo();
        if (!createNew && RFlib.IsFileExists(filePath, errorInfo)) {
            throw new IdentityAlreadyExistException();
        }
        Identity identity = Identity.createWithContact(isContact);
        identity.setCountry(country);
        identity.decodeEmpty();
        IdentityEditor identityEditor = new IdentityEditor(identity);
        identityEditor.saveAs(filePath);
        return identityEditor.getWorking();
    }

    public static String getDefaultCountry() {
        return "United States";
    }

    /**
     * Same flow as saveAsNew, but on an existing identity, which is written in place with save().
     * Because instances come from buildInstanceSet, blank ones are reused before new ones are
     * created.
     */
    public boolean saveIdentity(Identity identity, IdentityDataSet identityDataSet) throws SibErrorInfo {
        boolean applyRes = false;
        IdentityEditor identityEditor = new IdentityEditor(identity);
        IdentityInstanceSet instanceSet;
        try {
            instanceSet = buildInstanceSet(identityDataSet, identityEditor);
        } catch (EmptyInstanceNameException | InstanceNameAlreadyExistException e) {
            e.printStackTrace();
            return false;
        }
        applyRes = identityDataSet.applyInstanceSet(identityEditor, instanceSet);
        if (applyRes) {
            identityEditor.save();
        }
        return applyRes;
    }

    //creates default instances for filled in groups in IdentityDataSet
    private IdentityInstanceSet buildInstanceSet(IdentityDataSet identityDataSet, IdentityEditor identityEditor) throws EmptyInstanceNameException, InstanceNameAlreadyExistException {
        // Uses the editor's working identity, so lookups and newly created instances go through
        // the same editor that later applies and saves.
        Identity identity = identityEditor.getWorking();
        IdentityInstanceSet instanceSet = new IdentityInstanceSet(identity);

        // Each filled group gets exactly one entry, keyed by its display name: the first blank
        // instance if there is one, otherwise a newly created instance.
        for (GroupType groupType : identityDataSet.getGroupTypes()) {
            if (identityDataSet.isGroupEmpty(groupType)) {
                //skip empty groups
                continue;
            }

            IdentityInstance instance = findDefaultInstance(identity, groupType.getDisplayName());
            if (instance == null) {
                // The wanted name is the new_instance_prefix_name string formatted with the
                // group's display name; uniqueInstanceName adds " - 1", " - 2" and so on while
                // that name is taken.
                String name = uniqueInstanceName(identity, groupType.getDisplayName(), App.getContext().getString(R.string
                        .new_instance_prefix_name, groupType.getDisplayName()));
                instance = identityEditor.createInstance(groupType.getDisplayName(), name);
            }
            instanceSet.setValue(groupType.getDisplayName(), instance.getName());
        }
        return instanceSet;
    }

    //returns the first blank instance of the group, or null
    private IdentityInstance findDefaultInstance(Identity identity, String groupName) {
        IdentityInstance result = null;
        IdentityGroup group = identity.getGroup(groupName);
        if (group != null) {
            List<IdentityInstance> instances = group.getInstances();
            for (IdentityInstance instance : instances) {
                if (instance.isBlank()) {
                    result = instance;
                    break;
                }
            }
        }
        return result;
    }

    //makes instance name unique, if not - appends index after name
    private String uniqueInstanceName(Identity identity, String groupName, String desiredName) {
        // The suffix is always appended to desiredName, not to the previous try, so the names run
        // "X", "X - 1", "X - 2" rather than "X - 1 - 2". If "New Person" and "New Person - 1"
        // exist, the result is "New Person - 2".
        String result = desiredName;
        int numerator = 1;
        // Names are matched by display name. The result of getGroup is used directly on every
        // pass, so the group must exist in the identity.
        IdentityInstance instance = identity.getGroup(groupName).findInstanceByDisplayName(result);
        while (instance != null) {
            result = desiredName + " - " + numerator;
            numerator++;
            instance = identity.getGroup(groupName).findInstanceByDisplayName(result);
        }
        return result;
    }
}
