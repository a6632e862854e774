package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.net.Uri;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class UrlUtils {
    public static final List LOCAL_DOMAIN_SUFFIXES = CollectionsKt.listOf(new String[]{".localhost", ".local", ".internal", ".intranet", ".lan", ".corp", ".home", ".home.arpa", ".private", ".localdomain", ".test", ".example", ".invalid"});

    public static boolean isBlobUrlOf(String str, String str2) {
        if (str == null || StringsKt.isBlank(str)) {
            return false;
        }
        String str3 = "blob:" + str2 + "/";
        return StringsKt.startsWith(str, str3, true);
    }

    public static boolean isLocalOrPrivateHost(String str) {
        if (!StringsKt.isBlank(str)) {
            String lowerCase = StringsKt.removeSuffix(StringsKt.removePrefix(StringsKt.trim(StringsKt.trim((CharSequence) str).toString(), '.'), "["), "]").toLowerCase(Locale.ROOT);
            if (!StringsKt.isBlank(lowerCase)) {
                boolean contains = StringsKt.contains(lowerCase, ':', false);
                if (!lowerCase.equals("localhost")) {
                    Iterator it = LOCAL_DOMAIN_SUFFIXES.iterator();
                    while (it.hasNext()) {
                        if (StringsKt.endsWith(lowerCase, (String) it.next(), false)) {
                            return true;
                        }
                    }
                    if ((contains || StringsKt.contains(lowerCase, '.', false)) && !lowerCase.equals("") && !lowerCase.equals("::") && !lowerCase.equals("::1") && !isPrivateAddress(lowerCase)) {
                        try {
                            InetAddress byName = InetAddress.getByName(lowerCase);
                            if (byName.isAnyLocalAddress() || byName.isLoopbackAddress() || byName.isSiteLocalAddress() || byName.isLinkLocalAddress() || byName.isMulticastAddress()) {
                                return true;
                            }
                            byte[] address = byName.getAddress();
                            // IPv6 unique local range fc00::/7
                            if (address.length == 16 && (address[0] & 0xfe) == 252) {
                                return true;
                            }
                        } catch (Throwable unused) {
                        }
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static boolean isPrivateAddress(String str) {
        List split = StringsKt.split(str, new char[]{'.'}, false, 0);
        if (split.size() == 4) {
            Iterable<String> iterable = split;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (String intOrNullValue : iterable) {
                arrayList.add(kotlin.text.StringsKt.toIntOrNull(intOrNullValue));
            }
            boolean z = true;
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Integer num = (Integer) it.next();
                    if (num == null || num.intValue() < 0 || num.intValue() >= 256) {
                        z = false;
                        break;
                    }
                }
            }
            if (z) {
                Object obj = arrayList.get(0);
                int intValue = ((Number) obj).intValue();
                Object obj2 = arrayList.get(1);
                int intValue2 = ((Number) obj2).intValue();
                if (intValue == 0 || intValue == 10 || (intValue == 100 && 64 <= intValue2 && intValue2 < 128)) {
                    return true;
                }
                if (intValue == 127) {
                    return true;
                }
                return (intValue == 169 && intValue2 == 254) || (intValue == 172 && 16 <= intValue2 && intValue2 < 32) || (intValue == 192 && intValue2 == 168) || intValue >= 224;
            }
        }
        if (!StringsKt.contains(str, ':', false)) {
            return false;
        }
        String substringBefore = StringsKt.substringBefore(str, '%', str);
        String substringAfter = StringsKt.substringAfter(substringBefore, ':', substringBefore);
        if (substringAfter.equals(substringBefore) || !isPrivateAddress(substringAfter)) {
            Integer intOrNull = StringsKt.toIntOrNull(StringsKt.substringBefore(substringBefore, ':', substringBefore), 16);
            if (intOrNull == null) {
                return false;
            }
            int intValue3 = intOrNull.intValue();
            // first group must fall in fc00::/7 or fe80::/10
            if ((64512 > intValue3 || intValue3 >= 65024) && (65152 > intValue3 || intValue3 >= 65216)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSameSite(String str, String str2) {
        String originString = toOriginString(sanitizeUrl(str));
        String originString2 = toOriginString(str2);
        return originString != null && originString2 != null && originString.equals(originString2);
    }

    /**
     * Whether two URLs name the same page: equal text, or http(s) URLs equal once the scheme's case
     * and the fragment are set aside (toOriginString). A null URL matches nothing.
     */
    public static boolean isSameUrl(String str, String str2) {
        if (str == null || str2 == null) {
            return false;
        }
        if (str.equals(str2)) {
            return true;
        }
        String originString = toOriginString(sanitizeUrl(str));
        return originString != null && originString.equals(toOriginString(sanitizeUrl(str2)));
    }

    public static String toOriginString(String str) {
        Uri parseHttpUri = parseHttpUri(str);
        String scheme = parseHttpUri == null ? null : parseHttpUri.getScheme();
        if (scheme == null) {
            return null;
        }
        String lowerCase = scheme.toLowerCase(Locale.ROOT);
        String encodedAuthority = parseHttpUri.getEncodedAuthority();
        if (encodedAuthority == null) {
            return null;
        }
        String encodedPath = parseHttpUri.getEncodedPath();
        if (encodedPath == null) {
            encodedPath = "/";
        }
        String encodedQuery = parseHttpUri.getEncodedQuery();
        return lowerCase + "://" + encodedAuthority + encodedPath + (encodedQuery != null ? "?".concat(encodedQuery) : "");
    }

    public static Uri parseHttpUri(String str) {
        if (str != null && !StringsKt.isBlank(str)) {
            try {
                Uri parse = Uri.parse(str);
                String scheme = parse.getScheme();
                if (scheme != null) {
                    scheme = scheme.toLowerCase(Locale.ROOT);
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(scheme, "http") || kotlin.jvm.internal.Intrinsics.areEqual(scheme, "https")) {
                    String encodedAuthority = parse.getEncodedAuthority();
                    if (encodedAuthority == null || StringsKt.isBlank(encodedAuthority)) {
                        return null;
                    }
                    return parse;
                }
                return null;
            } catch (Throwable unused) {
                return null;
            }
        }
        return null;
    }

    public static String sanitizeUrl(String str) {
        if (str == null) {
            return null;
        }
        if (!StringsKt.isBlank(str)) {
            boolean hasAuthority = false;
            try {
                Uri parse = Uri.parse(str);
                String scheme = parse.getScheme();
                if (scheme != null) {
                    scheme = scheme.toLowerCase(Locale.ROOT);
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(scheme, "http") || kotlin.jvm.internal.Intrinsics.areEqual(scheme, "https")) {
                    String encodedAuthority = parse.getEncodedAuthority();
                    hasAuthority = encodedAuthority != null && !StringsKt.isBlank(encodedAuthority);
                }
            } catch (Throwable unused) {
                hasAuthority = false;
            }
            if (hasAuthority && !UrlUtils2.isEmptyOrInternalUrl(str)) {
                return str;
            }
        }
        if (StartPageUrls.isStartPageUrl(str)) {
            return str;
        }
        return null;
    }

    public static String getHomeOrigin(String str) {
        if (StartPageUrls.isStartPageUrl(str)) {
            return "https://" + StartPageUrls.HOST;
        }
        Uri parseHttpUri = parseHttpUri(str);
        String scheme = null;
        if (parseHttpUri != null) {
            String encodedAuthority = parseHttpUri.getEncodedAuthority();
            if (encodedAuthority != null) {
                String rawScheme = parseHttpUri.getScheme();
                if (rawScheme != null) {
                    scheme = rawScheme.toLowerCase(Locale.ROOT);
                }
                return HashUtils2.concat(scheme, "://", encodedAuthority);
            }
        }
        return null;
    }
}
