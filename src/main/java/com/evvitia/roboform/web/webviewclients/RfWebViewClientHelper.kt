/*
 * Decides how a WebView navigation is handled: blacklisted urls are blocked, and app-store links,
 * intent: and android-app: URIs, mailto:, tel: and other non-web schemes go to external
 * activities, while ordinary web urls load in the view. Alongside this it expires a url's cookies,
 * answers the ad-blocking check for resource requests, maps WebView error codes to LoadError
 * values, and reads page markup for the site-block detector. The lazily built store table is
 * shared by isKnownMarketUrl and buildMarketUri, and shouldOverrideUrl calls them in that order.
 * shouldOverrideUrl and clearCookies are synchronized on the same object monitor.
 */
package com.evvitia.roboform.web.webviewclients

import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import com.evvitia.roboform.R
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ShareCompat

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.roboform.web.data.LoadError

import dev.tornelor.common.contextprovider.AndroidContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


import unnamed.AdFilterProvider
import org.json.JSONObject
import org.json.JSONTokener



object RfWebViewClientHelper {
    /** Markup (first 200k characters) and meta tags of the page, as one JSON string. */
    private const val PAGE_SNAPSHOT_SCRIPT =
        "(function(){var m={};document.querySelectorAll('meta[name],meta[http-equiv]').forEach(function(e){" +
            "m[e.getAttribute('name')||e.getAttribute('http-equiv')]=e.getAttribute('content')||'';});" +
            "var d=document.documentElement;return JSON.stringify({html:d?d.outerHTML.substring(0,200000):'',meta:m});})()"

    /**
     * Once a page finished: reads its markup and meta tags and lets the detector judge whether the site
     * refused the visit (geo or CDN block); a finding goes to the detector's listener with its message.
     */
    fun checkPageBlocked(view: WebView, detector: SiteBlockedDetector, url: String) {
        // The callback gets the script's return value JSON-encoded. The script already returns a
        // JSON string, so the result arrives as a quoted JSON string literal and must be decoded
        // twice: once to a Kotlin String, then as an object.
        view.evaluateJavascript(PAGE_SNAPSHOT_SCRIPT) { result ->
            try {
                // For example, the result "{\"html\":\"<html>…\",\"meta\":{}}" is first read as a
                // String and then parsed. A null result, or one that is not a string (such as
                // "null" on a page without a document), ends the callback without calling the
                // detector.
                val json = JSONTokener(result ?: return@evaluateJavascript).nextValue() as? String
                    ?: return@evaluateJavascript
                val page = JSONObject(json)
                // A missing html key gives an empty string and a missing meta object gives an
                // empty JSONObject, so the detector always receives non-null values.
                detector.checkPage(url, page.optString("html"), page.optJSONObject("meta") ?: JSONObject())
            } catch (e: Exception) {
                // Parse failures and exceptions thrown by the detector are only logged, so that
                // page is not judged.
                RfLogger.logError("RfWebViewClientHelper", e)
            }
        }
    }

    /** True when the view already shows this url fully loaded, so an offline start needs no error page. */
    fun isShownInView(view: WebView?, url: String): Boolean =
        view != null && view.url == url && view.progress >= 100

    data class MarketInfo(
        val webHosts: List<String>,
        val marketScheme: String = "market://details?id=",
    )

    /**
     * Built once, on the first call of isKnownMarketUrl or buildMarketUri.
     */
    private val markets: Map<String, MarketInfo> by lazy { createMarketMap() }

    /**
     * Expires each cookie visible for the url by rewriting its name with an empty value. For
     * example, "a=1; b=2" leads to setCookie(url, "a=;") and setCookie(url, "b=;"). A null manager
     * or a url with no cookies does nothing.
     */
    fun removeCookies(cookieManager: CookieManager?, url: String?) {
        if (cookieManager == null) return

        val cookie = cookieManager.getCookie(url) ?: return
        cookie.trim().split(";")
            .forEach { cookieText ->
                val name = cookieText.trim().split("=")[0].trim()
                // Only the part before the first "=" is kept as the name, so values that contain
                // "=" do not change the name written back.
                cookieManager.setCookie(url, "$name=;")
            }

        // The flush runs on the IO dispatcher, off the calling thread. A failure there is logged
        // and never reaches the caller, and the setCookie calls above have already taken effect.
        App.appScope.launch(Dispatchers.IO) {
            runCatching { cookieManager.flush() }
                .onFailure { RfLogger.logException("RfWebViewClientHelper", it) }
        }
    }

