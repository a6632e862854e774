/*
 * Holds fixed domain lists and answers two lookups on a host string: which tracking id to use, and
 * whether the host belongs to the product's own domains. Both lookups share one matching rule:
 * exact equality, or a suffix made of a dot plus the listed domain, compared case-sensitively.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class DomainLists {
    public static final List roboformDomains;
    /**
     * Contains google.com and both product domains, so any of these or their subdomains gets the
     * non-fallback id.
     */
    public static final List allDomains;
    public static final List suppressedDomains;

    static {
        roboformDomains = kotlin.collections.CollectionsKt.listOf(new String[]{"vendor.example", "vendor-eu.example"});
        allDomains = kotlin.collections.CollectionsKt.listOf(new String[]{"google.com",
                "vendor.example", "vendor-eu.example"});
        // The product's own domains: isSuppressed accepts these and their subdomains.
        suppressedDomains = roboformDomains;
    }

    public static final String trackingIdFor(String domain) {
        boolean isEmpty;
        if (domain.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        // An empty domain, or one that matches no entry, returns the 32-character fallback id; a
        // null domain throws NullPointerException on length().
        if (isEmpty) {
            return "00000000000000000000000000000000";
        } else {
            Iterable domains = (Iterable)DomainLists.allDomains;
            if (domains instanceof Collection && ((Collection)domains).isEmpty()) {
                return "00000000000000000000000000000000";
            } else {
                Iterator iterator = domains.iterator();
                String candidate;

                // Matches the domain itself or any of its subdomains.
                do {
                    if (!iterator.hasNext()) {
                        return "00000000000000000000000000000000";
                    }
                    // "mail.google.com" matches google.com through the dot suffix, but
                    // "notgoogle.com" matches nothing because the dot is required, and
                    // "Google.com" also fails because case matters.
                    candidate = (String)iterator.next();
                } while(!domain.equals(candidate) && !StringsKt.endsWith(domain, "." + candidate, false));

                return "YOUR_APP_ID";
            }
        }
    }

    public static final boolean isSuppressed(String domain) {
        boolean isEmpty;
        if (domain.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {
            return false;
        } else {
            // suppressedDomains is the same list object as roboformDomains, so this check covers
            // only the two product domains.
            Iterable domains = (Iterable)DomainLists.suppressedDomains;
            if (domains instanceof Collection && ((Collection)domains).isEmpty()) {
                return false;
            } else {
                Iterator iterator = domains.iterator();
                String candidate;

                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                    candidate = (String)iterator.next();
                } while(!domain.equals(candidate) && !StringsKt.endsWith(domain, "." + candidate, false));

                return true;
            }
        }
    }
}
