package com.evvitia.roboform.setup.views

/**
 * Navigation callbacks for the setup flow. This interface does not extend IMVPBaseView.
 */
interface ISetupRouterView {
    fun showWelcome()
    fun showSetupComplete()
    fun showEmailVerification()
    fun showFinish()
    fun showLicense()
    fun showPasswordSetup()
    fun showStep(step: Int)
    fun showMainScreen()
}
