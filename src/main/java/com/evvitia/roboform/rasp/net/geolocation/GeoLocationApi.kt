/*
 * Finds the device's approximate location from its public IP address. It asks three web providers
 * in parallel, scores their answers and keeps the best one. The result is cached in shared
 * companion state for five minutes. A cached entry is used only while the network epoch and the
 * active-network fingerprint are unchanged from when it was stored. Callers that arrive while a
 * lookup is running await that same Deferred instead of starting another. Two listeners bump the
 * epoch and clear the cache whenever the connection changes: a default-network callback from
 * ConnectivityManager and a NetworkStateMonitor listener.
 */
package com.evvitia.roboform.rasp.net.geolocation

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.google.gson.JsonParseException
import com.evvitia.roboform.App
import com.evvitia.roboform.rasp.net.geolocation.model.GeoIpLookupModel
import com.evvitia.roboform.rasp.net.geolocation.model.GeolocationDBApiModel
import com.evvitia.roboform.rasp.net.geolocation.model.IpApiModel
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType
import retrofit2.Call
import unnamed.AppLogger
import unnamed.ErrorLogger
import unnamed.NetworkStateListener
import unnamed.NetworkStateMonitor

/**
 * All cache, in-flight and network state lives in the companion object, so every instance shares
 * one cache and one running request; only the service creator belongs to each instance.
 */
class GeoLocationApi {
    /**
     * One stored lookup, stamped with the elapsed-realtime clock, the epoch and the fingerprint it
     * was fetched under; isCacheEntryValid compares all three against the current values.
     */
    data class CacheEntry(
        val result: GeoLocationResult?,
        val cachedAtElapsedMs: Long,
        val networkEpoch: Long,
        val networkFingerprint: String?,
    )

    /**
     * Builds the Retrofit services that the three try* methods use.
     */
    private val serviceCreator = ServiceCreator()

