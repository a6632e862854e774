/*
 * Builds browser user-agent strings and matching client-hint metadata, and keeps a daily-refreshed
 * cache of the latest stable Chrome version in shared preferences. The detected WebView user agent
 * is kept in the userAgent field and persisted under "webview_useragent". The cached version fills
 * in the Chrome token when the detected agent has none. The background refresh clears the
 * in-memory agent after each new download, so the next call detects it again.
 * isWebViewUpdateRequired compares the installed engine with a threshold derived from the cached
 * version.
 */
package com.evvitia.roboform.util

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.UserAgentMetadata
import androidx.webkit.WebViewCompat
import com.google.gson.Gson
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.Preferences
import contexts.ContextUtils
import dev.tornelor.biometric.compat.BiometricPromptCompat
import dev.tornelor.biometric.compat.utils.DevicesWithKnownBugs
import dev.tornelor.common.contextprovider.AndroidContext
import download.Downloader
import io.github.g00fy2.versioncompare.Version
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import settings.AppSettings
import useragent.UserAgents

object WebUtils {
    private const val LATEST_CHROME_VERSION = "latest_chrome_version"
    private const val LATEST_CHROME_VERSION_TIMESTAMP = "latest_chrome_version_timestamp"
    private const val LOG_TAG = "WebUtils"
    /**
     * Handle of the last background refresh; it is checked so that a new download starts only when
     * no earlier job is still active.
     */
    private var updateJob: Job? = null

    /**
     * Declaration order matters: this refresh is launched before userAgent is read from
     * preferences just below.
     */
    init {
        // update cached chrome version from sources
        updateRecentChromeStableVersion()
    }

    private var userAgent: String? = Preferences.sharedPrefs()
        .getString("webview_useragent", null).apply {
            // Logs the value loaded from preferences, which is null until one of the detection
            // paths has stored an agent.
            RfLogger.logDebug(LOG_TAG, "USER_AGENT=$this")
        }

    @JvmStatic
    fun buildUserAgent(isXL: Boolean, defaultUA: String): String {
        // refresh the cached chrome version
        updateRecentChromeStableVersion()
        val context = App.appContext() ?: AndroidContext.appContext
        val defUA = resolveUserAgent(context, defaultUA)
        // Uses the Chrome token of the resolved agent, for example "Chrome/120.0.6099.43". If the
        // agent has no such token, the cached stable version is used instead.
        val versionString = (findChromeToken(defUA) ?: "").ifEmpty {
            getCachedChromeVersion()
        }
        // For example "Linux; Android 14; <model> Build/<id>". A missing device model leaves an
        // empty slot.
        val phoneUA = "Linux; Android ${android.os.Build.VERSION.RELEASE}; ${
            BiometricPromptCompat.deviceInfo?.modelAsAnsi ?: ""
        } Build/${android.os.Build.ID}"
        val desktopUA = "X11; Linux x86_64"
        val mobileNT = "Mobile"
        val desktopNT = "SamsungBrowser/28.0"

