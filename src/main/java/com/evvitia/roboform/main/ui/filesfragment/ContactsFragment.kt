/*
 * Shows the contacts tab of the file navigator on top of FileItemsFragment, with the contacts page
 * info, tab type and name. The tab id given to newInstance goes through the arguments bundle into
 * folderId in onCreate, and the view model factory then receives it with the page info and tab
 * type.
 */
package com.evvitia.roboform.main.ui.filesfragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.evvitia.roboform.features.FeatureController
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel
import unnamed.NavigatorViewModelFactory

class ContactsFragment : FileItemsFragment() {

    override val pageInfo: NavigatorPageInfo = NavigatorPageInfo.CONTACTS
    override val tabType: TabType
        get() = TabType.CONTACTS
    override val fragmentName: String
        get() = "ContactsFragment"
    override val featureManager = FeatureController(this)

    /**
     * The view model is built lazily on first access, so folderId must already hold the tab id by
     * then; it throws if the fragment has no activity.
     */
    override val presenter: NavigatorTabViewModel by viewModels {
        val app = activity?.application
            ?: throw Exception("activity cannot be null")
        NavigatorViewModelFactory(
            app,
            pageInfo,
            folderId,
            tabType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so folderId is set when the base class runs; -1 is used when the
        // fragment has no arguments.
        folderId = arguments?.getLong("FileItemsFragment.Bundle.TAB_ID") ?: -1L
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newInstance(tabId: Long) = ContactsFragment().apply {
            arguments = Bundle().apply {
                putLong("FileItemsFragment.Bundle.TAB_ID", tabId)
            }
        }
    }
}
