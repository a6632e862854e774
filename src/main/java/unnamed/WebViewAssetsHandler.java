/*
 * Answers WebView resource requests from files bundled with the app. handleRequest lets data: URLs
 * through, sends local and host URLs to resolveLocal, and blocks the rest with a 403;
 * interceptRequest serves the content script and locale message files and returns null otherwise.
 * Start-page files come from jsengine/start-page/ via readAsset and stay in assetCache, while
 * locale JSON comes from findLocaleJson, which walks a fallback chain of locale folders and keeps
 * hits in scriptCache. guessMimeType starts from the mime.json table loaded once through
 * configLazy.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.formfiller.FormFiller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

import org.json.JSONObject;

public final class WebViewAssetsHandler {

    /**
     * Holds start-page file bytes keyed by the file name after path stripping; only successful
     * reads are stored, so a failed read is retried on the next request.
     */
    public static final LogSink assetCache = new LogSink(500);
    /**
     * Holds locale JSON text keyed by the full jsengine asset path of each candidate
     * findLocaleJson tries.
     */
    public static final LogSink scriptCache = new LogSink(50);
    /** The extension-to-MIME-type table from the mime.json asset, read on first use. */
    public static final kotlin.Lazy configLazy = kotlin.LazyKt.lazy(WebViewAssetsHandler::loadMimeTable);

    /**
     * Reads the mime.json asset; surrounding whitespace is trimmed before parsing, and malformed
     * JSON throws. The reader is closed whether or not reading succeeds.
     */
    private static JSONObject loadMimeTable() {
        // When App.appContext is not set, the context comes from the shared context provider;
        // readAsset and createErrorResponse use the same fallback.
        Context context = App.appContext;
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        try {
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(context.getAssets().open("mime.json"), kotlin.text.Charsets.UTF_8), 8192);
            String text;
            try {
                text = kotlin.io.TextStreamsKt.readText(reader);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(reader, th);
                }
            }
            reader.close();
            return new JSONObject(StringsKt.trim((CharSequence) text).toString());
        } catch (java.io.IOException | org.json.JSONException e) {
            // Both failures become an unchecked exception raised from the lazy value;
            // guessMimeType catches it and falls back to the platform lookups.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the full bytes of an asset, or null when opening, copying or closing fails; each
     * failure is logged with only the exception's class name.
     */
    public static byte[] readAsset(String assetPath) {
        InputStream inputIo;
        InputStream inputStream;
        Throwable th;
        try {
            Context applicationContext = App.appContext;
            if (applicationContext == null) {
                applicationContext = dev.tornelor.common.contextprovider.a.b();
            }
            inputIo = applicationContext.getAssets().open(assetPath);
        } catch (Throwable th2) {
            StringBuilder sb2 = new StringBuilder("Asset read failed: ");
            sb2.append(th2.getClass().getSimpleName());
            RfLogger.logWithFlags(12, "RFWebViewAssetsHandler", sb2.toString());
            return null;
        }
        try {
            inputStream = inputIo;
            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
            inputStream.getClass();
            kotlin.io.ByteStreamsKt.copyTo(inputStream, byteArrayOutputStream2, 8192);
            byte[] byteArray = byteArrayOutputStream2.toByteArray();
            try {
                // If close fails after a full copy, the bytes already read are dropped and null is
                // returned.
                inputStream.close();
                return byteArray;
            } catch (Throwable th3) {
                th = th3;
                StringBuilder sb22 = new StringBuilder("Asset read failed: ");
                sb22.append(th.getClass().getSimpleName());
                RfLogger.logWithFlags(12, "RFWebViewAssetsHandler", sb22.toString());
                return null;
            }
        } catch (Throwable th4) {
            try {
                // A copy failure is rethrown so closeFinally closes the stream, adding any close
                // error as suppressed; the rethrow is then caught, logged and turned into null.
                throw th4;
            } catch (Throwable th5) {
                try {
                    kotlin.io.CloseableKt.closeFinally(inputIo, th4);
                    throw th5;
                } catch (Throwable th6) {
                    th = th6;
                    StringBuilder sb222 = new StringBuilder("Asset read failed: ");
                    sb222.append(th.getClass().getSimpleName());
                    RfLogger.logWithFlags(12, "RFWebViewAssetsHandler", sb222.toString());
                    return null;
                }
            }
        }
    }

    /**
     * Returns null for URLs that neither local check accepts, leaving the choice to the caller; an
     * accepted URL always gets a response, the 500 error one when no file is found.
     */
    public static WebResourceResponse resolveLocal(Uri uri) {
        String uri2 = uri.toString();
        uri2.getClass();
        if (RoboFormUrls.isRoboFormLocal(uri2) || RoboFormUrls.isRoboFormHost(uri2)) {
            WebResourceResponse webResourceResponse = loadLocal(uri);
            return webResourceResponse == null ? createErrorResponse() : webResourceResponse;
        }
        return null;
    }

    /**
     * The file a local or host URL names, served by getLocalResponse; "/index.html" is the start
     * page as well.
     */
    private static WebResourceResponse loadLocal(Uri uri) {
        // A missing path counts as empty, and index.html with or without a leading slash becomes
        // empty too, which getLocalResponse maps to start-page.html.
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.equals("/index.html") || path.equals("index.html")) {
            path = "";
        }
        return getLocalResponse(path);
    }

    private static WebResourceResponse createErrorResponse() {
        Context context;
        Context context2 = App.appContext;
        if (context2 == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        } else {
            context = context2;
        }
        // The body is the localized error text in UTF-8; no-store keeps the WebView from caching
        // the failure.
        String string = context.getString(AppStrings.load_error_file);
        string.getClass();
        byte[] bytes = string.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return new WebResourceResponse("text/plain", "utf-8", 500, "Local resource unavailable", MapsKt.mapOf(new Pair<>("Cache-Control", "no-store")), new ByteArrayInputStream((byte[]) Objects.requireNonNull(bytes)));
    }

    public static WebResourceResponse handleRequest(Uri uri) {
        String uri2 = uri.toString();
        uri2.getClass();
        // The third argument makes the match ignore case, so DATA:text/plain,x also returns null
        // and is loaded by the WebView itself.
        if (StringsKt.startsWith(uri2, "data:", true)) {
            return null;
        }
        WebResourceResponse resolveLocal = resolveLocal(uri);
        // Any other URL the local checks reject is blocked with a 403 and an empty body.
        return resolveLocal == null ? createForbiddenResponse() : resolveLocal;
    }

    private static WebResourceResponse createForbiddenResponse() {
        return new WebResourceResponse("text/plain", "utf-8", 403, "Blocked local WebView request", MapsKt.mapOf(new Pair<>("Cache-Control", "no-store")), new ByteArrayInputStream(new byte[0]));
    }

    /**
     * Looks up ext in the mime.json table first; a missing key makes getString throw, which counts
     * as no entry. MimeTypeMap is asked next, skipped for an empty ext, then URLConnection guesses
     * from the name str, and application/octet-stream is the last resort. A null str throws
     * NullPointerException before any lookup.
     */
    public static String guessMimeType(String str, String ext) {
        String str2;
        str.getClass();
        try {
            str2 = ((JSONObject) configLazy.getValue()).getString(ext);
        } catch (Throwable unused) {
            str2 = null;
        }
        if (str2 != null) {
            return str2;
        }
        try {
            if (ext.length() != 0) {
                str2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            if (str2 == null) {
                str2 = URLConnection.guessContentTypeFromName(str);
            }
        } catch (Throwable unused2) {
        }
        // Failures in the platform lookups are swallowed, so some type is always returned.
        return str2 != null ? str2 : "application/octet-stream";
    }

    /**
     * Builds the server base URL from preferences only when the custom-server setting is on and an
     * address is set; otherwise the built-in default is returned.
     */
    public static String getServerUrl() {
        if (Preferences.isUseSpecifiedEverywhereServer()) {
            String specifiedEverywhereServerAddress = Preferences.getEverywhereServerAddress();
            if (specifiedEverywhereServerAddress != null && specifiedEverywhereServerAddress.length() != 0) {
                String port2 = Preferences.getEverywhereServerPort();
                // A null, empty or 443 port is left out of the URL; any other port, such as 8443,
                // is added after a colon before the final slash.
                if (port2 == null || port2.length() == 0 || port2.equals("443")) {
                    return HashUtils2.concat("https://", specifiedEverywhereServerAddress, "/");
                }
                return HashUtils2.concat("https://", specifiedEverywhereServerAddress, ":", port2, "/");
            }
        }
        return "https://app.example/";
    }

    /**
     * Serves one start-page file by name. The request is reduced to a file name, checked with
     * NameSanitizer, looked up in assetCache or read from jsengine/start-page/, and returned with
     * a guessed MIME type and no encoding. If no bytes are found, a request naming locales/ and
     * /messages.json falls back to findLocaleJson; otherwise the failure is logged and null is
     * returned.
     */
    public static WebResourceResponse getLocalResponse(String str) {
        String str2;
        str.getClass();
        String str3 = "requested for `" + str + "`";
        RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("RFWebViewAssetsHandler", str3);
        try {
            RfLogger.Type rfLogger$TypeLocal = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable unused) {
        }
        // An empty path or a bare slash means the start page.
        if (str.length() == 0 || str.equals("/")) {
            str2 = "start-page.html";
        } else {
            try {
                // Paths with a slash are reduced to what PathUtils.getFileName returns; if that
                // throws, the whole path is used as the name.
                str2 = StringsKt.contains(str, "/", false) ? PathUtils.getFileName(str) : str;
            } catch (Throwable unused2) {
                str2 = str;
            }
        }
        // An empty NameSanitizer result marks the request as an API call, which gets null so no
        // asset is served.
        if (NameSanitizer.sanitize(str2).length() == 0) {
            String str4 = "api call to `" + str2 + "`";
            RfLogger.Type rfLogger$Type2 = RfLogger.Type.LOCAL_ONLY;
            AuthLog.logVerbose("RFWebViewAssetsHandler", str4);
            try {
                RfLogger.Type rfLogger$TypeLocal2 = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable unused3) {
            }
            return null;
        }
        byte[] bArr = null;
        try {
            byte[] bArr2 = (byte[]) assetCache.get(str2);
            if (bArr2 == null) {
                StringBuilder sb2 = new StringBuilder("jsengine/start-page/");
                sb2.append(str2);
                byte[] readAsset = readAsset(sb2.toString());
                if (readAsset != null) {
                    assetCache.put(str2, readAsset);
                    bArr = readAsset;
                }
            } else {
                bArr = bArr2;
            }
        } catch (Throwable th2) {
            // A lookup error is only logged; bArr stays null, so the locale and failure branches
            // below still run.
            StringBuilder sb3 = new StringBuilder("Asset lookup failed: ");
            sb3.append(th2.getClass().getSimpleName());
            RfLogger.logWithFlags(12, "RFWebViewAssetsHandler", sb3.toString());
        }
        if (bArr != null) {
            // The type is guessed from the file name together with NameSanitizer's result for it.
            String mimeType = guessMimeType(str2, NameSanitizer.sanitize(str2));
            String str5 = "return WebResourceResponse (assets) for " + str2;
            RfLogger.Type rfLogger$Type3 = RfLogger.Type.LOCAL_ONLY;
            AuthLog.logVerbose("RFWebViewAssetsHandler", str5);
            try {
                RfLogger.Type rfLogger$TypeLocal3 = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable unused4) {
            }
            return new WebResourceResponse(mimeType, null, new ByteArrayInputStream(bArr));
        }
        // Both _locales/ and rfa_locales/ paths contain locales/, so either folder reaches the
        // locale lookup; an empty or missing result returns null without a failure log.
        if (StringsKt.contains(str, "locales/", false) && StringsKt.contains(str, "/messages.json", false)) {
            String findLocaleJson = findLocaleJson(str);
            if (findLocaleJson != null && findLocaleJson.length() != 0) {
                String str6 = "return WebResourceResponse (locale) for ".concat(str);
                RfLogger.Type rfLogger$Type4 = RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose("RFWebViewAssetsHandler", str6);
                try {
                    RfLogger.Type rfLogger$TypeLocal4 = RfLogger.Type.LOCAL_ONLY;
                } catch (Throwable unused5) {
                }
                byte[] bytes = findLocaleJson.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                return new WebResourceResponse("application/json", "utf-8", new ByteArrayInputStream((byte[]) Objects.requireNonNull(bytes)));
            }
        } else {
            RfLogger.logWithFlags(12, "RFWebViewAssetsHandler", "failed to get WebResourceResponse for " + str2);
        }
        return null;
    }

    public static WebResourceResponse interceptRequest(WebResourceRequest request) {
        Uri url;
        String uri;
        if ((url = request.getUrl()) != null && (uri = url.toString()) != null) {
            // The query string is cut off before the suffix test, so a path ending in
            // /android/jsengine/content.js followed by ?v=2 still matches; the content URL check
            // is the other way to match.
            if (StringsKt.endsWith(StringsKt.contains(uri, "?", false) ? StringsKt.substringBefore(uri, "?", uri) : uri, "/android/jsengine/content.js", false) || RoboFormUrls.isRoboFormContent(uri)) {
                String str = "return WebResourceResponse (content.js) for ".concat(uri);
                RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose("RFWebViewAssetsHandler", str);
                try {
                    RfLogger.Type rfLogger$TypeLocal = RfLogger.Type.LOCAL_ONLY;
                } catch (Throwable unused) {
                }
                // The body is the lazily built content script from FormFiller, served as UTF-8
                // JavaScript.
                byte[] bytes = ((String) FormFiller.contentScript.getValue()).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                return new WebResourceResponse("text/javascript", "utf-8", new ByteArrayInputStream((byte[]) Objects.requireNonNull(bytes)));
            } else if (StringsKt.contains(uri, "rfa_locales/", false) && StringsKt.contains(uri, "/messages.json", false)) {
                String findLocaleJson = findLocaleJson(uri);
                if (findLocaleJson != null && findLocaleJson.length() != 0) {
                    String str2 = "return WebResourceResponse (locale) for ".concat(uri);
                    RfLogger.Type rfLogger$Type2 = RfLogger.Type.LOCAL_ONLY;
                    AuthLog.logVerbose("RFWebViewAssetsHandler", str2);
                    try {
                        RfLogger.Type rfLogger$TypeLocal2 = RfLogger.Type.LOCAL_ONLY;
                    } catch (Throwable unused2) {
                    }
                    byte[] bytes2 = findLocaleJson.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    return new WebResourceResponse("application/json", "utf-8", new ByteArrayInputStream((byte[]) Objects.requireNonNull(bytes2)));
                }
            }
        }
        return null;
    }

    public static String findLocaleJson(String str) {
        String str2;
        str.getClass();
        // Prefixes are tried in order and the loop stops at the first one found. Since
        // rfa_locales/ contains _locales/, the first prefix also matches rfa_locales/ paths and
        // leaves the same text after it.
        Iterator iterator = ((Iterable) java.util.Arrays.asList(new String[]{"_locales/", "rfa_locales/"})).iterator();
        Pair pair;
        // Only the first prefix found in the path is used
        do {
            if (!iterator.hasNext()) {
                pair = null;
                break;
            }
            String str3 = (String) iterator.next();
            str3.getClass();
            Integer indexOf = StringsKt.indexOf(str, str3, 0, false);
            pair = new Pair(str3, indexOf);
        } while (((Number) pair.getSecond()).intValue() == -1);
        if (pair != null) {
            String str4 = (String) pair.getFirst();
            // For x/rfa_locales/pt_BR/messages.json?v=1, _locales/ is found at index 5 and
            // pt_BR/messages.json?v=1 remains, which the query cut turns into pt_BR/messages.json.
            String substring = str.substring(((Number) pair.getSecond()).intValue() + str4.length());
            if (StringsKt.contains(substring, "?", false)) {
                str2 = StringsKt.substringBefore(substring, "?", substring);
            } else {
                str2 = substring;
            }
            // A limit of 2 splits at the first slash only, giving pt_BR and messages.json; a
            // deeper rest such as pt/sub/messages.json keeps sub/messages.json as the file. With
            // no slash there is one part and null is returned.
            List parts = StringsKt.split(str2, new String[]{"/"}, false, 2);
            if (!parts.isEmpty()) {
                String str5 = (String) parts.get(0);
                if (parts.size() > 1) {
                    String str6 = (String) parts.get(1);
                    // Underscores become dashes and the -r region marker is dropped, so pt_rBR and
                    // pt-rBR both become pt-BR; the regex then collapses repeated dashes before
                    // the tag is parsed.
                    String normalized = StringsKt.replace(StringsKt.replace(StringsKt.trim((CharSequence) str5).toString(), '_', '-', false), "-r", "-", false);
                    Regex dashes = new Regex("-+");
                    String preprocessed = normalized;
                    Locale forLanguageTag = Locale.forLanguageTag(dashes.replace(preprocessed, "-"));
                    String getLanguage = forLanguageTag.getLanguage();
                    // Empty parts from Locale become null so they drop out of the candidates.
                    if (getLanguage.length() <= 0) {
                        getLanguage = null;
                    }
                    String getScript = forLanguageTag.getScript();
                    if (getScript.length() <= 0) {
                        getScript = null;
                    }
                    String getCountry = forLanguageTag.getCountry();
                    if (getCountry.length() <= 0) {
                        getCountry = null;
                    }
                    // Candidates from the most specific locale down to English
                    LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
                    // For pt-BR the set is _locales/pt_BR, _locales/pt, then _locales/en; the form
                    // with a script comes first only when language, country and script are all
                    // present, as zh-Hant-TW gives _locales/zh_TW_Hant. Insertion order is kept
                    // and repeats dropped, so en adds _locales/en once.
                    if (!(getLanguage == null || getCountry == null || getScript == null)) {
                        linkedHashSet.add(HashUtils2.startBuilder("_locales/", getLanguage, "_", getCountry, "_").append(getScript).toString());
                    }
                    if (getLanguage != null) {
                        if (getCountry != null) {
                            linkedHashSet.add("_locales/" + getLanguage + "_" + getCountry);
                        }
                        linkedHashSet.add("_locales/".concat(getLanguage));
                    }
                    linkedHashSet.add("_locales/en");
                    ArrayList<String> arrayList = new ArrayList<>(linkedHashSet.size());
                    for (String str7 : linkedHashSet) {
                        // Each candidate becomes an asset path such as
                        // jsengine/_locales/pt/messages.json.
                        arrayList.add("jsengine/".concat(str7) + "/" + str6);
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        String str8 = (String) it.next();
                        // Cache hits return at once; otherwise the script engine's getScript is
                        // asked, and only non-null results are stored.
                        String str9 = (String) scriptCache.get(str8);
                        if (str9 != null) {
                            return str9;
                        }
                        // Exceptions from getScript are ignored so the next, less specific
                        // candidate is tried.
                        try {
                            String localeJson = JSRoboFormEngine.Companion.getScript(str8);
                            if (localeJson != null) {
                                scriptCache.put(str8, localeJson);
                                return localeJson;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        // Reached when no prefix is present, no slash follows the locale, or every candidate,
        // English included, yields nothing.
        return null;
    }
}
