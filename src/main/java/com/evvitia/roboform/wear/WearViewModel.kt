/*
 * Tracks whether a reachable watch advertises the verify_remote_wear_app capability, and sends it
 * short messages. startListening registers for capability changes and runs a lookup. The lookup
 * keeps the first reachable node and marks the watch app ready, or clears both and signals
 * connectionState. A capability change reruns the lookup or, once ready, calls openWearApp.
 * openWearApp and updateCacheOnWatchesIfNeed send a message with no payload to the stored node, or
 * start a lookup when no node is stored.
 */
package com.evvitia.roboform.wear

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.Node
import com.evvitia.lib_util.wearcommon.WearDataLayerAvailability
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.util.Log
import unnamed.ObservableLiveData

class WearViewModel(application: Application) : AndroidViewModel(application),
    CapabilityClient.OnCapabilityChangedListener {

    /**
     * Incremented by each startListening call. A launched session compares its copy against it and
     * skips its work once a newer call has started.
     */
    var listenerGeneration: Long = 0L
    /** True from startListening until the host stops listening. */
    var isListening = false
    /**
     * First node from the last successful lookup. It is null after an empty result, a failed task
     * or resetState.
     */
    var connectedNode: Node? = null
        private set

    /**
     * Reflects only the stored node; reading it does not start a new lookup.
     */
    val hasConnectedDevices: Boolean
        get() = connectedNode != null
    /**
     * Clients are created on first use, so no client exists until an availability check has passed
     * or listening starts.
     */
    private val wearClient by lazy {
        Wearable.getCapabilityClient(application)
    }

    private val dataClient by lazy {
        Wearable.getDataClient(application)
    }

    private val messageClient by lazy {
        Wearable.getMessageClient(application)
    }
    private var hasPendingVerify: Boolean = false
    private val dataLayerChecker = WearDataLayerAvailability()
    private val eventBuffer = Any()
    /**
     * Set together with connectedNode. It decides whether a capability change sends the open
     * message or reruns the lookup.
     */
    private var isWearAppReady = false
    /**
     * Emits Unit as a bare signal each time the state is cleared or no node is found; a successful
     * lookup does not emit.
     */
    private val _connectionState = ObservableLiveData<Unit>()
    val connectionState = _connectionState


    /**
     * Checks Play Services first and stops there if that fails, so the capability client is only
     * reached through the lambda given to dataLayerChecker.
     */
    private suspend fun isDataLayerAvailable(): Boolean {
        if (!isWearAvailable()) return false
        val isAvailable = dataLayerChecker.isApiAvailable {
            wearClient
        }
        if (!isAvailable) {
            Log.v("wearTag WearViewModel", "Wear Data Layer API is unavailable; skipping client operation.")
        }
        return isAvailable
    }

    /**
     * When the app is already ready, the open message goes to the stored node without refreshing
     * that node first.
     */
    override fun onCapabilityChanged(capability: CapabilityInfo) {
        Log.v("wearTag WearViewModel", "onCapabilityChanged: capabilityInfo = $capability")
        viewModelScope.launch {
            if (isWearAppReady) {
                openWearApp()
            } else {
                checkIfWearHasApp()
            }
        }
    }

    fun checkIfWearHasApp() {
        viewModelScope.launch {
            if (!isDataLayerAvailable()) {
                resetState()
                return@launch
            }

            // FILTER_REACHABLE limits the result to nodes that can be reached now.
            wearClient.getCapability(
                "verify_remote_wear_app",
                CapabilityClient.FILTER_REACHABLE
            )
                .addOnCompleteListener(object : OnCompleteListener<CapabilityInfo> {
                    override fun onComplete(task: Task<CapabilityInfo>) {
                        if (task.isSuccessful) {
                            val capabilityInfo = task.result
                            Log.v("wearTag WearViewModel", "capabilityInfo = $capabilityInfo")

                            if (capabilityInfo != null && capabilityInfo.nodes.isNotEmpty()) {
                                // With several reachable nodes only the first is kept, in the
                                // order the set iterates.
                                connectedNode = capabilityInfo.nodes.first()
                                isWearAppReady = true
                                Log.v(
                                    "wearTag WearViewModel",
                                    "capability OK = Wear device is connected already. $capabilityInfo"
                                )
                                openWearApp()
                            } else {
                                connectedNode = null
                                isWearAppReady = false
                                _connectionState.value = Unit
                                Log.v("wearTag WearViewModel", "capability BAD = Wear device is not connected!")
                            }
                        } else {
                            val exception = task.exception
                            // A failed task without an exception and one with an exception both
                            // clear the state, the same way an empty result does.
                            if (exception == null) {
                                Log.v("wearTag WearViewModel", "Not connected explicitly.")
                            } else {
                                Log.v("wearTag WearViewModel", "getCapability error:" + exception)
                            }
                            connectedNode = null
                            isWearAppReady = false
                            _connectionState.value = Unit
                        }
                    }
                })
        }

    }


    private fun resetState() {
        isWearAppReady = false
        connectedNode = null
        _connectionState.value = Unit
    }


    fun isWearAvailable() : Boolean {
        val isAvailable = dataLayerChecker.isPlayServicesAvailable(this.getApplication())
        if (!isAvailable) {
            Log.v("wearTag WearViewModel", "Wear Data Layer is unavailable; skipping client operation.")
        }
        return isAvailable
    }


    fun openWearApp() {
        if (!isWearAvailable()) {
            resetState()
            return
        }
        // A local copy is used so a later reset cannot null the node while the coroutine sends.
        val currentNode = connectedNode
        if (currentNode == null) {
            // A successful lookup calls openWearApp itself, so the message goes out once a node is
            // found.
            checkIfWearHasApp()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The path is "key" followed by the epoch milliseconds, e.g. "key1000". The Task
                // returned by sendMessage is not awaited, so the catch sees only exceptions thrown
                // while the call is made.
                val key = StringBuilder().append("key")
                    .append(Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis)
                    .toString()
                messageClient.sendMessage(currentNode.id, key, null)
            } catch (ex: Exception) {
                Log.v("wearTag WearViewModel", "ex = $ex")
            }
        }
    }


    fun startListening() {
        listenerGeneration += 1L
        isListening = true
        // The generation is captured before launch so that the coroutine can tell whether another
        // call came in before it ran.
        val session = listenerGeneration
        viewModelScope.launch {
            // A newer listening session supersedes this one
            if (session != listenerGeneration) return@launch
            try {
                // The listener reports only changes, so the current state is looked up right after
                // registering.
                wearClient.addListener(this@WearViewModel, "verify_remote_wear_app")
                checkIfWearHasApp()
            } catch (exception: Exception) {
                Log.v("wearTag WearViewModel", "Capability subscription failed: $exception")
            }
        }
    }


    /**
     * Removes the listener in two calls, one without a capability and one with the slash-prefixed
     * name. Each call is wrapped, so a failure is logged and does not block the other.
     */
    fun stopListening() {
        runCatching {
            wearClient.removeListener(this)
        }.onFailure { error ->
            Log.v("wearTag WearViewModel", "Unable to remove Wear capability listener: $error")
        }
        val verifyKey = "/".plus("verify_remote_wear_app")
        runCatching {
            wearClient.removeListener(this, verifyKey)
        }.onFailure { error ->
            Log.v("wearTag WearViewModel", "Unable to remove Wear capability listener: $error")
        }
    }


    /**
     * Same guards and lookup fallback as openWearApp, with a different message path.
     */
    fun updateCacheOnWatchesIfNeed() {
        if (!isWearAvailable()) {
            resetState()
            return
        }
        val currentNode = connectedNode
        if (currentNode == null) {
            checkIfWearHasApp()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A Calendar without a zone gives the same epoch milliseconds as the UTC one in
                // openWearApp, so only the pathKey prefix sets this message apart.
                val key = "pathKey${Calendar.getInstance().timeInMillis}"
                messageClient.sendMessage(
                    currentNode.id,
                    key,
                    null
                )
            } catch (ex: Exception) {
                Log.v("wearTag WearViewModel", "ex = $ex")
            }
        }
    }
}
