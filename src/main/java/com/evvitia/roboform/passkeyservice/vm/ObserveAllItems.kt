/*
 * Attaches the shared all-items observer with no lifecycle owner, so it must be removed
 * explicitly.
 */
package com.evvitia.roboform.passkeyservice.vm

import androidx.lifecycle.LiveData

fun <T> PasskeyViewModel.observeAllItems(liveData: LiveData<T>) {
    liveData.observeForever(allItemsObserver)
}
