/*
 * Declares the injection entry points for the emergency access presenters, with one inject
 * overload per presenter class.
 */
package com.evvitia.roboform.emergency.dagger

import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAccessHostPresenter
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAddCompanyContactsPresenter
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAddContactPresenter
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyCenterPresenter
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyContactPresenter
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyDownloadTestatorDataPresenter
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyTestatorPresenter

/**
 * Kotlin picks the overload from the argument's declared type at compile time, so a presenter
 * class not listed in these seven methods needs its own overload added here before it can be
 * passed in.
 */
interface EmergencyComponents {
    fun inject(presenter: EmergencyAccessHostPresenter)
    fun inject(presenter: EmergencyCenterPresenter)
    fun inject(presenter: EmergencyAddContactPresenter)
    fun inject(presenter: EmergencyContactPresenter)
    fun inject(presenter: EmergencyTestatorPresenter)
    fun inject(presenter: EmergencyDownloadTestatorDataPresenter)
    fun inject(presenter: EmergencyAddCompanyContactsPresenter)
}
