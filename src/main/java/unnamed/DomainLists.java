package unnamed;

import java.util.List;

public abstract class DomainLists {
    public static final List roboformDomains;
    public static final List allDomains;

    static {
        roboformDomains = kotlin.collections.CollectionsKt.listOf(new String[]{"vendor.example", "vendor-eu.example"});
        // This repeats both roboformDomains entries plus one more, so edit the two lists together.
        allDomains = kotlin.collections.CollectionsKt.listOf(new String[]{"google.com", "vendor.example", "vendor-eu.example"});
    }
}
