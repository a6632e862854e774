/*
 * Keeps an in-memory set of ad-block whitelist domains and answers whether a URL's host is covered
 * by it. updateWhitelistFromPrefs replaces the volatile set in one assignment, from either a list
 * it is given or the JSON stored under adblock_whitelist. It falls back to an empty set on any
 * exception and posts Unit to whitelistLock after every attempt. The static initializer runs it
 * once from preferences, so the set is loaded when the class is first used.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry;
import com.evvitia.roboform.web.UrlUtils;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;

public abstract class WhitelistHelper {

    /**
     * Posted to after every update so observers can react; whitelistLockRef refers to the same
     * object.
     */
    public static final ObjectWrapper2 whitelistLock = new ObjectWrapper2();
    public static final ObjectWrapper2 whitelistLockRef = WhitelistHelper.whitelistLock;
    /**
     * Always replaced whole and never modified in place, so readers never see a half-built set.
     */
    public static volatile Set whitelistedDomains = EmptySet.INSTANCE;

    static {
        updateWhitelistFromPrefs(null);
    }

    public static boolean isDomainWhitelisted(String url) {
        final boolean result;
        // Single read of the volatile field; the check below works on this snapshot even if an
        // update swaps the set meanwhile.
        Set domains = whitelistedDomains;
        if (domains.isEmpty()) {
            RfLogger.logWithFlags(12, "WhitelistHelper", "isDomainWhitelisted=false due to empty whitelistedDomains");
            return false;
        }

        try {
            URL urlObj = new URL(UrlUtils.toFullUrl(url));
            String domain = urlObj.getHost();
            Iterable domainList = domains;
            boolean any = false;
            if (!(domainList instanceof Collection) || !((Collection) domainList).isEmpty()) {
                for (Object element : domainList) {
                    String whitelistedDomain = (String) element;
                    // Matches the host exactly or as a subdomain, case-sensitively. With
                    // "example.com" listed, "ads.example.com" matches but "badexample.com" does
                    // not, because the suffix must include the dot.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(domain, whitelistedDomain) || kotlin.text.StringsKt.endsWith(domain, "." + whitelistedDomain, false)) {
                        any = true;
                        break;
                    }
                }
            }
            result = any;
            RfLogger.logWithFlags(12, "WhitelistHelper", "isDomainWhitelisted=" + result + " url=" + url);
            return result;
        } catch (Exception ignore) {
            RfLogger.logWithFlags(12, "WhitelistHelper", "isDomainWhitelisted=false due to empty exception");
            return false;
        }
    }


    /**
     * A non-null list is used as given and preferences are not read; null means reload from
     * preferences. Duplicate domains collapse in the resulting set.
     */
    public static void updateWhitelistFromPrefs(ArrayList<AdblockWhitelistEntry> whitelist) {

        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        EmptySet emptySet = EmptySet.INSTANCE;
        try {
            if (whitelist != null) {
                Collection<String> domains = new ArrayList(CollectionsKt.collectionSizeOrDefault(whitelist, 10));
                {
                    for (Object item : whitelist) {
                        AdblockWhitelistEntry entry = (AdblockWhitelistEntry) item;
                        domains.add(entry.getDomain());
                    }

                    WhitelistHelper.whitelistedDomains = kotlin.collections.CollectionsKt.toSet((Iterable<?>) domains);
                }
            } else {
                SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
                if (sharedPreferences == null) {
                    // The thrown UninitializedPropertyAccessException is caught below, so an unset
                    // preference store yields an empty whitelist instead of failing the static
                    // initializer.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String json = sharedPreferences.getString("adblock_whitelist", null);

                if (json != null && json.length() != 0) {

                    Type type = new TypeToken<List<AdblockWhitelistEntry>>() {}.getType();

                    Object parsed = new com.google.gson.Gson().fromJson(json, TypeToken.get(type));
                    // Throws when the stored JSON decodes to null, which the catch turns into an
                    // empty whitelist.
                    parsed.getClass();
                    Iterable entries = (Iterable) ((List) parsed);

                    Collection<String> domains = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    {
                        for (Object item : entries) {
                            AdblockWhitelistEntry entry = (AdblockWhitelistEntry) item;
                            String domain = entry.getDomain();
                            domains.add(domain);
                        }
                        WhitelistHelper.whitelistedDomains = kotlin.collections.CollectionsKt.toSet((Iterable<?>) domains);
                    }
                } else {
                    WhitelistHelper.whitelistedDomains = emptySet;

                }
            }
        } catch (Exception ignore) {
            WhitelistHelper.whitelistedDomains = emptySet;
        } finally {
            // Runs after success and failure alike, before the log line.
            WhitelistHelper.whitelistLock.postValue(unit);
        }

        RfLogger.logWithFlags(12, "WhitelistHelper", "updateWhitelistFromPrefs=" + WhitelistHelper.whitelistedDomains);
    }

}
