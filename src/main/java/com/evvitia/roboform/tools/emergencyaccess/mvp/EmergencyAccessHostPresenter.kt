package com.evvitia.roboform.tools.emergencyaccess.mvp

import android.os.Bundle
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.emergencydata.api.EmergencyApi
import com.evvitia.roboform.restriction.RestrictionManager
import javax.inject.Inject

/**
 * Finishes its host screen when state is being restored.
 */
class EmergencyAccessHostPresenter : BasePresenter<EmergencyAccessHostView>() {

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var emergencyApi: EmergencyApi

    override fun getLogTag(): String = "emergency_access_host_presenter"

    /**
     * Injection runs first, so the injected fields are set before anything else here uses them.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        ComponentHolder.getContextComponents(context).inject(this)
        // When recreated from saved state, the host finishes at once. It stays open on a first start
        // with no saved state.
        if (savedInstanceState != null) {
            finishHost()
        }
    }

    fun finishHost() {
        view?.finish()
    }

    override fun saveState(outState: Bundle) {

    }


    companion object {

    }
}
