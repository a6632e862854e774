package com.evvitia.roboform.securewizard.ui

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * A step of the secure wizard's login-method part, as the unlock-by page's login-method
 * button names it. UnlockRoboFormBy is that page itself: unlocking by the master password (or SSO),
 * which the button shows under the master-password label.
 */
sealed class LoginMethodSetupStep(val title: String)

object UnlockRoboFormBy : LoginMethodSetupStep("")

/** What the login-method button shows: the step the account's login method is at. */
class LoginMethodSetupState(val loginMethodSetupStep: LoginMethodSetupStep)

/**
 * The login-method button's click for [state]. On the page's own step (the only step there is)
 * the account keeps its login method, so the click leads nowhere else.
 */
fun createChangeLoginMethodListener(state: LoginMethodSetupState, activity: FragmentActivity): View.OnClickListener =
    View.OnClickListener {
        when (state.loginMethodSetupStep) {
            UnlockRoboFormBy -> Unit
        }
    }
