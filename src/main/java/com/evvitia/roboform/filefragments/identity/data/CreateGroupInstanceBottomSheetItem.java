/*
 * Wraps an identity group as one bottom-sheet row, or, through the no-argument constructor, a
 * placeholder row that has no group.
 */
package com.evvitia.roboform.filefragments.identity.data;

import com.evvitia.roboform.rffs.identity.model.IdentityGroup;

public class CreateGroupInstanceBottomSheetItem {
    private IdentityGroup group;
    private boolean placeholder = false;

    public CreateGroupInstanceBottomSheetItem(IdentityGroup group) {
        this.group = group;
    }

    public String getGroupName() {
        return group.getGroupName();
    }

    public IdentityGroup getGroup() {
        return group;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }


    /**
     * Leaves group null: getGroup returns null and getGroupName would throw, so check
     * isPlaceholder first.
     */
    public CreateGroupInstanceBottomSheetItem() {
        placeholder = true;
    }
}
