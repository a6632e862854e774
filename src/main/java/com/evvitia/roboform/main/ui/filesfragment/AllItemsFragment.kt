/*
 * Configures FileItemsFragment for the all-items tab, giving it the tab type, page info and a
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

class AllItemsFragment : FileItemsFragment() {
    override val tabType: TabType
        get() = TabType.ALL_ITEMS

    override val featureManager = FeatureController(this)

    override val pageInfo: NavigatorPageInfo = NavigatorPageInfo.ALL

    /**
     * Created lazily on first read and scoped to this fragment; a read before an activity is
     * attached throws.
     */
    override val presenter: NavigatorTabViewModel by viewModels {
        val app = activity?.application
            ?: throw Exception("activity cannot be null")
        NavigatorViewModelFactory(app, pageInfo, folderId, tabType)
    }

    override val fragmentName: String
        get() = "AllItemsFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        // No arguments gives -1, while arguments without the key give getLong's 0; it is set
        // before super.onCreate.
        folderId = arguments?.getLong("FileItemsFragment.Bundle.TAB_ID") ?: -1
        super.onCreate(savedInstanceState)
    }
}
