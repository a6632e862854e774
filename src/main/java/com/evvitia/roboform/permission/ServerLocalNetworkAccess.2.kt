package com.evvitia.roboform.permission

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import com.evvitia.roboform.R
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.i
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.CloseableViewModel
import unnamed.JobHolder
import unnamed.LifecycleProvider
import unnamed.MultiHolder

class ServerLocalNetworkAccess : CloseableViewModel() {

    private val requestState = MultiHolder(0.toByte(), 28)

    /**
     * Checks whether the URL hostname resolves to a local address.
     * Returns false on 3-second timeout.
     */
    suspend fun resolvesToLocalAddress(hostname: String): Boolean {
        // A lookup that has not finished within 3000 ms yields null, which is reported as not
        // local.
        val result = withTimeoutOrNull(3000L) {
            checkHostIsLocal(hostname)
        }
        return result ?: false
    }

    /**
     * Checks whether the target location hostname resolves to a local address.
     * If it does, requests local network access.
     */
    suspend fun ensureAccess(context: Context, hostName: String?, forceCheck: Boolean) =
        withContext(Dispatchers.Main.immediate) {
            if (hostName.isNullOrEmpty()) {
                /**
                 * Host name is empty, do nothing.
                 */
                return@withContext
            }

            // When access is already granted, the method returns before any hostname lookup or
            // prompt.
            val hasAccess = hasLocalAccess(context)
            if (hasAccess) {
                /**
                 * We have access, do nothing.
                 */
                return@withContext
            }

            // With forceCheck set, hostname resolution is skipped and the host is treated as
            // local, so the prompt is requested whenever access is missing.
            val isLocalAddress = if (forceCheck) {
                true
            } else {
                /**
                 * We don't have access, and force check is false so we determine whether to
                 * potentially show the permission prompt based on whether the hostname resolves to
                 * a local address.
                 */
                resolvesToLocalAddress(hostName)
            }
            if (isLocalAddress) {
                requestPermission(context)
            }
        }

    fun observeRequests(
        lifecycleProvider: LifecycleProvider,
        activity: ProtectedFragmentsActivity
    ) {
        // Collection stops when the provider's lifecycle is destroyed.
        lifecycleProvider.lifecycle.coroutineScope.launch {
            LocalNetworkAccessRequests.observe(activity)
                .collect { granted ->
                    if (!granted) {
                        // Only denials (false) show the snackbar and grants are ignored. The
                        // snackbar is built on the UI thread.
                        activity.runOnUiThread {
                            val snackbar = activity.getSnackbar()
                            val span = SpannableString(
                                activity.getString(R.string.local_network_nag_text)
                            )
                            // All three spans cover the whole text, from 0 to its length, so the
                            // font and both colors apply to every character.
                            span.setSpan(
                                TypefaceSpan("sans-serif"),
                                0,
                                span.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            span.setSpan(
                                BackgroundColorSpan(
                                    ContextCompat.getColor(activity, R.color.red_light_1)
                                ),
                                0,
                                span.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            span.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(activity, R.color.accent)
                                ),
                                0,
                                span.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // If getSnackbar returns null, nothing is shown.
                            snackbar?.setup(span)
                            snackbar?.show()
                        }
                    }
                }
        }
    }

    /**
     * A missing holder or a holder without a job is skipped, but the state is reset to null in
     * every case.
     */
    override fun onCleared() {
        @Suppress("UNCHECKED_CAST")
        val state = requestState.state as i<JobHolder?>
        val value = state.value
        if (value != null) {
            val job = value.job
            if (job != null) {
                job.e(null)
            }
        }
        state.h(null)
    }

}
