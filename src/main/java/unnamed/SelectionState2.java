/*
 * Immutable snapshot of a selected-item count plus allSelected and canSelectAll flags; equals,
 * hashCode and toString use all three fields.
 */
package unnamed;

public final class SelectionState2 {
    public final boolean allSelected;
    public final boolean canSelectAll;
    public final int selectedCount;

    public SelectionState2(int selectedCount, boolean allSelected, boolean canSelectAll) {
        this.selectedCount = selectedCount;
        this.allSelected = allSelected;
        this.canSelectAll = canSelectAll;
    }

    public final boolean equals(Object into) {
        if (this == into) {
            return true;
        }
        if (!(into instanceof SelectionState2)) {
            return false;
        }
        SelectionState2 state = (SelectionState2) into;
        if (this.selectedCount != state.selectedCount) {
            return false;
        }
        if (this.allSelected != state.allSelected) {
            return false;
        }
        return this.canSelectAll == state.canSelectAll;
    }

    public final int hashCode() {
        // The hash starts from selectedCount, passes allSelected to HashUtils2.combine and adds
        // canSelectAll's hash, so it depends on the same three fields that equals compares.
        int _hash = Integer.hashCode(this.selectedCount);
        return Boolean.hashCode(this.canSelectAll) + HashUtils2.combine(_hash * 31, 31, this.allSelected);
    }

    public final String toString() {
        // The text begins with "State(" rather than the class name.
        StringBuilder mostSigBits = new StringBuilder("State(selectedCount=");
        return HashUtils2.appendFields(mostSigBits.append(this.selectedCount).append(", allSelected=").append(this.allSelected).append(", canSelectAll="), this.canSelectAll, ")").toString();
    }
}