    /**
     * Checks the cache, then any running request, then connectivity, and only then launches a new
     * lookup. Every decision is made under cacheMutex, but the awaiting happens after the lock is
     * released, so waiting callers don't block each other. It returns null when offline with no
     * usable cache, or when no provider gives a country code.
     */
    suspend fun getGeoLocation(): GeoLocationResult? {
        ensureNetworkListenerRegistered()
        /**
         * The epoch and fingerprint are read once here, and the launched request uses the same
         * values later to decide whether its result may be cached.
         */
        return cacheMutex.withLock {
            val nowElapsedMs = SystemClock.elapsedRealtime()
            val currentEpoch = networkEpoch
            val currentFingerprint = currentActiveNetworkFingerprint()
            val isNetworkAvailable = NetworkStateMonitor.isOnline()

            val cachedEntry = cachedEntry
            if (
                cachedEntry != null &&
                shouldReturnCachedResult(
                    result = cachedEntry.result,
                    isCacheValid = isCacheEntryValid(
                        cachedAtElapsedMs = cachedEntry.cachedAtElapsedMs,
                        cachedEpoch = cachedEntry.networkEpoch,
                        cachedFingerprint = cachedEntry.networkFingerprint,
                        nowElapsedMs = nowElapsedMs,
                        currentEpoch = currentEpoch,
                        currentFingerprint = currentFingerprint,
                        ttlMs = GEOLOCATION_CACHE_TTL_MS,
                    ),
                )
            ) {
                AppLogger.logVerbose(
                    TAG,
                    "cache_hit epoch=$currentEpoch fingerprint=$currentFingerprint " +
                        "ageMs=${nowElapsedMs - cachedEntry.cachedAtElapsedMs} " +
                        "country=${cachedEntry.result?.country_code} ip=${cachedEntry.result?.ip}",
                )
                // This return leaves getGeoLocation directly from inside the inline withLock, so a
                // cache hit never reaches the await below.
                return cachedEntry.result
            }

            // Concurrent callers share the request that is already running.
            val existingRequest = inFlightRequest
            if (existingRequest != null) {
                AppLogger.logVerbose(TAG, "inflight_reuse epoch=$currentEpoch")
                // The shared Deferred is handed out of the lock and awaited by the trailing await,
                // so this caller gets the same result as the one that started it.
                return@withLock existingRequest
            }

            if (!isNetworkAvailable) {
                AppLogger.logVerbose(
                    TAG,
                    "network_unavailable epoch=$currentEpoch fingerprint=$currentFingerprint",
                )
                // The offline check comes after the cache check, so a valid cached result is still
                // served without a connection.
                return@withLock null
            }

            // The id tags this request, so its cleanup step clears inFlightRequest only if no
            // newer request has replaced it.
            val requestId = nextRequestId++
            AppLogger.logVerbose(
                TAG,
                "cache_miss epoch=$currentEpoch fingerprint=$currentFingerprint",
            )
            // Launched in the companion's SupervisorJob scope rather than the caller's, so the
            // lookup is not a child of any caller and can still finish and fill the cache when the
            // caller stops waiting.
            val request = requestScope.async(Dispatchers.IO) {
                val freshResult = resolveGeoLocation()
                // Runs after all providers have answered, so cacheMutex is never held during
                // network calls. The request that created this coroutine still holds the mutex, so
                // this block cannot run before the publishing step below has finished.
                cacheMutex.withLock {
                    // A network change during the request bumps the epoch; such results are not cached.
                    if (networkEpoch == currentEpoch && shouldCacheResult(freshResult)) {
                        GeoLocationApi.cachedEntry = CacheEntry(
                            result = freshResult,
                            cachedAtElapsedMs = SystemClock.elapsedRealtime(),
                            networkEpoch = currentEpoch,
                            networkFingerprint = currentFingerprint,
                        )
                        AppLogger.logVerbose(
                            TAG,
                            "cache_store epoch=$currentEpoch fingerprint=$currentFingerprint " +
                                "country=${freshResult?.country_code} ip=${freshResult?.ip}",
                        )
                    } else if (!shouldCacheResult(freshResult)) {
                        AppLogger.logVerbose(
                            TAG,
                            "cache_skip_empty epoch=$currentEpoch fingerprint=$currentFingerprint",
                        )
                    } else {
                        AppLogger.logVerbose(
                            TAG,
                            "cache_skip_stale epoch=$currentEpoch currentEpoch=$networkEpoch " +
                                "country=${freshResult?.country_code} ip=${freshResult?.ip}",
                        )
                    }
                    // Clears the shared slot only if it still holds this request. After
                    // invalidateCache, or after a newer request took the slot, the id differs and
                    // the slot is left alone.
                    if (inFlightRequestId == requestId) {
                        inFlightRequest = null
                        inFlightRequestId = 0L
                    }
                }
                freshResult
            }
            // invalidateCache takes companionLock and not cacheMutex, so the epoch may have moved
            // since it was read. Re-checking it here keeps a request started before an
            // invalidation from being published as the current one.
            synchronized(companionLock) {
                if (networkEpoch == currentEpoch) {
                    inFlightRequest = request
                    inFlightRequestId = requestId
                }
            }
            // Returned through withLock to the ?.await() below, which runs after the mutex is
            // released.
            request
        }?.await()
    }

    /**
     * All three providers run at once inside coroutineScope, and awaitAll waits for every one of
     * them. No provider can throw past this point, because loadProviderResult turns each failure
     * into a result that carries a failure text.
     */
    private suspend fun resolveGeoLocation(): GeoLocationResult? = coroutineScope {
        val results = listOf(
            async(Dispatchers.IO) {
                loadProviderResult(GEOLOCATION_DB_PROVIDER) { tryGeolocationDbApi() }
            },
            async(Dispatchers.IO) {
                loadProviderResult(IPAPI_CO_PROVIDER) { tryIpApi() }
            },
            async(Dispatchers.IO) {
                loadProviderResult(GEOIPLOOKUP_PROVIDER) { tryGeoIpLookupApi() }
            },
        ).awaitAll()

        // Null means every provider scored 0, so all of them failed or none of them returned a
        // country code.
        val selected = selectBestProviderResult(results)
        if (selected == null) {
            AppLogger.w(
                TAG,
                "no_provider_result ${describeProviderFailures(results)}",
            )
            return@coroutineScope null
        }

        AppLogger.logVerbose(
            TAG,
            "selected provider=${selected.provider} country=${selected.result?.country_code} " +
                "ip=${selected.result?.ip} score=${scoreProviderResult(selected.provider, selected.result)}",
        )
        selected.result
    }

