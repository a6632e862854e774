package unnamed;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class KeyedStringTable {
    public final Set firstKeys;
    public final int[] ids;
    public final String[] keys;
    public final ItemCollector source;

    public KeyedStringTable(ItemCollector source, int[] ids, String[] keys) {
        this.source = source;
        this.ids = ids;
        this.keys = keys;
        if (!(ids.length == keys.length)) {
            ThrowHelpers2.throwIllegalState("Check failed.");
            throw null;
        }
        Set set = EmptySet.b;
        if (keys.length != 0) {
            set = WakefulServiceHelper.singletonSet(keys[0]);
        }
        this.firstKeys = set;
    }
}
