package com.evvitia.roboform.passkeyservice.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

// One-shot observer: once no forced refresh is awaited, it detaches itself and forwards a copy of the items.
class TempPasskeyItemsObserver(
    private val waitForForceRefresh: Ref.BooleanRef,
    private val liveData: LiveData<Map<String, String>>,
    private val viewModel: PasskeyViewModel,
) : Observer<Map<String, String>> {

    override fun onChanged(value: Map<String, String>) {
        // Values that arrive while a refresh is pending are dropped, and the observer stays
        // attached for the next one.
        if (waitForForceRefresh.element) return

        liveData.removeObserver(this)
        viewModel.passkeyItemsLiveData = null
        // A new mutable map, so the consumer cannot alter the emitted value.
        viewModel.passkeysObserver.onChanged(value.toMutableMap())
    }
}
