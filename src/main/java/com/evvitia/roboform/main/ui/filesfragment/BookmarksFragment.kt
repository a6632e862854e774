/*
 * Configures FileItemsFragment for the bookmarks tab, giving it the tab type, page info and a
 * NavigatorTabViewModel built from these plus the folder id from the arguments.
 */
package com.evvitia.roboform.main.ui.filesfragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.evvitia.roboform.features.FeatureController
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel
import unnamed.NavigatorViewModelFactory

class BookmarksFragment : FileItemsFragment() {
    override val tabType: TabType
        get() = TabType.BOOKMARKS

    override val featureManager = FeatureController(this)

    override val pageInfo: NavigatorPageInfo = NavigatorPageInfo.BOOKMARKS

    /**
     * The factory runs only on the first read; the model then lives as long as this fragment does,
     * and a read before an activity is attached throws.
     */
    override val presenter: NavigatorTabViewModel by viewModels {
        val app = activity?.application
            ?: throw Exception("activity cannot be null")
        NavigatorViewModelFactory(app, pageInfo, folderId, tabType)
    }

    override val fragmentName: String
        get() = "BookmarksFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null arguments bundle gives -1, and a bundle missing the key gives 0.
        folderId = arguments?.getLong("FileItemsFragment.Bundle.TAB_ID") ?: -1
        super.onCreate(savedInstanceState)
    }
}
