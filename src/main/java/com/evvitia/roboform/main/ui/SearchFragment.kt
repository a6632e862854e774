/*
 * Shows no screen of its own: on the first resume while attached, it reads a tab id from its
 * arguments, opens the search activity for a non-negative id, then pops the back stack to remove
 * itself. A flag keeps later resumes from launching again.
 */
package com.evvitia.roboform.main.ui

import android.os.Bundle
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.search.SearchActivity
import com.evvitia.roboform.uielements.BaseFragment

/**
 * Redirects search request to SearchActivity
 *  */

class SearchFragment: BaseFragment() {
    /**
     * Set before the launch is attempted, so a failed launch does not set up another attempt on
     * the next resume.
     */
    private var redirectHandled = false

    override fun getLogTag(): String = TAG

    override fun onResume() {
        super.onResume()
        redirectToSearchActivityIfNeeded()
    }

    private fun redirectToSearchActivityIfNeeded() {
        if (redirectHandled || isAdded.not()) return
        redirectHandled = true

        // With no arguments the id is -1, which skips the launch but still pops the back stack.
        val tabId = arguments?.getLong(TAB_ID_BUNDLE) ?: -1L

        if (tabId >= 0) {
            kotlin.runCatching {
                startActivity(SearchActivity.createIntent(requireContext(), tabId))
            }.onFailure { error ->
                RfLogger.logError(TAG, error)
                startActivity(SearchActivity.createIntent(requireContext(), tabId))
            }
        }

        // An IllegalStateException thrown here is logged instead of crashing.
        try {
            parentFragmentManager.popBackStack()
        } catch (e: IllegalStateException) {
            RfLogger.logError(TAG, e)
        }
    }

    companion object {
        private const val TAG = "SearchFragment"
        private const val TAB_ID_BUNDLE = "tab_id_bundle"
        /** The search over the given tab; the search screen shows every kind of item, so fileTypes only names them. */
        fun newInstance(tabId: Long, @Suppress("UNUSED_PARAMETER") fileTypes: List<FileType>): SearchFragment {
            return SearchFragment().apply {
                // Only the tab id is stored.
                arguments = Bundle().apply { putLong(TAB_ID_BUNDLE, tabId) }
            }
        }
    }
}
