package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.search.SearchActivity

/**
 * Redirects search request to SearchActivity
 *  */

class SearchFragment: BaseFragment() {
    /**
     * Keeps the redirect to a single run across repeated onResume calls.
     */
    private var redirectHandled = false

    override fun getFragmentTag(): String = TAG

    override fun onResume() {
        super.onResume()
        redirectToSearchActivityIfNeeded()
    }

    private fun redirectToSearchActivityIfNeeded() {
        if (redirectHandled || isAdded.not()) return
        redirectHandled = true

        val tabId = arguments?.getLong(TAB_ID_BUNDLE) ?: -1L

        // A missing or negative tab id skips the search screen but still leaves this fragment.
        if (tabId >= 0) {
            kotlin.runCatching {
                startActivity(SearchActivity.createIntent(requireContext(), tabId))
            }.onFailure { error ->
                RfLogger.logError(TAG, error)
                // Retried once; a second failure is not caught.
                startActivity(SearchActivity.createIntent(requireContext(), tabId))
            }
        }

        try {
            parentFragmentManager.c1()
        } catch (e: IllegalStateException) {
            RfLogger.logError(TAG, e)
        }
    }

    companion object {
        private const val TAG = "SearchFragment"
        private const val TAB_ID_BUNDLE = "tab_id_bundle"
    }
}