    /**
     * Uses the process-wide CookieManager and holds the object lock that shouldOverrideUrl also
     * takes.
     */
    @Synchronized
    fun clearCookies(webView: WebView, url: String) {
        val cookieManager = CookieManager.getInstance()
        removeCookies(cookieManager, url)
    }

    fun buildMarketUri(url: String): Uri {
        val uri = Uri.parse(url)
        val id = uri.getQueryParameter("id")
            ?: uri.getQueryParameter("p")
            ?: uri.lastPathSegment

        // mapOf keeps declaration order, so the first entry whose hosts match wins and later
        // entries are never tried for that url.
        markets.values.forEach { info ->
            if (info.webHosts.any { uri.host?.contains(it) == true }) {
                return Uri.parse(info.marketScheme + id)
            }
        }

        if (id != null) {
            return Uri.parse("market://details?id=$id")
        }

        // With no host match and no id, the parsed url is returned unchanged.
        return uri
    }

    /**
     * Comparison is exact, so callers pass a lowercased scheme.
     */
    fun isMarketScheme(scheme: String): Boolean {
        val markets = setOf(
            "market",       // Google Play
            "amzn",         // Amazon
            "samsungapps",  // Galaxy Store
            "appmarket",    // Huawei AppGallery
            "mimarket",     // MIUI
            "vivomarket",   // Vivo
            "fdroid.app",   // F-Droid
        )
        return scheme in markets
    }

    fun isKnownMarketUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false

        val uri = Uri.parse(url)
        val host = uri.host?.lowercase().orEmpty()
        val scheme = uri.scheme?.lowercase().orEmpty()

