/*
 * A named group with an ordered list of instances. Every lookup scans that list from the start and
 * returns the first instance that qualifies, or null. The custom, primary and default lookups test
 * the isCustom, primary and hasEmptyName flags, and findInstance matches by name or caption.
 * IdentityFieldSet.setGroup appends to instances directly.
 */
package com.evvitia.roboform.rffs.identity.model;

import com.evvitia.lib_util.data.GroupType;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.GroupTypeLookup;

public final class IdentityGroup implements Serializable {

    public static final long serialVersionUID = -7712213857305086535L;

    public final String groupName;
    public final String caption;
    public final ArrayList<IdentityInstance> instances;

    public IdentityGroup(String groupName, String caption) {
        this.groupName = groupName;
        this.caption = caption;

        instances = new ArrayList<>();
    }

    public String getGroupName() { return groupName; }

    public String getCaption() { return caption; }

    public ArrayList<IdentityInstance> getInstances() { return instances; }

    public IdentityInstance getCustomInstance() {
        for (IdentityInstance identityInstance : (ArrayList<IdentityInstance>) instances) {
            if (identityInstance.isCustom) {
                return identityInstance;
            }
        }
        return null;
    }

    /**
     * Returns the instance marked primary; the first instance when none is marked.
     */
    public IdentityInstance getPrimaryInstance() {
        for (IdentityInstance identityInstance : (ArrayList<IdentityInstance>) instances) {
            if (identityInstance.primary) {
                return identityInstance;
            }
        }
        // If several instances are marked, the earliest one wins; an empty list gives null.
        return instances.isEmpty() ? null : (IdentityInstance) instances.get(0);
    }

    public IdentityInstance getDefaultInstance() {
        for (IdentityInstance identityInstance : (ArrayList<IdentityInstance>) instances) {
            if (identityInstance.hasEmptyName) {
                return identityInstance;
            }
        }

        return null;
    }

    public IdentityInstance findInstance(String name) {
        for (IdentityInstance identityInstance : (ArrayList<IdentityInstance>) instances) {
            // matchesName compares both instanceName and caption, so an instance with a blank name
            // can still be found by its caption.
            if (identityInstance.matchesName(name)) {
                return identityInstance;
            }
        }

        return null;
    }

    public GroupType getGroupType() {
        // The type depends only on the group name.
        return GroupTypeLookup.fromGroupName(groupName);
    }
}
