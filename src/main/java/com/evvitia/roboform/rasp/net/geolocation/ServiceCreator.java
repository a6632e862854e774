package com.evvitia.roboform.rasp.net.geolocation;

import unnamed.ThrowHelpers2;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.OkHttpProvider;
import unnamed.UserAgentDefaults;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class ServiceCreator {

    /**
     * Returns the service for the given provider, typed as the caller's declared type: the
     * interface the switch below picks for that API constant. Retrofit adds its built-in
     * converters ahead of the Gson one and the platform's call adapters (main-thread callbacks).
     */
    @SuppressWarnings("unchecked")
    public final <T> T geGeoLocationService(API api) {
        String url = api.getUrl();
        Objects.requireNonNull(url, "baseUrl == null");
        // Retrofit refuses a base URL whose path does not end in "/".
        Gson gson = new GsonBuilder().create();
        // Every service built here shares this one client.
        OkHttpClient client = Loader.INSTANCE.getCLIENT_BUILDER();
        Objects.requireNonNull(client, "client == null");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Object service;
        switch (api) {
            case IP_API:
                service = retrofit.create(IpApiService.class);
                break;
            case GEOIPLOOKUP:
                service = retrofit.create(GeoIpLookupService.class);
                break;
            case GEOLOCATION_DB:
                service = retrofit.create(GeolocationDbApiService.class);
                break;
            // Every API constant has a case, so this branch is reached only if a constant is
            // added without one.
            default:
                ThrowHelpers2.throwNoBranchMatched();
                return null;
        }
        return (T) service;
    }

    public enum API {
        GEOLOCATION_DB("https://geolocation-db.com/"),
        IP_API("https://ipapi.co/"),
        GEOIPLOOKUP("https://json.geoiplookup.io/");

        private final String url;

        private API(String url) {
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }
    }

    /**
     * Builds one OkHttpClient when the class loads. It follows redirects, sets every timeout to
     * 60,000 ms (60 s), and adds a User-Agent header through an interceptor.
     */
    public static final class Loader {
        public static final ServiceCreator.Loader INSTANCE = new ServiceCreator.Loader();
        private static final OkHttpClient CLIENT_BUILDER;

        static {
            OkHttpClient.Builder builder = OkHttpProvider.client.newBuilder();
            builder.followRedirects(true);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            builder.callTimeout(60000L, unit);
            builder.readTimeout(60000L, unit);
            builder.writeTimeout(60000L, unit);
            builder.connectTimeout(60000L, unit);
            HashMap<String, String> headers = new HashMap<>();
            if (!headers.containsKey("User-Agent")) {
                // The value is chosen once per class load from userAgents indices 0 to 6, so
                // every request in the process carries the same one.
                headers.put("User-Agent", UserAgentDefaults.userAgents[(new SecureRandom()).nextInt(7)]);
            }

            // Each request carries the headers above.
            builder.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
                return chain.proceed(request.build());
            });
            CLIENT_BUILDER = builder.build();
        }

        private Loader() {
        }

        public final OkHttpClient getCLIENT_BUILDER() {
            return CLIENT_BUILDER;
        }
    }
}
