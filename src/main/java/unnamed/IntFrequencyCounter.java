/*
 * Counts how often each int value is seen and reports every value tied for the highest count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class IntFrequencyCounter {
    public final HashMap counts = new HashMap();

    public final int[] mostFrequent() {
        ArrayList arrayList = new ArrayList();
        // Starting below any real count lets the first entry always take the lead; ties are
        // collected, so counts 3 to 2, 5 to 2 and 7 to 1 yield both 3 and 5, in HashMap iteration
        // order.
        int maxCount = -1;
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            if ((Integer) entry.getValue() > maxCount) {
                maxCount = (Integer) entry.getValue();
                arrayList.clear();
                arrayList.add((Integer) entry.getKey());
            } else if ((Integer) entry.getValue() == maxCount) {
                arrayList.add((Integer) entry.getKey());
            }
        }
        return IntLists.toIntArray(arrayList);
    }

    public final void increment(int value) {
        Integer key = value;
        HashMap hashMap = this.counts;
        Integer value1 = (Integer) hashMap.get(key);
        // An unseen value starts from 0, so its first increment stores 1.
        if (value1 == null) {
            value1 = 0;
        }
        hashMap.put(key, value1 + 1);
    }
}
