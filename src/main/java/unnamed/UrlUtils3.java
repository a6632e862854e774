package unnamed;

import kotlin.text.StringsKt;

import java.net.URI;
import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class UrlUtils3 {
    public static final Regex HTTP_URL_REGEX;
    public static final Regex BLOB_URL_REGEX;

    static {
        HTTP_URL_REGEX = new Regex("^https?://\\S+$", RegexOption.IGNORE_CASE);
        BLOB_URL_REGEX = new Regex("^blob:\\S+$", RegexOption.IGNORE_CASE);
    }

    public static String resolveUrl(String url, String fallbackUrl, String siteHost) {
        String result = null;
        // Returns the validated [url] when its host passes isSuppressed or equals [siteHost]; otherwise the validated [fallbackUrl].
        String candidate = url != null && !StringsKt.trim((CharSequence) (String) url).toString().isEmpty() && HTTP_URL_REGEX.matches(StringsKt.trim((CharSequence) url).toString())
                ? StringsKt.trim((CharSequence) url).toString()
                : null;
        if (candidate != null && !StringsKt.trim((CharSequence) candidate).toString().isEmpty()) {
            String host = null;
            try {
                // A URISyntaxException is swallowed, and a URI without a host yields null. Either
                // way the code goes on to the fallback.
                URI uri = new URI(candidate);
                host = uri.getHost();
            } catch (Throwable throwable) {
            }
            String hostTrimmed = host != null ? StringsKt.trim((CharSequence) host).toString() : null;
            if (hostTrimmed != null && !hostTrimmed.isEmpty()) {
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps lowercasing independent of the device locale, such as Turkish
                // dotted and dotless i.
                String hostLower = hostTrimmed.toLowerCase(locale);
                if (!hostLower.isEmpty()) {
                    String host2 = null;
                    // A blank siteHost becomes null, so only a suppressed host can then accept the
                    // url.
                    if (siteHost != null) {
                        host2 = StringsKt.trim((CharSequence) siteHost).toString().toLowerCase(locale);
                        if (host2.isEmpty()) {
                            host2 = null;
                        }
                    }
                    boolean local = DomainLists.isSuppressed(hostLower);
                    if (local || hostLower.equals(host2)) {
                        return candidate;
                    }
                }
            }
        }
        // This point is also reached when url is valid but its host neither matches nor is
        // suppressed.
        if (fallbackUrl != null) {
            String trimmedFallback = StringsKt.trim((CharSequence) fallbackUrl).toString();
            if (!trimmedFallback.isEmpty() && HTTP_URL_REGEX.matches(trimmedFallback)) {
                result = trimmedFallback;
            }
        }
        // Null when neither url nor fallbackUrl is usable.
        return result;
    }

    public static String resolveUrlOrDefault(String url, String fallbackUrl) {
        String candidate = fallbackUrl;
        if (fallbackUrl != null) {
            String trimmed = StringsKt.trim((CharSequence) fallbackUrl).toString();
            String validated = null;
            if (!trimmed.isEmpty()) {
                Regex regex = HTTP_URL_REGEX;
                if (regex.matches(trimmed)) {
                    validated = trimmed;
                }
            }
            // candidate is now the trimmed fallback if it is a valid http(s) URL, and null
            // otherwise.
            candidate = validated;
        } else {
            candidate = null;
        }

        String fallbackValid = candidate;
        if (fallbackValid != null) {
            return fallbackValid;
        } else {
            // Reached only when the fallback is missing or invalid. A blank or non-http url is
            // passed on as null.
            String normalizedUrl = sanitizeHttpUrl(url);
            return UrlUtils.getHomeOrigin(normalizedUrl);
        }
    }

    /**
     * Returns the trimmed url if it matches HTTP_URL_REGEX, and null for null, blank or
     * non-matching input.
     */
    public static String sanitizeHttpUrl(String url) {
        String candidate = url;
        candidate = candidate != null && !StringsKt.trim((CharSequence) candidate).toString().isEmpty() && HTTP_URL_REGEX.matches(StringsKt.trim((CharSequence) url).toString())
                ? StringsKt.trim((CharSequence) url).toString()
                : null;
        return candidate;
    }

    public static boolean isBlobUrl(String url) {
        CharSequence charSequence = StringsKt.trim((CharSequence) url);
        String candidate = charSequence.toString();
        if (candidate != null) {
            // The whole trimmed string must be "blob:" in any case, followed by one or more
            // non-whitespace characters.
            return BLOB_URL_REGEX.matches(candidate);
        } else {
            return false;
        }
    }
}
