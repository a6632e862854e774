package com.evvitia.roboform.settings.viewmodel;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.DeferredInitializer;
import unnamed.WhitelistHelper;
import androidx.lifecycle.ViewModel;
import com.google.gson.Gson;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;

public final class AdblockWhitelistViewModel extends ViewModel
{
    /**
     * Whitelist refers to this same object, so a value set through either name is visible through
     * both.
     */
    public final MutableLiveData mutableWhitelist = new MutableLiveData();

    public final MutableLiveData whitelist;

    public final Lazy prefs = kotlin.LazyKt.lazy(new DeferredInitializer(5));

    public AdblockWhitelistViewModel()
    {
        super();
        this.whitelist = this.mutableWhitelist;
        List list = EmptyList.INSTANCE;
        // Falls back to an empty list when nothing is stored or the JSON is malformed
        try
        {
            String json = ((SharedPreferences) this.prefs.getValue()).getString("adblock_whitelist", null);
            if (json != null && json.length() != 0)
            {
                // The anonymous TypeToken subclass keeps the element type, so entries are read as
                // AdblockWhitelistEntry.
                Type type = new AdblockWhitelistViewModel$type$1().getType();
                Object object = new Gson().fromJson(json, TypeToken.get(type));
                whitelist.j((List) object);
                return;
            }
            whitelist.j(list);
        }
        catch (JsonSyntaxException e)
        {
            this.mutableWhitelist.j(list);
        }
    }



    /**
     * Writes the list under the same "adblock_whitelist" key the constructor reads, and passes it
     * to WhitelistHelper. The whitelist field itself is not updated here.
     */
    public final void saveWhitelist(ArrayList whitelist)
    {
        String json = new Gson().toJson(whitelist);
        SharedPreferences.Editor editor = ((SharedPreferences) this.prefs.getValue()).edit();
        editor.putString("adblock_whitelist", json);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        WhitelistHelper.updateWhitelistFromPrefs(whitelist);
    }
}
