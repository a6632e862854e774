/*
 * Hands out the objects the setup screens need, all built around one SetupActivity. One
 * AccountCreator and one SetupRouter are created with the module, and every getter returns those
 * same instances, so all callers share one router state. The callback getters return the activity
 * itself, which therefore has to implement each of those callback interfaces.
 */
package com.evvitia.roboform.setup.di

import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.SetupRouter
import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback
import com.evvitia.roboform.setup.registration.AccountCreator
import com.evvitia.roboform.sync.fragmentcallback.ConfirmationFragmentCallback
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks

class SetupActivityModule constructor(private val activity: SetupActivity) {
    private val accountCreator: AccountCreator = AccountCreator(activity)
    private val router: SetupRouter = SetupRouter(activity)

    fun getAccountCreator(): AccountCreator {
        return accountCreator
    }

    fun getConfirmationCallback(): ConfirmationFragmentCallback {
        return activity
    }

    fun getOtpCallback() : OTPFragmentCallback {
        return activity
    }

    fun getSetupRouter(): SetupRouter {
        return router
    }

    fun getActivity() : SetupActivity {
        return activity
    }

    fun getUpdateCacheCallbacks() : UpdateCacheFragmentCallbacks{
        return activity
    }

}