    /**
     * maxByOrNull keeps the earliest element on a tie, so with equal scores the list order in
     * resolveGeoLocation decides. takeIf drops the winner when its score is 0, so a result without
     * a country code is never chosen.
     */
    private fun selectBestProviderResult(
        results: List<ProviderGeoLocationResult>,
    ): ProviderGeoLocationResult? = results
        .maxByOrNull { scoreProviderResult(it.provider, it.result) }
        ?.takeIf { scoreProviderResult(it.provider, it.result) > 0 }

    /**
     * Runs one provider loader and always returns a ProviderGeoLocationResult. Any exception the
     * loader lets through is logged to the cloud and becomes an empty body with an "error="
     * failure text.
     */
    private fun loadProviderResult(
        provider: String,
        loader: () -> ProviderResponse<GeoLocationResult>,
    ): ProviderGeoLocationResult {
        val response = runCatching { loader() }
            .getOrElse { error ->
                ErrorLogger.logErrorToCloud(TAG, "$provider failed", error)
                ProviderResponse(
                    body = null,
                    failure = "error=${describeError(error)}",
                )
            }
        AppLogger.logVerbose(
            TAG,
            "provider=$provider country=${response.body?.country_code} " +
                "ip=${response.body?.ip} city=${response.body?.city} region=${response.body?.region_name} " +
                "zip=${response.body?.zip_code} score=${scoreProviderResult(provider, response.body)} " +
                "baseScore=${scoreGeoLocationResult(response.body)}",
        )
        return ProviderGeoLocationResult(
            provider = provider,
            result = response.body,
            failure = response.failure,
        )
    }

    /**
     * Fetches from the IPAPI_CO_PROVIDER service and maps its model. The failure text from
     * executeProviderCall is passed through unchanged.
     */
    private fun tryIpApi(): ProviderResponse<GeoLocationResult> {
        val service: IpApiService = serviceCreator.geGeoLocationService(ServiceCreator.API.IP_API)
        val response = executeProviderCall(
            provider = IPAPI_CO_PROVIDER,
            call = service.getLocation(),
        )
        return ProviderResponse(fromIpApiModel(response.body), response.failure)
    }

    /**
     * Same flow for GEOLOCATION_DB_PROVIDER, which gets no preference bonus when scored.
     */
    private fun tryGeolocationDbApi(): ProviderResponse<GeoLocationResult> {
        val service: GeolocationDbApiService =
            serviceCreator.geGeoLocationService(ServiceCreator.API.GEOLOCATION_DB)
        val response = executeProviderCall(
            provider = GEOLOCATION_DB_PROVIDER,
            call = service.getLocation(),
        )
        return ProviderResponse(fromGeolocationApiModel(response.body), response.failure)
    }

    /**
     * Same flow for GEOIPLOOKUP_PROVIDER. Its mapper also returns null unless the body reports
     * success.
     */
    private fun tryGeoIpLookupApi(): ProviderResponse<GeoLocationResult> {
        val service: GeoIpLookupService = serviceCreator.geGeoLocationService(ServiceCreator.API.GEOIPLOOKUP)
        val response = executeProviderCall(
            provider = GEOIPLOOKUP_PROVIDER,
            call = service.getLocation(),
        )
        return ProviderResponse(fromGeoIpLookupModel(response.body), response.failure)
    }

    /**
     * Runs the Retrofit call synchronously on the calling IO thread. A non-2xx status, an
     * IOException or a JsonParseException becomes a null body with a failure text. Any other
     * exception propagates to loadProviderResult.
     */
    private fun <T> executeProviderCall(
        provider: String,
        call: Call<T>,
    ): ProviderResponse<T> {
        return try {
            val response = call.execute()
            if (response.raw().isSuccessful) {
                ProviderResponse(response.body(), null)
            } else {
                val errorBody = response.errorBody()
                val contentType = errorBody?.contentType()
                // Reading the error body can itself fail; an empty string is used then, so
                // building the failure text cannot throw.
                val rawBody = runCatching { errorBody?.string().orEmpty() }.getOrDefault("")
                val bodySnippet = truncateForLog(rawBody)
                providerUnavailable(
                    provider = provider,
                    message = buildString {
                        // Separates HTML pages from other HTTP errors in the log, for example a
                        // 403 whose body starts with "<html>" gives reason=html_response.
                        append(if (isHtmlResponse(contentType, rawBody)) {
                            "reason=html_response"
                        } else {
                            "reason=http_error"
                        })
                        append(" status=${response.raw().code}")
                        append(" contentType=$contentType")
                        append(" snippet=\"$bodySnippet\"")
                    },
                )
            }
        } catch (error: IOException) {
            providerUnavailable(
                provider = provider,
                message = "error=${describeError(error)}",
            )
        } catch (error: JsonParseException) {
            providerUnavailable(
                provider = provider,
                message = "error=${describeError(error)}",
            )
        }
    }

