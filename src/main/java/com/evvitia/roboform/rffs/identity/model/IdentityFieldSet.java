/*
 * Builds a tree of groups, instances and fields while identity data is decoded. setGroup makes a
 * group current and, when an app context exists, gives it a custom instance with a blank name.
 * addField then puts fields into the current group's first blank-named instance, so setGroup must
 * come first or the field is dropped. attachField instead finds the group and instance by the
 * field's own names, links the field to both and also records it in the flat fields list. Group
 * lookups scan the groups list first and then fall back to the current group, which setGroup does
 * not add to that list.
 */
package com.evvitia.roboform.rffs.identity.model;

import android.content.Context;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.StringResourceIds2;

public final class IdentityFieldSet implements Serializable {
    public final ArrayList<IdentityField> fields = new ArrayList<>();
    public final ArrayList<IdentityGroup> groups = new ArrayList<>();

    public IdentityGroup currentGroup;

    public ArrayList<IdentityField> getFields() { return fields; }

    public ArrayList<IdentityGroup> getGroups() { return groups; }

    public IdentityGroup getCurrentGroup() { return currentGroup; }

    // The names Identity's decode callbacks use for setGroup, attachField and addField.
    public void setCurrentGroup(IdentityGroup group) { setGroup(group); }

    public void addFieldToInstance(IdentityField field) { attachField(field); }

    public void addFieldToCustomGroup(IdentityField field) { addField(field); }

    /**
     * Fields added here do not go into the flat fields list and get no group or instance link.
     * With no current group, or no blank-named instance in it, the field is silently ignored.
     */
    public void addField(IdentityField identityField) {
        IdentityGroup currentGroup = this.currentGroup;

        if (currentGroup != null) {
            IdentityInstance defaultInstance = currentGroup.getDefaultInstance();

            if (defaultInstance != null) {
                defaultInstance.fields.add(identityField);
            }
        }
    }

    public void setGroup(IdentityGroup identityGroup) {
        AppCompanion companion = App.companion;
        Context context = App.getAppContext();

        if (context != null) {
            // The blank instance name makes hasEmptyName true, which is what getDefaultInstance,
            // and so addField, looks for. Each call adds another such instance, even when the same
            // group is set twice.
            IdentityInstance identityInstance = new IdentityInstance(identityGroup.groupName, "", Objects.requireNonNull(context.getString(StringResourceIds2.cm_RI_Group_Custom)), true);
            identityGroup.instances.add(identityInstance);
            identityInstance.parentGroup = identityGroup;
        }

        currentGroup = identityGroup;
    }

    public void attachField(IdentityField identityField) {
        IdentityGroup identityGroupFindGroup = findGroup(identityField.getGroupName());
        IdentityInstance identityInstanceFindInstance = findInstance(identityField.getGroupName(), identityField.getInstanceName());

        if (identityGroupFindGroup != null && identityInstanceFindInstance != null) {
            identityField.group = identityGroupFindGroup;
            identityField.instance = identityInstanceFindInstance;

            fields.add(identityField);
            identityInstanceFindInstance.fields.add(identityField);
        }
    }

    /**
     * The first exact match in groups wins; a null name throws NullPointerException.
     */
    public IdentityGroup findGroup(String str) {
        for (IdentityGroup identityGroup : (ArrayList<IdentityGroup>) groups) {
            if (str.equals(identityGroup.groupName)) {
                return identityGroup;
            }
        }

        IdentityGroup group = currentGroup;
        return (group == null || !str.equals(group.groupName)) ? null : currentGroup;
    }

    public IdentityInstance findInstance(String str, String instanceName) {
        IdentityGroup identityGroupFindGroup = findGroup(str);
        if (identityGroupFindGroup != null) {
            return identityGroupFindGroup.findInstance(instanceName);
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Only groups in the list are printed, so a current group that was never added to it does
        // not appear.
        for (IdentityGroup identityGroup : (ArrayList<IdentityGroup>) groups) {
            sb.append(identityGroup.groupName);
            sb.append(" :\n");

            for (IdentityInstance identityInstance : (ArrayList<IdentityInstance>) identityGroup.instances) {
                sb.append("    ");
                sb.append(identityInstance.instanceName);
                sb.append(" ");
                sb.append(identityInstance.caption);
                sb.append(" :\n");

                for (IdentityField next : (ArrayList<IdentityField>) identityInstance.fields) {
                    sb.append("        ");
                    sb.append(next.toString());
                    sb.append("\n");
                }
            }
        }

        return sb.toString();
    }
}
