/*
 * Edits a working Identity in memory and records each edit as an IdentityChange to replay later.
 * The edit methods update identity and append to changes. saveIdentity, changeCountry and
 * createIdentity each get a native reference from RFlib and pass it to commit. commit applies the
 * pending changes in order, saves to identity.path, clears the list and starts a background sync.
 * commit deletes the reference whether or not the save works. createIdentity first records the
 * whole current state, because a newly created reference holds none of it.
 */
package com.evvitia.roboform.rffs.identity.editor

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.exceptions.DeleteSingleInstanceException
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException
import com.evvitia.roboform.rffs.identity.model.IdentityGroup
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.sync.RFlibSync
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.launch
import identitychanges.DefaultInstanceChanged
import identitychanges.FieldSet
import identitychanges.FieldValueChanged
import identitychanges.GroupReset
import identitychanges.IdentityChange
import identitychanges.InstanceDeleted
import identitychanges.InstanceNameChanged
import identitychanges.InstanceRecord
import identitychanges.InstanceRenamed

class IdentityEditor(mIdentity: Identity) {

    /**
     * Set once in init from mIdentity.copy(). Every edit method changes this object.
     */
    val identity: Identity

    /**
     * Replayed in insertion order by commit. A successful save clears the list, so a later commit
     * applies only the changes recorded after it.
     */
    private val changes: ArrayList<IdentityChange> = ArrayList()


    init {
        identity = mIdentity.copy()
    }

    /**
     * Changes are appended without de-duplication. Recording the same change twice replays it
     * twice.
     */
    fun recordChange(c: IdentityChange) {
        changes.add(c)
    }

    @Throws(SibErrorInfo::class)
    fun changeCountry(country: String) {
        val errorInfo = SibErrorInfo()
        // A reference of -1 means creation failed, and errorInfo holds the reason.
        val ref = RFlib.CreateExistIdentityReference(identity.path, errorInfo)
        if (ref == -1L) {
            throw errorInfo.toException()
        }
        if (!RFlib.ChangeIdentityCountry(ref, country, errorInfo)) {
            // commit will not run on this path, so the reference is deleted here. On success,
            // commit deletes it instead.
            RFlib.DeleteIdentityReference(ref, SibErrorInfo())
            throw errorInfo.toException()
        }
        identity.setCountry(country)
        this.commit(ref)
    }

    /**
     * Records the groups, then a FieldSet for each field that is not read-only, hidden or empty,
     * so every visible value can be written to a fresh reference.
     */
    fun recordInitialState() {
        for (group in identity.groups()) {
            recordGroup(group)
        }
        val fields = identity.fields()

        for (field in fields) {
            val noneField = field.isReadOnly() || field.isHidden() || field.isEmpty()
            if (!noneField) {
                recordChange(FieldSet(field.group().name(),
                        field.instance().name(),
                        field.name(),
                        field.value()))
            }
        }
    }

    fun createInstance(groupName: String, instanceName: String): IdentityInstance {
        // If addInstance throws, as deleteInstance expects InstanceNameAlreadyExistException to
        // do, no change is recorded.
        val instance = identity.addInstance(groupName, instanceName)
        recordChange(InstanceRecord(groupName, instanceName))
        return instance
    }

    fun resetGroup() {
        val group = identity.activeGroup()
        // With no active group nothing is reset locally, but GroupReset is still recorded.
        group?.reset()
        recordChange(GroupReset())
    }

    @Throws(DeleteSingleInstanceException::class)
    fun deleteInstance(groupName: String, instanceName: String) {
        // rndName is the group's default instance name from RFlib. newRndName is a UUID used if
        // that name is taken.
        val rndName = RFlib.GetDefaultNameIdentityGroup(groupName, SibErrorInfo())
        val newRndName = UUID.randomUUID().toString()

        // a group keeps at least one instance: create a replacement before deleting the last one
        var resurectCreation = false
        val group = identity.findGroup(groupName)
        // A missing group gives null here, which is not 1, so no replacement is made.
        if (group?.instances()?.size == 1) {
            try {
                createInstance(groupName, rndName)
            } catch (e: InstanceNameAlreadyExistException) {
                resurectCreation = true
                createInstance(groupName, newRndName)
            }

        }
        // Removal comes after the replacement, so the group never has zero instances.
        identity.removeInstance(groupName, instanceName)
        recordChange(InstanceDeleted(groupName, instanceName))
        if (resurectCreation) {
            renameInstance(groupName, newRndName, rndName)
        }
    }

