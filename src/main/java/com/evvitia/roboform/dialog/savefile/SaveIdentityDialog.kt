/*
 * Shows a dialog that saves an identity, or a contact when the identity's decodeFlag is set, as a
 * new file under a name the user picks. onCreate takes the Identity from the arguments, and
 * onCreateView inflates the layout and prefills the name field. saveToStorage then checks the item
 * restriction and sets the file path. It copies the non-empty field values into an IdentityEditor,
 * writes the file, reloads the provider's lists and may record a creation event. The identity is
 * carried between instances under one bundle key by packFileArgs, createStateBundle and
 * onSaveInstanceState.
 */
package com.evvitia.roboform.dialog.savefile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.provider.ReloadData
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import com.evvitia.roboform.uielements.FloatingHintEditText
import com.evvitia.roboform.util.statistics.AnalyticsSender
import java.io.Serializable
import unnamed.BindingInflater
import unnamed.FileFolderItemBinding
import unnamed.IdentityHelper
import unnamed.LayoutIds
import unnamed.checkItemRestriction
import unnamed.StringIds

class SaveIdentityDialog : SaveFileDialog() {
    /**
     * Set in onCreate and possibly replaced in restoreState2. Reading it earlier throws because it
     * is lateinit.
     */
    lateinit var identity: Identity
    /**
     * Assigned in onCreateView. Every view getter below reads it, so none of them may be used
     * before the layout is inflated.
     */
    lateinit var saveBinding: FileFolderItemBinding
    /**
     * Must point at the same object as identity, so both onCreate and restoreState2 assign it
     * right after identity.
     */
    val identityWrapper = IdentityHelper()

    override suspend fun saveToStorage(args: Bundle?): Boolean {
        // Uses the same decodeFlag choice of type as withExtension and the analytics event, so all
        // three agree on contact or identity.
        restrictionManager.checkItemRestriction(if (identity.decodeFlag) FileType.CONTACT else FileType.IDENTITY, true)

        // The stored name always carries the type's extension, so it matches the name that
        // fileExists checks. trySave has put the full path of the new file in currentPath.
        identity.updatePath(withExtension(viewModel.currentPath))

        val editor = IdentityEditor(identity)
        //update identity
        for (group in identity.fieldSet.groups) {
            for (instance in group.instances) {
                for (field in instance.fields) {
                    // Empty values are skipped, so only fields that hold text are written through
                    // the editor.
                    if (field.value.isNotEmpty()) {
                        editor.updateFieldInInstance(group.groupName, instance.instanceName, field.name, field.value)
                    }
                }
            }
        }

        // Saves under identity.path, which was just rewritten to include the extension.
        editor.saveAsNewIdentity(identity.path, "")


        // Refreshes every listing that could show the new item, including the identity list.
        fileSystemProvider.reloadAsync(mutableListOf(ReloadData.ALL, ReloadData.PINNED, ReloadData.RECENTLY_USED, ReloadData.POPULAR, ReloadData.IDENTITY))

        if (newFile) {
            // The event is sent only while the dialog still has a context.
            context?.let {
                AnalyticsSender.getInstance().sendItemCreatedEvent(if (identity.decodeFlag) FileType.CONTACT else FileType.IDENTITY, true)
            }
        }
        return true
    }

    override fun packFileArgs(): Bundle {
        val packed = super.packFileArgs()
        // The same key is used in createStateBundle, restoreState2, onCreate and
        // onSaveInstanceState.
        packed.putSerializable("com.evvitia.roboform.dialog.saveFile.identity_data", identity)
        return packed
    }

    override fun fileExists(name: String?): Boolean {
        // A null name is checked as an empty one, so only the extension is tested. A name such as
        // "Home" is checked as "Home." followed by the chosen extension.
        return HomeDir.fileExists(withExtension(name ?: ""))
    }

    override val encryptCheckBox: CheckBox get() = saveBinding.checkBox
    override val errorView: TextView get() = saveBinding.errorView
    override val fileNameField: FloatingHintEditText get() = getNameEditText()

    override val anchorView: View get() = saveBinding.root
    override val locationView: TextView get() = saveBinding.folderView

    override val folderRow: LinearLayout get() = saveBinding.folderLayout

    override val titleText: String get() {
        return if (identity.decodeFlag)
            resources.getString(StringIds.save_contact_dialog_title)
        else
            resources.getString(StringIds.save_identity_dialog_title)
    }

    override fun createStateBundle(): Bundle {
        val bundle = super.createStateBundle()
        bundle.putSerializable("com.evvitia.roboform.dialog.saveFile.identity_data", identity)
        return bundle
    }

    override fun restoreState2(bundle: Bundle?) {
        super.restoreState2(bundle)
        // When the key is absent, the identity from onCreate is kept.
        if (bundle != null && bundle.containsKey("com.evvitia.roboform.dialog.saveFile.identity_data")) {
            identity = bundle.getSerializable("com.evvitia.roboform.dialog.saveFile.identity_data") as Identity
            identityWrapper.identity = identity
        }
    }

    override fun withExtension(name: String): String {
        return if (identity.decodeFlag)
            "$name.${FileType.CONTACT.ext()}"
        else
            "$name.${FileType.IDENTITY.ext()}"
    }

    fun getNameEditText(): FloatingHintEditText = saveBinding.fileNameEdit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or a value of another type ends in the exception below.
        val tmp: Serializable? = arguments?.getSerializable("com.evvitia.roboform.dialog.saveFile.identity_data")
        if (tmp is Identity) {
            identity = tmp
            identityWrapper.identity = identity
        } else {
            throw IllegalArgumentException("Identity is null")
        }
    }

    override fun getDialogName(): String = "com.evvitia.roboform.dialog.saveFile.SaveIdentityDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is created before super.onCreateView runs and before getNameEditText is
        // called.
        saveBinding = BindingInflater.inflate(layoutInflater, LayoutIds.save_safenote_dialog, container, false) as FileFolderItemBinding

        val nameView = getNameEditText()
        // prefill the file name with the identity's first and last name
        var name = identityWrapper.getFieldValue("First Name")
        val lastName = identityWrapper.getFieldValue("Last Name")
        // Gives "Ann Lee" for first "Ann" and last "Lee", and "Ann" when the last name is empty.
        // It gives "Lee" when only the last name is set, and an empty name when both are empty.
        if (name.isNotEmpty()) {
            if (lastName.isNotEmpty())
                name += " $lastName"
        } else
            name = lastName

        nameView.setText(name)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("com.evvitia.roboform.dialog.saveFile.identity_data", identity)
    }


}
