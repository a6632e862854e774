/*
 * Keeps a field's integer type together with an option list and a section list, both created empty
 * and returned as the same live list objects, so callers fill them in place.
 * IdentityField.setValue checks the option list when the type is 1. setType logs each change
 * before storing it.
 */
package com.evvitia.roboform.rffs.identity.model;

import com.evvitia.lib_util.util.logs.RfLogger;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AppLogger;

/**
 * Describe field: its type, type-dependent details
 */
public final class IdentityFieldFormat implements Serializable {
    private static final long serialVersionUID = 987654321098765432L;

    private final ArrayList<String> mOptionList;
    private final ArrayList<Section> mSectionList;
    private int mType;

    public IdentityFieldFormat() {
        mOptionList = new ArrayList<>();
        mSectionList = new ArrayList<>();
    }

    /**
     * getOptionList and getOptions return the same list, as do getSectionList and getSections.
     */
    public ArrayList getOptionList() {
        return mOptionList;
    }

    public ArrayList getSectionList() {
        return mSectionList;
    }

    public ArrayList<String> getOptions() {
        return mOptionList;
    }

    public ArrayList getSections() {
        return mSectionList;
    }

    public int getType() {
        return mType;
    }

    public void setType(int i) {
        String str = "" + i;
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        // Logs the new type as text under the tag "set_type_trace" before the assignment.
        AppLogger.logVerbose("set_type_trace", str);
        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable e) {
        }
        mType = i;
    }

    public static final class Section implements Serializable {
        private static final long serialVersionUID = 202506111234567890L;

        private int length;
        private String value;
        private boolean isVariable;

        /**
         * A new section starts as variable, with an empty value and a length of 0.
         */
        public Section() {
            isVariable = true;
            value = "";
        }

        public int getLength() {
            return length;
        }

        public String getValue() {
            return value;
        }

        public boolean isVariable() {
            return isVariable;
        }

        public void setLength(int i) {
            length = i;
        }

        public void setValue(String str) {
            value = str;
        }

        public void setVariable(boolean z) {
            isVariable = z;
        }

    }
}
