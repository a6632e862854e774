/*
 * Removes the last n data slots of the slot editor's current group, n being the first int in info.
 * Slots in the removed range are first released: remembered values go to changeList.forget and
 * scope handles are released. Then the slots are removed, and currentSlot is pulled back by n when
 * it lies at or after the group's data start.
 */
package unnamed;

public final class TableTrimOp extends SpanSolver {
    public static final TableTrimOp INSTANCE = new TableTrimOp(1, 0, 2);

    @Override
    public final void execute(SelectionInfo info, NodeApplier recomposer, SlotEditor slotTable, ForgetTracker changeList, OperationContext rememberManager) {
        int group = slotTable.currentGroup;
        int[] groups = slotTable.groups;
        int groupAddress = slotTable.groupAddress(group);
        int dataAnchor = slotTable.dataIndex(groupAddress, groups);
        int[] iArr = slotTable.groups;
        int nextGroupAddress = slotTable.groupAddress(group + 1);
        int groupEnd = slotTable.dataEnd(nextGroupAddress, iArr);
        int n = info.intAt(0);
        // Starting at max(dataAnchor, groupEnd - n) keeps the walk inside this group: with data
        // from 10 up to 15 exclusive and n = 3 it visits 12, 13 and 14; an n of 0 or less visits
        // nothing.
        for (int i = Math.max(dataAnchor, groupEnd - n); i < groupEnd; i = i + 1) {
            Object slot = slotTable.slots[slotTable.slotAddress(i)];
            if (slot instanceof RememberedValue) {
                changeList.forget((RememberedValue) slot);
            } else if (slot instanceof RecomposeScopeHandle) {
                ((RecomposeScopeHandle) slot).release();
            }
        }
        if (!(n > 0)) {
            ErrorReporter.report("Check failed");
        }
        int token = slotTable.currentGroup;
        int[] iArr2 = slotTable.groups;
        int tokenAddress = slotTable.groupAddress(token);
        int dataAnchor2 = slotTable.dataIndex(tokenAddress, iArr2);
        int[] iArr3 = slotTable.groups;
        int nextTokenAddress = slotTable.groupAddress(token + 1);
        int groupEnd2 = slotTable.dataEnd(nextTokenAddress, iArr3);
        int newEnd = groupEnd2 - n;
        if (!(newEnd >= dataAnchor2)) {
            ErrorReporter.report("Check failed");
        }
        slotTable.removeSlots(newEnd, n, token);
        int currentSlot = slotTable.currentSlot;
        if (currentSlot >= dataAnchor2) {
            // In the example above, a currentSlot of 14 becomes 11.
            slotTable.currentSlot = currentSlot - n;
        }
    }

    public TableTrimOp(int second, int third, int i) {
        super(second, third, i);
    }
}
