package unnamed;

import com.evvitia.roboform.filenavigator.NavigatorPageInfo;

/**
 * Where an identity or contact item opens: the navigator page to show and which of the identity
 * tab's selections the item becomes.
 */
public final class IdentityOpenTarget {
    public final NavigatorPageInfo pageInfo;
    public final Selection selection;

    public IdentityOpenTarget(NavigatorPageInfo pageInfo, Selection selection) {
        this.pageInfo = pageInfo;
        this.selection = selection;
    }

    /** The identity tab's selection an item sets; the order is the dispatch order. */
    public enum Selection {
        CONTACT,
        IDENTITY
    }
}
