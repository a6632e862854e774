/*
 * Turns a JSON text of breach records into a list of UserDataBreachInfo objects through the parse
 * method of the single shared instance. The input may be a bare array or an object that holds the
 * array under m_breaches. Blank text, the literal null, any other JSON value, or an object without
 * that key gives null rather than an empty list. Numeric type and source codes become enum
 * constants by their position in each enum, and JSON errors reach the caller unchanged.
 */
package com.evvitia.roboform.jscore.models.dataBreach;

import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserDataBreachPayload {
    public static final int $stable = 0;
    /**
     * The constructor is private, so this is the only instance and parse keeps no state between
     * calls.
     */
    public static final UserDataBreachPayload INSTANCE = new UserDataBreachPayload();

    private UserDataBreachPayload() {
    }

    public final List<UserDataBreachInfo> parse(String payload) {
        try {
            if (payload == null || StringsKt.isBlank(payload) || Intrinsics.areEqual(payload, "null")) {
                return null;
            }
            Object parsed = new JSONTokener(payload).nextValue();
            JSONArray array;
            if (parsed instanceof JSONArray) {
                array = (JSONArray) parsed;
            } else if (parsed instanceof JSONObject) {
                array = ((JSONObject) parsed).optJSONArray("m_breaches");
                if (array == null) {
                    return null;
                }
            } else {
                return null;
            }
            int n = array.length();
            List breaches = new ArrayList(n);
            for (int i = 0; i < n; ++i) {
                // Throws if an element is not a JSON object, which aborts the whole parse instead
                // of skipping that entry.
                JSONObject item = array.getJSONObject(i);
                // A missing code reads as -1, and any code outside the enum's range gives null:
                // m_type 2 maps to PasswordHints and m_type 15 to null. Missing times read as 0
                // and missing strings as empty.
                breaches.add(new UserDataBreachInfo(
                        (UserDataBreachType)
                                kotlin.collections.CollectionsKt.getOrNull(UserDataBreachType.getEntries(),
                                item.optInt("m_type", -1)),
                        (UserDataBreachSource)
                                kotlin.collections.CollectionsKt.getOrNull(UserDataBreachSource.getEntries(),
                                item.optInt("m_source", -1)),
                        item.optInt("m_db_time_utc_secs"),
                        item.optInt("m_checked_time_utc_secs"),
                        item.optString("m_domain"),
                        item.optString("m_email")));
            }
            return (List<UserDataBreachInfo>) breaches;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions such as JSONException on without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
