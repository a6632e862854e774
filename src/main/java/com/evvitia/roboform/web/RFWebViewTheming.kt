/*
 * Keeps a WebView's background and the app's chrome colors in step with the color scheme each page
 * reports. At construction it sets the WebView's own darkening according to feature flags,
 * registers a page script that reads the page's theme and colors and calls back through a
 * JavaScript interface, and starts listening for configuration changes. Reports arrive in
 * CssJavaScriptInterface.invoke, where the bridge token and the current host are checked. They are
 * then normalized and converted to #AARRGGBB strings on a background coroutine, and stored per
 * host in memory and in shared preferences. When the stored scheme changes, applyBackground paints
 * the WebView and informs the ColorCallback. The paused flag, set by onPause and onResume, gates
 * updates, and unregisterCallbacks releases the bridge and the configuration listener.
 */
package com.evvitia.roboform.web

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.webkit.WebSettingsCompat
import bridgeconfig.BridgeRuntimeConfig
import com.evvitia.lib_util.ColorHelper
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.web.formfiller.FormFiller
import dev.tornelor.common.contextprovider.AndroidContext
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors
import jsbridge.JsBridge
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.evvitia.lib_util.FileUtils

class RFWebViewTheming(
    private val webView: WebView,
    private val colorCallback: ColorCallback? = null
) {
    companion object {
        /**
         * Read from assets once for all instances; any read failure is caught and yields an empty
         * string, so loading the companion never throws.
         */
        val THEME_DETECTION_SCRIPT: String = try {
            FileUtils.readStreamToString(
                AndroidContext.o().assets.open(
                    "startpage_android/themeDetection.js"
                )
            )
        } catch (_: Throwable) {
            ""
        }

        /**
         * Shared by all instances and keyed by host, so views on the same host reuse one scheme.
         * It is synchronized because updateScheme reads and writes it on the coroutine pool while
         * applyBackground reads it elsewhere.
         */
        private val webPageColorCache =
            Collections.synchronizedMap(mutableMapOf<String, WebPageColorScheme>())
    }

    /**
     * Lazy because createBridge passes cssJavaScriptInterface, which is declared below; an eager
     * initializer would run before that field is assigned, while the first use in init comes after
     * it.
     */
    val bridge: JsBridge by lazy { createBridge() }
    /**
     * Two-thread pool that runs updateScheme's color parsing and preference writes off the view
     * thread.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = Executors.newWorkStealingPool(2).asCoroutineDispatcher()
    private val scope = CoroutineScope(dispatcher)
    /**
     * Holds the latest updateScheme job. Each new report cancels it first, which stops it only if
     * it has not started, since the launched block never suspends.
     */
    private var themeJob: Job? = null
    val cssJavaScriptInterface = CssJavaScriptInterface()
    /**
     * Starts true, so updateScheme ignores every report until onResume has run once.
     */
    private var paused = true

    private val componentCallbacks = object : ComponentCallbacks {
        // Fires for any configuration change, not only a night mode switch, and re-sends the
        // current preference to the page each time.
        override fun onConfigurationChanged(newConfig: Configuration) {
            //apply night theme in the main thread after configuration change
            updateDarkMode()
        }

        override fun onLowMemory() {
            //no-op
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            webView.isForceDarkAllowed = false
        }
        // get rid of forced darkening
        if (RoboFormFeatureFlags.evaluateFlag("FORCE_DARK_STRATEGY")) {
            WebSettingsCompat.setForceDarkStrategy(webView.settings, 0x2)
        }
        // disable Chrome Algorithmic Darkening e.g. inverting white
        if (RoboFormFeatureFlags.evaluateFlag("ALGORITHMIC_DARKENING")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                webView.settings.isAlgorithmicDarkeningAllowed = false
            }
        }

        // The flag forces dark through the compat API; otherwise, on API 33 and later, the
        // deprecated setter is set to automatic and any failure from it is swallowed.
        if (RoboFormFeatureFlags.evaluateFlag("FORCE_DARK")) {
            WebSettingsCompat.setForceDark(webView.settings, 0x1)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                @Suppress("DEPRECATION")
                webView.settings.forceDark = WebSettings.FORCE_DARK_AUTO
            } catch (_: Throwable) {
            }
        }
        // The dark value is baked into the script text when the bridge is set up; later preference
        // changes reach the page only through pushDarkModeState.
        bridge.addInitScript(buildInitialDarkModeScript())
        // Where the web view takes document-start scripts, the detection script runs at the start
        // of every document. Otherwise it is injected once into the page already loaded, if any.
        if (RFWebView.isDocumentStartScriptSupported()) {
            bridge.addDocumentStartScript(buildThemeScript())
        } else if (currentUrlHost != null) {
            evaluateScript(buildThemeScript())
        }
        // Listen for system configuration changes such as a night mode switch.
        webView.context.applicationContext.registerComponentCallbacks(componentCallbacks)
    }

    /**
     * Exposes cssJavaScriptInterface to pages under the name "CssJavaScriptInterface" and routes
     * bridge messages into invoke. A plain WebView gets a default runtime config and a null world
     * mode.
     */
    private fun createBridge(): JsBridge {
        return JsBridge(
            webView,
            "CssJavaScriptInterface",
            cssJavaScriptInterface,
            (webView as? RFWebView)?.getBridgeRuntimeConfig() ?: BridgeRuntimeConfig(),
            (webView as? RFWebView)?.getBridgeWorldMode()
        ) { script -> cssJavaScriptInterface.invoke(script) }
    }

    /**
     * Passes no colors and only the app's dark flag, so the callback falls back to defaults
     * instead of the page's colors.
     */
    private fun notifyThemeChanged() {
        colorCallback?.onBackgroundApplied(null, null, !Preferences.isLightTheme)
    }

    /**
     * Checks the memory cache, then preferences. Missing keys give null colors, theme "normal" and
     * hasSiteThemes false, and even that empty result is cached, so a host with nothing saved hits
     * preferences once per process. An exception returns a default scheme that is not cached.
     */
    fun loadColorScheme(host: String): WebPageColorScheme {
        try {
            val memCached = webPageColorCache[host]
            if (memCached != null)
                return memCached
            else {
                // Mode 0 is private. The file name and the "<host>-<field>" key pattern must match
                // saveColorScheme exactly, or saved schemes are never found.
                val helper = webView.context.getSharedPreferences("web_page_themes_v6", 0)
                val bgColor = helper.getString("$host-bgColor", null)
                val themeColor = helper.getString("$host-themeColor", null)
                val textColor = helper.getString("$host-textColor", null)
                val theme = helper.getString("$host-theme", null)
                val hasSiteThemes = helper.getBoolean("$host-hasSiteThemes", false)
                val result = WebPageColorScheme(theme ?: "normal", hasSiteThemes, bgColor, themeColor, textColor)
                webPageColorCache[host] = result
                return result
            }
        } catch (ex: Throwable) {
            RfLogger.logError("RFWebViewTheming", ex)
            return WebPageColorScheme()
        }
    }

    fun getWebView(): WebView {
        return webView
    }

    /**
     * Compares the host of the loaded URL with the host of the given URL, so a report sent by an
     * earlier page after navigation fails the check.
     */
    private fun matchesHost(url: String?): Boolean {
        return UrlUtils.getHost(webView.url) == UrlUtils.getHost(url)
    }

    /**
     * Empty when the view is not an RFWebView.
     */
    fun getBridgeToken(): String {
        return (webView as? RFWebView)?.getNativeBridgeTokenForInjectedScripts().orEmpty()
    }

    /**
     * Idempotent. It cancels any pending update, blocks further reports through paused, and posts
     * a reset of the chrome colors to app defaults.
     */
    fun onPause() {
        if (paused) return
        RfLogger.logDebug("RFWebViewTheming", "onPause")
        themeJob?.cancel()
        paused = true
        webView.post {
            notifyThemeChanged()
        }
    }

    /**
     * Clears paused first so later reports are accepted, then pushes the dark state to the page
     * and re-applies the cached scheme.
     */
    fun onResume() {
        if (!paused) return
        RfLogger.logDebug("RFWebViewTheming", "onResume")
        paused = false
        updateDarkMode()
        refreshTheme()

    }

    /**
     * Maps a CSS alpha to 0–255, for example "50%" and "0.5" both give 128 (127.5 rounded up), "1"
     * gives 255, "0" gives 0 and "200" stays 200. Unparseable text gives 255, fully opaque.
     */
    private fun parseAlpha(alphaStr: String): Int {
        return try {
            val cleanAlpha = alphaStr.trim()
            when {
                cleanAlpha.endsWith("%") -> {
                    val pct = cleanAlpha.replace("%", "").toFloat()
                    ((pct / 100f) * 255).roundToInt()
                }
                cleanAlpha.contains(".") -> {
                    (cleanAlpha.toFloat() * 255).roundToInt()
                }
                else -> {
                    val valInt = cleanAlpha.toInt()
                    if (valInt <= 1) (valInt * 255) else valInt
                }
            }
        } catch (_: Exception) {
            255
        }
    }

    /**
     * Returns a fraction for the oklab path, for example "40%" and "0.4" both give 0.4;
     * unparseable text gives 1.0.
     */
    private fun parseOpacity(opacityStr: String): Float {
        return try {
            val cleanOpacity = opacityStr.trim()
            when {
                cleanOpacity.endsWith("%") -> {
                    val pct = cleanOpacity.replace("%", "").toFloat()
                    pct / 100f
                }
                else -> {
                    cleanOpacity.toFloat()
                }
            }
        } catch (_: Exception) {
            1.0f
        }
    }

    /**
     * Splits on hyphens. The first alpha keyword found sets the alpha, and the first other part
     * that resolves to a color is returned. For example, "black-translucent" gives black with
     * alpha 128, which toHexColor prints as "#80000000". Returns null if no part resolves.
     */
    private fun parseNamedColor(colorName: String): Int? {
        val parts = colorName.split("-")
        var alpha: Int? = null
        for (part in parts) {
            val checkAlpha = when (part.lowercase(Locale.ROOT)) {
                "translucent" -> 128
                "fade" -> 128
                "opaque" -> 255
                else -> null
            }
            if (checkAlpha != null) {
                alpha = checkAlpha
                break
            }
        }

        for (part in parts) {
            if (part.equals("translucent", ignoreCase = true) ||
                part.equals("fade", ignoreCase = true) ||
                part.equals("opaque", ignoreCase = true)
            ) {
                continue
            }
            val resolvedColor = try {
                part.uppercase(Locale.ROOT).let {
                    // Looks up a public static field of Color by its upper-cased name, such as
                    // BLACK. A missing or non-int field throws and falls through to parseColor.
                    Color::class.java.getField(it).getInt(null)
                }
            } catch (_: Exception) {
                null
            } ?: try {
                Color.parseColor(part)
            } catch (_: Throwable) {
                // Skips a part that neither lookup understands and moves on to the next part.
                continue
            }

            return if (alpha != null) {
                ColorUtils.setAlphaComponent(resolvedColor, alpha)
            } else {
                resolvedColor
            }
        }
        return null
    }

    /**
     * Rejects blank values, values over 64 characters, and any character outside letters, digits,
     * "(),.%+-", whitespace and a leading "#". A slash is not allowed, so "rgb(0 0 0 / 0.5)"
     * becomes null here.
     */
    private fun sanitizeColor(value: String?): String? {
        val trimmed = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        if (trimmed.length > 64) return null
        if (!trimmed.matches(Regex("^#?[a-zA-Z0-9(),.%\\s+-]+$"))) return null
        return trimmed
    }

    /**
     * Any value outside this set gives null, and invoke then drops the whole report.
     */
    private fun normalizeTheme(value: String?): String? {
        return value?.trim()?.lowercase(Locale.US)?.takeIf {
            it in setOf("dark", "light", "normal", "device", "system", "auto", "eye")
        }
    }

    /**
     * Calls setBackgroundColor, so callers run it on the view thread, either by posting it or from
     * a script callback. Local addresses and URLs without a host are left untouched.
     */
    private fun applyBackground() {
        RfLogger.logDebug("RFWebViewTheming", "setBackground for ${webView.url}")
        if (Tab.isHttpLocalAddress(webView.url)) return

        try {
            val urlHost = UrlUtils.getHost(webView.url)
            if (urlHost != null) {
                val cachedScheme = loadColorScheme(urlHost)
                // Parses the "#AARRGGBB" strings that convertWebColor stores; a malformed stored
                // value throws and lands in the white fallback below.
                val bgColor = cachedScheme.bgColor?.let { Color.parseColor(it) }
                val textColor = cachedScheme.textColor?.let { Color.parseColor(it) }
                // "dark" and "light" are explicit, the device-following names use the app
                // preference, and any other theme, such as "eye", is dark only when the stored
                // background is judged dark.
                val darkTheme = when (cachedScheme.theme) {
                    "dark" -> true
                    "normal", "device", "system", "auto" -> !Preferences.isLightTheme
                    "light" -> false
                    else -> bgColor != null && ColorHelper.isDarkColor(bgColor)
                }
                RfLogger.logInfo(
                    "RFWebViewTheming",
                    "setBackground -> " + (cachedScheme.bgColor != null) + "; " +
                        cachedScheme
                )
                webView.setBackgroundColor(
                    bgColor ?: Color.WHITE
                )
                colorCallback?.onBackgroundApplied(
                    bgColor, textColor, darkTheme
                )
            }
        } catch (ex: Throwable) {
            webView.setBackgroundColor(Color.WHITE)
            colorCallback?.onBackgroundApplied(null, null, !Preferences.isLightTheme)
        }
    }

    /**
     * Updates memory before preferences, and apply writes asynchronously, so reads are served from
     * the cache meanwhile. A null color passed to putString removes that key.
     */
    private fun saveColorScheme(domain: String, scheme: WebPageColorScheme) {
        try {
            webPageColorCache[domain] = scheme
            val helper = webView.context.getSharedPreferences("web_page_themes_v6", 0)
            helper.edit()
                .putString("$domain-bgColor", scheme.bgColor)
                .putString("$domain-themeColor", scheme.themeColor)
                .putString("$domain-textColor", scheme.textColor)
                .putBoolean("$domain-hasSiteThemes", scheme.hasSiteThemes)
                .putString("$domain-theme", scheme.theme)
                .apply()
        } catch (ex: Throwable) {
            RfLogger.logError("RFWebViewTheming", ex)
        }
    }

    /**
     * Inner, so its methods reach the outer class's view, scope and paused state.
     */
    inner class CssJavaScriptInterface {
        /**
         * Called by page script; it reads the preference on each call rather than a cached value.
         */
        @JavascriptInterface
        fun hasDarkMode(): Boolean {
            val hasDarkMode = !Preferences.isLightTheme
            RfLogger.logInfo(
                "RFWebViewTheming",
                "hasDarkMode = $hasDarkMode"
            )
            return hasDarkMode
        }

        @JavascriptInterface
        fun invoke(data: String?) {
            getWebView().post {
                RfLogger.logDebug("RFWebViewTheming", "invoke=$data")
                if (data != null) {
                    val json = try {
                        JSONObject(data)
                    } catch (ex: Exception) {
                        RfLogger.logError("RFWebViewTheming", ex)
                        return@post
                    }
                    if (getWebView() is RFWebView &&
                        !(getWebView() as RFWebView).validateFormFillBridgeToken(
                            json.optString("bridgeToken")
                        )
                    ) {
                        RfLogger.logInfo("RFWebViewTheming", "Blocked theme update due to invalid bridge token")
                        return@post
                    }
                    val url = json.optString("url")
                    val currentHost = currentHost
                    // Both the report's host and a fresh read of the view's URL must match, so a
                    // report from a previous page is ignored.
                    if (currentHost != null && UrlUtils.getHost(url) == currentHost && matchesHost(
                            url
                        )
                    ) {
                        // optString gives "" for a missing key, which sanitizeColor turns into
                        // null.
                        normalizeTheme(json.optString("theme"))?.let { theme ->
                            updateScheme(url
                                , theme
                                , sanitizeColor(json.optString("bgColor"))
                                , sanitizeColor(json.optString("themeColor"))
                            )
                        }
                    }
                }
            }
        }

        fun updateScheme(
            url: String?,
            state: String?,
            bgColor: String?,
            themeColor: String?
        ) {
            // Dropped for local addresses and while paused, before any job is launched.
            if (Tab.isHttpLocalAddress(url) || paused) return

            themeJob?.cancel()
            themeJob = scope.launch {
                try {
                    val domain = UrlUtils.getHost(url)
                    if (domain != null) {
                        val cachedScheme = loadColorScheme(domain)
                        // False for states that follow the device and true for "dark", "light" and
                        // "eye".
                        val hasSiteThemes = when (state) {
                            "device", "normal", "system", "auto" -> false
                            else -> true
                        }
                        val webPageColorScheme = try {
                            RfLogger.logDebug(
                                "RFWebViewTheming",
                                "themeState=$state bgColor=$bgColor convertWebColorToHex=" +
                                    "${convertWebColor(bgColor ?: "")} $url"
                            )
                            val convertedBgColor = convertWebColor(bgColor ?: "")
                            val convertedThemeColor = convertWebColor(themeColor ?: "")
                            val resolvedTheme = state ?: "normal"
                            // Text color contrasts with the background: the white 87% resource
                            // when ColorHelper judges the background dark, otherwise the black
                            // one.
                            if (convertedBgColor.isNotEmpty()) {
                                val futureBgColor = Color.parseColor(convertedBgColor)
                                val textColorRes = if (ColorHelper.isDarkColor(futureBgColor)) {
                                    R.color.white_opacity_87
                                } else {
                                    R.color.black_opacity_87
                                }
                                val textColor =
                                    toHexColor(ContextCompat.getColor(webView.context, textColorRes))

                                WebPageColorScheme(
                                    resolvedTheme,
                                    hasSiteThemes,
                                    convertedBgColor,
                                    convertedThemeColor,
                                    textColor
                                )
                            } else {
                                // With no usable background, only the theme and the flag are
                                // stored and the colors stay null.
                                WebPageColorScheme(resolvedTheme, hasSiteThemes)
                            }
                        } catch (ex: Throwable) {
                            RfLogger.logError("RFWebViewTheming", ex)
                            // A parse failure keeps the reported theme but drops the colors.
                            WebPageColorScheme(state ?: "normal", hasSiteThemes)
                        }
                        RfLogger.logInfo(
                            "RFWebViewTheming",
                            "cachedScheme = $cachedScheme"
                        )
                        RfLogger.logInfo(
                            "RFWebViewTheming",
                            "webPageColorScheme = $webPageColorScheme"
                        )
                        // Data class equality compares all five fields, so repeated identical
                        // reports neither save nor repaint. The repaint is posted because
                        // applyBackground touches the view.
                        if (cachedScheme != webPageColorScheme) {
                            saveColorScheme(domain, webPageColorScheme)
                            webView.post {
                                applyBackground()
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    RfLogger.logError("RFWebViewTheming", ex)
                }
            }
        }


    }

    /**
     * Masks to an unsigned 32-bit value so colors with the top alpha bit set still print as eight
     * digits: Color.RED, which is -65536, gives "#FFFF0000".
     */
    private fun toHexColor(color: Int): String {
        return String.format("#%08X", color.toLong() and 0xFFFFFFFF).uppercase(Locale.ROOT)
    }

    /**
     * Returns "#AARRGGBB", or "" when the value cannot be parsed or any step throws. Components
     * are split on whitespace, commas or slashes, so both "rgb(1,2,3)" and "rgb(1 2 3 / 50%)"
     * parse.
     */
    private fun convertWebColor(value: String): String {
        if (value.isEmpty()) return ""

        try {
            val str = value.trim()
            val delimiterRegex = Regex("[\\s,/]+")

            when {
                str.startsWith("hsl(", ignoreCase = true) -> {
                    val parts = str.substringAfter("(").substringBefore(")").trim()
                        .split(delimiterRegex)
                        .filter { it.isNotEmpty() }

                    if (parts.size >= 3) {
                        // For example, "hsl(120deg, 50%, 25%)" gives h 120, s 0.5 and l 0.25.
                        val h = parts[0].replace("deg", "").toFloat()
                        val s = parts[1].replace("%", "").toFloat() / 100f
                        val l = parts[2].replace("%", "").toFloat() / 100f
                        val hsl = FloatArray(3).apply {
                            this[0] = h
                            this[1] = s
                            this[2] = l
                        }
                        val alpha = if (parts.size >= 4) parseAlpha(parts[3]) else 255
                        return toHexColor(ColorUtils.setAlphaComponent(ColorUtils.HSLToColor(hsl), alpha))
                    }
                }

                str.startsWith("rgb(", ignoreCase = true) || str.startsWith(
                    "rgba(",
                    ignoreCase = true
                ) -> {
                    val parts = str.substringAfter("(").substringBefore(")").trim()
                        .split(delimiterRegex)
                        .filter { it.isNotEmpty() }

                    if (parts.size >= 3) {
                        // Channels must be plain integers: "rgb(255, 0, 0)" gives "#FFFF0000" and
                        // "rgba(0,0,0,0.5)" gives "#80000000". A channel that does not parse as an
                        // integer throws, and the method returns "".
                        val r = parts[0].trim().toInt()
                        val g = parts[1].trim().toInt()
                        val b = parts[2].trim().toInt()
                        val a = if (parts.size >= 4) parseAlpha(parts[3]) else 255
                        return toHexColor(Color.argb(a, r, g, b))
                    }
                }

                str.startsWith("oklab(", ignoreCase = true) -> {
                    val parts = str.substringAfter("(").substringBefore(")").trim()
                        .split(delimiterRegex)
                        .filter { it.isNotEmpty() }

                    if (parts.size >= 3) {
                        val l = parts[0].toFloat()
                        val aVal = parts[1].toFloat()
                        val bVal = parts[2].toFloat()
                        val opacity = if (parts.size >= 4) parseOpacity(parts[3]) else 1.0f
                        // Components are passed as written, with the opacity as a fraction from
                        // parseOpacity.
                        val argb = OklabConverter.fromOklab(l, aVal, bVal, opacity)
                        return toHexColor(OklabConverter.toArgb(argb))
                    }
                }

                // Short forms are doubled per digit, so "#abc" becomes "AABBCC" and then
                // "#FFAABBCC". Eight digits move the trailing alpha to the front, so "#11223344"
                // gives "#44112233". Other lengths are only upper-cased.
                str.startsWith("#") -> {
                    var hex = str.substring(1)
                    if (hex.length == 3 || hex.length == 4) {
                        hex = hex.map { "$it$it" }.joinToString("")
                    }
                    return if (hex.length == 8) {
                        val aa = hex.substring(0, 6)
                        val rr = hex.substring(6, 8)
                        "#$rr$aa".uppercase(Locale.ROOT)
                    } else if (hex.length == 6) {
                        "#FF$hex".uppercase(Locale.ROOT)
                    } else {
                        "#$hex".uppercase(Locale.ROOT)
                    }
                }

                else -> {
                    // Fallback for named colors like "red" or attributes like "black-translucent"
                    val colorInt = parseNamedColor(str)
                    // Null means no part of the name resolved, and the method falls through to "".
                    if (colorInt != null) {
                        return toHexColor(colorInt)
                    }
                }
            }
        } catch (ex: Exception) {
            // Ignore parse errors
        }

        return ""
    }


    /**
     * Null when no URL or host is available; invoke uses it as the host a report must match.
     */
    private val currentHost: String?
        get() = UrlUtils.getHost(currentUrlHost)

    /**
     * Used as the guard meaning that a page with a host is loaded.
     */
    private val currentUrlHost: String?
        get() = UrlUtils.getHost(webView.url)

    /**
     * Releases the bridge, then the configuration listener; an unregister failure is logged, not
     * thrown.
     */
    fun unregisterCallbacks() {
        bridge.release()
        runCatching {
            webView.context.applicationContext.unregisterComponentCallbacks(componentCallbacks)
        }.onFailure {
            RfLogger.logWarning("RFWebViewTheming", "Failed to unregister theme callbacks", it)
        }
    }

    /**
     * The optional callback receives the script's result string as the bridge hands it back.
     */
    fun evaluateScript(script: String, callback: ((String) -> Unit)? = null) {
        bridge.evaluateJavascript(
            script,
            ValueCallback<String> { value -> callback?.invoke(value) }
        )
    }

    private fun buildInitialDarkModeScript(): String {
        return "window.__rfThemeInitialIsDark=${!Preferences.isLightTheme};"
    }

    /**
     * Embeds the current token in the detection script, so the page's reports carry it back to the
     * check in invoke.
     */
    private fun buildThemeScript(): String {
        return FormFiller.injectBridgeToken(THEME_DETECTION_SCRIPT, getBridgeToken())
    }

    /**
     * Without document-start scripts, detection is re-run and the cached scheme is applied once
     * the script returns; otherwise the scheme is applied at once.
     */
    fun refreshTheme() {
        if (currentUrlHost == null) return

        if (!RFWebView.isDocumentStartScriptSupported()) {
            // Without a document-start script the detection is re-run, and the cached scheme is
            // applied once it returns.
            evaluateScript(buildThemeScript()) {
                applyBackground()
            }
        } else {
            applyBackground()
        }
    }

    /**
     * The default reads the preference at call time, not at construction.
     */
    private fun updateDarkMode(isDarkMode: Boolean = !Preferences.isLightTheme) {
        if (currentUrlHost == null) return

        webView.post {
            pushDarkModeState(isDarkMode)
        }
    }

    /**
     * Re-checks the host because the page may have changed between the post and this run. The page
     * function is called only if it exists, and the token is quoted as a JSON string literal.
     */
    private fun pushDarkModeState(isDarkMode: Boolean) {
        if (currentUrlHost == null) return

        evaluateScript(
            "if (window.updateDarkModeState) { " +
                "window.updateDarkModeState($isDarkMode, 'android', ${JSONObject.quote(
                    getBridgeToken()
                )}); }"
        )
    }

    fun finalize() {
        unregisterCallbacks()
    }

    /**
     * Colors are kept as strings, in "#AARRGGBB" form when produced by updateScheme. theme is one
     * of the normalized names, with "normal" as the default.
     */
    data class WebPageColorScheme(
        val theme: String = "normal",
        val hasSiteThemes: Boolean = false,
        val bgColor: String? = null,
        val themeColor: String? = null,
        val textColor: String? = null
    )

    /**
     * A fun interface, so a lambda can be passed. Null colors tell the receiver to use its
     * defaults.
     */
    fun interface ColorCallback {
        fun onBackgroundApplied(backgroundColor: Int?, textColor: Int?, isDarkTheme: Boolean)
    }
}
