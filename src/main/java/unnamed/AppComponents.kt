package unnamed

import android.content.Context
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.main.adapter.TabFragment
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.main.ui.StartPageHostFragment
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import dagger.internal.DoubleCheck
import com.evvitia.roboform.fillform.MatchingRepository

/**
 * Access to the app's graph by the names its callers use. The app wires one AppComponent by hand
 * (AppComponentHolder); the main screen's graph is MainActivityComponents, and each tab's graph
 * adds the tab's own PageStateRepository and host holder to the app graph (one per tab id, kept
 * for the tab's life).
 */
object AppComponents {
    private val tabs = ConcurrentHashMap<Long, TabComponents>()

    /** One tab's graph: the main graph's bindings and the tab's own page state. */
    class TabComponents(val mainComponents: AppComponent) {
        /** This tab graph, as the tab's component that fragments read their members from. */
        val component: TabComponents
            get() = this

        /** The one JS engine, over the browser's tab list, the restrictions and the vault. */
        val jsRoboFormEngine: JSRoboFormEngine
            get() = JSRoboFormEngine.getInstance(
                mainComponents.tabControlProvider.get(),
                mainComponents.restrictionManagerProvider.get(),
                mainComponents.fileSystemProviderProvider.get()
            )

        private val pageStateRepository = PageStateRepository()
        val pageStateRepositoryProvider: Provider<PageStateRepository> = Provider { pageStateRepository }

        /** The tab's host-fragment holder, one per tab (its TabHostFragment and view model share it). */
        private val navigationComponents = TabHostFragmentHolder()
        val navigationComponentsProvider: Provider<TabHostFragmentHolder> = Provider { navigationComponents }

        /** The tab's file command listeners and top navigation, one holder per tab. */
        private val navigationComponentsHolder = NavigationComponentsHolder()

        /** The start page host's members: the browser's tab list and the tab's navigation holder. */
        fun inject(target: StartPageHostFragment) {
            target.tabControl = mainComponents.tabControlProvider.get()
            target.navigationComponents = navigationComponentsHolder
        }

        /** The tab's page addresses for matching, and the tab's matching repository over them. */
        private val matchingDataSource = MatchingDataSource(pageStateRepository.stateData)
        val matchingRepositoryProvider: Provider<MatchingRepository> =
            DoubleCheck.provider(Provider { MatchingRepository(matchingDataSource,
                mainComponents.fileSystemProviderProvider.get()) })

        /** The tab's passkeys over the vault. */
        val passkeyRepositoryProvider: Provider<PasskeyRepository> =
            DoubleCheck.provider(Provider {
                PasskeyRepository(mainComponents.contextProvider.get(), mainComponents.fileSystemProviderProvider.get())
            })

        /** The app graph the tab's graph hands on. */
        val appComponent: AppComponent
            get() = mainComponents

        /** The browser session's bindings (its tab list); the app graph holds them. */
        val sessionComponent: AppComponent
            get() = mainComponents

        companion object {
            /** The graph of the tab with the given id. */
            @JvmStatic
            fun forTab(tabId: Long): TabComponents = tabComponents(tabId)
        }

        /** A main-screen tab's members: the browser's tab list, the vault, the one JS engine. */
        fun inject(target: TabFragment) {
            target.tabControl = mainComponents.tabControlProvider.get()
            target.fileSystemProvider = mainComponents.fileSystemProviderProvider.get()
            target.restrictionManager = mainComponents.restrictionManagerProvider.get()
            target.accountLicenseInfoHelper = mainComponents.accountLicenseInfoHelperProvider.get()
            target.jsRoboFormEngine = JSRoboFormEngine.getInstance(
                target.tabControl,
                target.restrictionManager,
                target.fileSystemProvider
            )
        }
    }

    @JvmStatic
    fun get(context: Context): AppComponent = AppComponentHolder.get(context)

    /** The app graph already built (LoginFileFragment and ChoiceSaveFolderViewModel read it without a context). */
    @JvmStatic
    fun get(): AppComponent = AppComponentHolder.get()

    /** The main screen's graph, or null while no MainActivity has built it. */
    @JvmStatic
    val mainActivityComponents: MainActivityComponents?
        get() = MainActivityComponents.current

    @JvmStatic
    fun tabComponents(tabId: Long): TabComponents =
        tabs.getOrPut(tabId) { TabComponents(AppComponentHolder.get()) }
}
