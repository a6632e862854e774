/*
 * One instance of a group, holding its own fields, display names and flags. It also holds a
 * parentGroup link that must be set before getGroup, getGroupType, getDisplayText or getLabel are
 * called. getDisplayText builds a masked card summary when the group's type is CREDIT_CARD and
 * returns summary otherwise. isBlank tells whether any field holds real data, and matchesName lets
 * IdentityGroup.findInstance find the instance by name or caption.
 */
package com.evvitia.roboform.rffs.identity.model;

import com.evvitia.lib_util.data.GroupType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.text.Regex;

import unnamed.StringFormatter;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IdentityInstance implements Serializable {
    public static final long serialVersionUID = -6535348354577078517L;

    public String caption;
    public String instanceName;
    public String summary;
    /**
     * Computed once from instanceName in the constructor. Later changes to the public instanceName
     * field do not update it; only setHasEmptyName does.
     */
    public boolean hasEmptyName;
    public boolean isCustom;
    /** The instance autofill fills from; IdentityEditor moves it between a group's instances. */
    public boolean primary;
    /**
     * Set by IdentityFieldSet.setGroup or by setGroup here; getGroup throws while it is null.
     */
    public IdentityGroup parentGroup;
    public final String groupName;

    public final ArrayList<IdentityField> fields;

    public IdentityInstance(String groupName, String instanceName, String caption, boolean isCustom) {
        this.groupName = groupName;
        this.instanceName = instanceName;
        this.caption = caption;

        summary = "";
        hasEmptyName = StringsKt.isBlank(instanceName);
        this.isCustom = isCustom;
        fields = new ArrayList<>();
    }

    public IdentityField findField(String str) {
        for (IdentityField identityField : (ArrayList<IdentityField>) fields) {
            if (identityField.matchesName(str)) {
                return identityField;
            }
        }

        return null;
    }

    public final IdentityGroup getGroup() {
        IdentityGroup identityGroup = parentGroup;
        if (identityGroup != null) {
            return identityGroup;
        }

        // Throws UninitializedPropertyAccessException, so the next line is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("group");
        throw null;
    }

    public GroupType getGroupType() {
        return getGroup().getGroupType();
    }

    public final String getDisplayText() {
        if (getGroupType() != GroupType.CREDIT_CARD) {
            return summary;
        }

        String expirationDate = "";
        IdentityField fieldCardNumber = findField("Card Number");
        String cardDisplay;

        if (fieldCardNumber != null) {
            // Whitespace is stripped first, so spaced and unspaced numbers are masked the same
            // way. A number of four characters or fewer shows nothing.
            String strCardNumber = (fieldCardNumber.getValue()).replaceAll("\\s", "");
            if (strCardNumber.length() > 4) {
                String strCardDots = kotlin.text.StringsKt.dropLast(strCardNumber, 4);
                // In all but the last four characters, digits become bullets. The result is then
                // split into groups of four and the trailing space is trimmed, so "1234 5678 9012
                // 3456" becomes "•••• •••• •••• 3456".
                String strCardDisplayPre =
                        (strCardDots).replaceAll("\\d", "\u2022") + strCardNumber.substring(strCardNumber.length() - 4);
                cardDisplay =
                        StringsKt.trim((CharSequence) new Regex("(.{4})").replace(strCardDisplayPre, "$0 ")).toString();
            } else {
                cardDisplay = "";
            }
        } else {
            cardDisplay = "";
        }

        IdentityField fieldCardExpirationMonth = findField("Card Expires Month");
        // An expiry part appears only when both the month and year fields exist, shown as "exp:"
        // and a tab followed by month/year.
        if (fieldCardExpirationMonth != null) {
            String month = fieldCardExpirationMonth.getValue();
            IdentityField fieldCardExpirationYear = findField("Card Expires Year");
            if (fieldCardExpirationYear != null) {
                expirationDate = String.format("exp:\t%s/%s", Arrays.copyOf(new Object[]{month, fieldCardExpirationYear.getValue()}, 2)
                );
            }
        }

        String type = "";
        IdentityField fieldCardType = findField("Card Type");
        if (fieldCardType != null) {
            type = fieldCardType.getValue();
        }

        String cvv = "";
        IdentityField fieldCardCVV = findField("Card Validation Code");
        if (fieldCardCVV != null) {
            // Only digits are masked, so "123" becomes "cvv:" followed by a tab and three bullets.
            cvv = (fieldCardCVV.getValue()).replaceAll("\\d", "\u2022");
            cvv = String.format("cvv:\t%s", Arrays.copyOf(new Object[]{cvv}, 1));
        }

        // All four parts are joined even when empty, so an instance with no card fields gives ", ,
        // , ".
        return String.format("%s, %s, %s, %s", Arrays.copyOf(new Object[]{cardDisplay, expirationDate, type, cvv}, 4));
    }

    public boolean isBlank() {
        // Scans a copy of the list. It returns false at the first field that has a non-blank
        // value, a caption without a separator and is not computable. Otherwise it returns true,
        // including for an empty list.
        Iterator it = kotlin.collections.CollectionsKt.toMutableList(fields).iterator();
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            IdentityField field = (IdentityField) it.next();
            if (!field.hasNoValue() && !field.hasSeparator() && !field.isComputable()) {
                return false;
            }
        }
    }

    // Accessors under the names the identity code calls them by. The fourth constructor argument
    // (custom/current) is the same flag.
    public String getGroupName() { return groupName; }

    public String getInstanceName() { return instanceName; }

    public String getCaption() { return caption; }

    /** The name shown and edited for the instance: its caption, which IdentityEditor.renameInstance matches. */
    public String getDisplayName() { return caption; }

    public void setDisplayName(String displayName) { caption = displayName; }

    public String getSummary() { return summary; }

    public void setSummary(String summary) { this.summary = summary; }

    public boolean getHasEmptyName() { return hasEmptyName; }

    public void setHasEmptyName(boolean hasEmptyName) { this.hasEmptyName = hasEmptyName; }

    public boolean isCurrent() { return isCustom; }

    public boolean isActive() { return isCurrent(); }

    public String getName() { return instanceName; }

    /** The name the lists show: the group's caption for the unnamed instance, else the instance's name. */
    public String getLabel() { return hasEmptyName ? getGroup().caption : instanceName; }

    public void setCurrent(boolean current) { isCustom = current; }

    public void setGroup(IdentityGroup group) { parentGroup = group; }

    public ArrayList<IdentityField> getFields() { return fields; }

    public boolean matchesName(String str) {
        // areEqual is null-safe, so a null argument matches only when instanceName or caption is
        // itself null.
        return Intrinsics.areEqual(instanceName, str) || Intrinsics.areEqual(caption, str);
    }

}
