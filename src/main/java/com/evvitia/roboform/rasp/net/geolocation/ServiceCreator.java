package com.evvitia.roboform.rasp.net.geolocation;

import unnamed.ThrowHelpers2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import unnamed.ConverterFactory2;
import unnamed.GsonConverter;
import unnamed.MainThreadExecutor3;
import unnamed.MultiTypeAdapter2;
import unnamed.OkHttpProvider;
import unnamed.Platforms;
import unnamed.ResourceLookup;
import unnamed.RetrofitBuilder;
import unnamed.ServiceHub;
import unnamed.UserAgentInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class ServiceCreator {

    /**
     * Returns the service for the given provider as Object. The caller casts it to the interface
     * the switch below picks for that API constant.
     */
    public final Object geGeoLocationService(API api) {
        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        String url = api.getUrl();
        Objects.requireNonNull(url, "baseUrl == null");
        HttpUrl baseUrl = HttpUrl.get(url);
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            MultiTypeAdapter2.throwIllegalArgument(baseUrl, "baseUrl must end in /: ");
            return null;
        } else {
            Gson gson = new GsonBuilder().create();
            converterFactories.add(new GsonConverter(gson));
            // Every service built here shares this one client.
            OkHttpClient client = Loader.INSTANCE.getCLIENT_BUILDER();
            Objects.requireNonNull(client, "client == null");
            MainThreadExecutor3 callbackExecutor = Platforms.mainExecutor;
            ServiceHub platform = Platforms.serviceHub;
            ArrayList allCallAdapters = new ArrayList(callAdapterFactories);
            List defaultCallAdapters = platform.createServices(callbackExecutor);
            allCallAdapters.addAll(defaultCallAdapters);
            List defaultConverters = platform.emptyServices();
            int defaultConverterCount = defaultConverters.size();
            // Room for the Gson converter, the ConverterFactory2 added first, and the platform
            // defaults: 1 + 1 + 0 = 2 when there are no defaults.
            ArrayList allConverters = new ArrayList(converterFactories.size() + 1 + defaultConverterCount);
            allConverters.add(new ConverterFactory2(0));
            allConverters.addAll(converterFactories);
            allConverters.addAll(defaultConverters);
            List converters = Collections.unmodifiableList(allConverters);
            List callAdapters = Collections.unmodifiableList(allCallAdapters);
            defaultCallAdapters.size();
            RetrofitBuilder retrofit = new RetrofitBuilder(client, baseUrl, converters, callAdapters, callbackExecutor);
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

            return service;
        }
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
            HashMap headers = new HashMap();
            if (!headers.containsKey("User-Agent")) {
                // The value is chosen once per class load from USER_AGENTS indices 0 to 6, so
                // every request in the process carries the same one.
                headers.put("User-Agent", ResourceLookup.USER_AGENTS[(new SecureRandom()).nextInt(7)]);
            }

            builder.addInterceptor(new UserAgentInterceptor(headers));
            CLIENT_BUILDER = builder.build();
        }

        private Loader() {
        }

        public final OkHttpClient getCLIENT_BUILDER() {
            return CLIENT_BUILDER;
        }
    }
}
