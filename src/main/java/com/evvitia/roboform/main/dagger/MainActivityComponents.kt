/*
 * Dagger subcomponent for MainActivity. It injects the activity's presenters, view holders,
 * adapter holder, fragment, dialog and feature source from MainActivityModule plus its parent
 * graph. Through createTabComponents it opens child graphs, one per TabModule.
 */
package com.evvitia.roboform.main.dagger

import com.evvitia.roboform.features.source.EnableAutofillFeatureSource
import com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder
import com.evvitia.roboform.main.mvp.StartPageHostPresenter
import com.evvitia.roboform.main.mvp.TabSelectPresenter
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder.EmergencyDownloadItemViewHolder
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterDuplicateItemViewHolder
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterItemViewHolder
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterReusedItemViewHolder
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterAllTabPresenter
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterDuplicateTabPresenter
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterPresenter
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterReusedTabPresenter
import com.evvitia.roboform.tools.sharingcenter.adapter.SharingCenterFilesAdapter
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment
import com.evvitia.roboform.web.dialog.ShowHistoryDialog
import dagger.Subcomponent

@MainActivityScope
@Subcomponent(modules = [ MainActivityModule::class ])
interface MainActivityComponents {

    fun inject(target: StartPageHostPresenter)
    fun inject(target: MainActivity)
    fun inject(target: TabSelectPresenter)
    fun inject(target: CondensedListFileViewHolder)
    fun inject(target: EmergencyDownloadItemViewHolder)
    fun inject(target: SecurityCenterItemViewHolder)
    fun inject(target: SecurityCenterDuplicateItemViewHolder)
    fun inject(target: SecurityCenterReusedItemViewHolder)
    fun inject(target: SecurityCenterPresenter)
    fun inject(target: SecurityCenterDuplicateTabPresenter)
    fun inject(target: SecurityCenterReusedTabPresenter)
    fun inject(target: SecurityCenterAllTabPresenter)
    fun inject(target: SharingCenterFilesAdapter.SharedFilesViewHolder)
    fun inject(target: SharingCenterTabFragment)
    fun inject(target: ShowHistoryDialog)
    fun inject(target: EnableAutofillFeatureSource)

    /**
     * Each call returns a new child graph. It sees all bindings of this component plus the
     * TabModule's own, which live as long as the returned TabComponents.
     */
    fun createTabComponents(module: TabModule): TabComponents

}
