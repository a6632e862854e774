/*
 * View contract through which a fragment receives its host presenter.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

interface EmergencyAccessFragmentView
{
    fun setPresenter(presenter : EmergencyAccessHostPresenter)
}
