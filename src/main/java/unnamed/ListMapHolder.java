/*
 * Pairs a list with a map in two final fields. EMPTY is one shared instance built from the
 * immutable Collections.emptyList and emptyMap, so nothing can be added to its contents.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ListMapHolder {
    public static final ListMapHolder EMPTY;

    static {
        EMPTY = new ListMapHolder(Collections.emptyList(), Collections.emptyMap());
    }

    public ListMapHolder(List list, Map map) {
        this.extras = map;
        this.items = list;
    }

    public final Map extras;
    public final List items;
}
