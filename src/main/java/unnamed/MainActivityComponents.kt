package unnamed

import com.evvitia.roboform.dialog.rate.schedule.RateDialogSchedule
import com.evvitia.roboform.main.ui.MainActivity
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The main screen's part of the dependency graph, wired by hand like AppComponent. MainActivity
 * builds it in onCreate (create) and reads it through current; onDestroy clears current. The app
 * graph and the browser graph (WebComponent) are shared; the tab host fragment manager belongs to
 * one activity.
 */
class MainActivityComponents private constructor(activity: MainActivity) {
    val appComponent: AppComponent = AppComponentHolder.get(activity)

    val webComponent: WebComponent = WebComponent.get(activity)

    private val tabHostFragmentManager = TabHostFragmentManager(webComponent.tabControlProvider.get())

    fun tabHostFragmentManager(): TabHostFragmentManager = tabHostFragmentManager

    val rateDialogScheduleProvider: Provider<RateDialogSchedule> = DoubleCheck.provider(Provider {
        RateDialogSchedule(activity.applicationContext, appComponent.restrictionManagerProvider.get())
    })

    companion object {
        @JvmField
        @Volatile
        var current: MainActivityComponents? = null

        @JvmStatic
        fun create(activity: MainActivity) {
            synchronized(MainActivityComponents::class.java) {
                current = MainActivityComponents(activity)
            }
        }
    }
}
