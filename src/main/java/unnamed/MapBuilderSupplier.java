/*
 * Function0 that builds one of two values, chosen by kind. Kind 0 groups a SegmentOffsetTracker's
 * key-value entries into an EntryIndex, and every other kind allocates an empty MappedItem array
 * as long as a SourceItem array. target must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import java.util.ArrayList;

public final class MapBuilderSupplier implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final Object target;
    
    public MapBuilderSupplier(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // The new array has the source's length, with every element null.
                return new MappedItem[((SourceItem[])this.target).length];
            }
            case 0: {
                // Groups the entries by key; entries sharing a key are collected into a list.
                final ArrayList entries = ((SegmentOffsetTracker)this.target).entries;
                final pn4 groups = new pn4(entries.size());
                for (int size = entries.size(), i = 0; i < size; ++i) {
                    final KeyValueEntry keyValueEntry = (KeyValueEntry)entries.get(i);
                    Object grouped = keyValueEntry;
                    final Object b = keyValueEntry.value;
                    Object key = keyValueEntry.key;
                    // With a non-null value the key becomes a PairedKey of key and value, so
                    // entries with the same key but different values fall into separate groups. A
                    // null value groups on the key alone.
                    if (b != null) {
                        key = new PairedKey(keyValueEntry.key, keyValueEntry.value);
                    }
                    final int f = groups.f(key);
                    Object o;
                    // A negative lookup result is treated as absent, and its complement is the
                    // slot where the new key and value are written.
                    if (f < 0) {
                        o = null;
                    }
                    else {
                        o = groups.c[f];
                    }
                    if (o != null) {
                        if (o instanceof ValueList) {
                            final ValueList list = (ValueList)o;
                            list.add(keyValueEntry);
                            grouped = list;
                        }
                        else {
                            // A second entry on a key turns the lone entry into a list: A then B
                            // gives [A, B], and a third entry is appended to that list.
                            final ValueList list = new ValueList(2);
                            list.add(o);
                            list.add(keyValueEntry);
                            grouped = list;
                        }
                    }
                    if (f < 0) {
                        final int n = ~f;
                        groups.b[n] = key;
                        groups.c[n] = grouped;
                    }
                    else {
                        groups.c[f] = grouped;
                    }
                }
                return new EntryIndex(groups);
            }
        }
    }
}
