/*
 * Hosts the screens for viewing, editing or creating a login file in one fragment container and
 * turns fragment callbacks into an activity result. Callers build the launch intent with the
 * companion factories, and onCreate reads its edit-mode and new-file flags to pick a
 * LoginFileFragment or an EditLoginFileFragment. Save and unlock callbacks finish with the file
 * item packed by createResultIntent, which getResultFileItem reads back. Open and edit requests
 * finish as cancelled with no data.
 */
package com.evvitia.roboform.filefragments.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.base.EditFileFragmentListener
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

open class LoginFileActivity : ProtectedFragmentsActivity(), EditFileFragmentListener, LoginFileFragment.LoginFileFragmentListener {

    /**
     * A failed save still returns the file item, but under RESULT_CANCELED.
     */
    override fun onFileSaved(success: Boolean, fileItem: FileItem?) {
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, createResultIntent(fileItem))
        finish()
    }

    override fun onFileUnlockRequested(fileItem: FileItem, password: String) {
        setResult(Activity.RESULT_OK, createResultIntent(fileItem))
        finish()
    }

    override fun onFileOpenRequested(fileItem: FileItem, password: String) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onFileItemChanged(fileItem: FileItem) {

    }

    override fun onFileEditRequested(fileItem: FileItem, password: String) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * While the current BaseFragment reports a secure screen, back is consumed with no action. Any
     * other fragment, or an empty container, gets the default handling.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.fragmentContent) as? BaseFragment)?.let {
            if (!it.isSecureScreen()) {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

    /**
     * The listener is set on each attach, so a LoginFileFragment the fragment manager re-creates
     * is wired up too, not only one built by this activity.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is LoginFileFragment -> {
                fragment.setListener(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_frame_layout)

        // A fragment is chosen only when the container is empty, so one already restored into it
        // after re-creation is kept.
        supportFragmentManager.findFragmentById(R.id.fragmentContent) ?: let {
            checkSecure()
        }
    }

    override fun getActivityTag(): String = TAG

    private fun checkSecure() {
        // createEditIntent and createNewIntent set this flag to true. createViewIntent sets it to
        // false, which leads to the read-only LoginFileFragment path.
        if (intent.getBooleanExtra(EDIT_MODE_EXTRA, false)) {
            registerLayoutListener()
        } else {
            unregisterLayoutListener()
        }
    }

    private fun registerLayoutListener(): EditLoginFileFragment {
        // With the new-file flag, the fragment is built from CreateLoginData, since
        // createNewIntent puts no file item. Otherwise it is built from the file item. The cast
        // throws if the flag is set but no CreateLoginData extra is present.
        return (intent.getBooleanExtra(NEW_FILE_EXTRA, false)).let {
            if (it) {
                EditLoginFileFragment.newInstance(intent.getSerializableExtra(CREATE_LOGIN_DATA_EXTRA) as CreateLoginData)
            } else {
                EditLoginFileFragment.newInstance(intent.getParcelableExtra<FileItem>(FILE_ITEM_EXTRA))
            }
        }.also {
            with(supportFragmentManager.beginTransaction()) {
                replace(R.id.fragmentContent, it)
                commit()
            }
        }
    }

    private fun unregisterLayoutListener() {
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.fragmentContent, LoginFileFragment.newInstance(intent.getParcelableExtra(FILE_ITEM_EXTRA), true))
            commit()
        }
    }

    companion object {

        private const val TAG = "LoginFileActivity"

        /**
         * These extra keys are shared by the launch factories, createResultIntent and
         * getResultFileItem. The result intent reuses the file item key.
         */
        private const val CREATE_LOGIN_DATA_EXTRA = "create_login_data_extra"
        private const val FILE_ITEM_EXTRA = "file_item_extra"
        private const val NEW_FILE_EXTRA = "new_file_extra"
        private const val EDIT_MODE_EXTRA = "edit_mode_extra"

        @JvmStatic
        fun createViewIntent(context: Context?, fileItem: FileItem): Intent {
            val intent = Intent(context, LoginFileActivity::class.java)
            intent.putExtra(FILE_ITEM_EXTRA, fileItem)
            intent.putExtra(NEW_FILE_EXTRA, false)
            intent.putExtra(EDIT_MODE_EXTRA, false)
            return intent
        }

        @JvmStatic
        fun createEditIntent(context: Context?, fileItem: FileItem): Intent {
            val intent = Intent(context, LoginFileActivity::class.java)
            intent.putExtra(FILE_ITEM_EXTRA, fileItem)
            intent.putExtra(NEW_FILE_EXTRA, false)
            intent.putExtra(EDIT_MODE_EXTRA, true)
            return intent
        }

        @JvmStatic
        fun createResultIntent(fileItem: FileItem?): Intent {
            // A null file item is stored as is, so getResultFileItem then yields null.
            return Intent().apply { putExtra(FILE_ITEM_EXTRA, fileItem) }
        }

        @JvmStatic
        fun createNewIntent(context: Context?, createLoginData: CreateLoginData): Intent {
            val intent = Intent(context, LoginFileActivity::class.java)
            intent.putExtra(NEW_FILE_EXTRA, true)
            intent.putExtra(CREATE_LOGIN_DATA_EXTRA, createLoginData)
            intent.putExtra(EDIT_MODE_EXTRA, true)
            return intent
        }

        @JvmStatic
        fun getResultFileItem(intent: Intent?): FileItem? {
            // Returns null for a null intent or for one without the file item extra.
            return intent?.getParcelableExtra(FILE_ITEM_EXTRA)
        }
    }
}
