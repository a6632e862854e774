package com.evvitia.roboform.breachmonitoring

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.breachmonitoring.api.models.BreachId
import com.evvitia.roboform.breachmonitoring.api.models.BreachListItem
import com.evvitia.roboform.breachmonitoring.api.models.BreachOptions
import com.evvitia.roboform.breachmonitoring.api.models.GetBreachListResponse
import com.evvitia.roboform.breachmonitoring.api.models.GetBreachResponse
import com.evvitia.roboform.breachmonitoring.api.models.GetEmailsResponse
import com.evvitia.roboform.breachmonitoring.data.RFBreachWithOptions
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.OkHttpClientFactory
import java.io.IOException
import java.util.TreeMap
import java.util.concurrent.CancellationException

class BreachMonitoringService {

    // Session id captured by async paths; checkSession() aborts them once it no longer
    // matches. Synchronized on `this`.
    private var sessionId: Long = 0L

    private var emailUpdatePending: Boolean = false
    private var serviceUrl: String? = null
    private var lastSyncTime: Long = 0
    /**
     * Sorted by key, so emailsFlow lists entries in email order.
     */
    private val breachesByEmail = TreeMap<String, RFEmailBreachesInfo>()
    private val tokenCache = mutableMapOf<String, String>()

    // Held while the email sync and the per-email breach fetches are running.
    private val mutex: Mutex = Mutex()

    private val _sessionIdFlow = MutableStateFlow(0L)
    val sessionIdFlow: StateFlow<Long> = _sessionIdFlow.asStateFlow()

    private val _emailsFlow = MutableStateFlow<List<RFEmailBreachesInfo>>(emptyList())
    val emailsFlow: StateFlow<List<RFEmailBreachesInfo>> = _emailsFlow.asStateFlow()

    // Emails (trimmed, lowercased) requested through ensureBreachesForEmails.
    // Synchronized on `this`.
    private val requestedEmails = mutableSetOf<String>()

    private val lazyClient by lazy {
        OkHttpClientFactory.configure(OkHttpClient.Builder(), "RFBreachMonitoringService").build()
    }

    /**
     * Caller must hold the lock on `this`. CancellationException makes coroutines treat the abort
     * as cancellation.
     */
    private fun checkSession(capturedId: Long) {
        if (sessionId != capturedId) {
            throw CancellationException("Breach monitoring session changed")
        }
    }

    fun snapshotBreaches(): List<RFEmailBreachesInfo> =
        synchronized(this) { breachesByEmail.values.toList() }

    // Publishes the current breaches to [emailsFlow]. Called while holding the lock on `this`
    // alongside the mutation.
    internal fun writeEmailsState() {
        // toList copies the values, so the flow never exposes the live map.
        _emailsFlow.value = breachesByEmail.values.toList()
    }

    // Records the identity's emails as requested, syncs the email list if needed and fetches
    // missing breach info for the matching verified emails.
    suspend fun ensureBreachesForEmails(fileType: FileType, emails: ArrayList<String>) {
        if (fileType != FileType.IDENTITY || emails.isEmpty()) return

        // Captured before waiting on the mutex, so a session change while queued aborts this call.
        val capturedId = synchronized(this) { sessionId }

        mutex.withLock {
            val normalised = emails.map { it.trim().lowercase() }.toSet()
            synchronized(this) {
                checkSession(capturedId)
                requestedEmails += normalised
            }
            // While an update is pending, the email sync is skipped and the current list is used.
            val pending = synchronized(this) { emailUpdatePending }
            if (!pending) {
                updateEmails()
            }
            val matching = snapshotBreaches().filter {
                it.breachEmail.statusVerified() &&
                    normalised.contains(it.breachEmail.email.trim().lowercase())
            }
            matching.forEach { match ->
                if (match.breaches == null) {
                    updateBreachesInfoForEmail(match.breachEmail.email)
                }
            }
        }
    }

    // Re-syncs the email list and refreshes breach info for every verified email that was
    // requested so far.
    suspend fun refreshRequestedIdentityBreaches() {
        val capturedId = synchronized(this) { sessionId }

        mutex.withLock {
            val targets = synchronized(this) {
                checkSession(capturedId)
                // Cleared so later ensureBreachesForEmails calls sync the email list again.
                emailUpdatePending = false
                requestedEmails.toSet()
            }
            // Returning here leaves withLock, which still releases the mutex.
            if (targets.isEmpty()) return

            updateEmails()

            val matching = snapshotBreaches().filter {
                it.breachEmail.statusVerified() &&
                    targets.contains(it.breachEmail.email.trim().lowercase())
            }
            for (match in matching) {
                // Rechecked per email so a session change stops the loop between fetches.
                synchronized(this) { checkSession(capturedId) }
                updateBreachesInfoForEmail(match.breachEmail.email)
            }
        }
    }

