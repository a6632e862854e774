package com.evvitia.roboform.holderservice

import android.content.Context
import android.os.Binder
import com.evvitia.roboform.App
import com.evvitia.roboform.rffs.HomeDir
import kotlinx.coroutines.launch

/**
 * The vault start the add-on provider connects to, in place of the older VaultService's binder: the
 * built App starts the vault itself (App.kt's native startup), so a start joins that one
 * and a stop logs the user out as the app does.
 */
class AppVaultStart(private val context: Context) : Binder(), IRfVaultServiceInterface {
    override fun startRfService2() {
        // The App starts the vault at its onCreate: the provider waits for that start and launches none of its own.
        App.appScope.launch { App.nativeStartDone?.await() }
    }

    override fun stopRfService() {
        HomeDir.logoutUser(context, null, null)
    }
}
