package com.evvitia.lib_util.totp.tfadirectory.tfa;

import com.evvitia.lib_util.totp.tfadirectory.tfa.model.TwoFactorAuthSite;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the public two-factor directory (2fa.directory, API v3): an array of [name, site]
 * pairs, the same shape as the bundled tfa.json asset. Blocking; call it off the main thread.
 */
public final class TfaSiteFetcher {
    private static final String URL_TFA = "https://api.2fa.directory/v3/tfa.json";

    private final Gson gson = new Gson();

    public List<TwoFactorAuthSite> getSites() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(URL_TFA).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                    StandardCharsets.UTF_8))) {
                char[] buffer = new char[8192];
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    text.append(buffer, 0, n);
                }
            }
            JSONArray array = new JSONArray(text.toString());
            List<TwoFactorAuthSite> sites = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONArray item = array.getJSONArray(i);
                TwoFactorAuthSite site = gson.fromJson(((JSONObject) item.get(1)).toString(), TwoFactorAuthSite.class);
                site.setName(item.getString(0));
                sites.add(site);
            }
            return sites;
        } finally {
            connection.disconnect();
        }
    }
}
