package com.evvitia.roboform.permission

import android.content.Context
import android.content.pm.PackageManager
import android.net.DnsResolver
import android.os.Build
import android.os.CancellationSignal
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import java.net.IDN
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.LocalNetworkRequestCollector
import unnamed.FrameworkApiHelper
import unnamed.HostClassifier
import unnamed.LocalNetworkRequestState
import unnamed.ResolveCallback
import unnamed.StringBufferHolder

/**
 * Asks for the local network permission before the app talks to a server on the local network.
 * requestState holds the request waiting for the user's answer (first), the same requests as a
 * stream for the screen that asks (second), and the hosts the user refused (third).
 */
class ServerLocalNetworkAccess : ViewModel() {

    @JvmField
    val requestState = LocalNetworkRequestState()

    @Suppress("UNCHECKED_CAST")
    private val pendingRequest: MutableStateFlow<StringBufferHolder?>
        get() = requestState.first

    @Suppress("UNCHECKED_CAST")
    private val refusedHosts: LinkedHashSet<String>
        get() = requestState.third

    suspend fun ensureAccess(
        context: Context,
        hostInput: String?,
        requireLocalAccess: Boolean
    ): Boolean {
        // The local network permission is checked only when both the device and the target SDK are
        // at level 37 or above; otherwise access is allowed.
        if (Build.VERSION.SDK_INT < 37) {
            return true
        }
        if (context.applicationInfo.targetSdkVersion < 37) {
            return true
        }

        // A blank or unparsable host is never gated.
        val hostname = normalizeServerLocalNetworkHostname(hostInput) ?: return true
        if (context.hasServerLocalNetworkPermission()) {
            refusedHosts.remove(hostname)
            return true
        }

        // The DNS lookup suspends, so the permission is checked again afterwards in case it was
        // granted meanwhile.
        val needsPermission = HostClassifier.isLiteralAddress(hostname) ||
            resolvesToLocalAddress(hostname)
        if (!needsPermission) {
            return true
        }
        if (context.hasServerLocalNetworkPermission()) {
            refusedHosts.remove(hostname)
            return true
        }

        // Only one pending request is kept. A pending request for another host yields false, and a
        // host already refused is not asked again unless requireLocalAccess is set.
        val request = pendingRequest.let { stateFlow ->
            val existing = stateFlow.value
            when {
                existing != null -> existing.takeIf { it.text == hostname }
                !requireLocalAccess && refusedHosts.contains(hostname) -> null
                else -> {
                    val next = StringBufferHolder(hostname)
                    if (stateFlow.compareAndSet(null, next)) {
                        next
                    } else {
                        stateFlow.value?.takeIf { it.text == hostname }
                    }
                }
            }
        }
        if (request == null) {
            return false
        }

        return request.buffer.await()
    }

    suspend fun checkServerAccess(context: Context, hostInput: String?, requireLocalAccess: Boolean): Boolean =
        ensureAccess(context, hostInput, requireLocalAccess)

    /**
     * While the owner is resumed, each new request is asked through the activity's permission
     * launcher. Collection stops when the owner's lifecycle is destroyed.
     */
    fun observeRequests(
        lifecycleOwner: LifecycleOwner,
        activity: ProtectedFragmentsActivity
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                pendingRequest.collect { request ->
                    LocalNetworkRequestCollector(this@ServerLocalNetworkAccess, activity).emit(request)
                }
            }
        }
    }

    /**
     * A request still waiting for an answer is cancelled and the state is reset to null.
     */
    override fun onCleared() {
        val request = pendingRequest.value
        if (request != null) {
            request.buffer.cancel(null)
        }
        pendingRequest.value = null
    }

    private fun normalizeServerLocalNetworkHostname(hostInput: String?): String? {
        val serverInput = hostInput
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: return null
        val serverUrl = if (serverInput.contains("://")) {
            serverInput
        } else if (serverInput.startsWith('[') || serverInput.count { it == ':' } <= 1) {
            "https://$serverInput"
        } else {
            "https://[$serverInput]"
        }
        // Brackets, a trailing dot and case are dropped; non-IPv6 names go through IDN to ASCII,
        // and a malformed URL gives null.
        return runCatching {
            URL(serverUrl).host
                .takeIf { it.isNotEmpty() }
                ?.trim('[', ']')
                ?.trimEnd('.')
                ?.lowercase()
                ?.let { host ->
                    if (':' in host) host else IDN.toASCII(host)
                }
        }.getOrNull()
    }

    private fun Context.hasServerLocalNetworkPermission(): Boolean {
        return checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Whether the hostname resolves to a local address. A lookup that has not finished within
     * 3000 ms counts as not local.
     */
    private suspend fun resolvesToLocalAddress(hostname: String): Boolean {
        return withTimeoutOrNull(3000L) { queryResolvesToLocalAddress(hostname) } ?: false
    }

    private suspend fun queryResolvesToLocalAddress(hostname: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            // Cancelling the coroutine also cancels the DNS query.
            continuation.invokeOnCancellation { cancellationSignal.cancel() }

            val callback = ResolveCallback(continuation)
            try {
                FrameworkApiHelper.queryDns(
                    DnsResolver.getInstance(),
                    hostname,
                    cancellationSignal,
                    callback
                )
            } catch (_: SecurityException) {
                // A SecurityException counts as not local; the isActive check avoids resuming an
                // already cancelled continuation.
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
    }
}
