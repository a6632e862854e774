package com.evvitia.roboform.permission

import android.content.Context
import android.content.pm.PackageManager
import android.net.DnsResolver
import android.os.Build
import android.os.CancellationSignal
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import java.net.IDN
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DispatchingCollector
import unnamed.FrameworkApiHelper
import unnamed.HostClassifier
import unnamed.LifecycleProvider
import unnamed.MultiHolder
import unnamed.RequestStream
import unnamed.ResolveCallback
import unnamed.StringBufferHolder

internal class ServerLocalNetworkAccess(
    private val requestState: MultiHolder<
        MutableStateFlow<StringBufferHolder?>,
        RequestStream,
        LinkedHashSet<String>
    >
) {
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
            requestState.third.remove(hostname)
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
            requestState.third.remove(hostname)
            return true
        }

        // Only one pending request is kept. A pending request for another host yields false, and a
        // host already in third is not asked again unless requireLocalAccess is set.
        val request = requestState.first.let { stateFlow ->
            val existing = stateFlow.value
            when {
                existing != null -> existing.takeIf { it.text == hostname }
                !requireLocalAccess && requestState.third.contains(hostname) -> null
                else -> {
                    val next = StringBufferHolder(hostname)
                    stateFlow.compareAndSet(null, next)
                    next
                }
            }
        }
        if (request == null) {
            return false
        }

        return request.buffer.await()
    }

    suspend fun observeRequests(
        lifecycle: LifecycleProvider,
        activity: ProtectedFragmentsActivity
    ) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            requestState.second.flow.collect(DispatchingCollector(this@ServerLocalNetworkAccess, activity))
        }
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

    private suspend fun resolvesToLocalAddress(hostname: String): Boolean {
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
