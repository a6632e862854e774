/*
 * Keeps the ad-block whitelist as a list of AdblockWhitelistEntry in LiveData and stores it as
 * JSON under the adblock_whitelist preference key. The constructor reads and parses that JSON
 * once. Adding and editing both copy the current list, change the copy, save it through
 * saveWhitelist and then post it. That way the stored JSON, WhitelistHelper and observers are all
 * handed the same list.
 */
package com.evvitia.roboform.settings.viewmodel;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import com.evvitia.roboform.settings.adblock.WhitelistHelper;
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry;
import unnamed.PreferenceStore;
import androidx.lifecycle.ViewModel;
import com.google.gson.Gson;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;

public final class AdblockWhitelistViewModel extends ViewModel
{
    /**
     * Same object as whitelist; both fields refer to one MutableLiveData.
     */
    public final MutableLiveData mutableWhitelist = new MutableLiveData();

    public final MutableLiveData<List<AdblockWhitelistEntry>> whitelist;

    /**
     * The preferences are fetched on first use, which is the read in the constructor.
     */
    public final Lazy prefs = kotlin.LazyKt.lazy(() -> PreferenceStore.INSTANCE.getSharedPreferences());

    public AdblockWhitelistViewModel()
    {
        super();
        this.whitelist = (MutableLiveData<List<AdblockWhitelistEntry>>) this.mutableWhitelist;
        List list = EmptyList.INSTANCE;
        // Falls back to an empty list when nothing is stored or the JSON is malformed
        try
        {
            String json = ((SharedPreferences) this.prefs.getValue()).getString("adblock_whitelist", null);
            if (json != null && json.length() != 0)
            {
                Type type = new TypeToken<List<AdblockWhitelistEntry>>() {}.getType();
                // A JSON array of entries parses to a list. Invalid JSON throws
                // JsonSyntaxException, which is caught below. A JSON null literal yields null.
                Object object = new Gson().fromJson(json, TypeToken.get(type));
                // setValue needs the main thread, so this view model must be created there.
                whitelist.setValue((List) object);
                return;
            }
            whitelist.setValue(list);
        }
        catch (JsonSyntaxException e)
        {
            this.mutableWhitelist.setValue(list);
        }
    }



    /**
     * Appends an entry for domain, stores the list and posts it.
     */
    public final void addWhitelistEntry(String domain)
    {
        // Works on a copy, so the list that observers already hold is not changed in place.
        ArrayList entries = currentEntries();
        // Each new entry gets a random UUID string as its id, which editWhitelistEntry later
        // matches on. A domain already in the list is added again.
        entries.add(new AdblockWhitelistEntry(java.util.UUID.randomUUID().toString(), domain));
        saveWhitelist(entries);
        // Posted after the preference edit is applied, so observers get the list that was just
        // saved.
        this.mutableWhitelist.setValue(entries);
    }

    /**
     * Replaces the entry with entry's id by one for domain (same id, same position), stores the
     * list and posts it. An id not in the list changes nothing.
     */
    public final void editWhitelistEntry(AdblockWhitelistEntry entry, String domain)
    {
        ArrayList entries = currentEntries();
        // Linear scan by id. The first match wins, so only one entry changes even if ids repeat.
        for (int i = 0; i < entries.size(); i++)
        {
            if (((AdblockWhitelistEntry) entries.get(i)).getId().equals(entry.getId()))
            {
                entries.set(i, new AdblockWhitelistEntry(entry.getId(), domain));
                saveWhitelist(entries);
                this.mutableWhitelist.setValue(entries);
                return;
            }
        }
    }

    private ArrayList currentEntries()
    {
        List current = (List) this.whitelist.getValue();
        // A null value gives an empty list, so adding still works before anything is loaded.
        return current == null ? new ArrayList() : new ArrayList(current);
    }

    public final void saveWhitelist(ArrayList whitelist)
    {
        String json = new Gson().toJson(whitelist);
        SharedPreferences.Editor editor = ((SharedPreferences) this.prefs.getValue()).edit();
        editor.putString("adblock_whitelist", json);
        // apply writes to disk asynchronously, while the in-memory preferences show the new value
        // at once.
        editor.apply();
        WhitelistHelper.INSTANCE.updateWhitelistFromPrefs(whitelist);
    }
}
