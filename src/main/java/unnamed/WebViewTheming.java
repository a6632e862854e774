/*
 * Applies dark-mode settings to a WebView, installs a JavaScript bridge and a theme-detection
 * script in its pages, and keeps per-host page colors. The constructor sets the force-dark options
 * and then registers the bridge, trying a chain of bridge modes until one succeeds. It then
 * injects the detection script, either as a document-start script or by direct evaluation, and
 * registers component callbacks on the application context. Static helpers turn CSS color text
 * into uppercase hex strings, and saveTheme and loadTheme keep each host's scheme in a
 * process-wide map backed by shared preferences. onPause and onResume toggle the paused flag and
 * post work to the WebView, and unregisterThemeBridge undoes the bridge and callback registration.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.WebViewFeatureFlags;
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.text.Regex;

public final class WebViewTheming {
    /**
     * Detection script text, read once per process from the app's assets; it stays empty if
     * reading fails, and the document-start path then skips injection because it checks for blank
     * text.
     */
    public static final String themeDetectionScript;
    /**
     * Host-to-scheme cache shared by every instance; the synchronized wrapper makes single get and
     * put calls thread-safe, and this class only reads and adds entries.
     */
    public static final Map<String, WebPageColorScheme> themeCache;
    /**
     * Starts true, so the first onResume runs and an onPause before it is ignored; both methods
     * flip it and return early when it already holds the target value.
     */
    public boolean paused;
    /**
     * Lazily built bridge adapter; the constructor, script injection and unregisterThemeBridge all
     * go through getValue, so they share one adapter and its registered and activeMode state.
     */
    public final ReadyValue themeBridgeAdapter;
    public final ThemeJsBridge themeJsBridge;
    /**
     * Coroutine scope created per instance, running on a work-stealing pool with parallelism 2.
     */
    public final ScopeHolder dispatcher;
    /**
     * Cancelled by onPause; null means there is nothing to cancel.
     */
    public JobHandle job;
    public final WebView webView;
    /**
     * Registered on the application context at the end of the constructor and removed in
     * unregisterThemeBridge; the application context outlives the WebView, so the registration
     * lasts until it is removed.
     */
    public final ThemeComponentCallbacks componentCallbacks;

    static {
        String script = "";
        // Any failure, including a missing asset, is swallowed and leaves the script empty.
        try {
            script = StreamUtils.readText(dev.tornelor.common.contextprovider.a.b().getAssets().open("startpage_android/themeDetection.js"));
        } catch (Throwable unused) {
        }
        themeDetectionScript = script;
        // Insertion-ordered map, wrapped so that concurrent callers do not corrupt it.
        themeCache = Collections.synchronizedMap(new LinkedHashMap<>());
    }

    /**
     * The order of setup matters: dark settings come first, then bridge registration, then script
     * injection, which reads the activeMode that registration set, and the callbacks come last.
     */
    public WebViewTheming(WebView webView) {
        this.webView = webView;
        this.themeJsBridge = new ThemeJsBridge(this);
        // The adapter is only created on the first getValue call, which happens later in this
        // constructor.
        this.themeBridgeAdapter = kotlin.LazyKt.lazy(new SharedInitializer(13, this));
        ExecutorService newWorkStealingPool = Executors.newWorkStealingPool(2);
        this.dispatcher = ScopeFactory.createScope(new ExecutorDispatcher(newWorkStealingPool));
        this.paused = true;
        this.componentCallbacks = new ThemeComponentCallbacks(this);
        if (Build.VERSION.SDK_INT >= 29) {
            Api29Helper.configure(webView);
        }
        // Each WebView dark-mode feature is applied only when its feature flag reports it; if the
        // flag reports support that the WebView itself lacks, the exception leaves the constructor
        // and no bridge is registered.
        if (WebViewFeatureFlags.isFeatureSupported("FORCE_DARK_STRATEGY")) {
            WebSettings settings = webView.getSettings();
            if (!SafeBrowsingConfig.forceDarkStrategy.isSupportedByWebView()) {
                throw SafeBrowsingConfig.unsupportedException();
            }
            WebSettingsAdapters.of(settings).applyForceDarkStrategy();
        }
        if (WebViewFeatureFlags.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettings settings2 = webView.getSettings();
            if (!SafeBrowsingConfig.algorithmicDarkening.isSupportedByWebView()) {
                throw SafeBrowsingConfig.unsupportedException();
            }
            WebSettingsAdapters.of(settings2).applyAlgorithmicDarkening();
        }
        // For FORCE_DARK the framework setting takes priority over the WebView implementation; on
        // API 33 and later without the flag, the framework call is still tried and any failure is
        // ignored.
        if (WebViewFeatureFlags.isFeatureSupported("FORCE_DARK")) {
            WebSettings settings3 = webView.getSettings();
            FeatureSupport forceDark = SafeBrowsingConfig.forceDark;
            if (forceDark.isSupportedByFramework()) {
                ForceDarkHelper.apply(settings3);
            } else if (forceDark.isSupportedByWebView()) {
                WebSettingsAdapters.of(settings3).applyForceDark();
            } else {
                throw SafeBrowsingConfig.unsupportedException();
            }
        } else if (Build.VERSION.SDK_INT >= 33) {
            try {
                ForceDarkHelper.apply(webView.getSettings());
            } catch (Throwable unused) {
            }
        }
        ThemeBridgeAdapter adapter = (ThemeBridgeAdapter) this.themeBridgeAdapter.getValue();
        // Tells the page whether the app is currently dark, giving for example
        // "window.__rfThemeInitialIsDark=true;" when the light theme is off; only the web-message
        // registrations receive it.
        String initScript = "window.__rfThemeInitialIsDark=" + (!Preferences.isLightTheme()) + ";";
        // Registration runs only when web messaging is supported and the adapter has not
        // registered yet, so the same adapter never registers twice.
        if (WebViewLoader.webMessageFeature.isSupported() && !adapter.registered) {
            Set<String> allowedOriginRules = adapter.originRules.getRules();
            // Bridge modes to try, from the preferred one down to the legacy interface
            int preferredOrdinal = adapter.preferredMode.ordinal();
            List modes;
            // Ordinal 0 tries only the legacy interface, 1 tries the main-world web message and
            // then legacy, and 2 puts the isolated world first; an unknown ordinal throws.
            if (preferredOrdinal != 0) {
                if (preferredOrdinal != 1) {
                    if (preferredOrdinal != 2) {
                        BranchErrors.noWhenBranchMatched();
                        throw null;
                    }
                    modes = CollectionsKt.listOf(new BridgeWorldMode[]{BridgeWorldMode.WEB_MESSAGE_ISOLATED_WORLD, BridgeWorldMode.WEB_MESSAGE_MAIN_WORLD, BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD});
                } else {
                    modes = CollectionsKt.listOf(new BridgeWorldMode[]{BridgeWorldMode.WEB_MESSAGE_MAIN_WORLD, BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD});
                }
            } else {
                modes = CollectionsKt.listOf(BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD);
            }
            // Modes are tried in order, and the first that registers without throwing is stored in
            // activeMode with registered set to true, which ends the loop; if all fail, registered
            // stays false and activeMode stays unset.
            Iterator it = modes.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                BridgeWorldMode mode = (BridgeWorldMode) it.next();
                try {
                    int ordinal = mode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException(0);
                            }
                            // Both web-message modes call the same registration, passing the init
                            // script and the allowed origin rules.
                            adapter.registerWebMessageBridge(initScript, allowedOriginRules);
                        } else {
                            adapter.registerWebMessageBridge(initScript, allowedOriginRules);
                        }
                    } else {
                        adapter.webView.addJavascriptInterface(adapter.jsInterface, "CssJavaScriptInterface");
                    }
                    adapter.activeMode = mode;
                    adapter.registered = true;
                    break;
                } catch (Throwable th) {
                    // A failed mode is reported, its partial registration is removed so that it
                    // cannot linger, and the next mode is tried.
                    WebViewLoader.handleLoadFailure(th);
                    RfLogger.logErrorToCloud("ThemeBridgeAdapter", "Failed to register theme bridge mode=" + mode, th);
                    Object result = kotlin.Unit.INSTANCE;
                    WebView adapterWebView = adapter.webView;
                    int failedOrdinal = mode.ordinal();
                    // Web-message modes remove the listener and clear the adapter's web-message
                    // state; a failure to remove is only logged and does not stop the fallback.
                    if (failedOrdinal != 0) {
                        if (failedOrdinal != 1 && failedOrdinal != 2) {
                            BranchErrors.noWhenBranchMatched();
                            throw null;
                        }
                        try {
                            WebMessageCompat.removeWebMessageListener(adapterWebView, "CssJavaScriptInterface");
                        } catch (Throwable removeFailure) {
                            result = new Result.Failure(removeFailure);
                        }
                        Throwable removeError = Result.a(result);
                        if (removeError != null) {
                            RfLogger.logErrorToCloud("ThemeBridgeAdapter", "Failed to remove failed theme WebMessage listener", removeError);
                        }
                        adapter.removeWebMessageState();
                        continue;
                    }
                    // A legacy failure removes the JavaScript interface; legacy is last in every
                    // chain, so the loop ends after it.
                    try {
                        adapterWebView.removeJavascriptInterface("CssJavaScriptInterface");
                    } catch (Throwable removeFailure) {
                        result = new Result.Failure(removeFailure);
                    }
                    Throwable removeError = Result.a(result);
                    if (removeError != null) {
                        RfLogger.logErrorToCloud("ThemeBridgeAdapter", "Failed to remove failed legacy theme interface", removeError);
                    }
                }
            }
        }
        // With document-start support the detection script is registered with the adapter; without
        // it, the script is evaluated once in the current page, and only when getCurrentHost
        // returns non-null.
        if (DocumentStartScriptSupport.isSupported()) {
            ThemeBridgeAdapter scriptAdapter = (ThemeBridgeAdapter) this.themeBridgeAdapter.getValue();
            String script = themeDetectionScript;
            WebView currentWebView = this.webView;
            // The token comes only from the custom WebView subclass; any other WebView, or a null
            // token, replaces the placeholder with an empty string.
            RFWebView rFWebView = currentWebView instanceof RFWebView ? (RFWebView) currentWebView : null;
            String themeBridgeToken$roboformApp = rFWebView != null ? rFWebView.getThemeBridgeToken$roboformApp() : null;
            if (themeBridgeToken$roboformApp == null) {
                themeBridgeToken$roboformApp = "";
            }
            // Every occurrence of the placeholder is replaced, with case-sensitive matching.
            String detectionScript = StringsKt.replace(script, "__RF_THEME_BRIDGE_TOKEN__", themeBridgeToken$roboformApp, false);
            // Injection needs web messaging and non-blank script text, so an empty asset read
            // skips it.
            if (WebViewLoader.webMessageFeature.isSupported() && !StringsKt.isBlank(detectionScript)) {
                // Any earlier document-start script is removed first, so repeated calls do not
                // stack copies.
                scriptAdapter.removeDocumentStartScript();
                Set<String> allowedOriginRules = scriptAdapter.originRules.getRules();
                BridgeWorldMode mode = scriptAdapter.activeMode;
                // Falls back to the preferred mode when no bridge mode registered.
                if (mode == null) {
                    mode = scriptAdapter.preferredMode;
                }
                int ordinal = mode.ordinal();
                // The legacy mode has no document-start registration here, so the script only runs
                // once in the current page.
                if (ordinal == 0) {
                    WebViewEvaluator.evaluate(scriptAdapter.webView, detectionScript, null);
                } else if (ordinal == 1 || ordinal == 2) {
                    try {
                        // The script is limited to the allowed origin rules; if registration
                        // fails, it is evaluated in the current page instead.
                        scriptAdapter.documentStartScript = WebMessageCompat.addDocumentStartScript(scriptAdapter.webView, detectionScript, allowedOriginRules);
                    } catch (Throwable th) {
                        RfLogger.logErrorToCloud("ThemeBridgeAdapter", "Failed to register theme detection document-start script", th);
                        WebViewEvaluator.evaluate(scriptAdapter.webView, detectionScript, null);
                    }
                } else {
                    BranchErrors.noWhenBranchMatched();
                    throw null;
                }
            }
        } else if (getCurrentHost() != null) {
            String script = themeDetectionScript;
            WebView currentWebView = this.webView;
            RFWebView rFWebView = currentWebView instanceof RFWebView ? (RFWebView) currentWebView : null;
            String themeBridgeToken$roboformApp = rFWebView != null ? rFWebView.getThemeBridgeToken$roboformApp() : null;
            if (themeBridgeToken$roboformApp == null) {
                themeBridgeToken$roboformApp = "";
            }
            String detectionScript = StringsKt.replace(script, "__RF_THEME_BRIDGE_TOKEN__", themeBridgeToken$roboformApp, false);
            ThemeBridgeAdapter scriptAdapter = (ThemeBridgeAdapter) this.themeBridgeAdapter.getValue();
            ScriptResultCallback callback = new ScriptResultCallback(0, null);
            WebViewEvaluator.evaluate(scriptAdapter.webView, detectionScript, callback);
        }
        // Registered last, so a constructor that throws earlier leaves no callbacks registered.
        this.webView.getContext().getApplicationContext().registerComponentCallbacks(this.componentCallbacks);
    }

    /**
     * Handles hsl(), rgb()/rgba(), oklab(), #hex and named colors, mostly returning uppercase
     * #AARRGGBB; empty, unrecognized or unparsable input gives an empty string, because every
     * exception is caught.
     */
    public static final String parseCssColor(WebViewTheming webViewTheming, String str) {
        String result = "";
        if (str.length() != 0) {
            try {
                String trimmed = StringsKt.trim((CharSequence) str).toString();
                // Arguments are split on runs of spaces, commas and slashes, so "rgb(0, 0, 0)" and
                // "rgb(0 0 0 / 50%)" both work; empty pieces are dropped below.
                Regex regex = new Regex("[\\s,/]+");
                // Takes the text between the first "(" and the next ")"; without a "(" the whole
                // trimmed string is used.
                String messageDetail = StringsKt.trim((CharSequence) StringsKt.substringBefore(StringsKt.substringAfter(trimmed, "(", trimmed), ")", StringsKt.substringAfter(trimmed, "(", trimmed))).toString();
                // Default alpha when no fourth argument is given: fully opaque.
                int i = 255;
                // The prefix test ignores case, so "HSL(" also matches.
                if (StringsKt.startsWith(trimmed, "hsl(", true)) {
                    Iterator it = ((Iterable) regex.j(messageDetail)).iterator();
                    ArrayList args = new ArrayList();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((String) next).length() > 0) {
                            args.add(next);
                        }
                    }
                    if (args.size() >= 3) {
                        // Hue is in degrees once "deg" is removed, and saturation and lightness
                        // are percentages scaled to 0..1, so "hsl(120deg, 50%, 25%)" gives {120,
                        // 0.5, 0.25}; fewer than three arguments falls through to the empty
                        // result.
                        float[] hsl = {Float.parseFloat(StringsKt.replace((String) args.get(0), "deg", "", false)), Float.parseFloat(StringsKt.replace((String) args.get(1), "%", "", false)) / 100.0f, Float.parseFloat(StringsKt.replace((String) args.get(2), "%", "", false)) / 100.0f};
                        return toHexColor(ColorUtils3.withAlpha(ColorUtils3.hslToColor(hsl), args.size() >= 4 ? parseAlpha((String) args.get(3)) : i));
                    }
                } else {
                    if (StringsKt.startsWith(trimmed, "rgb(", true) || StringsKt.startsWith(trimmed, "rgba(", true)) {
                        Iterator it = ((Iterable) regex.j(messageDetail)).iterator();
                        ArrayList args = new ArrayList();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (((String) next).length() > 0) {
                                args.add(next);
                            }
                        }
                        if (args.size() < 3) {
                            return "";
                        }
                        // Channels must be plain integers, so a percentage such as "50%" throws
                        // and the method returns empty; "rgb(255, 0, 0)" becomes "#FFFF0000".
                        int red = Integer.parseInt(StringsKt.trim((CharSequence) (String) args.get(0)).toString());
                        int green = Integer.parseInt(StringsKt.trim((CharSequence) (String) args.get(1)).toString());
                        int blue = Integer.parseInt(StringsKt.trim((CharSequence) (String) args.get(2)).toString());
                        return toHexColor(Color.argb(args.size() >= 4 ? parseAlpha((String) args.get(3)) : i, red, green, blue));
                    }
                    if (StringsKt.startsWith(trimmed, "oklab(", true)) {
                        Iterator it = ((Iterable) regex.j(messageDetail)).iterator();
                        ArrayList args = new ArrayList();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (((String) next).length() > 0) {
                                args.add(next);
                            }
                        }
                        if (args.size() >= 3) {
                            float parseFloat = Float.parseFloat((String) args.get(0));
                            float parseFloat2 = Float.parseFloat((String) args.get(1));
                            float parseFloat3 = Float.parseFloat((String) args.get(2));
                            // OKLab alpha is a 0..1 fraction or a percentage; a value that fails
                            // to parse keeps 1.
                            float f = 1.0f;
                            if (args.size() >= 4) {
                                String alphaText = (String) args.get(3);
                                try {
                                    String trimmedAlpha = StringsKt.trim((CharSequence) alphaText).toString();
                                    f = StringsKt.endsWith(trimmedAlpha, "%", false) ? Float.parseFloat(StringsKt.replace(trimmedAlpha, "%", "", false)) / 100.0f : Float.parseFloat(trimmedAlpha);
                                } catch (Exception unused) {
                                }
                            }
                            // Packs the OKLab components, then converts them to an RGB color value
                            int packed = Float.floatToRawIntBits(Float.intBitsToFloat((int) (parseFloat * 255.0f) & 0xff | (Math.round(parseFloat2 * 127.0f + 127.0f) << 8 & 0xff00 | (Math.round(parseFloat3 * 127.0f + 127.0f) << 16 & 0xff0000 | (int) (f * 255.0f) << 24 & 0xfe000000))));
                            // Lightness unpacked back to 0..1.
                            float lightness = (packed & 0xff) / 255.0f;
                            int lightnessBits = Float.floatToRawIntBits(lightness);
                            int estimate = (lightnessBits >>> 2) + (lightnessBits >>> 4);
                            int refinedEstimate = estimate + (estimate >>> 4);
                            float root = Float.intBitsToFloat((refinedEstimate >>> 8) + 709965728 + refinedEstimate);
                            // Two Newton steps, r ← (L/r² + 2r)/3, refine the cube root of
                            // lightness from the starting value above.
                            float root2 = (lightness / (root * root) + 2.0f * root) * 0.33333334f;
                            float root3 = (lightness / (root2 * root2) + 1.9999999f * root2) * 0.33333334f;
                            // The refined root is squared to form the lightness term used below.
                            double scaledLightness = root3 * root3;
                            // Subtracting the 127 offset and dividing by 127 returns a and b to
                            // about −1..1.
                            double greenRed = ((packed >>> 8 & 0xff) - 127.0f) / 127.0f;
                            double blueYellow = ((packed >>> 16 & 0xff) - 127.0f) / 127.0f;
                            // lPrime, mPrime and sPrime are linear mixes of the lightness term
                            // with a and b; each is cubed before the final matrix.
                            double lPrime = 0.2158037573 * blueYellow + (0.3963377774 * greenRed + scaledLightness);
                            double lCubed = lPrime * lPrime * lPrime;
                            double mPrime = scaledLightness - 0.1055613458 * greenRed - 0.0638541728 * blueYellow;
                            double mCubed = mPrime * mPrime * mPrime;
                            double sPrime = scaledLightness - greenRed * 0.0894841775 - blueYellow * 1.291485548;
                            double sCubed = sPrime * sPrime * sPrime;
                            // Each channel is the matrix result clamped to 0..1, square-rooted and
                            // scaled by 255.999, so 1.0 maps to 255; alpha keeps the top seven
                            // packed bits and copies bit 31 into bit 24, so alpha 1.0 packs to
                            // 0xFE and comes back as 0xFF.
                            return toHexColor((packed & 0xfe000000) | (packed >>> 31) << 24
                                    | ((int) ((float) Math.sqrt((float) Math.min(Math.max(0.2307590544 * sCubed
                                    + (4.0767245293 * lCubed - 3.3072168827 * mCubed), 0.0), 1.0)) * 255.999f) << 16
                                    | (int) ((float) Math.sqrt((float) Math.min(Math.max(2.6093323231 * mCubed
                                    + -1.2681437731 * lCubed - 0.341134429 * sCubed, 0.0), 1.0)) * 255.999f) << 8
                                    | (int) ((float) Math.sqrt((float) Math.min(Math.max(sCubed * 1.7068625689
                                    + (lCubed * -0.0041119885 - mCubed * 0.7034763098), 0.0), 1.0)) * 255.999f)));
                        }
                    } else if (StringsKt.startsWith(trimmed, "#", false)) {
                        // "#abc" expands to "aabbcc" and "#abcd" to "aabbccdd"; other lengths are
                        // kept as given.
                        String substring = trimmed.substring(1);
                        if (substring.length() == 3 || substring.length() == 4) {
                            StringBuilder sb = new StringBuilder();
                            int length = substring.length();
                            for (int index = 0; index < length; index++) {
                                char charAt = substring.charAt(index);
                                sb.append(charAt);
                                sb.append(charAt);
                            }
                            substring = sb.toString();
                        }
                        // Eight digits are in CSS order RRGGBBAA and are rotated to AARRGGBB, so
                        // "#11223344" becomes "#44112233"; six digits get an opaque "FF" prefix,
                        // and any other length is returned uppercased without checks.
                        if (substring.length() == 8) {
                            String rgbPart = substring.substring(0, 6);
                            String alphaPart = substring.substring(6, 8);
                            return ("#" + alphaPart + rgbPart).toUpperCase(Locale.ROOT);
                        }
                        if (substring.length() == 6) {
                            return ("#FF" + substring).toUpperCase(Locale.ROOT);
                        }
                        return ("#" + substring).toUpperCase(Locale.ROOT);
                    } else {
                        // Anything else is tried as a named color.
                        Integer parseNamedColor = parseNamedColor(trimmed);
                        if (parseNamedColor != null) {
                            return toHexColor(parseNamedColor.intValue());
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
        return result;
    }

    /**
     * Returns the trimmed text only if it is non-empty, at most 64 characters long and built from
     * an optional leading "#", letters, digits, parentheses, commas, periods, percent signs,
     * whitespace, "+" and "-"; otherwise it returns null. Slashes are not allowed, so "rgb(0 0 0 /
     * 50%)" is rejected.
     */
    public static final String sanitizeThemeColor(WebViewTheming webViewTheming, String str) {
        if (str != null) {
            String trimmed = StringsKt.trim((CharSequence) str).toString();
            if (trimmed.length() <= 0) {
                trimmed = null;
            }
            if (trimmed != null && trimmed.length() <= 64 && new Regex("^#?[a-zA-Z0-9(),.%\\s+-]+$").matches(trimmed)) {
                return trimmed;
            }
        }
        return null;
    }

    /**
     * Updates the shared cache first, then writes the five fields under keys such as
     * "<host>-bgColor" to the preferences file that loadTheme reads; apply() writes in the
     * background, and any failure is logged but not rethrown, leaving the cache already updated.
     */
    public static final void saveTheme(WebViewTheming webViewTheming, String str, WebPageColorScheme webPageColorScheme) {
        try {
            themeCache.put(str, webPageColorScheme);
            int mode = PreferencesHelper.MODE;
            Context context = webViewTheming.webView.getContext();
            PreferencesHelper.getPreferences(context, "web_page_themes_v6").edit().putString(str.concat("-bgColor"), webPageColorScheme.bgColor).putString(str.concat("-themeColor"), webPageColorScheme.themeColor).putString(str.concat("-textColor"), webPageColorScheme.textColor).putBoolean(str.concat("-hasSiteThemes"), webPageColorScheme.hasSiteThemes).putString(str.concat("-theme"), webPageColorScheme.theme).apply();
        } catch (Throwable th) {
            RfLogger.logErrorDetail("RFWebViewTheming", th);
        }
    }

    /**
     * Masking to an unsigned long makes negative ARGB values print as eight hex digits, so -1
     * gives "#FFFFFFFF".
     */
    public static String toHexColor(int i) {
        String format = String.format("#%08X", Arrays.copyOf(new Object[]{Long.valueOf(i & 4294967295L)}, 1));
        return format.toUpperCase(Locale.ROOT);
    }

    /**
     * Accepts a percentage ("50%" gives 0.5 × 255 = 127.5, rounded), a decimal fraction ("0.5"
     * gives the same), or an integer; integers of 1 or less are multiplied by 255 (1 gives 255),
     * while larger ones such as 200 are used as they are. Any parse failure gives 255.
     */
    public static int parseAlpha(String str) {
        int parseInt;
        try {
            String trimmed = StringsKt.trim((CharSequence) str).toString();
            if (StringsKt.endsWith(trimmed, "%", false)) {
                parseInt = MathHelper.roundToInt((Float.parseFloat(StringsKt.replace(trimmed, "%", "", false)) / 100.0f) * 255.0f);
            } else if (StringsKt.contains(trimmed, ".", false)) {
                parseInt = MathHelper.roundToInt(Float.parseFloat(trimmed) * 255.0f);
            } else {
                parseInt = Integer.parseInt(trimmed);
                if (parseInt <= 1) {
                    parseInt *= 255;
                }
            }
            return parseInt;
        } catch (Exception unused) {
            return 255;
        }
    }

    /**
     * Splits on "-" and takes alpha from the first alpha keyword ("opaque" gives 255,
     * "translucent" or "fade" gives 128). It then returns the first remaining part that names a
     * color, with that alpha applied when one was found, or null when no part resolves; for
     * example "red-translucent" gives red with alpha 128.
     */
    public static Integer parseNamedColor(String str) {
        List parts = StringsKt.split(str, new String[]{"-"}, false, 0);
        Integer alpha = null;
        Iterator it = parts.iterator();
        while (true) {
            if (!it.hasNext()) {
                alpha = null;
                break;
            }
            String lowerCase = ((String) it.next()).toLowerCase(Locale.ROOT);
            // Each hash code comparison is only a precheck; equals decides the match.
            int hashCode = lowerCase.hashCode();
            if (hashCode != -1822687399) {
                if (hashCode == -1010695135) {
                    if (lowerCase.equals("opaque")) {
                        alpha = 255;
                        break;
                    }
                } else if (hashCode == 3135100 && lowerCase.equals("fade")) {
                    alpha = 128;
                    break;
                }
            } else if (lowerCase.equals("translucent")) {
                alpha = 128;
                break;
            }
        }
        Iterator it2 = parts.iterator();
        while (it2.hasNext()) {
            String part = (String) it2.next();
            // Alpha keywords are skipped, ignoring case.
            if (StringsKt.equals(part, "translucent", true) || StringsKt.equals(part, "fade", true) || StringsKt.equals(part, "opaque", true)) {
                continue;
            }
            Integer fieldColor = null;
            try {
                try {
                    // A name such as "red" is looked up as a public static field of Color ("RED");
                    // if that lookup fails, Color.parseColor gets the original text, and if that
                    // throws too, the next part is tried.
                    String upperCase = part.toUpperCase(Locale.ROOT);
                    fieldColor = Color.class.getField(upperCase).getInt(null);
                } catch (Exception unused) {
                }
                int color;
                if (fieldColor != null) {
                    color = fieldColor;
                } else {
                    color = Color.parseColor(part);
                }
                return alpha != null ? Integer.valueOf(ColorUtils3.withAlpha(color, alpha.intValue())) : Integer.valueOf(color);
            } catch (Throwable th) {
                // not a color name; try the next part
            }
        }
        return null;
    }

    /**
     * Callers in this class only test the result for null, as a gate for script evaluation, resume
     * work and applyThemeBridgeToken.
     */
    public final String getCurrentHost() {
        List list = UrlUtils.LOCAL_DOMAIN_SUFFIXES;
        return UrlUtils.sanitizeUrl(this.webView.getUrl());
    }

    /**
     * Removes the registration for the mode that succeeded, falling back to the preferred mode,
     * and resets registered and activeMode so that a new registration can run; the component
     * callbacks are then unregistered, and failures there are only logged.
     */
    public final void unregisterThemeBridge() {
        ThemeBridgeAdapter adapter = (ThemeBridgeAdapter) this.themeBridgeAdapter.getValue();
        if (WebViewLoader.webMessageFeature.isSupported() && adapter.registered) {
            BridgeWorldMode bridgeWorldMode = adapter.activeMode;
            if (bridgeWorldMode == null) {
                bridgeWorldMode = adapter.preferredMode;
            }
            int ordinal = bridgeWorldMode.ordinal();
            // Web-message modes also drop the document-start script, while the legacy mode only
            // removes its JavaScript interface.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    BranchErrors.noWhenBranchMatched();
                    return;
                }
                WebMessageCompat.removeWebMessageListener(adapter.webView, "CssJavaScriptInterface");
                adapter.removeWebMessageState();
                adapter.removeDocumentStartScript();
            } else {
                adapter.webView.removeJavascriptInterface("CssJavaScriptInterface");
            }
            adapter.activeMode = null;
            adapter.registered = false;
        }
        Object result;
        try {
            this.webView.getContext().getApplicationContext().unregisterComponentCallbacks(this.componentCallbacks);
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        Throwable error = Result.a(result);
        if (error != null) {
            RfLogger.logErrorToCloud("RFWebViewTheming", "Failed to unregister theme callbacks", error);
        }
    }

    /**
     * Runs whenever the garbage collector finalizes the object, on its finalizer thread and at no
     * set time.
     */
    @Override
    public final void finalize() {
        unregisterThemeBridge();
    }

    /**
     * Checks the shared cache, then reads the host-suffixed keys that saveTheme writes. A host
     * with nothing stored still yields a scheme with theme "normal", null colors and hasSiteThemes
     * false, and that result is cached, so later lookups skip the preferences; on failure a
     * fallback scheme is returned without caching.
     */
    public final WebPageColorScheme loadTheme(String str) {
        try {
            WebPageColorScheme webPageColorScheme = themeCache.get(str);
            if (webPageColorScheme != null) {
                return webPageColorScheme;
            }
            int mode = PreferencesHelper.MODE;
            Context context = this.webView.getContext();
            SharedPreferences preferences = PreferencesHelper.getPreferences(context, "web_page_themes_v6");
            String bgColor = preferences.getString(str.concat("-bgColor"), null);
            String themeColor = preferences.getString(str.concat("-themeColor"), null);
            String textColor = preferences.getString(str.concat("-textColor"), null);
            String theme = preferences.getString(str.concat("-theme"), null);
            boolean hasSiteThemes = preferences.getBoolean(str.concat("-hasSiteThemes"), false);
            WebPageColorScheme loaded = new WebPageColorScheme(theme == null ? "normal" : theme, bgColor, themeColor, textColor, hasSiteThemes);
            themeCache.put(str, loaded);
            return loaded;
        } catch (Throwable th) {
            RfLogger.logErrorDetail("RFWebViewTheming", th);
            return new WebPageColorScheme(31, null, false);
        }
    }

    /**
     * Cancels the running job, marks the instance paused and posts the pause task to the WebView,
     * so it runs on the UI thread after the work already queued.
     */
    public final void onPause() {
        if (this.paused) {
            return;
        }
        AuthLog.logVerbose("RFWebViewTheming", "onPause");
        kotlinx.coroutines.Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        this.paused = true;
        ThemeTask pauseTask = new ThemeTask(this, 0);
        this.webView.post(pauseTask);
    }

    public final void onResume() {
        if (!this.paused) {
            return;
        }
        AuthLog.logVerbose("RFWebViewTheming", "onResume");
        // paused is cleared before any posting, so a second onResume returns early.
        this.paused = false;
        boolean isDark = !Preferences.isLightTheme();
        if (getCurrentHost() != null) {
            // The resume task carries the app's dark state and is posted only when getCurrentHost
            // returns non-null.
            FlagTask resumeTask = new FlagTask(6, this, isDark);
            this.webView.post(resumeTask);
        }
        // Called even without a host, in which case that method returns at once.
        applyThemeBridgeToken();
    }

    /**
     * Sets the WebView background from the stored scheme of the current page's host: the saved
     * bgColor when present, otherwise opaque white (-1). Empty or internal URLs, and URLs that
     * give no host, leave the background unchanged.
     */
    public final void applyBackground() {
        WebView webView = this.webView;
        RfLogger.logDebug("RFWebViewTheming", "setBackground for " + webView.getUrl());
        if (!UrlUtils2.isEmptyOrInternalUrl(webView.getUrl())) {
            try {
                List list = UrlUtils.LOCAL_DOMAIN_SUFFIXES;
                Uri parseHttpUri = UrlUtils.parseHttpUri(webView.getUrl());
                Integer backgroundColor = null;
                String host;
                if (parseHttpUri != null) {
                    host = parseHttpUri.getHost();
                } else {
                    host = null;
                }
                if (host != null) {
                    WebPageColorScheme loadTheme = loadTheme(host);
                    String bgColor = loadTheme.bgColor;
                    // Color.parseColor throws on an invalid saved value, which sends control to
                    // the catch and sets white.
                    if (bgColor != null) {
                        backgroundColor = Color.parseColor(bgColor);
                    }
                    String textColor = loadTheme.textColor;
                    // The parsed text color is not kept, but an invalid value throws and also
                    // lands in the catch, forcing white.
                    if (textColor != null) {
                        Color.parseColor(textColor);
                    }
                    String theme = loadTheme.theme;
                    switch (theme) {
                        case "device":
                            Preferences.isLightTheme();
                            break;
                        case "normal":
                            Preferences.isLightTheme();
                            break;
                        case "system":
                            Preferences.isLightTheme();
                            break;
                        case "auto":
                            Preferences.isLightTheme();
                            break;
                        case "dark":
                            break;
                        case "light":
                            break;
                        default:
                            if (backgroundColor != null) {
                                double luminance = ColorUtils3.luminance(backgroundColor);
                                int comparison = luminance < 0.5 ? -1 : luminance == 0.5 ? 0 : 1;
                            }
                            break;
                    }
                    RfLogger.logWithFlags(12, "RFWebViewTheming", "setBackground -> " + (bgColor != null) + "; " + loadTheme);
                    webView.setBackgroundColor(backgroundColor != null ? backgroundColor.intValue() : -1);
                    return;
                }
            } catch (Throwable unused) {
                RfLogger.logWithFlags(12, "RFWebViewTheming", "setBackground -> NULL");
                webView.setBackgroundColor(-1);
            }
        }
    }

    /**
     * Without document-start support, the detection script is evaluated again with the current
     * token in the loaded page and its result goes to ThemeResultHandler; with support, the
     * constructor's document-start path covers the script, so only the background is applied.
     */
    public final void applyThemeBridgeToken() {
        if (getCurrentHost() == null) {
            return;
        }
        if (!DocumentStartScriptSupport.isSupported()) {
            WebView webView = this.webView;
            RFWebView rFWebView = webView instanceof RFWebView ? (RFWebView) webView : null;
            String themeBridgeToken$roboformApp = rFWebView != null ? rFWebView.getThemeBridgeToken$roboformApp() : null;
            if (themeBridgeToken$roboformApp == null) {
                themeBridgeToken$roboformApp = "";
            }
            String detectionScript = StringsKt.replace(themeDetectionScript, "__RF_THEME_BRIDGE_TOKEN__", themeBridgeToken$roboformApp, false);
            ThemeResultHandler resultHandler = new ThemeResultHandler(this, 0);
            ThemeBridgeAdapter adapter = (ThemeBridgeAdapter) this.themeBridgeAdapter.getValue();
            ScriptResultCallback callback = new ScriptResultCallback(0, resultHandler);
            WebViewEvaluator.evaluate(adapter.webView, detectionScript, callback);
            return;
        }
        applyBackground();
    }
}