    /**
     * Logs the failure and returns an empty body whose failure text later shows up in
     * describeProviderFailures.
     */
    private fun <T> providerUnavailable(
        provider: String,
        message: String,
    ): ProviderResponse<T> {
        AppLogger.logVerbose(TAG, "provider_unavailable provider=$provider $message")
        return ProviderResponse(null, message)
    }

    /**
     * Gives the simple class name and a whitespace-collapsed, length-capped message, for example
     * "SocketTimeoutException: timeout".
     */
    private fun describeError(error: Throwable): String {
        val type = error::class.java.simpleName
        val message = truncateForLog(error.message.orEmpty())
        return "$type: $message"
    }

    /**
     * Builds one token per provider. It uses the stored failure text if there is one,
     * "empty_result" when there was no body, and otherwise "no_country", because the body then
     * scored 0 for lack of a country code.
     */
    private fun describeProviderFailures(results: List<ProviderGeoLocationResult>): String =
        results.joinToString(separator = " ") { result ->
            "${result.provider}=[${result.failure ?: if (result.result == null) "empty_result" else "no_country"}]"
        }

    /**
     * Double-checked registration: the volatile flag skips the lock once set, and the check inside
     * companionLock keeps two first callers from registering twice.
     */
    private fun ensureNetworkListenerRegistered() {
        if (networkListenerRegistered) {
            return
        }
        synchronized(companionLock) {
            if (networkListenerRegistered) {
                return
            }
            // Any exception from the system callback registration is caught inside that method, so
            // the NetworkStateMonitor listener is still added and the flag is still set.
            registerStandardNetworkCallback()
            NetworkStateMonitor.addListener(object : NetworkStateListener {
                override fun networkChanged(connected: Boolean) {
                    invalidateCache("connectionChanged connected=$connected")
                }
            })
            networkListenerRegistered = true
        }
    }

    /**
     * Copies the IPAPI model into a GeoLocationResult, preferring the dedicated fields and falling
     * back on the alternative ones.
     */
    private fun fromIpApiModel(model: IpApiModel?): GeoLocationResult? =
        model?.run {
            GeoLocationResult().apply {
                city = this@run.city
                // countryRaw is sorted by length: a 2-letter value such as "US" fills only
                // country_code, and a longer one fills only country_name.
                country_code = countryCode ?: countryRaw?.takeIf { it.length == 2 }
                country_name = countryName ?: countryRaw?.takeIf { it.length > 2 }
                ip = query ?: this@run.ip
                latitude = (lat ?: this@run.latitude)?.toString()
                longitude = (lon ?: this@run.longitude)?.toString()
                zip_code = zip ?: postal
                time_zone = timezone
                // A region of up to 3 characters also counts as a code, while region_name takes
                // region whatever its length.
                region_code = regionCode ?: region?.takeIf { it.length <= 3 }
                region_name = regionName ?: region
            }
        }

    /**
     * Prefers the IPv4 address over IPv6. This model supplies no time zone or region code, so
     * those fields keep the defaults of GeoLocationResult.
     */
    private fun fromGeolocationApiModel(model: GeolocationDBApiModel?): GeoLocationResult? =
        model?.run {
            GeoLocationResult().apply {
                city = this@run.city
                country_code = countryCode
                country_name = countryName
                ip = iPv4 ?: iPv6
                latitude = this@run.latitude.toString()
                longitude = this@run.longitude.toString()
                zip_code = postal
                region_name = state
            }
        }

    private fun fromGeoIpLookupModel(model: GeoIpLookupModel?): GeoLocationResult? =
        model?.takeIf { it.success == true }?.run {
            GeoLocationResult().apply {
                city = this@run.city
                country_code = countryCode
                country_name = countryName
                ip = this@run.ip
                latitude = this@run.latitude?.toString()
                longitude = this@run.longitude?.toString()
                zip_code = postalCode
                time_zone = timezoneName
                region_name = region
            }
        }

