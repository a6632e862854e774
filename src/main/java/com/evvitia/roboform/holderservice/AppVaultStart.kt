package com.evvitia.roboform.holderservice

import android.content.Context
import android.os.Binder
import com.evvitia.roboform.rffs.HomeDir

/**
 * The vault start the add-on provider connects to, in place of the older VaultService's binder: the
 * built App starts the vault itself (App.kt's native startup), so a start leaves it to that one,
 * and a stop logs the user out as the app does.
 */
class AppVaultStart(private val context: Context) : Binder(), IRfVaultServiceInterface {
    // The App starts the vault at its onCreate: the provider's connection has nothing more to start.
    override fun startRfService2() {}

    override fun stopRfService() {
        HomeDir.logoutUser(context, null, null)
    }
}
