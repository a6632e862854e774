/*
 * Keeps a directory of two-factor-authentication site records in SharedPreferences and hands it to
 * callers. loadSites reads the cached set of JSON strings, or on first use parses the bundled
 * tfa.json asset and stores it through saveSites. getSites returns that list at once and may
 * launch a background refresh that fetches from TfaSiteFetcher and overwrites the cache through
 * the same saveSites. Every write stores an epoch-millisecond timestamp under "tsLastChecked-"
 * plus the key from TfaPreferences.scopedKey.
 */
package com.evvitia.lib_util.totp.tfadirectory.tfa;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvitia.lib_util.totp.tfadirectory.tfa.model.TwoFactorAuthSite;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.google.gson.Gson;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class TwoFactorAuthApi {
    public final Context context;
    public final TfaSiteFetcher cache;
    public final Gson gson;
    public final TfaPreferences preferences;

    /**
     * Handle of the last refresh launched by getSites; a new refresh starts only when this is null
     * or no longer active, so overlapping calls don't start a second fetch.
     */
    public Job enabledCheckJob;

    public TwoFactorAuthApi(Context context) {
        context.getClass();
        this.context = context;
        this.cache = new TfaSiteFetcher();
        this.gson = new Gson();
        this.preferences = new TfaPreferences(context);
    }

    /**
     * Has three outcomes. A stored set is decoded entry by entry. No stored set means the asset is
     * parsed and cached. A NullPointerException from getStringSet resets the stored set to empty
     * and yields an empty list without touching the asset.
     */
    public final List loadSites() {
        ArrayList storedJson;
        List list;
        TfaPreferences sectionIndex = this.preferences;
        SharedPreferences sharedPreferences = (SharedPreferences) sectionIndex.sharedPreferences;
        String key = sectionIndex.scopedKey("TwoFactorAuthApi-v3-tfa");
        ArrayList storedList = new ArrayList();
        try {
            Set<String> stringSet = sharedPreferences.getStringSet(key, null);
            if (stringSet == null) {
                storedJson = null;
            } else {
                storedList.addAll(stringSet);
                // String sets are unordered, so the JSON strings are sorted as text to give a
                // stable order between calls; this is not the asset's order.
                CollectionsKt.sort(storedList);
                storedJson = storedList;
            }
        } catch (NullPointerException unused) {
            // Writing an empty set makes the key exist, so this call returns no sites and later
            // calls read that empty set rather than the asset until a refresh overwrites it.
            sharedPreferences.edit().putStringSet(key, new HashSet()).putLong("tsLastChecked-" + key, Instant.now().toEpochMilli()).apply();
            storedJson = storedList;
        }
        Gson gson = this.gson;
        if (storedJson == null) {
            // Nothing cached yet: read the bundled directory and cache it
            try {
                InputStream open = this.context.getAssets().open("tfa.json");
                open.getClass();
                ArrayList sites = new ArrayList();
                list = sites;
                InputStreamReader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                String json;
                try {
                    json = kotlin.io.TextStreamsKt.readText(bufferedReader);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } catch (Throwable rethrown) {
                        CloseableKt.closeFinally(bufferedReader, error);
                        throw rethrown;
                    }
                }
                bufferedReader.close();
                // The asset must be a JSON array of two-element arrays: a name string, then an
                // object Gson maps onto TwoFactorAuthSite. Example:
                // [["Example",{"domain":"example.com"}]] gives one site named "Example" with
                // domain "example.com". An element of any other shape throws, and the outer catch
                // returns an empty list.
                JSONArray array = new JSONArray(json);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Object element = array.get(i);
                    element.getClass();
                    JSONArray item = (JSONArray) element;
                    RfLogger.log(12, "TwoFactorAuthApi", "Item " + item);
                    Object nameValue = item.get(0);
                    nameValue.getClass();
                    String name = (String) nameValue;
                    Object siteValue = item.get(1);
                    siteValue.getClass();
                    Object parsed = gson.fromJson(((JSONObject) siteValue).toString(), TwoFactorAuthSite.class);
                    parsed.getClass();
                    TwoFactorAuthSite twoFactorAuthSite = (TwoFactorAuthSite) parsed;
                    // The outer name overrides any name in the object; because Gson also writes
                    // this field, cached entries keep the name and the cached path needs no outer
                    // array.
                    twoFactorAuthSite.setName(name);
                    sites.add(twoFactorAuthSite);
                }
                // Caching happens only after every element has parsed; if saveSites throws, the
                // catch below discards the parsed list and returns an empty one.
                saveSites(list);
            } catch (Throwable failure) {
                RfLogger.logError("TwoFactorAuthApi", failure.getMessage(), failure);
                list = EmptyList.INSTANCE;
            }
            return list;
        }
        ArrayList result = new ArrayList();
        Iterator it = storedJson.iterator();
        while (it.hasNext()) {
            Object site = gson.fromJson((String) it.next(), TwoFactorAuthSite.class);
            site.getClass();
            result.add((TwoFactorAuthSite) site);
        }
        return result;
    }

    public final List getSites(CoroutineScope coroutineScope) {
        coroutineScope.getClass();
        TfaPreferences sectionIndex = this.preferences;
        try {
            List loadSites = loadSites();
            // A refresh is launched only when TfaPreferences.shouldRefresh allows it and no
            // earlier job is active. It runs in the caller's scope on the IO dispatcher and
            // changes only the cache, not the list returned here.
            if (sectionIndex.shouldRefresh()) {
                Job job = this.enabledCheckJob;
                if (!(job != null ? job.isActive() : false)) {
                    Function0 task = refreshTask();
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    this.enabledCheckJob = BuildersKt.launch(coroutineScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, runTask(task));
                }
            }
            return loadSites;
        } catch (Throwable th) {
            // The same scheduling runs before the error is rethrown, so a refresh can still
            // replace a cache whose entries failed to parse.
            if (sectionIndex.shouldRefresh()) {
                Job currentJob = this.enabledCheckJob;
                if (!(currentJob != null ? currentJob.isActive() : false)) {
                    Function0 task2 = refreshTask();
                    CoroutineDispatcher dispatcher2 = Dispatchers.getDefault();
                    this.enabledCheckJob = BuildersKt.launch(coroutineScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, runTask(task2));
                }
            }
            throw th;
        }
    }

    /** Fetches the directory from the network and caches it; a failure is logged and the cache stays. */
    private Function0 refreshTask() {
        return () -> {
            try {
                saveSites(this.cache.getSites());
            } catch (Throwable th) {
                RfLogger.logError("TwoFactorAuthApi", th.getMessage(), th);
            }
            return kotlin.Unit.INSTANCE;
        };
    }

    /** The coroutine body of the background check: runs task once. */
    private static Function2 runTask(Function0 task) {
        return (scope, continuation) -> task.invoke();
    }

    /**
     * Replaces the whole stored set under the scoped key. Because the store is a HashSet, sites
     * with identical JSON collapse into one entry, and an empty list stores an empty set, which
     * loadSites then returns as no sites.
     */
    public final void saveSites(List<TwoFactorAuthSite> list) {
        ArrayList jsonList = new ArrayList();
        for (TwoFactorAuthSite twoFactorAuthSite : list) {
            jsonList.add(this.gson.toJson(twoFactorAuthSite, TwoFactorAuthSite.class));
        }
        TfaPreferences sectionIndex = this.preferences;
        sectionIndex.getClass();
        SharedPreferences sharedPreferences = (SharedPreferences) sectionIndex.sharedPreferences;
        String key = sectionIndex.scopedKey("TwoFactorAuthApi-v3-tfa");
        HashSet set = new HashSet();
        Iterator it = jsonList.iterator();
        while (it.hasNext()) {
            String json = (String) it.next();
            if (json != null) {
                set.add(json);
            }
        }
        // The set and its timestamp go in one edit, so they change together; apply() updates the
        // in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putStringSet(key, set).putLong("tsLastChecked-" + key, Instant.now().toEpochMilli()).apply();
    }
}
