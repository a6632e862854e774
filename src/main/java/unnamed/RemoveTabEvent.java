/*
 * Immutable value saying a tab was removed and whether the current tab changed with it; events
 * compare by tab identity and flag.
 */
package unnamed;

import com.evvitia.roboform.web.Tab;

public final class RemoveTabEvent {

    public final Tab tab;
    public final boolean currentTabChanged;

    public RemoveTabEvent(Tab tab, boolean currentTabChanged) {
        this.tab = tab;
        this.currentTabChanged = currentTabChanged;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RemoveTabEvent)) {
            return false;
        } else {
            RemoveTabEvent other = (RemoveTabEvent) obj;
            // Tabs compare by reference, so two distinct but equal Tab objects make unequal
            // events.
            if (this.tab != other.tab) {
                return false;
            }

            return this.currentTabChanged == other.currentTabChanged;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.tab.hashCode();
        int scaled = result * 31;
        int flagHash = Boolean.hashCode(this.currentTabChanged);

        // The result is 31 times the tab's hash, plus 1231 for true or 1237 for false; a null tab
        // throws in hashCode.
        result = scaled + flagHash;
        return result;
    }

    @Override
    public final String toString() {
        return "RemoveTab(tab=" + this.tab + ", currentTabChanged=" + this.currentTabChanged + ")";
    }
}