    /**
     * Runs from either network listener. Bumping the epoch stops any running request from caching
     * its result or clearing a newer in-flight slot. Clearing inFlightRequest makes the next
     * caller start a fresh lookup, while callers already awaiting the old Deferred still get its
     * result.
     */
    private fun invalidateCache(reason: String) {
        synchronized(companionLock) {
            networkEpoch += 1L
            cachedEntry = null
            inFlightRequest = null
            inFlightRequestId = 0L
            AppLogger.logVerbose(TAG, "cache_invalidate reason=$reason epoch=$networkEpoch")
        }
    }

    /**
     * Listens to the system default network. Each callback builds a fingerprint and invalidates
     * the cache only when that fingerprint differs from the last one recorded.
     */
    private fun registerStandardNetworkCallback() {
        val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onSystemNetworkChanged("available", network, manager)
            }

            override fun onLost(network: Network) {
                onSystemNetworkChanged("lost", network, manager)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                onSystemNetworkChanged("capabilities", network, manager, capabilities = networkCapabilities)
            }

            override fun onLinkPropertiesChanged(
                network: Network,
                linkProperties: LinkProperties,
            ) {
                onSystemNetworkChanged("linkProperties", network, manager, linkProperties = linkProperties)
            }
        }
        // The baseline fingerprint is taken right after registration, so the first callbacks that
        // report the same network are skipped rather than invalidating.
        runCatching {
            manager.registerDefaultNetworkCallback(callback)
            currentNetworkFingerprint = currentActiveNetworkFingerprint(manager)
            AppLogger.logVerbose(
                TAG,
                "network_callback.registered fingerprint=$currentNetworkFingerprint",
            )
        }.onFailure { error ->
            ErrorLogger.logErrorToCloud(TAG, "registerStandardNetworkCallback failed", error)
        }
    }

    /**
     * Compares the new fingerprint with the last one seen by the callbacks and not with the cached
     * entry. Repeated callbacks for an unchanged network therefore do nothing.
     */
    private fun onSystemNetworkChanged(
        reason: String,
        network: Network?,
        manager: ConnectivityManager,
        capabilities: NetworkCapabilities? = null,
        linkProperties: LinkProperties? = null,
    ) {
        val fingerprint = buildNetworkFingerprint(
            network = network,
            manager = manager,
            capabilities = capabilities,
            linkProperties = linkProperties,
        )
        // A change between null and non-null counts as a change; two nulls do not.
        if (!shouldInvalidateForFingerprintChange(
                previousFingerprint = currentNetworkFingerprint,
                currentFingerprint = fingerprint,
            )
        ) {
            AppLogger.logVerbose(
                TAG,
                "network_callback.skip reason=$reason fingerprint=$fingerprint",
            )
            return
        }
        currentNetworkFingerprint = fingerprint
        invalidateCache("systemCallback reason=$reason fingerprint=$fingerprint")
    }

    /**
     * Builds the fingerprint from the network, its transport list, its interface name and the link
     * hash, joining the non-blank parts with "|". Values the callback did not pass are fetched
     * from the manager.
     */
    private fun buildNetworkFingerprint(
        network: Network?,
        capabilities: NetworkCapabilities? = null,
        linkProperties: LinkProperties? = null,
        manager: ConnectivityManager,
    ): String? {
        // With no network there is nothing to identify, so the fingerprint is null.
        val safeNetwork = network ?: return null
        val resolvedCapabilities = capabilities ?: manager.getNetworkCapabilities(safeNetwork)
        val resolvedLinkProperties = linkProperties ?: manager.getLinkProperties(safeNetwork)
        val transportState = buildList {
            if (resolvedCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) add("wifi")
            if (resolvedCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) add("cell")
            if (resolvedCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true) add("eth")
            if (resolvedCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) add("vpn")
        }.joinToString(",")
        val interfaceName = resolvedLinkProperties?.interfaceName.orEmpty()
        val linkSignature = resolvedLinkProperties?.let(::buildLinkPropertiesSignature).orEmpty()
        // Blank parts are dropped, so an unknown transport or missing link properties shorten the
        // string instead of leaving empty "||" slots.
        return listOf(
            safeNetwork.toString(),
            transportState,
            interfaceName,
            linkSignature,
        ).filter { it.isNotBlank() }
            .joinToString("|")
            .ifBlank { null }
    }

    // Hex hash of the addresses, DNS servers, routes and domains of the link.
    private fun buildLinkPropertiesSignature(linkProperties: LinkProperties): String {
        // Each list is sorted, so the hash does not depend on the order the system reports entries
        // in.
        val addresses = linkProperties.linkAddresses.mapNotNull { address ->
            address.address?.hostAddress?.let { ip -> "${address.prefixLength}:$ip" }
        }.sorted()
        val dns = linkProperties.dnsServers.mapNotNull { it.hostAddress }.sorted()
        // Each route becomes destination, gateway and interface, with missing ones left out.
        val routes = linkProperties.routes.map { route ->
            listOfNotNull(
                route.destination.toString(),
                route.gateway?.hostAddress,
                route.`interface`,
            ).joinToString("|")
        }.sorted()
        // The signed hashCode is read as unsigned before hex, so for example -1 becomes "ffffffff"
        // and no sign ever appears.
        return buildList {
            addAll(addresses)
            addAll(dns)
            addAll(routes)
            linkProperties.domains?.takeIf { it.isNotBlank() }?.let { add(it) }
        }.joinToString(";")
            .hashCode()
            .toUInt()
            .toString(16)
    }

    /**
     * The default argument looks up ConnectivityManager on every call. Without a manager or an
     * active network the fingerprint is null, and a cached entry stored under null still matches a
     * current null.
     */
    private fun currentActiveNetworkFingerprint(
        manager: ConnectivityManager? = (App.appContext ?: dev.tornelor.common.contextprovider.a.b())
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager,
    ): String? {
        val safeManager = manager ?: return null
        val activeNetwork = safeManager.activeNetwork ?: return null
        return buildNetworkFingerprint(activeNetwork, manager = safeManager)
    }

    /**
     * Zero stays zero, so the bonus never lifts a result that has no country code. A full result
     * scores 135, or 165 from GEOIPLOOKUP_PROVIDER.
     */
    internal fun scoreProviderResult(
        provider: String,
        result: GeoLocationResult?,
    ): Int {
        val baseScore = scoreGeoLocationResult(result)
        if (baseScore <= 0) {
            return 0
        }
        return baseScore + providerPreferenceBonus(provider)
    }

    /**
     * Scores how complete a result is. Without a country code the score is 0; otherwise each
     * filled field adds weight.
     */
    internal fun scoreGeoLocationResult(
        result: GeoLocationResult?,
    ): Int {
        if (result == null) {
            return 0
        }
        if (result.country_code.isNullOrBlank()) {
            return 0
        }

        // The base of 100 plus 8, 6, 6, 4, 4, 3, 2 and 2 gives at most 135; a result with only
        // country and city gives 106.
        var score = 100
        if (!result.country_name.isNullOrBlank()) {
            score += 8
        }
        if (!result.region_name.isNullOrBlank()) {
            score += 6
        }
        if (!result.city.isNullOrBlank()) {
            score += 6
        }
        if (!result.zip_code.isNullOrBlank()) {
            score += 4
        }
        if (!result.time_zone.isNullOrBlank()) {
            score += 4
        }
        if (!result.ip.isNullOrBlank()) {
            score += 3
        }
        if (!result.latitude.isNullOrBlank()) {
            score += 2
        }
        if (!result.longitude.isNullOrBlank()) {
            score += 2
        }
        return score
    }

    /**
     * Breaks ties between similarly complete answers: a bare country code from
     * GEOIPLOOKUP_PROVIDER (130) beats a full GEOLOCATION_DB_PROVIDER result (135) only when the
     * latter lacks 6 or more points of fields.
     */
    private fun providerPreferenceBonus(provider: String): Int =
        when (provider) {
            GEOIPLOOKUP_PROVIDER -> 30
            IPAPI_CO_PROVIDER -> 20
            else -> 0
        }

    /**
     * A mapped or raw body together with the failure text; the body is null whenever the failure
     * is set.
     */
    data class ProviderResponse<T>(
        val body: T?,
        val failure: String?,
    )

    /**
     * One provider's outcome as seen by scoring and failure logging.
     */
    data class ProviderGeoLocationResult(
        val provider: String,
        val result: GeoLocationResult?,
        val failure: String?,
    )

    companion object {
        private const val TAG = "GeoLocationApi"
        private const val IPAPI_CO_PROVIDER = "ipapi.co"
        private const val GEOLOCATION_DB_PROVIDER = "geolocation-db"
        private const val GEOIPLOOKUP_PROVIDER = "geoiplookup.io"
        /**
         * Five minutes, 300000 ms.
         */
        private const val GEOLOCATION_CACHE_TTL_MS = 5 * 60 * 1000L
        private const val LOG_SNIPPET_MAX_LENGTH = 200
        private val WHITESPACE_REGEX = "\\s+".toRegex()
        /**
         * SupervisorJob keeps one failed lookup from cancelling the scope, so later lookups can
         * still launch in it.
         */
        private val requestScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        /**
         * Guards the cache check, the in-flight check and the store step; it is never held during
         * network calls.
         */
        private val cacheMutex = Mutex()

        /**
         * Only non-null results are stored here, because shouldCacheResult rejects null.
         */
        @Volatile
        private var cachedEntry: CacheEntry? = null

        @Volatile
        private var inFlightRequest: Deferred<GeoLocationResult?>? = null
        /**
         * Changed only while cacheMutex is held, so ids are unique without being volatile.
         */
        private var nextRequestId: Long = 1L

        @Volatile
        private var inFlightRequestId: Long = 0L

        /**
         * Bumped on every invalidation; entries and requests from an older epoch are ignored.
         */
        @Volatile
        private var networkEpoch: Long = 0L
        /**
         * Guards epoch bumps, in-flight publication and listener registration, which may run on
         * system callback threads.
         */
        private val companionLock = Any()

        @Volatile
        private var networkListenerRegistered: Boolean = false

        /**
         * The last fingerprint seen by the system callback, kept apart from the fingerprints
         * stored in cache entries.
         */
        @Volatile
        private var currentNetworkFingerprint: String? = null

        /**
         * A null result never counts as a hit, even when it is otherwise valid.
         */
        internal fun shouldReturnCachedResult(
            result: GeoLocationResult?,
            isCacheValid: Boolean,
        ): Boolean = isCacheValid && result != null

        /**
         * Checks the epoch, then the fingerprint, then the age, and any mismatch fails. A ttl of 0
         * or less disables caching.
         */
        internal fun isCacheEntryValid(
            cachedAtElapsedMs: Long,
            cachedEpoch: Long,
            cachedFingerprint: String?,
            nowElapsedMs: Long,
            currentEpoch: Long,
            currentFingerprint: String?,
            ttlMs: Long,
        ): Boolean {
            if (cachedEpoch != currentEpoch) {
                return false
            }
            if (cachedFingerprint != currentFingerprint) {
                return false
            }
            if (ttlMs <= 0L) {
                return false
            }
            // An entry stored at 1000000 ms is valid up to and including 1300000 ms and stale at
            // 1300001.
            return nowElapsedMs - cachedAtElapsedMs <= ttlMs
        }

        /**
         * Keeps failed lookups out of the cache, so the next call asks the providers again.
         */
        internal fun shouldCacheResult(
            result: GeoLocationResult?,
        ): Boolean = result != null

        /**
         * A plain inequality test, except that two nulls count as no change.
         */
        internal fun shouldInvalidateForFingerprintChange(
            previousFingerprint: String?,
            currentFingerprint: String?,
        ): Boolean {
            if (previousFingerprint == null && currentFingerprint == null) {
                return false
            }
            return previousFingerprint != currentFingerprint
        }

        /**
         * Either signal is enough: a subtype of html in any case, or a body that starts with "<"
         * after trimming, such as "<!DOCTYPE".
         */
        internal fun isHtmlResponse(
            contentType: MediaType?,
            bodyText: String,
        ): Boolean {
            val subType = contentType?.subtype
            val startsAsHtml = bodyText
                .trim()
                .startsWith("<")
            return subType?.equals("html", ignoreCase = true) == true || startsAsHtml
        }

        /**
         * Collapses whitespace runs into single spaces and caps the text at 200 characters, so a
         * 250-character message becomes 200 characters plus "...".
         */
        internal fun truncateForLog(message: String): String {
            val normalized = message.replace(WHITESPACE_REGEX, " ").trim()
            if (normalized.length <= LOG_SNIPPET_MAX_LENGTH) {
                return normalized
            }
            return normalized.take(LOG_SNIPPET_MAX_LENGTH) + "..."
        }
    }
}