        return when (scheme) {
            "http", "https" -> markets.values.any { info ->
                info.webHosts.any { host.contains(it) }
            }

            else -> isMarketScheme(scheme)
        }
    }

    /**
     * Returns true when the view must not load the url itself: the url is blacklisted, an external
     * activity was started, a fallback url was loaded instead, or the email chooser opened. Branch
     * order matters: store links are checked before the generic non-web case, so an https store
     * page opens the store app when one resolves. Every return inside runCatching leaves this
     * method directly, because runCatching is inline.
     */
    @Synchronized
    fun shouldOverrideUrl(
        view: WebView,
        url: String,
        clientsCallbacks: WebClientsCallbacks
    ): Boolean {
        // Blacklisted urls are refused before any intent handling or logging of the attempt.
        if (Tab.isBlacklisted(url)) {
            RfLogger.warning(
                "decideIsShouldOverrideUrlLoading",
                "Blacklisted url `$url`"
            )
            return true
        }
        RfLogger.debug(
            "decideIsShouldOverrideUrlLoading",
            "Try to open url `$url`"
        )
        // Errors from Uri parsing, intent creation or MailTo.parse are logged as warnings, and the
        // decision then falls through to the final return.
        runCatching {
            when {
                isKnownMarketUrl(url) -> {
                    val data = buildMarketUri(url)
                    val marketIntent = Intent(Intent.ACTION_VIEW, data)
                    // If no activity resolves, nothing is started and the final return lets an
                    // https store link load in the view.
                    if (canResolveIntent(view, marketIntent)) {
                        marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        clientsCallbacks.startExternalActivity(marketIntent)
                        return true
                    }
                }

                // Both prefixes are matched case-insensitively, and the parse flag is chosen to
                // match the prefix.
                url.startsWith("intent:", true) || url.startsWith("android-app:", true) -> {
                    try {
                        val parsedIntent =
                            Intent.parseUri(url, if (url.startsWith("intent:", true)) {
                                Intent.URI_INTENT_SCHEME
                            } else {
                                Intent.URI_ANDROID_APP_SCHEME
                            })

                        if (parsedIntent != null) {
                            // Restrict the parsed intent to browsable activities
                            parsedIntent.run {
                                // Clearing the component stops the URI from naming an explicit
                                // target. The selector gets the same treatment because, when
                                // present, it is used for resolution instead of the outer intent.
                                addCategory(Intent.CATEGORY_BROWSABLE)
                                component = null
                                selector?.run {
                                    addCategory(Intent.CATEGORY_BROWSABLE)
                                    component = null
                                }
                            }

                            if (canResolveIntent(view, parsedIntent)) {
                                // The assignment replaces any flags that were encoded in the URI.
                                // The two flags are distinct single bits, so the sum equals their
                                // bitwise or.
                                parsedIntent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                clientsCallbacks.startExternalActivity(parsedIntent)
                                return true
                            } else {
                                // Only an http or https fallback is loaded, and in this same view.
                                // Returning true cancels the original intent: load.
                                val fallbackUrl =
                                    parsedIntent.getStringExtra("browser_fallback_url")
                                if (fallbackUrl?.isNotEmpty() == true &&
                                    (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith(
                                        "https://"
                                    ))
                                ) {
                                    view.loadUrl(fallbackUrl)
                                    return true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A malformed intent URI is only logged; the final return then yields true
                        // because such a url is not a web url.
                        RfLogger.error(
                            "IntentParsing",
                            "Failed to parse URI: $url",
                            e
                        )
                    }
                }
                // Email links
                MailTo.isMailTo(url) || url.startsWith("mailto:", true) -> {
                    // The result of sendEmail is returned, so the load is reported as handled only
                    // when some app can take the email.
                    val mailTo = MailTo.parse(url)
                    return sendEmail(
                        view.context,
                        mailTo.to,
                        mailTo.subject.orEmpty(),
                        mailTo.body.orEmpty(),
                    )
                }

                // Phone links
                url.startsWith("tel:", true) -> {
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call.
                    val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    if (canResolveIntent(view, phoneIntent)) {
                        phoneIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        clientsCallbacks.startExternalActivity(phoneIntent)
                        return true
                    }
                }

                // Other urls are handed to external apps
                !UrlUtils.isWebUrl(url) -> {
                    // Any remaining scheme that is not a web url is offered to whatever activity
                    // handles it.
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if (canResolveIntent(view, webIntent)) {
                        webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        clientsCallbacks.startExternalActivity(webIntent)
                        return true
                    }
                }
            }
        }.onFailure { e ->
            RfLogger.warning("decideIsShouldOverrideUrlLoading", "Error handling url: $e")
        }

        val canUseInternalWebView = !UrlUtils.isWebUrl(url)
        return canUseInternalWebView
    }

    /**
     * Returns true to block a request. Blacklisted urls are blocked on any thread, before the
     * thread check. A call on the main thread is logged and blocked, any other Throwable blocks
     * silently, and with ad blocking turned off in preferences the result is false.
     */
    fun shouldInterceptAd(url: String): Boolean {
        try {
            if (Tab.isBlacklisted(url)) return true
            // Matching must not run on the main thread. Throwing here routes that case into the
            // logged IllegalStateException handler below.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                throw IllegalStateException("Main thread detected")
            }
            if (Preferences.isBrowserAdblockEnabled) {
                // The url is passed as both arguments of matchUrl, and the blocked flag of the
                // result decides the answer.
                val shouldIntercept =
                    (AdFilterProvider.INSTANCE.getAdFilter(App.appContext ?: AndroidContext.o()) as io.github.telrator.adfilter.impl.a)
                        .matchUrl(url, url)
                // Only blocked matches are logged, which keeps allowed requests out of the debug
                // log.
                if (shouldIntercept.blocked) RfLogger.debug(
                    "RfWebViewClientHelper:AdFilter",
                    "shouldIntercept=$shouldIntercept"
                )
                return shouldIntercept.blocked
            }
            return false
        } catch (e: IllegalStateException) {
            RfLogger.logException("RfWebViewClientHelper", e)
        } catch (e: Throwable) {
        }
        return true
    }

    private fun describeRenderProcessGone(
        detail: RenderProcessGoneDetail,
        lastUrl: String?
    ): String {
        // The priority text is the same in both branches; didCrash only changes the prefix chosen
        // below.
        val priorityText = if (detail.didCrash()) {
            when (detail.rendererPriorityAtExit()) {
                WebView.RENDERER_PRIORITY_WAIVED -> "RENDERER_PRIORITY_WAIVED (The renderer associated with this WebView is bound with Context.BIND_WAIVE_PRIORITY. At this priority level WebView renderers will be strong targets for out of memory killing)"
                WebView.RENDERER_PRIORITY_BOUND -> "RENDERER_PRIORITY_BOUND (The renderer associated with this WebView is bound with the default priority for services)"
                WebView.RENDERER_PRIORITY_IMPORTANT -> "RENDERER_PRIORITY_IMPORTANT (The renderer associated with this WebView is bound with Context.BIND_IMPORTANT)"
                else -> "Unknown priority ${detail.rendererPriorityAtExit()}"
            }
        } else {
            when (detail.rendererPriorityAtExit()) {
                WebView.RENDERER_PRIORITY_WAIVED -> "RENDERER_PRIORITY_WAIVED (The renderer associated with this WebView is bound with Context.BIND_WAIVE_PRIORITY. At this priority level WebView renderers will be strong targets for out of memory killing)"
                WebView.RENDERER_PRIORITY_BOUND -> "RENDERER_PRIORITY_BOUND (The renderer associated with this WebView is bound with the default priority for services)"
                WebView.RENDERER_PRIORITY_IMPORTANT -> "RENDERER_PRIORITY_IMPORTANT (The renderer associated with this WebView is bound with Context.BIND_IMPORTANT)"
                else -> "Unknown priority ${detail.rendererPriorityAtExit()}"
            }
        }

        // didCrash false means the system ended the renderer, for example to reclaim memory.
        val base = if (detail.didCrash()) {
            "Render process crashed. $priorityText"
        } else {
            "Render process was killed by system. $priorityText"
        }

        return buildString {
            append(base)
            append(" \nOn ").append(lastUrl)
        }
    }

    /**
     * Each known WebViewClient error code gets a fixed message, while resultUrl, the code and the
     * platform description are passed through unchanged. Unknown codes become "Generic error".
     */
    fun createLoadError(errorCode: Int, resultUrl: String, description: CharSequence): LoadError? =
        when (errorCode) {
            WebViewClient.ERROR_AUTHENTICATION -> LoadError(
                resultUrl, errorCode,
                rawMessage = "User authentication failed on server",
                rawDescription = description
            )

            WebViewClient.ERROR_BAD_URL -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Malformed URL",
                rawDescription = description
            )

            WebViewClient.ERROR_CONNECT -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Failed to connect to the server",
                rawDescription = description
            )

            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Failed to perform SSL handshake",
                rawDescription = description
            )

            WebViewClient.ERROR_FILE -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Generic file error",
                rawDescription = description
            )

            WebViewClient.ERROR_FILE_NOT_FOUND -> LoadError(
                resultUrl, errorCode,
                rawMessage = "File not found",
                rawDescription = description
            )

            WebViewClient.ERROR_HOST_LOOKUP -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Server or proxy hostname lookup failed",
                rawDescription = description
            )

            WebViewClient.ERROR_IO -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Failed to read or write to the server",
                rawDescription = description
            )

            WebViewClient.ERROR_PROXY_AUTHENTICATION -> LoadError(
                resultUrl, errorCode,
                rawMessage = "User authentication failed on proxy",
                rawDescription = description
            )

            WebViewClient.ERROR_REDIRECT_LOOP -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Too many redirects",
                rawDescription = description
            )

            WebViewClient.ERROR_TIMEOUT -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Connection timed out",
                rawDescription = description
            )

            WebViewClient.ERROR_TOO_MANY_REQUESTS -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Too many requests during this load",
                rawDescription = description
            )

            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Unsupported authentication scheme (not basic or digest)",
                rawDescription = description
            )

            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Unsupported URI scheme",
                rawDescription = description
            )

            // An unsafe-resource error produces no LoadError at all, so callers receive null for
            // it.
            WebViewClient.ERROR_UNSAFE_RESOURCE -> null

            else -> LoadError(
                resultUrl, errorCode,
                rawMessage = "Generic error",
                rawDescription = description
            )
        }

    /**
     * Called before every external start in shouldOverrideUrl, so no activity is started for an
     * intent that nothing can handle.
     */
    private fun canResolveIntent(view: WebView, intent: Intent): Boolean {
        return intent.resolveActivity(view.context.packageManager) != null
    }

    /**
     * Builds an rfc822 share intent and opens the chooser only if at least one activity can take
     * it. The return value tells the caller whether the email was handed off.
     */
    fun sendEmail(ctx: Context, to: String, subject: String, body: String?): Boolean {
        val intentBuilder = ShareCompat.IntentBuilder(ctx)
        intentBuilder.setType("message/rfc822")
        intentBuilder.addEmailTo(to)
        intentBuilder.setText(body)
        intentBuilder.setSubject(subject)
        intentBuilder.setChooserTitle(ctx.getString(R.string.send_email_title))

        // The query uses the plain share intent, not the chooser intent, so it counts real email
        // handlers; flags 0 applies no filtering.
        val infos = ctx.packageManager
            .queryIntentActivities(intentBuilder.intent, 0)
        val canHandleEmails = infos.isNotEmpty()
        if (canHandleEmails) {
            intentBuilder.startChooser()
        }

        return canHandleEmails
    }

    /**
     * The keys are only labels and are read by no code. Entry order decides which marketScheme
     * buildMarketUri uses when several hosts match. Entries without marketScheme use the default
     * details prefix.
     */
    private fun createMarketMap(): Map<String, MarketInfo> {
        return mapOf(
            "GOOGLE_PLAY" to MarketInfo(
                listOf("play.google.com", "market.android.com")
            ),

            "GALAXY_APPS" to MarketInfo(
                webHosts = listOf("galaxy.store", "apps.samsung.com"),
                marketScheme = "samsungapps://ProductDetail/"
            ),

            "HUAWEI_APPS" to MarketInfo(
                webHosts = listOf("appgallery.huawei.com", "appgallery.cloud.huawei.com"),
                marketScheme = "appmarket://details?id="
            ),

            "MIUI_APPS" to MarketInfo(
                webHosts = listOf("app.mi.com", "market.xiaomi.com"),
                marketScheme = "mimarket://details?id="
            ),

            "OPPO_APPS" to MarketInfo(
                webHosts = listOf("appstore.oppo.com", "oppomobile.com"),
                marketScheme = "oppomarket://details?id="
            ),

            "VIVO_APPS" to MarketInfo(
                webHosts = listOf("appstore.vivo.com.cn", "vivo.com.cn"),
                marketScheme = "vivomarket://details?id="
            ),

            "AMAZON_APPS" to MarketInfo(
                webHosts = listOf("amazon.com/gp/mas", "amazon.com/android-apps"),
                marketScheme = "amzn://apps/android?p="
            ),

            "MEIZU_APPS" to MarketInfo(
                webHosts = listOf("app.meizu.com", "detail.meizu.com"),
                marketScheme = "mstore://details?id="
            ),

            "LGWORLD" to MarketInfo(
                listOf("lgworld.com", "smartworld.lge.com"),
            ),

            "FDROID" to MarketInfo(
                listOf("f-droid.org"),
                marketScheme = "fdroid.app://details?id="
            ),

            "APTOIDE" to MarketInfo(
                listOf("aptoide.com", "en.aptoide.com"),
                marketScheme = "aptoide-market://details?id="
            ),

            "AURORA" to MarketInfo(
                listOf("auroraoss.com", "gitlab.com/AuroraOSS")
            ),

            "APPBRAIN" to MarketInfo(
                listOf("appbrain.com")
            ),

            "BAIDU" to MarketInfo(
                listOf("shouji.baidu.com")
            ),

            "WANDOUJIA" to MarketInfo(
                listOf("wandoujia.com")
            ),

            "SLIDEME" to MarketInfo(
                listOf("slideme.org")
            ),

            "MOBANGO" to MarketInfo(
                listOf("mobango.com")
            )
        )
    }

    /**
     * The message is computed once, at construction, from the render-process detail and the url
     * that was showing.
     */
    class RenderProcessGoneException(
        detail: RenderProcessGoneDetail,
        url: String,
    ) : RuntimeException(describeRenderProcessGone(detail, url))
}
