/*
 * Shows the identities tab of a file navigator by specializing FileItemsFragment with fixed page
 * info and tab type. newInstance stores a tab id in the arguments bundle, onCreate copies it into
 * folderId, and the lazily built view model then receives it.
 */
package com.evvitia.roboform.main.ui.filesfragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.features.FeatureController
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel
import unnamed.NavigatorViewModelFactory

class IdentitiesFragment : FileItemsFragment() {

    override val pageInfo = NavigatorPageInfo.IDENTITIES
    override // com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment
    val tabType: TabType
        get() = TabType.IDENTITIES
    override val featureManager = FeatureController(this)
    override val fragmentName = "IdentitiesFragment"
    override // com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment
    /**
     * The factory runs on first access to presenter, so folderId must be set by then; access while
     * detached from an activity throws.
     */
    val presenter: NavigatorTabViewModel by viewModels {
        NavigatorViewModelFactory(
            activity?.application ?: throw Exception("activity cannot be null"),
            pageInfo,
            folderId,
            this.tabType
        )
    }

    companion object FragmentFactory {

        fun newInstance(tabId: Long): IdentitiesFragment {
            return IdentitiesFragment().apply {
                arguments = Bundle().apply {
                    putLong("FileItemsFragment.Bundle.TAB_ID", tabId)
                }
            }
        }
    }


    override // androidx.fragment.app.Fragment
    fun onCreate(savedInstanceState: android.os.Bundle?) {
        // -1 applies only when arguments is null; a bundle lacking this key yields 0.
        folderId = getArguments()?.getLong("FileItemsFragment.Bundle.TAB_ID")
            ?: -1L
        // folderId is assigned before super.onCreate, so it is already set when base-class setup
        // runs.
        super.onCreate(savedInstanceState)
    }
}
