/*
 * Writes an IdentityDataSet into a stored identity, either editing an existing one or creating a
 * new one. collectInstances decides, for each group type that has data, which instance the data
 * goes into. It reuses the group's empty-named instance or creates one with a unique caption.
 * saveIdentity and createIdentity each run collectInstances, then apply the data through one
 * IdentityEditor and save, in place or as a new file. getFieldValue reads a single field from the
 * identity held in the instance field.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.os.Parcelable;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.App;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;
import com.evvitia.roboform.rffs.identity.data.IdentityInstanceSet;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.rffs.identity.exceptions.EmptyInstanceNameException;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityFieldSet;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public final class IdentityHelper {
    public static ArrayList listCache;
    public static ArrayList itemCache;
    public static final Pattern NUMBERED_SUFFIX_PATTERN = Pattern.compile("__\\d+__");
    public Identity identity;

    /**
     * Returns group name → instance name for each group type whose data is not empty. Creating
     * instances goes through the editor passed in, so the later apply and save must use that same
     * editor. EmptyInstanceNameException and InstanceNameAlreadyExistException from createInstance
     * propagate to the caller.
     */
    public static IdentityInstanceSet collectInstances(IdentityDataSet identityDataSet, IdentityEditor identityEditor)
            throws EmptyInstanceNameException, InstanceNameAlreadyExistException {
        Identity identity = identityEditor.identity;
        IdentityInstanceSet instances = new IdentityInstanceSet(identity);
        // Iterates a copy of the data set's group types rather than the collection itself.
        for (GroupType type : new ArrayList<GroupType>(identityDataSet.getGroupTypes())) {
            if (identityDataSet.isEmptyFor(type)) {
                continue;
            }
            // An existing instance with an empty name is the group's default and is always
            // preferred over creating one.
            IdentityInstance instance = findDefaultInstance(identity, type.getGroupName());
            // A new instance is created only once the application runs; otherwise the group is left
            // out of the map.
            if (instance == null && App.getInstance() != null) {
                String groupName = type.getGroupName();
                LinkedHashMap groupMap = Identity.groupDisplayNames;
                String caption = Identity.getDefaultInstanceName(type.getGroupName());
                String candidate = caption;
                // Example with default caption X where X and X - 1 already exist: tries X, then X
                // - 1, then creates X - 2; suffix counts from 1.
                int suffix = 1;
                // Append " - N" until no instance of the group has that caption yet
                while (true) {
                    IdentityGroup group = identity.fieldSet.findGroup(groupName);
                    IdentityInstance existing = null;
                    if (group != null) {
                        for (IdentityInstance item : (ArrayList<IdentityInstance>) group.instances) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(item.caption, candidate)) {
                                existing = item;
                                break;
                            }
                        }
                    }
                    if (existing == null) {
                        instance = identityEditor.createInstance(type.getGroupName(), candidate);
                        break;
                    }
                    candidate = caption + " - " + suffix;
                    suffix++;
                }
            }
            if (instance != null) {
                instances.put(type.getGroupName(), instance.instanceName);
            }
        }
        return instances;
    }

    /**
     * Scans the named group's instances in order and returns the first with hasEmptyName set.
     * Returns null when the group is missing or none qualifies.
     */
    public static IdentityInstance findDefaultInstance(Identity identity, String groupName) {
        IdentityGroup group = identity.fieldSet.findGroup(groupName);
        if (group != null) {
            for (IdentityInstance instance : (ArrayList<IdentityInstance>) group.instances) {
                if (instance.hasEmptyName) {
                    return instance;
                }
            }
        }
        return null;
    }

    /**
     * Modifies and saves the given identity in place. Returns false if either naming exception is
     * thrown (it is logged) or if applyToIdentity reports nothing applied; then nothing is saved.
     */
    public static boolean saveIdentity(Identity identity, IdentityDataSet identityDataSet) {
        IdentityEditor identityEditor = new IdentityEditor(identity);
        boolean saved = false;
        IdentityInstanceSet instances;
        try {
            instances = collectInstances(identityDataSet, identityEditor);
        } catch (EmptyInstanceNameException e) {
            RfLogger.logErrorDetail("IdentityHelper", e);
            return false;
        } catch (InstanceNameAlreadyExistException e) {
            RfLogger.logErrorDetail("IdentityHelper", e);
            return false;
        }
        if (identityDataSet.applyToIdentity(identityEditor, instances)) {
            identityEditor.saveExistingIdentity();
            saved = true;
        }
        return saved;
    }

    public static boolean createIdentity(IdentityDataSet identityDataSet, String str) {
        Identity identity = new Identity();
        // decodeFlag is cleared before decodeEmpty runs on the fresh identity.
        identity.decodeFlag = false;
        try {
            // A decode failure (SibErrorInfo) is logged and ends creation with false before any
            // instance is touched.
            identity.decodeEmpty(str);
        } catch (com.evvitia.lib_util.SibErrorInfo e) {
            RfLogger.logErrorDetail("IdentityHelper", e);
            return false;
        }
        IdentityEditor identityEditor = new IdentityEditor(identity);
        IdentityInstanceSet instances;
        try {
            instances = collectInstances(identityDataSet, identityEditor);
        } catch (EmptyInstanceNameException e) {
            RfLogger.logErrorDetail("IdentityHelper", e);
            return false;
        } catch (InstanceNameAlreadyExistException e2) {
            RfLogger.logErrorDetail("IdentityHelper", e2);
            return false;
        }
        if (identityDataSet.applyToIdentity(identityEditor, instances)) {
            Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
            // The new file goes into the root folder (empty folder argument) as an IDENTITY file
            // named by uniqueIdentityName(str); str is also handed to saveAsNewIdentity.
            identityEditor.saveAsNewIdentity(FileItemFactory.buildFilePath("", IdentityUtils2.uniqueIdentityName(str), FileType.IDENTITY), str);
            return true;
        }
        return false;
    }

    /**
     * Returns the value of the first field whose matchesName accepts the id. Falls back to an
     * empty string when identity, its field set or its field list is null, or no field matches.
     */
    public final String getFieldValue(String identityFieldId) {
        Identity identity = this.identity;
        if (identity != null) {
            IdentityFieldSet fieldSet = identity.fieldSet;
            if (fieldSet != null) {
                ArrayList fields = fieldSet.fields;
                if (fields != null) {
                    for (IdentityField field : (ArrayList<IdentityField>) fields) {
                        if (field.matchesName(identityFieldId)) {
                            return field.getValue();
                        }
                    }
                }
            }
        }
        return "";
    }
}
