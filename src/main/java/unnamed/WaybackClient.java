package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import kotlin.Result;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WaybackClient {
    private static final String CACHE_PREFS = "rf_wayback_lookup_cache";
    private static final String CDX_BASE = "https://web.archive.org/cdx/search/cdx";
    public final Context context;
    public final OkHttpClient client = OkHttpClientFactory.configure(new OkHttpClient.Builder(), "JS:RFWebView:").connectTimeout(3000L, TimeUnit.MILLISECONDS).readTimeout(4000L, TimeUnit.MILLISECONDS).build();

    public WaybackClient(Context context) {
        this.context = context;
    }

    // Asks the CDX index for the newest capture of the url; failures other than cancellation are logged and yield null.
    public static final WaybackSnapshot lookupLatestSnapshot(WaybackClient waybackClient, String url, String userAgent) throws IOException, JSONException {
        try {
            String encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.name());
            Request request = new Request.Builder()
                    .url(CDX_BASE + "?url=" + encodedUrl
                    + "&output=json&fl=timestamp,original,statuscode&filter=statuscode:200&sort=reverse&limit=1")
                    .get().header("Accept", "application/json").header("User-Agent", userAgent).build();
            Response response = FirebasePerfOkHttpClient.execute(waybackClient.client.newCall(request));
            WaybackSnapshot snapshot;
            try {
                snapshot = !response.isSuccessful() ? null : parseCdxRow(new JSONArray(response.body().string()));
            } catch (Throwable th) {
                ResourceUtils.closeFinally(response, th);
                throw th;
            }
            response.close();
            return snapshot;
        } catch (Throwable th) {
            if (th instanceof CancellationException) {
                throw th;
            }
            LogUtils.error("JS:RFWebView:", "Wayback CDX lookup failed", th);
            return null;
        }
    }

    public static final WaybackSnapshot parseAvailability(WaybackClient waybackClient, JSONObject jSONObject) {
        if (jSONObject != null && jSONObject.optBoolean("available")) {
            String optString2 = jSONObject.optString("status");
            if (kotlin.jvm.internal.Intrinsics.areEqual(optString2, "200")) {
                String optString3 = jSONObject.optString("timestamp");
                optString3.getClass();
                if (parseTimestamp(optString3) != null) {
                    String optString4 = jSONObject.optString("url");
                    optString4.getClass();
                    String normalizeArchiveUrl = normalizeArchiveUrl(optString4);
                    if (normalizeArchiveUrl != null) {
                        return new WaybackSnapshot(normalizeArchiveUrl, optString3, optString2);
                    }
                }
            }
        }
        return null;
    }

    public static final void cacheSnapshot(WaybackClient waybackClient, String url, WaybackSnapshot snapshot) throws JSONException {
        JSONObject jSONObject = new JSONObject().put("checkedAt", System.currentTimeMillis()).put("available", true)
                .put("url", snapshot.url).put("timestamp", snapshot.timestamp).put("status", snapshot.status);
        waybackClient.context.getApplicationContext().getSharedPreferences(CACHE_PREFS, 0).edit()
                .putString(cacheKey(url), jSONObject.toString()).apply();
    }

    public static String cacheKey(String str) {
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        bytes.getClass();
        return HashUtils2.concat("wayback_", Base64.encodeToString(bytes, 2));
    }

    // Accepts only http(s) links to web.archive.org snapshots and returns them with the https scheme.
    public static String normalizeArchiveUrl(String str) {
        Object parsed;
        try {
            parsed = Uri.parse(str);
        } catch (Throwable th) {
            parsed = new Result.Failure(th);
        }
        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        Uri uri2 = (Uri) parsed;
        String scheme;
        if (uri2 != null && (scheme = uri2.getScheme()) != null) {
            String lowerCase = scheme.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            String host = uri2.getHost();
            if (host != null && (lowerCase.equals("http") || lowerCase.equals("https")) && host.equalsIgnoreCase("web.archive.org")) {
                String path = uri2.getPath();
                if (path != null && StringsKt.startsWith(path, "/web/", false)) {
                    return uri2.buildUpon().scheme("https").build().toString();
                }
            }
        }
        return null;
    }

    // Reads the first data row (timestamp, original url, status code) after the CDX header row.
    public static WaybackSnapshot parseCdxRow(JSONArray jSONArray) {
        if (jSONArray.length() < 2) {
            return null;
        }
        JSONArray optJSONArray = jSONArray.optJSONArray(1);
        if (optJSONArray == null) {
            return null;
        }
        String optString = optJSONArray.optString(0);
        optString.getClass();
        if (parseTimestamp(optString) == null) {
            return null;
        }
        String optString2 = optJSONArray.optString(1);
        optString2.getClass();
        boolean isPublicHost = false;
        Uri parseHttpUri = UrlUtils.parseHttpUri(optString2);
        if (parseHttpUri != null) {
            String host = parseHttpUri.getHost();
            if (host != null) {
                isPublicHost = !UrlUtils.isLocalOrPrivateHost(host);
            }
        }
        if (!isPublicHost) {
            return null;
        }
        String optString3 = optJSONArray.optString(2);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(optString3, "200")) {
            return null;
        }
        String normalizeArchiveUrl = normalizeArchiveUrl("https://web.archive.org/web/" + optString + "/" + optString2);
        if (normalizeArchiveUrl != null) {
            return new WaybackSnapshot(normalizeArchiveUrl, optString, optString3);
        }
        return null;
    }

    public static Date parseTimestamp(String str) {
        Object parsed;
        if (str.length() != 14) {
            return null;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return null;
            }
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            simpleDateFormat.setLenient(false);
            parsed = simpleDateFormat.parse(str);
        } catch (Throwable th) {
            parsed = new Result.Failure(th);
        }
        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        return (Date) parsed;
    }
}
