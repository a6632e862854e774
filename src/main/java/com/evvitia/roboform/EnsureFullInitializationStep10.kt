/*
 * Suspends until the provider initialization started by App.startProviderInit for this app has
 * finished.
 */
package com.evvitia.roboform

private suspend fun App.ensureFullInitializationStep10() {
    App.startProviderInit(this).await()
}
