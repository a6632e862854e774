/*
 * Holds one named field of an identity: a string value plus a caption, the names of the group and
 * instance it belongs to, a computable flag, and an IdentityFieldFormat that decides its type.
 * IdentityFieldSet.attachField fills the public group and instance links after finding them by
 * those names. Everything that reads the type goes through getFormat, which throws while format is
 * null. That covers getType, setType, setValue and copy.
 */
package com.evvitia.roboform.rffs.identity.model;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IdentityField implements Serializable {
    /**
     * Never assigned anywhere else, so getMatching always returns an empty string.
     */
    private final String matching = "";
    public static final long serialVersionUID = 1234567890123456789L;
    private String caption;
    private IdentityFieldFormat format;
    private String groupName;
    private String instanceName;
    public IdentityGroup group;
    public IdentityInstance instance;
    private String mValue;
    private String name;

    private boolean isComputable;

    // ==================== CONSTRUCTORI =============================================

    public IdentityField(String name, String caption, String groupName, String instanceName,
                         String value, boolean isComputable, IdentityFieldFormat format) {
        this.name = name;
        this.caption = caption;
        this.groupName = groupName;
        this.instanceName = instanceName;
        mValue = value;
        this.isComputable = isComputable;
        this.format = format;
    }

    /**
     * Leaves format null and isComputable false, so getFormat and every method built on it throws
     * for an object made this way.
     */
    public IdentityField() {
        name = "";
        caption = "";
        groupName = "";
        instanceName = "";
        mValue = "";
    }

    // ==================== METODE =============================================

    public void clearValue() {
        mValue = "";
    }

    /**
     * The copy shares the same IdentityFieldFormat object and does not carry over the group or
     * instance links.
     */
    public IdentityField copy() {
        return new IdentityField(name, caption, groupName, instanceName, mValue, isComputable, getFormat());
    }

    // ==================== GETTERE =============================================

    public IdentityInstance getInstance() {
        return instance;
    }

    public IdentityGroup getGroup() {
        return group;
    }

    public String getCaption() {
        return caption;
    }

    public IdentityFieldFormat getFormat() {
        IdentityFieldFormat identityFieldFormat = format;
        if (identityFieldFormat != null) {
            return identityFieldFormat;
        }
        // throwUninitializedPropertyAccessException throws UninitializedPropertyAccessException,
        // so the following line is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("format");
        throw null;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getMatching() {
        return matching;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return getFormat().getType();
    }

    public String getValue() {
        return mValue;
    }

    public boolean isComputable() {
        return isComputable;
    }

    // ==================== ALTE METODE =============================================

    public boolean hasNoValue() {
        // Whitespace-only values count as empty, so a value of two spaces gives true.
        return StringsKt.isBlank(mValue);
    }


    /**
     * True if the caption has ':' or ';' as its first or second character
     */
    public boolean hasSeparator() {
        // Blank captions and one-character captions never count, so ":" gives false while "A:"
        // gives true.
        return !StringsKt.isBlank(caption) && caption.length() >= 2 &&
                (caption.charAt(0) == ':' || caption.charAt(0) == ';' ||
                        caption.charAt(1) == ':' || caption.charAt(1) == ';');
    }

    /**
     * Returns true if name of this field matches the one passed
     */
    public boolean matchesName(String name) {
        // Exact, case-sensitive comparison; a null argument throws NullPointerException.
        return name.equals(this.name);
    }

    public boolean isNote() {
        // The prefix test is case-sensitive: "Note1" matches, "note" does not.
        return StringsKt.startsWith(name, "Note", false);
    }

    // ==================== SETTERE =============================================

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public void setType(int type) {
        getFormat().setType(type);
    }

    public void setValue(String value) {
        // Any type other than 1 accepts every value. For type 1 the value is kept only if the
        // format's option list contains it; otherwise the old value stays. Example: with options
        // ["A","B"] and type 1, setValue("C") leaves mValue unchanged.
        if (getType() != 1 || getFormat().getOptions().contains(value) || getType() == 5 || getType() == 6) {
            mValue = value;
        }
    }

    // ==================== TOSTRING =============================================

    @Override
    public String toString() {
        // Prints the name, caption, value, group name and instance name; IdentityFieldSet.toString
        // uses this for each field line.
        return String.format("Field {Name: %s Caption: %s value: %s Group: %s Instance: %s}",
                Arrays.copyOf(new Object[]{name, caption, mValue, groupName, instanceName}, 5));
    }
}
