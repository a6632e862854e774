/*
 * Index and range checks that build their messages with i4a.b, plus a mapping from navigator sort
 * types to list sort types. checkRangeBounds relies on badPositionIndex, which, unlike checkIndex,
 * accepts an index equal to size.
 */
package unnamed;

import com.evvitia.roboform.filenavigator.NavigatorPageSortType;
import com.evvitia.roboform.jscore.models.RFListSortType;

public abstract class ListPreconditions {

    /**
     * On false, hands message to xa.p; on true, does nothing.
     */
    public final static void checkArgument(String message, boolean expression) {
        if (!expression) {
            xa.p(message);
        }
    }

    /**
     * Valid indexes run from 0 to size − 1. For example, index 5 with size 5 throws "index (5)
     * must be less than size (5)", and index −1 reports the negative index before size is looked
     * at.
     */
    public final static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String badPositionIndex;
            if (index < 0) {
                badPositionIndex = i4a.b("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                xa.u(vg6.j(size, "negative size: "));
                return;
            } else {
                badPositionIndex = i4a.b("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(badPositionIndex);
        }
    }

    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return i4a.b("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return i4a.b("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        xa.u(vg6.j(size, "negative size: "));
        return null;
    }

    public final static void checkRangeBounds(int start, int end, int size) {
        String badPositionIndex;
        // Accepts 0 ≤ start ≤ end ≤ size. start is checked before end, and only when both lie
        // within 0..size is the order blamed, as for start 3, end 2, size 5.
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                badPositionIndex = ListPreconditions.badPositionIndex(start, size, "start index");
            } else {
                if (end < 0 || end > size) {
                    badPositionIndex = ListPreconditions.badPositionIndex(end, size, "end index");
                } else {
                    throw new IndexOutOfBoundsException(i4a.b("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
                }
            }
            throw new IndexOutOfBoundsException(badPositionIndex);
        }
    }

    /**
     * Case numbers from NavigatorSortSwitchMap map 1 to popular, 2 to recent and 3 to name; any
     * other value reaches xa.k and null.
     */
    public final static RFListSortType toSortType(NavigatorPageSortType sortType) {
        switch (NavigatorSortSwitchMap.$SwitchMap$com$evvitia$roboform$filenavigator$NavigatorPageSortType[sortType.ordinal()]) {
            case 1: {
                return RFListSortType.LIST_SORT_TYPE_POPULAR;
            }
            case 2: {
                return RFListSortType.LIST_SORT_TYPE_RECENT;
            }
            case 3: {
                return RFListSortType.LIST_SORT_TYPE_NAME;
            }
        }
        xa.k();
        return null;
    }
}
