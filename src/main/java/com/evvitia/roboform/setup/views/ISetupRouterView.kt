/*
 * Declares the setup screens an implementing view can be told to show, plus storing credentials
 * and syncing.
 */
package com.evvitia.roboform.setup.views

interface ISetupRouterView {
    fun showUpdateCacheFragment()
    fun showLoginFragment()
    fun showCongratulations()
    fun showRegistrationEmail()
    fun showWelcome()
    fun showRegistrationPassword()
    /**
     * The type value selects the OTP variant.
     */
    fun showOtpFragment(type: Int)
    fun storeCredentialsAndSync()
}
