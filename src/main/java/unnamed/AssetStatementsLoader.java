/*
 * Turns an app's asset_statements manifest metadata into a set of include strings. loadStatements
 * checks the shared per-package cache; on a miss it reads the metadata entry, either a string
 * resource id or inline text, and passes the text to parseStatements. parseStatements repairs
 * loosely written JSON, reads it with a lenient JsonReader through parseInclude, and falls back to
 * regex scans when that yields nothing. A cached empty set counts as a miss.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

public final class AssetStatementsLoader {
    public static final AssetStatementsLoader INSTANCE = new AssetStatementsLoader();

    /**
     * Maps a package name to the set loadStatements returned; the same set instance is stored here
     * and handed to callers.
     */
    public static final Map statementCache = Collections.synchronizedMap(new HashMap());

    /**
     * str is the package name, used only in logs and callbacks; str2 is the statement text. Empty,
     * blank, "null" or "unknown" text (any case) returns an empty list without parsing.
     */
    public static ArrayList parseStatements(String str, String str2) {
        ArrayList out = new ArrayList();

        if (str2.length() == 0) {
            return out;
        }
        String apiResponseText = str2.toString();
        // Two-phase trim of characters with code 32 or less: startIndex moves past leading blanks,
        // then startedTrim flips and endIndex walks back over trailing ones. "  [x] " gives "[x]";
        // all-blank text gives an empty string.
        int startIndex = 0;
        int endIndex = apiResponseText.length() - 1;
        boolean startedTrim = false;

        boolean isBlank;
        while (startIndex <= endIndex) {
            isBlank = kotlin.jvm.internal.Intrinsics.compare(apiResponseText.charAt(startedTrim ? endIndex : startIndex), 32) <= 0;
            if (startedTrim) {
                if (!isBlank) {
                    break;
                }
                endIndex--;
                continue;
            }
            if (isBlank) {
                startIndex++;
                continue;

            }
            startedTrim = true;
        }
        String trimmedInput = apiResponseText.subSequence(startIndex, endIndex + 1).toString();
        if (trimmedInput.length() != 0 && !trimmedInput.equalsIgnoreCase("null") && !trimmedInput.equalsIgnoreCase("unknown")) {
            try {
                String jsonInput = str2;
                if (str2.length() != 0) {
                    // Block comments are removed non-greedily across lines; the line-comment
                    // pattern skips a // that follows a colon, as in a URL scheme. This runs
                    // before newlines are flattened, or a // would swallow the whole rest of the
                    // text.
                    String sanitizedInput = new Regex("(?s)/\\*.*?\\*/").replace(str2, " ");
                    String commentless = new Regex("(?m)(?<!:)//.*?$").replace(sanitizedInput, " ");
                    String tabCleaned = StringsKt.replace(StringsKt.replace(StringsKt.replace(commentless, "\n", " ", false), "\r", " ", false), "\t", " ", false);
                    // The pairwise collapse repeats until no double space is left: five spaces
                    // become three, then two, then one.
                    while (StringsKt.contains(tabCleaned, "  ", false)) {
                        tabCleaned = StringsKt.replace(tabCleaned, "  ", " ", false);
                    }
                    String unwrapped = StringsKt.replace(StringsKt.replace(tabCleaned, "”", "\"", false), "“", "\"", false);
                    // When the whole text is a quoted array, every quote-bracket and bracket-quote
                    // loses its quote and each backslash-quote becomes a plain quote, turning an
                    // escaped array string back into an array.
                    boolean repairedStartMarker = StringsKt.startsWith(unwrapped, "\"[", false) &&
                            StringsKt.endsWith(unwrapped, "]\"", false);
                    String repairedEndMarker = repairedStartMarker ?
                            StringsKt.replace(StringsKt.replace(StringsKt.replace(unwrapped, "\"[", "[", false), "]\"", "]", false), "\\\"", "\"", false) :
                            unwrapped;
                    String spacedKeySanitized = StringsKt.replace(repairedEndMarker, "\" :", "\":", false);
                    // Trailing commas are dropped, so [{"include":"a",},] becomes
                    // [{"include":"a"}].
                    String trailingCommaObjectSanitized = new Regex(",\\s*}").replace(spacedKeySanitized, "}");
                    String trailingCommaSanitized = new Regex(",\\s*]").replace(trailingCommaObjectSanitized, "]");
                    int jsonStart2 = 0;
                    int jsonEnd2 = trailingCommaSanitized.length() - 1;
                    boolean jsonStartedTrim = false;

                    boolean isBlank2;
                    while (jsonStart2 <= jsonEnd2) {
                        isBlank2 = kotlin.jvm.internal.Intrinsics.compare(trailingCommaSanitized.charAt(jsonStartedTrim ? jsonEnd2 : jsonStart2), 32) <= 0;
                        if (jsonStartedTrim) {
                            if (!isBlank2) {
                                break;
                            }
                            jsonEnd2--;
                            continue;
                        }
                        if (isBlank2) {
                            jsonStart2++;
                            continue;
                        }
                        jsonStartedTrim = true;
                    }
                    jsonInput = trailingCommaSanitized.subSequence(jsonStart2, jsonEnd2 + 1).toString();
                }
                JsonReader reader = new JsonReader(new StringReader(jsonInput));
                Strictness strictness = Strictness.LENIENT;
                reader.setStrictness(strictness);
                Object parsedValues;
                boolean containsLegacyArray = StringsKt.startsWith(StringsKt.trim((CharSequence) jsonInput).toString(), "[", false);
                if (containsLegacyArray == true) {
                    // Array branch: each element goes through parseInclude. A
                    // MalformedJsonException ends the loop and goes to the callback tagged 0,
                    // keeping includes already read. A non-object element makes beginObject throw
                    // an IllegalStateException, which reaches the outer catch instead.
                    CallbackWithTags syntaxErrorCallback = new CallbackWithTags(
                            0,
                            str,
                            str2
                    );
                    ArrayList statements = new ArrayList();
                    parsedValues = statements;

                    try {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            statements.add(parseInclude(reader, syntaxErrorCallback));
                        }
                        reader.endArray();
                    } catch (MalformedJsonException syntaxError) {
                        syntaxErrorCallback.invoke(syntaxError);
                    }
                } else {
                    // A lone object is read once with a callback tagged 1; text starting with
                    // neither a bracket nor a brace yields an empty list.
                    boolean containsObjectMarker = StringsKt.startsWith(StringsKt.trim((CharSequence) jsonInput).toString(), "{", false);
                    parsedValues = containsObjectMarker == true ? CollectionsKt.listOf(new String[]{parseInclude(reader, new CallbackWithTags(
                            1,
                            str,
                            str2
                    ))}) : EmptyList.INSTANCE;
                }
                for (String parsed : (Iterable<String>) parsedValues) {
                    if (parsed != null) {
                        out.add(parsed);
                    }
                }
            } catch (Throwable throwable) {
                // Other failures log the package name, the raw text and the error, then continue
                // to the fallback check.
                RfLogger.logWithFlags(12, "AssetStatements", str);
                RfLogger.logWithFlags(12, "AssetStatements", str2);
                RfLogger.logErrorDetail("AssetStatements", throwable);
            }
            // The fallback scans the original str2, not the repaired copy. The LinkedHashSet drops
            // duplicates but keeps first-seen order.
            if (out.isEmpty()) {
                LinkedHashSet fallbackIncludes = new LinkedHashSet();

                // Matches include: value case-insensitively with single or double quotes;
                // back-references make each quote close with the same kind it opened with. Group 3
                // is the value, so {'include': 'a'} yields a.
                kotlin.sequences.Sequence<kotlin.text.MatchResult> includeMatches = new Regex("(?i)([\"'])include\\1\\s*:\\s*([\"'])(.*?)\\2").findAll(str2, 0);

                java.util.Iterator<kotlin.text.MatchResult> includeIterator = includeMatches.iterator();
                while (includeIterator.hasNext()) {
                    String include = StringsKt.trim((CharSequence) (String) ((java.util.List<String>) ((kotlin.text.MatchResult) includeIterator.next())
                            .getGroupValues())
                            .get(3)).toString();
                    if (include.length() > 0) {
                        fallbackIncludes.add(include);
                    }
                }
                // Finds a brace-delimited object without nested braces in which namespace web
                // comes before site, with each gap capped at 800 characters; group 5 is the site.
                kotlin.sequences.Sequence<kotlin.text.MatchResult> namespaceFirstMatches = new Regex("(?is)(\\{[^{}]{0,800}?([\"'])namespace\\2\\s*:\\s*([\"'])web\\3[^{}]{0,800}?[\"']site[\"']\\s*:\\s*([\"'])(.*?)\\4[^{}]{0,800}?})").findAll(str2, 0);

                java.util.Iterator<kotlin.text.MatchResult> namespaceFirstIterator = namespaceFirstMatches.iterator();
                while (namespaceFirstIterator.hasNext()) {
                    String site = StringsKt.trim((CharSequence) (String) ((java.util.List<String>) ((kotlin.text.MatchResult) namespaceFirstIterator.next())
                            .getGroupValues())
                            .get(5)).toString();
                    if (site.length() > 0) {
                        fallbackIncludes.add(site);
                    }
                }
                // The same search with site first; here the site value is group 3.
                kotlin.sequences.Sequence<kotlin.text.MatchResult> siteFirstMatches = new Regex("(?is)(\\{[^{}]{0,800}?[\"']site[\"']\\s*:\\s*([\"'])(.*?)\\2[^{}]{0,800}?[\"']namespace[\"']\\s*:\\s*([\"'])web\\4[^{}]{0,800}?})").findAll(str2, 0);

                java.util.Iterator<kotlin.text.MatchResult> siteFirstIterator = siteFirstMatches.iterator();
                while (siteFirstIterator.hasNext()) {
                    String site = StringsKt.trim((CharSequence) (String) ((java.util.List<String>) ((kotlin.text.MatchResult) siteFirstIterator.next())
                            .getGroupValues())
                            .get(3)).toString();
                    if (site.length() > 0) {
                        fallbackIncludes.add(site);
                    }
                }
                Collection distinctIncludes = (Collection) kotlin.collections.CollectionsKt.toList(fallbackIncludes);
                if (!distinctIncludes.isEmpty()) {
                    out.addAll(distinctIncludes);
                }
            }
            String logParsedObject = String.valueOf(out);
            RfLogger.Type parsedLogType = RfLogger.Type.LOCAL_ONLY;
            AuthLog.logVerbose("AssetStatements", logParsedObject);
            return out;
        } else {
            return out;
        }
    }

    /**
     * Reads one object and returns its include string, or null if the key is absent; a repeated
     * key keeps the last value, and all other values are skipped. A MalformedJsonException goes to
     * onError and whatever was read so far is returned; other exceptions propagate.
     */
    public static String parseInclude(JsonReader reader, Callback4 onError) throws IOException {
        String include = null;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("include")) {
                    // A number comes back in string form; an object or array value makes
                    // nextString throw.
                    include = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (MalformedJsonException ex) {
            onError.invoke(ex);
        }
        return include;
    }

    /**
     * Synchronized on the singleton, so calls for different packages also wait on each other.
     * Because empty sets count as misses, packages without statements are read again on every
     * call.
     */
    public synchronized HashSet loadStatements(String packageName) {
        HashSet<String> inMemory = (HashSet) statementCache.get(packageName);
        if (inMemory == null) {
            inMemory = new HashSet<>();
        }
        if (!inMemory.isEmpty()) {
            return inMemory;
        }
        try {
            Context appContext = App.appContext;
            if (appContext == null) {
                appContext = dev.tornelor.common.contextprovider.a.b();
            }
            PackageManager pm = appContext.getPackageManager();
            // GET_META_DATA makes metaData available; an unknown package throws
            // NameNotFoundException, which the catch below swallows.
            ApplicationInfo info = pm != null ? pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA) : null;
            if (info != null && info.metaData != null) {
                Object assetStatements = info.metaData.get("asset_statements");
                if (assetStatements != null) {
                    // An Integer is a string resource id in the target app, resolved through that
                    // app's Resources; a String is inline text; any other type is only logged.
                    if (assetStatements instanceof Integer) {
                        Resources res = pm.getResourcesForApplication(packageName);
                        String raw = res.getString(((Number) assetStatements).intValue());
                        inMemory.addAll(parseStatements(packageName, raw));
                    } else if (assetStatements instanceof String) {
                        inMemory.addAll(parseStatements(packageName, (String) assetStatements));
                    } else {
                        RfLogger.logErrorDetail("AssetStatements", new IllegalArgumentException("The asset_statements for " + packageName + " has type " + assetStatements.getClass() + " and value '" + assetStatements + "'"));
                    }
                }
            }
        } catch (Throwable ignored) {}
        // The set is stored even when it is empty or after a swallowed failure.
        statementCache.put(packageName, inMemory);
        return inMemory;
    }
}
