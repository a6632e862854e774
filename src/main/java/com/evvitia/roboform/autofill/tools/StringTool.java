/*
 * Text helpers for pulling a usable web address out of raw view text. searchWebViewUrl drives the
 * main path. Each raw string goes through cleanupUrl, which strips diacritics, non-ASCII and
 * control characters, and edge whitespace. The result is split on spaces, and each non-blank,
 * non-email token goes to TextVerifiers.checkUrl until one is accepted. Regular expressions used
 * by replaceAll are compiled once and kept in a shared map keyed by the expression text.
 */
package com.evvitia.roboform.autofill.tools;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class StringTool {

    public static final StringTool INSTANCE = new StringTool();
    public static final int $stable = 8;
    private static final Map<String, Pattern> stringPatternMap;

    static {
        stringPatternMap = new HashMap<>();
    }

    private StringTool() {
    }

    private final String cleanTextContent(String txt) {
        // Steps run in order: drop everything outside 7-bit ASCII, then ASCII controls other than
        // CR, LF and tab, then all Unicode "other" category characters, which also removes the CR,
        // LF and tab the previous step kept.
        String replaceAll = replaceAll(txt, "[^\\x00-\\x7F]", "");
        String replaceAll2 = replaceAll(replaceAll(replaceAll, "[\\p{Cntrl}&&[^\r\n\t]]", ""), "\\p{C}", "");
        // Trim characters <= ' ' from both ends
        int length = replaceAll2.length() - 1;
        boolean z5 = false;
        int i9 = 0;
        while (i9 <= length) {
            boolean z10 = Intrinsics.compare(replaceAll2.charAt(!z5 ? i9 : length), 32) <= 0;
            if (z5) {
                if (!z10) {
                    break;
                }
                length--;
            } else if (z10) {
                i9++;
            } else {
                z5 = true;
            }
        }
        // For "  ab " the loop stops with start 2 and end 3, so subSequence(2, 4) gives "ab"; an
        // all-blank string ends with start past end and gives an empty string.
        return replaceAll2.subSequence(i9, length + 1).toString();
    }

    public static final String cleanupUrl(CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        }
        // NFD splits an accented letter into its base letter plus combining marks, and removing
        // the marks keeps the base, so "é" becomes "e" rather than being dropped by the later
        // non-ASCII filter.
        return INSTANCE.cleanTextContent(replaceAll(Normalizer.normalize(charSequence, Normalizer.Form.NFD), "\\p{InCombiningDiacriticalMarks}+", ""));
    }

    private final Pattern getPattern(String expression) {
        Map<String, Pattern> map = stringPatternMap;
        Pattern pattern = map.get(expression);
        if (pattern != null) {
            return pattern;
        }
        // The map is only ever added to, so each distinct expression is compiled once for the life
        // of the process.
        Pattern compile = Pattern.compile(expression);
        map.put(expression, compile);
        return compile;
    }

    /**
     * Treats as empty: null, zero length, text that is blank after trimming characters up to
     * space, and the words "null" or "unknown" in any case, so " Unknown " returns true.
     */
    public static final boolean isEmpty(CharSequence charSequence) {
        if (charSequence == null) {
            return true;
        }
        if (charSequence.length() == 0) {
            return true;
        }
        String obj = charSequence.toString();
        int length = obj.length() - 1;
        boolean z5 = false;
        int i9 = 0;
        while (i9 <= length) {
            boolean z10 = Intrinsics.compare(obj.charAt(!z5 ? i9 : length), 32) <= 0;
            if (z5) {
                if (!z10) {
                    break;
                }
                length--;
            } else if (z10) {
                i9++;
            } else {
                z5 = true;
            }
        }
        String obj2 = obj.subSequence(i9, length + 1).toString();
        if (obj2.length() == 0) {
            return true;
        }
        if ("null".equalsIgnoreCase(obj2)) {
            return true;
        }
        return "unknown".equalsIgnoreCase(obj2);
    }

    public static final String replaceAll(String str, String str2, String str3) {
        String replaceAll = INSTANCE.getPattern(str2).matcher(str).replaceAll(str3);
        return replaceAll;
    }

    /**
     * Splits on a literal separator, not a regex, and keeps empty pieces; "a  b" with " " gives
     * "a", "", "b", and a trailing separator adds a final empty string.
     */
    public static final String[] splitString(String str, String str2) {
        if (str == null || str.length() == 0) {
            return new String[0];
        }
        if (str2 == null || str2.length() == 0) {
            return new String[]{str};
        }
        ArrayList arrayList = new ArrayList();
        int index = StringsKt.indexOf(str, str2, 0, false);
        int i9 = 0;
        while (index != -1) {
            String substring = str.substring(i9, index);
            arrayList.add(substring);
            i9 = str2.length() + index;
            index = StringsKt.indexOf(str, str2, i9, false);
        }
        String substring2 = str.substring(i9);
        arrayList.add(substring2);
        return (String[]) arrayList.toArray(new String[0]);
    }

    public final String searchWebViewUrl(ArrayList<String> rawUrlList) {
        Iterator<String> it2 = rawUrlList.iterator();
        while (it2.hasNext()) {
            String str = it2.next();
            // A null entry cleans to null and splits to an empty array, so it is skipped; empty
            // pieces from repeated spaces fail isEmpty.
            for (String str2 : splitString(cleanupUrl(str), " ")) {
                if (!isEmpty(str2) && !TextVerifiers.INSTANCE.isEmail(str2)) {
                    String url = TextVerifiers.INSTANCE.checkUrl(str2);
                    if (url != null) {
                        // The first accepted token wins, and any later tokens and list entries are
                        // not examined.
                        return url;
                    }
                }
            }
        }
        return null;
    }

    public final String trimString(String str) {
        if (str == null) {
            return null;
        }
        // Tab and the listed Unicode space characters are removed anywhere in the string, not only
        // at the ends, so a no-break space between two words joins them.
        CharSequence b6 = str.replaceAll("[\t\u00a0\u1680\u180e\u2000-\u200a\u202f\u205f\u3000]", "");
        if (b6 == null) {
            return null;
        }
        int length = b6.length() - 1;
        boolean z5 = false;
        int i9 = 0;
        while (i9 <= length) {
            boolean z10 = Intrinsics.compare(b6.charAt(!z5 ? i9 : length), 32) <= 0;
            if (z5) {
                if (!z10) {
                    break;
                }
                length--;
            } else if (z10) {
                i9++;
            } else {
                z5 = true;
            }
        }
        return b6.subSequence(i9, length + 1).toString();
    }
}
