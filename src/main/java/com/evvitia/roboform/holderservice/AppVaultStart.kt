package com.evvitia.roboform.holderservice

import android.content.Context
import android.os.Binder
import android.os.Handler
import android.os.Looper
import com.evvitia.roboform.rffs.HomeDir
import unnamed.AppComponents2

/**
 * The vault start the add-on provider connects to, in place of the older VaultService's binder: the
 * built App starts the vault itself (App.kt's native startup), so a start leaves it to that one,
 * and a stop logs the user out as the app does.
 */
class AppVaultStart(private val context: Context) : Binder(), IRfVaultServiceInterface {
    // The App starts the vault at its onCreate: the provider's connection has nothing more to start.
    override fun startRfService2() {}

    // The log out closes the app's tabs and clears the audit's breaches, as VaultService's stop did.
    // The provider's call comes on a binder thread: the tab control is taken on the main thread,
    // where it is made, as the provider makes this start.
    override fun stopRfService() {
        Handler(Looper.getMainLooper()).post {
            val component = AppComponents2.getComponent()
            HomeDir.logoutUser(context, component.tabControlProvider.get(), component.passwordAudit())
        }
    }
}
