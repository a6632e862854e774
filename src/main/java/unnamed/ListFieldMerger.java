/*
 * Handles list fields reached through UnsafeAccess by object and field offset j. makeImmutable
 * clears a ProtoList's mutable flag, and mergeList appends the second object's list to the first
 * object's list and stores the result back into the first object.
 */
package unnamed;

import java.util.List;

public final class ListFieldMerger extends FieldMerger {
    @Override
    public final void makeImmutable(long j, Object obj) {
        ProtoList protoList = (ProtoList) (RandomAccessList4) UnsafeAccess.memoryAccessor.getObject(j, obj);
        if (protoList.isMutable) {
            protoList.isMutable = false;
        }
    }

    @Override
    public final void mergeList(Object obj, long j, Object obj2) {
        MemoryAccessor memoryAccessor = UnsafeAccess.memoryAccessor;
        RandomAccessList4 randomAccessList4 = (RandomAccessList4) memoryAccessor.getObject(j, obj);
        List randomAccessList42 = (RandomAccessList4) memoryAccessor.getObject(j, obj2);
        int size = randomAccessList4.size();
        int size2 = randomAccessList42.size();
        if (size > 0 && size2 > 0) {
            if (!((ProtoList) randomAccessList4).isMutable) {
                // A destination that is no longer mutable is replaced by subListFrom(size + size2)
                // before the append. For example, 3 and 2 elements ask for 5. When the destination
                // is empty, the source list object itself is stored at the end.
                randomAccessList4 = randomAccessList4.subListFrom(size2 + size);
            }
            randomAccessList4.addAll(randomAccessList42);
        }
        if (size > 0) {
            randomAccessList42 = randomAccessList4;
        }
        UnsafeAccess.putObject(obj, j, randomAccessList42);
    }
}
