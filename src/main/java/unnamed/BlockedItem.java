/*
 * Immutable value pairing a URL with a blocked-list policy, equal only when both the URL string
 * and the policy match.
 */
package unnamed;

import com.evvitia.roboform.settings.adapter.BlockedListAdapter;

public final class BlockedItem {
    public final String url;
    public final com.evvitia.roboform.settings.adapter.BlockedListAdapter.BlockedPolicy policy;

    public BlockedItem(String url, BlockedListAdapter.BlockedPolicy policy) {
        // getClass() throws NullPointerException for a null url or policy, so equals, hashCode and
        // toString never see null fields.
        url.getClass();
        policy.getClass();
        this.url = url;
        this.policy = policy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlockedItem)) {
            return false;
        }
        BlockedItem item = (BlockedItem) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(url, item.url)) {
            return false;
        }
        return policy == item.policy;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal items always share a hash
        // code.
        return policy.hashCode() + (url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BlockedItem(url=" + url + ", policy=" + policy + ")";
    }
}