    fun recordGroup(group: IdentityGroup) {
        val defaultInstance = group.defaultInstance()
        // The default instance's display name is recorded first, or an empty string when the group
        // has none. Each non-predefined instance is recorded after it.
        recordChange(
                InstanceNameChanged(group.name(),
                        defaultInstance?.displayName() ?: ""))
        for (instance in group.instances()) {
            if (!instance.isPredefined()) {
                recordChange(InstanceRecord(group.name(), instance.name()))
            }
        }
    }

    fun renameInstance(groupName: String, oldDisplayName: String, newDisplayName: String) {
        val grp = identity.findGroup(groupName)
        if (grp != null) {
            for (instance in grp.instances()) {
                // Any instance whose display name equals either the old or the new name is renamed
                // to newDisplayName. A predefined one records InstanceNameChanged instead of
                // InstanceRenamed.
                if (oldDisplayName == instance.displayName() || newDisplayName == instance.displayName()) {
                    if (!instance.isPredefined())
                        recordChange(InstanceRenamed(groupName, oldDisplayName, newDisplayName))
                    else
                        recordChange(InstanceNameChanged(groupName, newDisplayName))

                    instance.setDisplayName(newDisplayName)
                } else if (instance.displayName() == oldDisplayName) {
                    recordChange(InstanceNameChanged(groupName, newDisplayName))
                }
            }
        }
    }

    fun commit(ref: Long) {
        val errorinfo = SibErrorInfo()
        try {
            // If applyTo or the save throws, the list is kept, so a later commit replays the same
            // changes again.
            for (change in changes) {
                change.applyTo(ref)
            }
            if (!RFlib.saveIdentityWithPath(ref, identity.path, errorinfo))
                throw errorinfo
            changes.clear()
            // The sync runs on the application scope, so commit returns without waiting for it.
            App.applicationScope().launch {
                RFlibSync.sync(SibErrorInfo())
            }
        } finally {
            // Runs on success and on failure. A reference passed to commit must not be used
            // afterwards.
            RFlib.DeleteIdentityReference(ref, SibErrorInfo())
        }
    }


    @Throws(SibErrorInfo::class)
    fun saveIdentity() {
        val errorInfo = SibErrorInfo()
        val ref = RFlib.CreateExistIdentityReference(identity.path, errorInfo)
        if (ref == -1L)
            throw errorInfo.toException()
        commit(ref)
    }

    @Throws(SibErrorInfo::class)
    fun createIdentity(path: String, name: String) {
        val errorInfo = SibErrorInfo()


        var first = ""
        var middle = ""
        var last = ""
        // Splits on runs of spaces, outer spaces dropped. One to three parts map to first, middle
        // and last. Four or more parts leave all three empty.
        var splt = name.trim().split(Regex(" +"))
        // An empty or all-space name gives one empty part, so first is set to "" and middle and
        // last stay empty.
        when (splt.size) {
            1 -> {
                first = splt[0]
            }
            2 -> {
                first = splt[0]
                last = splt[1]
            }
            3 -> {
                first = splt[0]
                middle = splt[1]
                last = splt[2]
            }
        }


        // The new reference is built from the working identity's name, country and language plus
        // the split parts.
        val ref = RFlib.CreateNewIdentityReference(identity.name(), identity.country(),
                first, middle, last, identity.language(), errorInfo)
        if (ref == -1L)
            throw errorInfo.toException()
        recordInitialState()
        // The path is set before commit because commit saves to identity.path.
        identity.path = path
        commit(ref)
    }

    fun setDefaultInstance(groupName: String, instanceName: String) {
        identity.setDefaultInstance(groupName, instanceName)
        recordChange(DefaultInstanceChanged(groupName, instanceName))
    }

    fun setField(instanceName: String, fieldName: String, matching: String, mustMatchPreviousGroup: Boolean, value: String) {
        identity.setFieldValue(instanceName, fieldName, value)
        // The recorded change carries fieldName, matching, the flag and value, but not
        // instanceName. The local update above is keyed by instanceName.
        recordChange(FieldValueChanged(fieldName, matching, mustMatchPreviousGroup, value))
    }

    fun setInstanceField(groupName: String, instanceName: String, fieldName: String, value: String) {
        identity.setInstanceFieldValue(groupName, instanceName, fieldName, value)
        // This records the same FieldSet shape that recordInitialState produces for each visible
        // field.
        recordChange(FieldSet(groupName, instanceName, fieldName, value))
    }

}
