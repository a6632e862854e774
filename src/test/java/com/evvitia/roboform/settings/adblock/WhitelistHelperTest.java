package com.evvitia.roboform.settings.adblock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evvitia.roboform.settings.data.AdblockWhitelistEntry;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.PreferenceStore;

// The ad blocker's allow list: a listed site and its subdomains are let through, a look-alike
// domain is not; the list is read back from the stored JSON, and a broken one allows nothing.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhitelistHelperTest {
    @Test
    public void aListedSiteAndItsSubdomainsAreAllowed() {
        WhitelistHelper.INSTANCE.updateWhitelistFromPrefs(Arrays.asList(new AdblockWhitelistEntry("1", "example.com")));
        assertTrue(WhitelistHelper.INSTANCE.isDomainWhitelisted("https://example.com/page"));
        assertTrue(WhitelistHelper.INSTANCE.isDomainWhitelisted("ads.example.com"));
        assertFalse(WhitelistHelper.INSTANCE.isDomainWhitelisted("https://badexample.com/"));
        assertFalse(WhitelistHelper.INSTANCE.isDomainWhitelisted("https://example.com.evil.test/"));
    }

    @Test
    public void theStoredListIsReadBack() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        PreferenceStore.setDefaultPrefs(prefs);
        prefs.edit().putString("adblock_whitelist", "[{\"id\":\"7\",\"domain\":\"news.example\"}]").commit();
        WhitelistHelper.INSTANCE.updateWhitelistFromPrefs(null);
        assertTrue(WhitelistHelper.INSTANCE.isDomainWhitelisted("https://m.news.example/today"));
        assertFalse(WhitelistHelper.INSTANCE.isDomainWhitelisted("https://example.com/"));

        prefs.edit().putString("adblock_whitelist", "{broken").commit();
        WhitelistHelper.INSTANCE.updateWhitelistFromPrefs(null);
        assertFalse(WhitelistHelper.INSTANCE.isDomainWhitelisted("https://m.news.example/today"));
    }
}
