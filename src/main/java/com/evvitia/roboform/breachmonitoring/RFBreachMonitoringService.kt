/*
 * Keeps a per-email cache of breach-monitoring data: the email list and tokens come from the
 * native RFlib calls, and the breach list and details come from HTTP calls to an endpoint URL that
 * RFlib also supplies. updateBreachesInfoForEmail refreshes the email map through updateEmails
 * when the email is unknown, then fetches the breach list and each breach's details in turn.
 * Finally it stores them in the existing map entry. The maps are guarded by locking on the service
 * instance. Network calls run on Dispatchers.IO and turn OkHttp's enqueue callbacks into
 * suspending results with suspendCoroutine.
 */
package com.evvitia.roboform.breachmonitoring

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.breachmonitoring.api.models.BreachId
import com.evvitia.roboform.breachmonitoring.api.models.BreachListItem
import com.evvitia.roboform.breachmonitoring.api.models.BreachOptions
import com.evvitia.roboform.breachmonitoring.api.models.GetBreachResponse
import com.evvitia.roboform.breachmonitoring.api.models.GetEmailsResponse
import com.evvitia.roboform.breachmonitoring.data.RFBreachWithOptions
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.HttpLogging
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class RFBreachMonitoringService {

    companion object {

        private const val TAG = "RFBreachMonitoringService"

        // the minimum interval between server endpoint URL requests
        private const val SERVICE_URL_FETCH_INTERVAL_MS = 2 * 60 * 1000L
    }

    /**
     * A sorted map ordered by the email string, so allEmailBreaches lists entries in that order
     * rather than the order the server sent them.
     */
    private val emailBreaches = sortedMapOf<String, RFEmailBreachesInfo>()
    /**
     * Tokens stay cached until clearCache or removeEmail drops them, and updateEmails leaves them
     * in place.
     */
    private val tokensByEmail = mutableMapOf<String, String>()
    private var serviceUrl: String? = null
    /**
     * Starts at 0, so the first getServiceURL call always passes the throttle check.
     */
    private var lastServiceUrlFetchTime: Long = 0

    /**
     * Built lazily on the first request, with the user-agent interceptor added before the network
     * module's configuration and logging.
     */
    private val httpClient by lazy {
        val builder = OkHttpClient.Builder().apply {
            addInterceptor(UserAgentInterceptor())
            App.networkModule().configureHttpClient(this)
            HttpLogging.attach(this, TAG)
        }

        builder.build()
    }

    val allEmailBreaches: List<RFEmailBreachesInfo>
        @Synchronized
        get() {
            // Copies the values under the lock, so callers get a snapshot that later updates to
            // the map do not change.
            return emailBreaches.values.toList()
        }

    @Synchronized
    fun clearCache() {
        emailBreaches.clear()
        tokensByEmail.clear()
    }

    private suspend fun getToken(email: String): String {
        return withContext(Dispatchers.IO) {
            val errorInfo = SibErrorInfo()
            val token = RFlib.GetBreachMonToken(email, errorInfo)
            // A null or empty token is treated as failure, and the error info filled in by RFlib
            // is thrown as the exception.
            if (token.isNullOrEmpty()) {
                throw errorInfo
            }
            token
        }
    }

    private suspend fun getCachedToken(email: String): String {
        // The lock is not held across getToken, so two concurrent callers for the same email can
        // both fetch a token, and the later write wins.
        synchronized(this) { tokensByEmail[email] }?.let { return it }
        val token = getToken(email)
        synchronized(this) { tokensByEmail[email] = token }
        return token
    }

    @Synchronized
    fun removeEmail(email: String) {

        emailBreaches.remove(email)
        tokensByEmail.remove(email)
    }

    private suspend fun getServiceURL(): String? {
        return withContext(Dispatchers.IO) {
            // Once a non-empty URL has been stored, it is returned without any locking or
            // throttling.
            serviceUrl?.let {
                return@withContext it
            }

            synchronized(this@RFBreachMonitoringService) {
                val currentTimeMs = System.currentTimeMillis()
                if (currentTimeMs - lastServiceUrlFetchTime < SERVICE_URL_FETCH_INTERVAL_MS) {
                    return@withContext serviceUrl
                }

                // The timestamp is set before the fetch, so other callers inside the interval get
                // the current value, possibly null, instead of starting a second fetch.
                lastServiceUrlFetchTime = currentTimeMs
            }

            val errorInfo = SibErrorInfo()
            val serverEndpointUrl = RFlib.GetBreachMonEndpointUrl(errorInfo)
            // An empty result leaves any previous URL in place, so the method can return null
            // until a fetch succeeds.
            if (serverEndpointUrl.isNotEmpty()) {
                serviceUrl = serverEndpointUrl
            }

            serviceUrl
        }
    }

    suspend fun setResolvedFlag(email: String, breachId: BreachId, resolved: Boolean) {
        return withContext(Dispatchers.IO) {
            val token = getCachedToken(email)
            resolveBreach(breachId, resolved, token)
        }
    }

    /**
     * The result is Unit when the email's entry exists and is updated, and null when the email is
     * absent even after the refresh.
     */
    suspend fun updateBreachesInfoForEmail(email: String): Unit? {
        return withContext(Dispatchers.IO) {
            RfLogger.debug(TAG, "getBreachesInfoForEmail")
            // The email list is reloaded only for unknown emails, and that reload replaces every
            // entry in the map.
            if (synchronized(this@RFBreachMonitoringService) { !emailBreaches.containsKey(email) }) {
                updateEmails()
            }

            val token = getCachedToken(email)

            val breachList = mutableListOf<BreachListItem>()
            breachList.addAll(getBreachList(token))

            // One request per breach, made one after another; any failure throws out of the whole
            // update before anything is stored.
            val emailBreachesWithOptions = breachList.map {
                val breachDetails = getBreachDetails(it.breachId, token)
                RFBreachWithOptions(
                    breachDetails,
                    it.options
                )
            }

            synchronized(this@RFBreachMonitoringService) {
                // Only an existing entry is replaced, so breaches for an email missing from the
                // server's list are discarded.
                emailBreaches[email]?.let {
                    emailBreaches[email] = it.copy(breaches = emailBreachesWithOptions)
                }
            }
        }
    }

    suspend fun updateEmails() {
        withContext(Dispatchers.IO) {
            RfLogger.debug(TAG, "updateEmails")
            val errorInfo = SibErrorInfo()
            val json = RFlib.getBreachMonEmails(errorInfo)
            if (json.isNullOrEmpty()) {
                throw errorInfo
            }
            val emails = Gson().fromJson(json, GetEmailsResponse::class.java).emails
            synchronized(this@RFBreachMonitoringService) {
                // Clearing first drops every email's stored breach list, so breaches must be
                // fetched again after this call.
                emailBreaches.clear()
                emails.forEach {
                    emailBreaches[it.email] = RFEmailBreachesInfo(it, null)
                }
            }
        }
    }

    private suspend fun resolveBreach(breachId: BreachId, resolved: Boolean, token: String) {
        return withContext(Dispatchers.IO) {
            val url = getServiceURL() ?: throw IOException("Could not get service URL")

            // The callback receives the continuation and is responsible for resuming this
            // coroutine with the result or an error.
            suspendCoroutine<Unit> { continuation ->
                val request = Request.Builder()
                    .url(url + "/set-breach-options")
                    .header("Authorization", "Bearer $token")
                    .post(
                        Gson().toJson(
                            BreachListItem(
                                breachId,
                                BreachOptions(
                                    resolved
                                )
                            )
                        ).toRequestBody("application/json".toMediaTypeOrNull())
                    )
                    .build()

                FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), BreachResolveCallback(continuation))
            }
        }
    }

    private suspend fun getBreachList(token: String) : List<BreachListItem> {
        return withContext(Dispatchers.IO) {
            val url = getServiceURL() ?: throw IOException("Could not get service URL")

            suspendCoroutine<List<BreachListItem>> { continuation ->
                val request = Request.Builder().url("$url/get-breach-list?t=$token").build()

                FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), BreachListCallback(continuation))
            }
        }
    }

    private suspend fun getBreachDetails(breachId: BreachId, token: String): GetBreachResponse {
        return withContext(Dispatchers.IO) {
            val url = getServiceURL() ?: throw IOException("Could not get service URL")

            suspendCoroutine<GetBreachResponse> { continuation ->
                val breachUrl = "$url/get-breach?t=$token".toHttpUrl().newBuilder()
                    .addQueryParameter("s", breachId.source.toString())
                    .addQueryParameter("n", breachId.name.toString())
                    .build()
                val request = Request.Builder().url(breachUrl).build()

                FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), BreachDetailsCallback(continuation))
            }
        }
    }
}