    // Drops the cached breaches and access token for [email] and publishes the new state.
    fun removeEmail(email: String) {
        synchronized(this) {
            breachesByEmail.remove(email)
            tokenCache.remove(email)
            writeEmailsState()
        }
    }

    suspend fun setResolvedFlag(email: String, breachId: BreachId, resolved: Boolean) =
        withContext(Dispatchers.IO) {
            updateResolvedFlag(breachId, email, resolved)
        }

    suspend fun updateBreachesInfoForEmail(email: String) =
        withContext(Dispatchers.IO) {
            updateBreachesInfo(email)
        }

    suspend fun updateEmails() {
        withContext(Dispatchers.IO) {
            updateEmailsInternal()
        }
    }

    // Returns the access token for [email], fetching and caching it when it isn't cached yet.
    private suspend fun getCachedToken(email: String, capturedId: Long): String {
        // The lock is released during the fetch, so concurrent callers may both fetch the token,
        // and the later result overwrites the cache.
        synchronized(this) {
            checkSession(capturedId)
            tokenCache[email]?.let { return it }
        }

        val accessToken = withContext(Dispatchers.IO) { getToken(email) }
        synchronized(this) {
            // Rechecked after the fetch so a token from an old session is never cached.
            checkSession(capturedId)
            tokenCache[email] = accessToken
        }
        return accessToken
    }

    suspend fun fetchServiceUrl(): String? {
        return withContext(Dispatchers.IO) { getServiceUrl() }
    }

    // An empty token is a failed call: its error is thrown instead of being cached.
    private fun getToken(email: String): String {
        val errorInfo = SibErrorInfo()
        val token = RFlib.GetBreachMonToken(email, errorInfo)
        if (token.isEmpty()) {
            throw errorInfo
        }
        return token
    }

    // The breach service's address from RFlib; an empty answer keeps the last one known.
    private fun getServiceUrl(): String? {
        val url = RFlib.GetBreachMonEndpointUrl(SibErrorInfo())
        synchronized(this) {
            if (url.isNotEmpty()) {
                serviceUrl = url
            }
            return serviceUrl
        }
    }

    // Runs one request on the calling (IO) thread and gives the body; a failed answer throws.
    private fun execute(request: Request): String =
        lazyClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Breach service answered ${response.code}")
            }
            response.body?.string() ?: ""
        }

    private fun requireServiceUrl(): String = getServiceUrl() ?: throw IOException("Could not get service URL")

    private suspend fun updateResolvedFlag(breachId: BreachId, email: String, resolved: Boolean) {
        val token = getCachedToken(email, synchronized(this) { sessionId })
        val body = Gson().toJson(BreachListItem(breachId, BreachOptions(resolved)))
            .toRequestBody("application/json".toMediaTypeOrNull())
        execute(Request.Builder().url(requireServiceUrl() + "/set-breach-options")
            .header("Authorization", "Bearer $token").post(body).build())
    }

    // Fetches the breach list of [email], then each breach's details, and publishes them.
    private suspend fun updateBreachesInfo(email: String) {
        val capturedId = synchronized(this) { sessionId }
        val token = getCachedToken(email, capturedId)
        val url = requireServiceUrl()
        val gson = Gson()
        val list = gson.fromJson(execute(Request.Builder().url("$url/get-breach-list?t=$token").build()),
            GetBreachListResponse::class.java)
        val breaches = list.breachIds.map {
            val details = gson.fromJson(execute(Request.Builder()
                .url("$url/get-breach?t=$token".toHttpUrl().newBuilder()
                    .addQueryParameter("s", it.breachId.source).addQueryParameter("n", it.breachId.name).build()).build()),
                GetBreachResponse::class.java)
            RFBreachWithOptions(details, it.options)
        }
        synchronized(this) {
            checkSession(capturedId)
            breachesByEmail[email]?.let {
                breachesByEmail[email] = it.copy(breaches = breaches)
                writeEmailsState()
            }
        }
    }

    // Rebuilds the email list from RFlib; breaches already fetched for a listed email are kept.
    private suspend fun updateEmailsInternal() {
        val capturedId = synchronized(this) { sessionId }
        val errorInfo = SibErrorInfo()
        val json = RFlib.getBreachMonEmails(errorInfo)
        if (json.isEmpty()) {
            throw errorInfo
        }
        val emails = Gson().fromJson(json, GetEmailsResponse::class.java).emails
        synchronized(this) {
            checkSession(capturedId)
            val known = TreeMap(breachesByEmail)
            breachesByEmail.clear()
            emails.forEach {
                breachesByEmail[it.email] = RFEmailBreachesInfo(it, known[it.email]?.breaches)
            }
            writeEmailsState()
        }
    }
}
