/*
 * Pairs a label with a list of items. The list is stored as given, not copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedItemList {
    public static final int DEFAULT_FLAG = 0;
    public final String label;
    public final List items;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public NamedItemList(String label, List items) {
        this.label = label;
        this.items = items;
    }
}
