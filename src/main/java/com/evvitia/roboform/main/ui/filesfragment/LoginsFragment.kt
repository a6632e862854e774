/*
 * Shows the logins page of the file navigator. Its view model comes from a factory given the
 * application, page, folder id and tab type, and the folder id is read from the arguments before
 * the base onCreate runs.
 */
package com.evvitia.roboform.main.ui.filesfragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.evvitia.roboform.features.FeatureController
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel
import unnamed.NavigatorViewModelFactory

class LoginsFragment : FileItemsFragment() {

    override val pageInfo = NavigatorPageInfo.LOGINS
    override val tabType = TabType.LOGINS

    override val featureManager = FeatureController(this)
    override val presenter: NavigatorTabViewModel by viewModels {
        // The view model is first built while the fragment is attached to an activity; if there is
        // none, this throws.
        val app = activity?.application
            ?: throw Exception("activity cannot be null")
        NavigatorViewModelFactory(app, pageInfo, folderId, tabType)
    }
    override val fragmentName = "LoginsFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory reads folderId when the presenter is first used, so it is set before the
        // base onCreate; without the argument it is -1.
        folderId = arguments?.getLong("FileItemsFragment.Bundle.TAB_ID") ?: -1L

        super.onCreate(savedInstanceState)
    }
}
