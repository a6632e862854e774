/*
 * Immutable value pairing a tab host id with a TabType, with equality, hashing and toString over
 * both fields in the data-class style.
 */
package unnamed;

import com.evvitia.roboform.filenavigator.TabType;

public final class TabSelectionEvent {
    public final long tabHostId;
    public final TabType tabType;

    public TabSelectionEvent(long tabHostId, TabType tabType) {
        this.tabHostId = tabHostId;
        this.tabType = tabType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabSelectionEvent)) {
            return false;
        }
        TabSelectionEvent tabSelectionEvent = (TabSelectionEvent) obj;
        // tabType is compared by reference.
        return this.tabHostId == tabSelectionEvent.tabHostId && this.tabType == tabSelectionEvent.tabType;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the id's hash plus tabType's hash; a null tabType makes this throw
        // NullPointerException, although equals and toString accept it.
        return this.tabType.hashCode() + (Long.hashCode(this.tabHostId) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TabSelectionEvent(tabHostId=");
        sb.append(this.tabHostId);
        sb.append(", tabType=");
        sb.append(this.tabType);
        sb.append(')');
        return sb.toString();
    }
}
