/*
 * Hosts one IdentityEditInstanceFragment, built from intent extras only once the secure screen is
 * unlocked. Callers start it with an intent from createIntent (no instance name, edit flag false)
 * or createEditIntent (adds the instance name, edit flag true). onSecureUnlocked reads that flag
 * to pick the matching fragment factory, while onCreate only inflates the layout. So the container
 * stays empty until the unlock callback runs.
 */
package com.evvitia.roboform.filefragments.identity.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

class EditInstanceActivity : ProtectedFragmentsActivity() {
    override fun getLogTag(): String {
        return "EditInstanceActivity"
    }

    /**
     * The fragment is created here rather than in onCreate, so nothing is shown before unlock.
     */
    override fun onSecureUnlocked() {
        super.onSecureUnlocked()
        // Skips creation when the container already holds a fragment, for example one restored by
        // the fragment manager after recreation, or when unlock fires again. This avoids placing a
        // second fragment.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            // A missing flag reads as false, which selects the non-edit fragment.
            val isEditMode = intent.getBooleanExtra(IS_EDIT_EXTRA, false)
            val fragment = createFragment(isEditMode)
            replaceFragmentIfActive(fragment)
        }
    }

    /**
     * Both branches cast the file item extra to FileItem; the cast throws if the extra is absent
     * or of another type. The only difference is that edit mode also passes the instance name.
     */
    private fun createFragment(isEditMode: Boolean): IdentityEditInstanceFragment {
        return if (isEditMode) {
            IdentityEditInstanceFragment.newInstance(
                intent.getParcelableExtra<Parcelable>(FILE_ITEM_EXTRA) as FileItem,
                intent.getStringExtra(GROUP_NAME_EXTRA),
                intent.getStringExtra(INSTANCE_NAME_EXTRA),
                intent.getBooleanExtra(NEW_FILE_EXTRA, false)
            )
        }else{
            IdentityEditInstanceFragment.newInstance(
                intent.getParcelableExtra<Parcelable>(FILE_ITEM_EXTRA) as FileItem,
                intent.getStringExtra(GROUP_NAME_EXTRA),
                intent.getBooleanExtra(NEW_FILE_EXTRA, false)
            )
        }
    }

    /**
     * Only sets the layout, which must contain R.id.container for the check in onSecureUnlocked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_edit_instance)
    }

    companion object {
        /**
         * These keys are shared by the two intent factories and createFragment, so a key changed
         * on one side is no longer found on the other.
         */
        private const val IS_EDIT_EXTRA = "is_edit_extra"
        private const val FILE_ITEM_EXTRA = "file_item_extra"
        private const val GROUP_NAME_EXTRA = "group_name_extra"
        private const val INSTANCE_NAME_EXTRA = "instance_name_extra"
        private const val NEW_FILE_EXTRA = "new_file_extra"

        /**
         * Puts no instance name into the intent. IS_EDIT is false, so createFragment calls the
         * factory without an instance name.
         */
        fun createIntent(
            context: Context?,
            fileItem: FileItem,
            groupName: String,
            isNewFile: Boolean
        ): Intent {
            val intent = Intent(context, EditInstanceActivity::class.java)
            intent.putExtra(IS_EDIT_EXTRA, false)
            intent.putExtra(FILE_ITEM_EXTRA, fileItem)
            intent.putExtra(GROUP_NAME_EXTRA, groupName)
            intent.putExtra(NEW_FILE_EXTRA, isNewFile)
            return intent
        }

        /**
         * Writes the same extras as createIntent plus the instance name, with IS_EDIT set to true.
         */
        fun createEditIntent(
            context: Context?,
            fileItem: FileItem,
            groupName: String,
            instanceName: String,
            isNewFile: Boolean
        ): Intent {
            val intent = Intent(context, EditInstanceActivity::class.java)
            intent.putExtra(IS_EDIT_EXTRA, true)
            intent.putExtra(FILE_ITEM_EXTRA, fileItem)
            intent.putExtra(GROUP_NAME_EXTRA, groupName)
            intent.putExtra(INSTANCE_NAME_EXTRA, instanceName)
            intent.putExtra(NEW_FILE_EXTRA, isNewFile)
            return intent
        }
    }
}
