/*
 * Hosts a safenote editing fragment in a single frame layout, either for an existing file or for a
 * new one. Callers build the launch intent with the companion factories, which set the new-file
 * and edit-mode flags and attach the file item or the creation data. On first creation the
 * activity checks edit mode and either installs the fragment or finishes. When the fragment
 * reports completion, the activity returns the file item and scroll position as its result and
 * closes. Back presses are ignored while the hosted fragment reports a secure screen.
 */
package com.evvitia.roboform.filefragments.safenote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.safenote.creator.CreateSafenoteData
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

class SafenoteFileActivity : ProtectedFragmentsActivity(), EditSafenoteFragmentListener {
    companion object {
        private val EXTRA_FILE_ITEM = "file_item_extra"
        private val EXTRA_CREATE_SAFENOTE_DATA = "create_safenote_data_extra"
        private val EXTRA_NEW_FILE = "new_file_extra"
        private val EXTRA_EDIT_MODE = "edit_mode_extra"
        private val ARG_SCROLL_POSITION = "scroll_position_bundle"

        /**
         * Returns null only when the intent itself is null; a missing extra yields 0.
         */
        fun getScrollPosition(intent: Intent?): Int? = intent?.getIntExtra(ARG_SCROLL_POSITION, 0)

        fun getFileItem(intent: Intent?): FileItem?{
            return intent?.getParcelableExtra(EXTRA_FILE_ITEM)
        }

        fun createEditIntent(context: Context?, fileItem: FileItem, scrollPosition: Int = 0): Intent {
            val intent = Intent(context, SafenoteFileActivity::class.java)
            intent.putExtra(EXTRA_FILE_ITEM, fileItem)
            intent.putExtra(EXTRA_NEW_FILE, false)
            intent.putExtra(EXTRA_EDIT_MODE, true)
            intent.putExtra(ARG_SCROLL_POSITION, scrollPosition)
            return intent
        }

        fun createNewIntent(context: Context?, createSafenoteData: CreateSafenoteData): Intent {
            val intent = Intent(context, SafenoteFileActivity::class.java)
            intent.putExtra(EXTRA_NEW_FILE, true)
            intent.putExtra(EXTRA_EDIT_MODE, true)
            intent.putExtra(EXTRA_CREATE_SAFENOTE_DATA, createSafenoteData)
            return intent
        }

        /**
         * The result intent has no target component; the caller reads it back with getFileItem and
         * getScrollPosition.
         */
        fun createResultIntent(fileItem: FileItem?, scrollPosition: Int): Intent {
            val intent = Intent()
            intent.putExtra(EXTRA_FILE_ITEM, fileItem)
            intent.putExtra(ARG_SCROLL_POSITION, scrollPosition)
            return intent
        }
    }

    override fun getLogTag(): String = "SafenoteFileActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_frame_layout)
        // Runs only when no fragment is attached, so after recreation the restored fragment is
        // kept instead of being replaced.
        if (supportFragmentManager.findFragmentById(R.id.frame_layout) == null)
            checkSecure()
    }

    /**
     * The new-file flag selects the create path with CreateSafenoteData; otherwise the existing
     * file item and its scroll position (default 0) are passed. Because both locals have non-null
     * types, the matching extra must be present.
     */
    private fun registerLayoutListener(): EditSafenoteFileFragment {
        return if (intent.getBooleanExtra(EXTRA_NEW_FILE, false)) {
            val srtData: CreateSafenoteData = intent.getParcelableExtra(EXTRA_CREATE_SAFENOTE_DATA)
            EditSafenoteFileFragment.newInstanceForCreate(srtData)
        } else {
            val file: FileItem = intent.getParcelableExtra(EXTRA_FILE_ITEM)
            EditSafenoteFileFragment.newInstance(file, intent.getIntExtra(ARG_SCROLL_POSITION, 0))
        }
    }

    private fun checkSecure() {
        // Both launch factories set edit mode to true, so the activity finishes here only for
        // intents built some other way.
        if (intent.getBooleanExtra(EXTRA_EDIT_MODE, false)) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.frame_layout, registerLayoutListener())
                commit()
            }
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.frame_layout).also { fragment ->
            if (fragment is BaseFragment && fragment.isSecureScreen())
                return
        }

        super.onBackPressed()
    }

    override fun onEditFinished(success: Boolean, fileItem: FileItem?, scrollPosition: Int) {
        // Success maps to RESULT_OK and anything else to RESULT_CANCELED; the file item and scroll
        // position are returned in both cases.
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, createResultIntent(fileItem, scrollPosition))
        finish()
    }
}
