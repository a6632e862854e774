/*
 * Maps three transport priorities to small integers and back, with both tables filled once when
 * the class loads.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

/**
 * A container for the value mapping for {@link Priority}s.
 */
public abstract class PriorityMapping {
    public static final SparseArray priorityByValue;
    public static final HashMap valueByPriority;


    static {
        priorityByValue = new SparseArray();
        valueByPriority = new HashMap();
        valueByPriority.put(Priority.DEFAULT, Integer.valueOf(0));
        valueByPriority.put(Priority.VERY_LOW, Integer.valueOf(1));
        valueByPriority.put(Priority.HIGHEST, Integer.valueOf(2));
        // Builds the reverse table from the forward one so the two agree; append also copes with
        // the hash map's unordered keys.
        for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            Integer num = (Integer) valueByPriority.get(priority);
            priorityByValue.append(num.intValue(), priority);
        }
    }

    /**
     * HIGHEST gives 2 and DEFAULT gives 0; a priority missing from the map goes to
     * ValueErrors.fail, and 0 is returned only if that call returns.
     */
    public static int priorityToValue(Priority priority) {
        Integer num = (Integer) valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        ValueErrors.fail(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    /**
     * valueToPriority(1) gives VERY_LOW; a value such as 5 has no entry and is reported with its
     * number, and null is returned only if that call returns.
     */
    public static Priority valueToPriority(int i) {
        Priority priority = (Priority) priorityByValue.get(i);
        if (priority != null) {
            return priority;
        }
        MessageErrors.fail(HashUtils2.concat("Unknown Priority for value ", i));
        return null;
    }
}
