/*
 * Decides which input views are left out of autofill, using two fixed sets built once when the
 * class loads. A view is skipped when its lowercased hint equals one of the listed hint phrases.
 * It is also skipped when its identifier equals a browser package identifier, a colon, and one of
 * the known address-bar resource ids. Hint matches are logged verbosely under the class tag.
 */
package com.evvitia.roboform.autofill.tools;

import unnamed.HashUtils2;

import kotlin.collections.ArraysKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;



import unnamed.AuthLog;
import unnamed.StringFormatter;

public final class ExemptedViewsHelper {

    private static final String TAG;
    private static final HashSet<String> ignoreHints;
    private static final HashSet<String> knownUrlIds;
    public static final ExemptedViewsHelper INSTANCE = new ExemptedViewsHelper();
    public static final int $stable = 8;

    static {
        // Entries keep their "id-" prefix, so a matching view id looks like browserId + ":" +
        // entry; for example browser "a.b" with "id-url" gives "a.b:id-url".
        String[] stringArray = {"id-bro_common_omnibox_host", "id-search", "id-location_bar_edit_text", "id-url_field", "id-title", "id-url_bar_title", "id-edit_text", "id-search_field", "id-search_box_text", "id-enterUrl", "id-address_editor_with_progress", "id-url", "id-bro_omnibar_address_title_text", "id-omnibarTextInput", "id-address_bar", "id-url_bar", "id-url_text"};
        HashSet<String> hashSet = new HashSet<>(kotlin.collections.MapsKt.mapCapacity(stringArray.length));
        ArraysKt.toCollection(stringArray, hashSet);
        knownUrlIds = hashSet;

        TAG = "ExemptedViewsHelper";
        // Both phrases are stored lowercase, because shouldIgnoreByHint lowercases the incoming
        // hint before the lookup.
        String[] stringArray2 = new String[]{"search or type web address", "поиск по сайту"};
        HashSet<String> hashSet2 = new HashSet<>(kotlin.collections.MapsKt.mapCapacity(stringArray2.length));
        ArraysKt.toCollection(stringArray2, hashSet2);
        ignoreHints = hashSet2;
    }

    private ExemptedViewsHelper() {
    }

    public final boolean shouldIgnoreByHint(String hint) {
        HashSet<String> hashSet = ignoreHints;
                // A null hint becomes a null lookup key, which is never in the set, so it returns
                // false.
                boolean shouldIgnore = kotlin.collections.CollectionsKt.contains(hashSet, hint != null ? hint.toLowerCase(Locale.ROOT) : null);
                if (shouldIgnore) {
                    String message = HashUtils2.concat("shouldIgnoreByHint: ignore ", hint, "!!!");
                    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                    AuthLog.logVerbose(TAG, message);
                    RfLogger.Type type2 = RfLogger.Type.LOCAL_ONLY;
                }
                return shouldIgnore;
    }

    public final boolean shouldIgnoreView(String viewId) {
        // The key set is rebuilt on every call from BrowserPackages.getBrowserIds(), so B browsers
        // and K known ids give up to B×K keys to compare against.
        Set set = new LinkedHashSet();
        for (String str : BrowserPackages.INSTANCE.getBrowserIds()) {
            Iterator<String> it2 = knownUrlIds.iterator();
            while (it2.hasNext()) {
                set.add(str + ":" + it2.next());
            }
        }
        return kotlin.collections.CollectionsKt.contains(set, viewId);
    }
}
