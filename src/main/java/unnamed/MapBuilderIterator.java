/*
 * Iterates a kotlin MapBuilder's backing arrays in one of three ways chosen by kind. Kind 0 yields
 * MapEntryView entries, kind 1 yields keys from keysArray, and any other value yields values from
 * valuesArray. The constructor records the map's modCount so checkForComodification can detect
 * changes made during iteration. It then calls initNext to place the cursor before the first call
 * to next.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

public final class MapBuilderIterator extends IteratorBase implements Iterator, IndexedCollection {

    public final int kind;

    public MapBuilderIterator(MapBuilder map, int i) {
        super(0);
        this.kind = i;
        this.map = map;
        lastIndex = -1;
        expectedModCount = map.modCount;
        initNext();
    }

    @Override
    public final Object next() {
        Object obj;
        Object obj2;
        Object obj3;
        switch (this.kind) {
            case 0:
                checkForComodification();
                int i = this.index;
                MapBuilder mapBuilder = (MapBuilder) map;
                // Once index reaches the map's length nothing is left, and throwNoSuchElement is
                // called.
                if (i >= mapBuilder.length) {
                    AnimationUtils2.throwNoSuchElement();
                    return null;
                }
                this.index = i + 1;
                // lastIndex keeps the slot just returned, and initNext then moves index on for the
                // following call; with index 2, this returns slot 2 and leaves lastIndex at 2.
                this.lastIndex = i;
                obj = new MapEntryView(mapBuilder, i);
                initNext();
                return obj;
            case 1:
                checkForComodification();
                int i2 = this.index;
                MapBuilder mapBuilder2 = (MapBuilder) map;
                if (i2 >= mapBuilder2.length) {
                    AnimationUtils2.throwNoSuchElement();
                    return null;
                }
                this.index = i2 + 1;
                this.lastIndex = i2;
                obj2 = mapBuilder2.keysArray[i2];
                initNext();
                return obj2;
            default:
                checkForComodification();
                int i3 = this.index;
                MapBuilder mapBuilder3 = (MapBuilder) map;
                if (i3 >= mapBuilder3.length) {
                    AnimationUtils2.throwNoSuchElement();
                    return null;
                }
                this.index = i3 + 1;
                this.lastIndex = i3;
                Object[] objArr = mapBuilder3.valuesArray;
                obj3 = objArr[this.lastIndex];
                initNext();
                return obj3;
        }
    }
}
