/*
 * Combines child NodeFilters into one: its limit is the sum of the children's limits, it reports
 * text filtering if any child does, and reset is forwarded to every child. These cached values
 * come only from recalculate, so it must run after the children change or getLimit and
 * isTextFiltered return stale results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public abstract class CompositeState extends NodeFilter {
    public final ArrayList children;
    public int childCount;
    public boolean hasChildFlag;
    public final ArrayList sortedChildren;
    public int totalWeight;

    public CompositeState() {
        ArrayList arrayList = new ArrayList();
        this.children = arrayList;
        this.sortedChildren = new ArrayList();
        this.childCount = 0;
        this.totalWeight = 0;
        this.hasChildFlag = false;
    }

    @Override
    public final int getLimit() {
        return this.totalWeight;
    }

    @Override
    public final boolean isTextFiltered() {
        return this.hasChildFlag;
    }

    @Override
    public final void reset() {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((NodeFilter) it.next()).reset();
        }
    }

    public final void recalculate() {
        // Example: children with limits 3 and 5 give totalWeight 8. sortedChildren is rebuilt as a
        // copy ordered by IntSizeMapper's key. hasChildFlag is only ever raised here, and the scan
        // stops at the first filtered child; this method does not clear it.
        ArrayList arrayList = this.children;
        this.childCount = arrayList.size();
        this.totalWeight = 0;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            NodeFilter nodeFilter = (NodeFilter) it.next();
            this.totalWeight = nodeFilter.getLimit() + this.totalWeight;
        }
        ArrayList arrayList2 = this.sortedChildren;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        arrayList2.sort(Comparator.comparingInt(new IntSizeMapper()));
        Iterator it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                return;
            }
            if (((NodeFilter) it2.next()).isTextFiltered()) {
                this.hasChildFlag = true;
                return;
            }
        }
    }
}
