/*
 * Subscribes the given temporary observer with no lifecycle owner; the observer detaches itself
 * once no forced refresh is awaited.
 */
package com.evvitia.roboform.passkeyservice.vm

import androidx.lifecycle.LiveData

fun PasskeyViewModel.observePasskeyItemsWithRefresh(
    liveData: LiveData<Map<String, String>>,
    tempObserver: TempPasskeyItemsObserver,
) {
    liveData.observeForever(tempObserver)
}