        //include Chromium stable version
        return String.format(
            "Mozilla/5.0 (%s) AppleWebKit/537.36 (KHTML, like Gecko) %s %s Safari/537.36",
            if (isXL) phoneUA else desktopUA,
            versionString,
            if (isXL) mobileNT else desktopNT,
        )
    }

    @JvmStatic
    fun applyClientHints(original: UserAgentMetadata, isXL: Boolean): UserAgentMetadata {
        // The flag is inverted here, so isXL true yields the desktop agent. The empty default
        // makes resolveUserAgent fall back to a random hardcoded agent when none is detected.
        val newUserAgent = buildUserAgent(!isXL, "")
        try {
            // Serializing the incoming metadata is only for the debug log, so any failure is
            // ignored.
            val base = Gson().toJson(original, UserAgentMetadata::class.java)
            RfLogger.logDebug(LOG_TAG, base)
        } catch (ignored: Throwable) {
        }
        val brandList = arrayListOf<UserAgentMetadata.BrandVersion>()

        val versionString = (findChromeToken(newUserAgent) ?: "").ifEmpty {
            getCachedChromeVersion()
        }
        val shortVersion = if (isXL) versionString.split(".").first() + ".0.0.0" else versionString
        // A version without "/" falls back to the original full version. If that is null as well,
        // the metadata is returned unchanged.
        val full = if (shortVersion.contains("/")) shortVersion.split("/").last()
        else original.fullVersion ?: return original
        val major = if (full.contains(".")) full.split(".").first()
        else full

        original.brandVersionList.forEach {
            val brand = it.brand
            // This placeholder brand is renamed but keeps its own version numbers; every other
            // brand gets the computed major and full versions.
            if (brand == "Not/A)Brand") {
                brandList.add(UserAgentMetadata.BrandVersion.Builder(it).setBrand("Not.A/Brand")
                    .build())
                return@forEach
            }
            //serve compatible version number
            val b =
                if (isXL) brand.replace(
                    "Android WebView",
                    "Google Chrome"
                ) else brand.replace(
                    "Google Chrome",
                    "Android WebView"
                )
            val brandWithVersion = UserAgentMetadata.BrandVersion.Builder(it)
                .setBrand(b)
                .setMajorVersion(major)
                .setFullVersion(full)
                .build()
            brandList.add(brandWithVersion)
        }
        val newMetadata =
            UserAgentMetadata.Builder(original).apply {
                // isXL true reports a 64-bit x86 Linux desktop with an empty model. Otherwise the
                // real ABI, bitness, model and Android release are reported as a mobile device.
                if (isXL) {
                    // desktop client hints
                    setArchitecture("x86")
                    setBitness(64)
                    setModel("")
                    setPlatform("Linux")
                    setPlatformVersion("")
                    setMobile(false)
                } else {
                    setArchitecture(Build.SUPPORTED_ABIS.first())
                    // Bitness is 64 if any 64-bit ABI is supported, else 32 if any 32-bit ABI is,
                    // else 0.
                    setBitness(if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) 64 else if (Build.SUPPORTED_32_BIT_ABIS.isNotEmpty()) 32 else 0)
                    setModel(BiometricPromptCompat.deviceInfo?.modelAsAnsi ?: "")
                    setPlatform("Android")
                    // For example, Android release "14" gives platform version "14.0.0".
                    setPlatformVersion("${android.os.Build.VERSION.RELEASE}.0.0")
                    setMobile(true)
                }
            }
                .setBrandVersionList(brandList)
                .setFullVersion(full)
                .build()
        try {
            val base = Gson().toJson(newMetadata, UserAgentMetadata::class.java)
            RfLogger.logInfo(LOG_TAG, base)
        } catch (ignored: Throwable) {
        }
        return newMetadata
    }

    /**
     * Returns "Chrome/<version>" from the cached download, or the engine's own token when the
     * cache is empty or unreadable.
     */
    private fun getCachedChromeVersion(): String {
        try {
            val cachedMetadata = Preferences.sharedPrefs().getString(LATEST_CHROME_VERSION, null)
            if (cachedMetadata.isNullOrEmpty()) {
                return getDefaultChromeVersion()
            }
            // First attempt: parseCachedObject reduces the JSON to one object, which is then
            // mapped to ChromeVersion. On failure, the throwable is kept for the warning log.
            val failed = try {
                val cached = parseCachedObject(cachedMetadata)
                val parsed = "Chrome/${
                    Gson().fromJson(cached.toString(), ChromeVersion::class.java).version
                }"
                RfLogger.logDebug(LOG_TAG, "getCachedChromeStableVersion = $parsed")
                return parsed
            } catch (t: Throwable) {
                t
            }
            RfLogger.logWarning(LOG_TAG, "cached exception", failed)
            try {
                // Second attempt: reads the JSON directly as an array and takes its first element,
                // or else as a single object.
                val version = try {
                    Gson().fromJson(cachedMetadata, Array<ChromeVersion>::class.java).first()
                } catch (ignored: Throwable) {
                    Gson().fromJson(cachedMetadata, ChromeVersion::class.java)
                }
                val formatted = "Chrome/${version.version}"
                RfLogger.logDebug(LOG_TAG, "getCachedChromeStableVersion=$formatted")
                return formatted
            } catch (t2: Throwable) {
                //clear cache on exception
                RfLogger.logError(LOG_TAG, t2)
                // Clears the unreadable cache and resets the timestamp to 0, so the next refresh
                // treats the cache as more than a day old and downloads again.
                Preferences.sharedPrefs().edit().putString(LATEST_CHROME_VERSION, null)
                    .putLong(
                        LATEST_CHROME_VERSION_TIMESTAMP, 0
                    ).apply()
            }
        } catch (t: Throwable) {
            RfLogger.logWarning(LOG_TAG, t.message, t)
        }
        return logDefaultChromeVersion()
    }

    fun getDefaultChromeVersion(): String {
        val context = App.appContext() ?: AndroidContext.appContext
        val defUA = resolveUserAgent(context, "")
        return findChromeToken(defUA) ?: "Chrome/100.0.0.0"
    }

    private fun logDefaultChromeVersion(): String {
        val formatted = getDefaultChromeVersion()
        RfLogger.logDebug(LOG_TAG, "getCachedChromeStableVersion=$formatted")
        return formatted
    }

    // the cached value is either an object, an array of objects or a nested array
    private fun parseCachedObject(cachedMetadata: String): JSONObject {
        // A first element that is neither an object nor an array throws here, so the text is
        // parsed as a single object. If that also fails, the exception reaches the caller.
        return try {
            val o = JSONArray(cachedMetadata).get(0)
            o as? JSONObject ?: (o as JSONArray).get(0) as JSONObject
        } catch (ignored: Throwable) {
            JSONObject(cachedMetadata)
        }
    }

    /**
     * Splits on single spaces, trims control characters and spaces from each token, and returns
     * the first token starting with "Chrome/", or null.
     */
    private fun findChromeToken(defUA: CharSequence) =
        defUA.split(" ").map { token -> token.trim { it <= ' ' } }.firstOrNull {
            it.startsWith("Chrome/")
        }

    /**
     * A non-empty stored agent wins. Next comes live detection, and last the default or a random
     * hardcoded agent. The random pick needs a non-empty agent list and is drawn on every call,
     * even when it goes unused.
     */
    fun resolveUserAgent(context: Context, defaultUA: String): String {
        val uas = UserAgents.agents()
        val hardcodedRandom = uas[SecureRandom().nextInt(uas.size)]
        if (!userAgent.isNullOrEmpty()) {
            return userAgent ?: defaultUA.ifEmpty {
                hardcodedRandom
            }
        }
        val found = findUserAgent(context)
        if (found != null) {
            return found
        }
        val fallback = defaultUA.ifEmpty {
            hardcodedRandom
        }
        // This fallback is kept only in memory, not in preferences, so it is detected again after
        // a restart.
        setUserAgent(fallback)
        return fallback
    }

    private fun findUserAgent(context: Context): String? {
        try {
            // On devices flagged as Chromebooks only the system property is used. An exception
            // while checking the flag gives null.
            if (DevicesWithKnownBugs.isChromeBook) {
                return findSystemUserAgent()
            }
        } catch (e: Throwable) {
            return null
        }
        // obtain from WebSettings object
        try {
            // Creates a WebSettings directly with a null WebView to read its agent string. An
            // empty string is turned into an exception so the catch path below runs.
            val ctr = WebSettings::class.java.getDeclaredConstructor(
                Context::class.java,
                WebView::class.java
            )
            // the WebSettings constructor is not public
            ctr.isAccessible = true
            try {
                val ua = ctr.newInstance(context, null).userAgentString
                if (ua.isEmpty()) {
                    throw IllegalArgumentException()
                }
                // This value is returned without being stored in userAgent or preferences.
                return ua
            } finally {
                ctr.isAccessible = false
            }
        } catch (e: Throwable) {
            // If the default agent cannot be read at all, the method returns null and skips the
            // system property.
            val fallbackUA = try {
                WebSettings.getDefaultUserAgent(
                    ContextUtils.getWebViewContext(
                        context
                    )
                )
            } catch (e2: Throwable) {
                return null
            }
            try {
                if (fallbackUA.isEmpty()) {
                    throw IllegalArgumentException()
                }
                val packageInfo = WebViewCompat.getCurrentWebViewPackage(ContextUtils.getWebViewContext(context))
                if (packageInfo != null) {
                    // Appends the WebView package version to the agent, for example
                    // "...Safari/537.36/120.0.6099.43". The result is persisted and also set in
                    // memory.
                    val versionName = "$fallbackUA/${packageInfo.versionName}"
                    Preferences.sharedPrefs().edit().putString("webview_useragent", versionName)
                        .apply()
                    setUserAgent(versionName)
                    return versionName
                } else {
                    Preferences.sharedPrefs().edit().putString("webview_useragent", fallbackUA)
                        .apply()
                    setUserAgent(fallbackUA)
                    return fallbackUA
                }
            } catch (e2: Throwable) {
                // fall back to the system property
            }
        }
        return findSystemUserAgent()
    }

    /**
     * Uses the JVM "http.agent" property when it is non-empty, and persists it the same way as the
     * other detection paths.
     */
    private fun findSystemUserAgent(): String? {
        try {
            val userAgent = System.getProperty("http.agent")
            if (!userAgent.isNullOrEmpty()) {
                Preferences.sharedPrefs().edit().putString("webview_useragent", userAgent).apply()
                setUserAgent(userAgent)
                return userAgent
            }
        } catch (ignored: Throwable) {
        }
        return null
    }

    /**
     * Takes the text after the first "/", so "Chrome/100.0.4896.146" yields 100.0.4896.146. Input
     * without "/" or an unparsable version is logged and gives null.
     */
    fun parseChromeVersion(userAgent: String): Version? = try {
        val half = userAgent.split("/")[1]
        //value example = "100.0.4896.146"
        Version(half, true)
    } catch (t: Throwable) {
        RfLogger.logError(LOG_TAG, t)
        null
    }

    fun isWebViewUpdateRequired(): Boolean {
        updateRecentChromeStableVersion()
        val cachedVersionMetadata = getCachedChromeVersion()
        // Example: cached "Chrome/120.0.6099.43" gives major 120 and decreaseAlgo 114.
        // startIndexBackwards is the length of "120.", which is 4. The substring is "0.6099.43",
        // so webBase is 114.0.6099.43.
        val chromeVersionString =
            cachedVersionMetadata.split("/")[1]
        val chromeVersion = parseChromeVersion(cachedVersionMetadata)
        // An unparsable cached version counts as major 100.
        val major = chromeVersion?.major ?: 100L
        val decreaseAlgo = major - 6
        val startIndexBackwards = (major.toString() + ".").length
        val webBase = Version(
            "$decreaseAlgo.${
                chromeVersionString.substring(
                    startIndexBackwards
                )
            }"
        )
        val currentEngine = parseChromeVersion(getDefaultChromeVersion())

        // True when the installed engine is at or below webBase; an engine version that can't be
        // parsed counts as false.
        val updateRequired = currentEngine?.let {
            !it.isHigherThan(webBase)
        } ?: false
        RfLogger.logInfo(
            LOG_TAG, "isWebViewEngineUpdateRequired=$updateRequired; $currentEngine -> $webBase"
        )
        // The "updateChromiumRequest" setting forces true whatever the version comparison gives.
        return updateRequired || AppSettings.prefs().getBoolean("updateChromiumRequest", false)
    }

    private fun setUserAgent(userAgent: String?) {
        this.userAgent = userAgent
        RfLogger.logDebug(LOG_TAG, "USER_AGENT set=$userAgent")
    }

    /**
     * A new job starts only when the previous one is finished. The download itself happens only
     * when the stored timestamp is at least a day away from now, in either direction.
     */
    private fun updateRecentChromeStableVersion() {
        //throttling
        if (updateJob != null && updateJob!!.isActive) return
        else updateJob = App.appScope().launch(Dispatchers.IO) {
            try {
                val cachedTimestamp = Preferences.sharedPrefs().run {
                    getLong(
                        LATEST_CHROME_VERSION_TIMESTAMP,
                        0
                    )
                }
                val now = Calendar.getInstance().timeInMillis
                if (abs(now - cachedTimestamp) >= TimeUnit.DAYS.toMillis(1)) {
                    val downloadUrl = "https://chromiumdash.appspot.com/fetch_releases?channel=Stable&platform=Android&num=1"
                    //retrieve and cache recent chrome version
                    val os = ByteArrayOutputStream()
                    try {
                        val conn = Downloader.openConnection(
                            downloadUrl,
                            TimeUnit.SECONDS.toMillis(30).toInt()
                        )
                        // The connection uses a 30-second timeout, and the whole response body is
                        // buffered in memory.
                        conn.connect()
                        Downloader.copy(
                            conn.inputStream,
                            os
                        )
                    } catch (t: Throwable) {
                        val cachedMetadata =
                            Preferences.sharedPrefs().getString(LATEST_CHROME_VERSION, null)
                        // With no cache, the bundled asset is stored as if it had been downloaded.
                        // With an existing cache, the old timestamp is kept, so the next call
                        // retries.
                        if (cachedMetadata.isNullOrEmpty()) {
                            val context = App.appContext() ?: return@launch
                            // fall back to the bundled asset
                            Downloader.copy(
                                context.assets?.open("recent_chrome_version.json")
                                    ?: return@launch,
                                os
                            )
                        } else {
                            // keep the cached version and try again on the next call
                            return@launch
                        }
                    }
                    os.flush()

                    val jsonArrayString = String(os.toByteArray(), Charset.forName("utf-8"))
                    // Stores the raw JSON text with the current time, which restarts the one-day
                    // window.
                    Preferences.sharedPrefs().edit()
                        .putString(LATEST_CHROME_VERSION, jsonArrayString)
                        .putLong(LATEST_CHROME_VERSION_TIMESTAMP, Calendar.getInstance().timeInMillis)
                        .apply()
                    //invalidate UA string
                    setUserAgent(null)
                }
            } catch (ignore: Throwable) {
                RfLogger.logError(LOG_TAG, ignore)
            } finally {
                // Runs after every attempt, including early returns. Its result is discarded, but
                // it logs the version and clears a cache it cannot parse.
                getCachedChromeVersion()
            }
        }
    }

}
