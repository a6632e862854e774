/*
 * Pairs one identity instance with the label shown for it and a selection flag, and formats the
 * instance summary for display.
 */
package com.evvitia.roboform.filefragments.identity.data;

import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

public class IdentityInstanceItem {
    private IdentityInstance instance;
    private String label;
    /** Set on the row the list shows selected (the first entry's first instance). */
    public boolean selected;

    public IdentityInstanceItem(IdentityInstance instance, String label) {
        this.instance = instance;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public GroupType getGroupType() {
        return instance.getGroupType();
    }

    public IdentityInstance getInstance() {
        return instance;
    }

    /**
     * For credit cards each ", " separator becomes a line break, e.g. "A, B" turns into "A\nB".
     * Other group types return the summary unchanged.
     */
    public String getFormattedValue() {
        String value = instance.getSummary();
        if (instance.getGroupType() == GroupType.CREDIT_CARD) {
            value = value.replaceAll(", ","\n");
        }

        return value;
    }

}
