/*
 * Shared OkHttp client built once at class load with a 60-second connect timeout, configured
 * through createClient before it is built.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class OkHttpProvider {
    public static final OkHttpClient client = OkHttpClientFactory.createClient(
            new OkHttpClient.Builder().connectTimeout(60000L, TimeUnit.MILLISECONDS), "OkHttpClientFactory").build();
}
