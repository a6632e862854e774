/*
 * Suspending extension that submits the password through the fragment's shared setupViewModel.
 */
package com.evvitia.roboform.setup.fragments

internal suspend fun CreateAccountPasswordFragment.OnViewCreatedAction8() {
    setupViewModel.submitPassword()
}
