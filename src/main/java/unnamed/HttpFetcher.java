/*
 * Fetches one URL synchronously with OkHttp and packs the status code, body bytes, response
 * headers and final URL into an HttpResult. The constructor builds a client with Brotli decoding
 * and redirect following, sets a 5000 ms timeout and adds a User-Agent header. fetch derives a
 * per-call client from it that carries the instance's timeout and redirect flag.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.brotli.BrotliInterceptor;

public final class HttpFetcher {
    public static final HttpFetcherCompanion Companion = new HttpFetcherCompanion();
    /**
     * Read once in each constructor; setting it later does not change the headers of existing
     * fetchers.
     */
    public static String sharedUserAgent;
    public final String baseUrl;
    public final OkHttpClient client;
    public final boolean followRedirects;
    /**
     * Mutable and shared by every fetch on this instance, so headers added here are sent on each
     * later request.
     */
    public final Headers.Builder headers;
    public long timeoutMillis;

    public HttpFetcher(Context applicationContext, String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(BrotliInterceptor.INSTANCE);
        OkHttpClient okHttpClient = builder.followRedirects(true).followSslRedirects(true).build();
        this.baseUrl = baseUrl;
        this.client = okHttpClient;
        this.headers = new Headers.Builder();
        this.followRedirects = true;
        this.timeoutMillis = 5000L;
        String userAgent = sharedUserAgent;
        // Falls back to a fixed browser-style string when no shared agent was set.
        this.headers.add("User-Agent", userAgent == null ? "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/144.0.0.0 Safari/537.36" : userAgent);
    }

    /**
     * Sends a GET, since the request builder is given no method, and blocks until the whole body
     * is read; network errors surface as IOException.
     */
    public static HttpResult fetch(HttpFetcher fetcher) throws IOException {
        HttpUrl.Companion companion = HttpUrl.Companion;
        String baseUrl = fetcher.baseUrl;
        // parse returns null for a malformed URL, which skips to the Invalid URL report below.
        HttpUrl url = companion.parse(baseUrl);
        if (url != null) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            if (urlBuilder != null) {
                HttpUrl requestUrl = urlBuilder.build();
                Request request = new Request.Builder().url(requestUrl).headers(fetcher.headers.build()).build();
                // newBuilder copies the client's settings, so the per-call timeout and redirect
                // choice leave the stored client unchanged; connect and read both use
                // timeoutMillis.
                OkHttpClient.Builder clientBuilder = fetcher.client.newBuilder();
                long timeout = fetcher.timeoutMillis;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Response response = FirebasePerfOkHttpClient.execute(clientBuilder.connectTimeout(timeout, unit)
                        .readTimeout(fetcher.timeoutMillis, unit).followRedirects(fetcher.followRedirects).build().newCall(request));
                HttpResult result;
                try {
                    ResponseBody body = response.body();
                    byte[] bytes;
                    // A missing body yields an empty array rather than null.
                    if (body == null || (bytes = body.bytes()) == null) {
                        bytes = new byte[0];
                    }
                    // The URL comes from the response's request, so after a redirect it is the
                    // last address reached rather than baseUrl.
                    result = new HttpResult(response.code(), bytes, response.headers().toMultimap(),
                            response.request().url().toString());
                } catch (Throwable error) {
                    try {
                        // Passes the response and the error to IoUtils.closeFinally before the
                        // error propagates.
                        throw error;
                    } finally {
                        IoUtils.closeFinally(response, error);
                    }
                }
                // Releases the connection once the body has been copied into the result.
                response.close();
                return result;
            }
        }
        Logger5.throwIllegalArgumentMessage(StringUtil.concat("Invalid URL: ", baseUrl));
        return null;
    }
}
