/*
 * Provides MainActivity-scoped bindings and holds the activity, so one TabHostFragmentManager can
 * be built from it and the injected TabControl.
 */
package com.evvitia.roboform.main.dagger

import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.TabHostFragmentManager
import com.evvitia.roboform.web.TabControl
import dagger.Module
import dagger.Provides

@MainActivityScope
@Module
class MainActivityModule(private val activity: MainActivity) {

    private var manager: TabHostFragmentManager? = null

    @Provides
    @MainActivityScope
    fun provideTabHostFragmentManager(tabControl: TabControl): TabHostFragmentManager {
        // The lazy null check keeps one manager per module instance, on top of the per-component
        // caching given by the scope.
        if (manager == null) {
            manager = TabHostFragmentManager(activity, tabControl)
        }
        return manager!!
    }

}
