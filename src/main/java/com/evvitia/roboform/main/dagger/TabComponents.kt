/*
 * Dagger child graph for a single tab, created from MainActivityComponents.createTabComponents
 * with a TabModule. It injects the tab object and the fragments and presenters that live inside a
 * tab. These cover the start page, web page, identity, safenote, fill-form, tools and emergency
 * access. Each target receives its own tab's PageStateRepository, NavigationComponentsHolder,
 * controllers and MatchingsRepository, together with every binding reachable from the activity
 * graph.
 */
package com.evvitia.roboform.main.dagger

import com.evvitia.roboform.filefragments.identity.mvp.CreateIdentityPresenter
import com.evvitia.roboform.filefragments.identity.mvp.IdentityFlowPresenter
import com.evvitia.roboform.filefragments.identity.mvp.IdentityInstancePresenter
import com.evvitia.roboform.filefragments.identity.mvp.IdentityNotReadyPresenter
import com.evvitia.roboform.filefragments.identity.mvp.SelectIdentityPresenter
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment
import com.evvitia.roboform.fillform.identity.mvp.FillFromIdentityPresenter
import com.evvitia.roboform.fillform.login.mvp.FillFromLoginTabPresenter
import com.evvitia.roboform.main.mvp.IdentityTabPresenter
import com.evvitia.roboform.main.mvp.NavigatorTabPresenter
import com.evvitia.roboform.main.mvp.PinnedPresenter
import com.evvitia.roboform.main.mvp.SearchPresenter
import com.evvitia.roboform.main.mvp.StartPagePresenter
import com.evvitia.roboform.main.mvp.TabHostPresenter
import com.evvitia.roboform.main.mvp.WebPagePresenter
import com.evvitia.roboform.main.ui.IdentityTabFragment
import com.evvitia.roboform.main.ui.StartPageFragment
import com.evvitia.roboform.main.ui.StartPageHostFragment
import com.evvitia.roboform.main.ui.TabHostFragment
import com.evvitia.roboform.main.ui.WebPageFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAccessHostFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddContactFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyCenterFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorFragment
import com.evvitia.roboform.tools.host.ui.ToolsHostFragment
import com.evvitia.roboform.tools.tools.ui.ToolsFragment
import com.evvitia.roboform.web.Tab
import dagger.Subcomponent

@Subcomponent(modules = [TabModule::class])
interface TabComponents {

    //fragments

    fun inject(target: Tab)

    /**
     * Fragments injected from the same TabComponents share one PageStateRepository and one
     * NavigationComponentsHolder. Fragments in another tab, built from another TabModule, get
     * separate ones.
     */
    fun inject(target: StartPageHostFragment)

    fun inject(target: TabHostFragment)

    fun inject(target: StartPageFragment)

    fun inject(target: IdentityTabFragment)

    fun inject(target: WebPageFragment)

    fun inject(target: SafenoteFileFragment)


    //Identity
    fun inject(target: CreateIdentityPresenter)

    /**
     * Identity presenters injected here can reach IdentityTabController and
     * IdentityFillFormController. TabModule builds both from the parent graph's
     * IdentityRepository.
     */
    fun inject(target: IdentityFlowPresenter)

    fun inject(target: IdentityInstancePresenter)

    fun inject(target: IdentityNotReadyPresenter)

    fun inject(target: SelectIdentityPresenter)

    //FillFromIdentity

    fun inject(target: FillFromIdentityPresenter)

    /**
     * Fill-form presenters can reach MatchingsRepository, which is built on the same
     * PageStateRepository this tab hands out.
     */
    fun inject(target: FillFromLoginTabPresenter)

    //MainActivity
    fun inject(target: PinnedPresenter)

    fun inject(target: TabHostPresenter)

    fun inject(target: NavigatorTabPresenter)

    fun inject(target: StartPagePresenter)

    fun inject(target: SearchPresenter)

    fun inject(target: IdentityTabPresenter)

    fun inject(target: WebPagePresenter)

    //Tools
    fun inject(target: ToolsHostFragment)

    /**
     * Tools screens are injected per tab, so two tabs showing tools hold separate tab-level
     * objects. MainActivity-scoped objects stay shared across tabs.
     */
    fun inject(target: ToolsFragment)


    ///Emergency Access

    fun inject(target: EmergencyAccessHostFragment)
    /**
     * Emergency access fragments are injected from the tab graph. They therefore see the same
     * tab-level instances as the other screens of that tab.
     */
    fun inject(target: EmergencyCenterFragment)
    fun inject(target: EmergencyTestatorFragment)
    fun inject(target: EmergencyContactFragment)
    fun inject(target: EmergencyAddContactFragment)
    fun inject(target: EmergencyAddCompanyContactsFragment)
    fun inject(target: EmergencyDownloadTestatorDataFragment)
}
