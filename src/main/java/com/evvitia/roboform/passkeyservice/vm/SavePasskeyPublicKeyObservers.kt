/*
 * Removing before observing keeps the new-passkey observer registered only once on the current
 * passkey data.
 */
package com.evvitia.roboform.passkeyservice.vm

fun PasskeyViewModel.savePasskeyPublicKeyObservers() {
    currentPasskeyLiveData.removeObserver(newPasskeysStoredDataObserver)
    currentPasskeyLiveData.observeForever(newPasskeysStoredDataObserver)
}
