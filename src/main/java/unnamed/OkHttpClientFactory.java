package unnamed;

import android.util.Log;

import okhttp3.OkHttpClient;

/**
 * Prepares the app's OkHttp clients: each builder gets an interceptor that logs its requests under
 * the client's name, and is handed back for the caller's own settings.
 */
public final class OkHttpClientFactory {
    private static final String TAG = "OkHttpClientFactory";

    private OkHttpClientFactory() {}

    public static OkHttpClient.Builder configure(OkHttpClient.Builder builder, String name) {
        return builder.addInterceptor(chain -> {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, name + ": " + chain.request().method() + " " + chain.request().url().host());
            }
            return chain.proceed(chain.request());
        });
    }

    public static OkHttpClient.Builder withName(OkHttpClient.Builder builder, String name) {
        return configure(builder, name);
    }

    public static OkHttpClient.Builder build(OkHttpClient.Builder builder, String name) {
        return configure(builder, name);
    }

    public static OkHttpClient.Builder createClient(OkHttpClient.Builder builder, String name) {
        return configure(builder, name);
    }
}
