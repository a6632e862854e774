/*
 * Holds two groups of static helpers. The first updates a SnapshotStateList's list optimistically.
 * withSnapshot reads a record's modification number and list under LOCK and edits a builder
 * outside the lock. It commits through tryUpdate only if that number is unchanged, and retries
 * otherwise. The second group writes typed values to a Parcel, each after an int header that packs
 * a field id in the low 16 bits. The high 16 bits hold either a fixed size or an all-ones marker
 * followed by a length that finishHeader back-patches.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

public abstract class SnapshotParcelHelper {
    /**
     * Shared monitor guarding the modification, list and count of records in tryUpdate and in the
     * read step of withSnapshot.
     */
    public static final Object LOCK = new Object();

    /**
     * Valid indexes run from 0 to r4 minus 1: checkIndex(3, 3) throws with the message index (3)
     * is out of bound of [0, 3).
     */
    public static final void checkIndex(int r3, int r4) {
        if (r3 < 0 || r3 >= r4) {
            throw new IndexOutOfBoundsException("index (" + r3 + ") is out of bound of [0, " + r4 + ')');
        }
    }

    /**
     * Returns true after committing list when the modification still matches the captured number.
     * On success, modification always rises by one and count rises by one only when structural is
     * true. On failure the record is left untouched, and the caller retries.
     */
    public static final boolean tryUpdate(MutableStateRecord record, int modification, ImmutableItemList list, boolean structural) {
        boolean updated;
        synchronized (LOCK) {
            int current = record.modification;
            // Only apply the new list if nobody modified the record meanwhile
            if (current == modification) {
                record.list = list;
                updated = true;
                if (structural) {
                    record.count++;
                }
                record.modification = current + 1;
            } else {
                updated = false;
            }
        }
        return updated;
    }

    public static final MutableStateRecord firstRecord(SnapshotStateList snapshotStateList) {
        MutableStateRecord stateRecord = snapshotStateList.b;
        stateRecord.getClass();
        return (MutableStateRecord) SnapshotKt.t(stateRecord, snapshotStateList);
    }

    /**
     * Reads count from the record that SnapshotKt.h returns for field b; getClass() throws if b is
     * null.
     */
    public static final int recordCount(SnapshotStateList snapshotStateList) {
        MutableStateRecord stateRecord = snapshotStateList.b;
        stateRecord.getClass();
        return ((MutableStateRecord) SnapshotKt.h(stateRecord)).count;
    }

    /**
     * function1 may run more than once, each time on a fresh builder from the latest list, so its
     * side effects can repeat. When the built list equals the old one, nothing is written and the
     * result returns at once. The result is cast to Boolean, so function1 must return one.
     */
    public static final boolean withSnapshot(SnapshotStateList snapshotStateList, Function1 function1) {
        while (true) {
            int modification;
            ImmutableItemList list;
            synchronized (LOCK) {
                MutableStateRecord stateRecord = snapshotStateList.b;
                MutableStateRecord current = (MutableStateRecord) SnapshotKt.h(stateRecord);
                modification = current.modification;
                list = current.list;
            }
            ItemListBuilder builder = list.builder();
            Object result = function1.invoke(builder);
            ImmutableItemList newList = builder.build();
            if (!kotlin.jvm.internal.Intrinsics.areEqual(newList, list)) {
                MutableStateRecord stateRecord2 = snapshotStateList.b;
                StateSnapshot snapshot;
                boolean updated;
                synchronized (SnapshotKt.c) {
                    snapshot = SnapshotKt.j();
                    // Passes the modification read above, so any commit made between that read and
                    // this call makes tryUpdate fail and the loop retry.
                    updated = tryUpdate((MutableStateRecord) SnapshotKt.w(stateRecord2, snapshotStateList, snapshot), modification, newList, true);
                }
                SnapshotKt.n(snapshot, snapshotStateList);
                // Retry when another writer changed the list concurrently
                if (!updated) {
                    continue;
                }
            }
            return (Boolean) result;
        }
    }

    /**
     * Variable-length writers share this pattern: write nothing for null, otherwise call
     * beginHeader, write the payload, then call finishHeader to fill in the byte length.
     */
    public static final void writeBundle(int i, Bundle bundle, Parcel parcel) {
        if (bundle == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, i);
        parcel.writeBundle(bundle);
        finishHeader(parcel, beginHeader);
    }

    /**
     * With z set, a null array still writes a header with size 0; without z, the field is omitted
     * entirely.
     */
    public static final void writeByteArray(Parcel parcel, int i, byte[] bArr, boolean z) {
        if (bArr == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int beginHeader = beginHeader(parcel, i);
        parcel.writeByteArray(bArr);
        finishHeader(parcel, beginHeader);
    }

    /**
     * Fixed-size field: a header with size 8, then the value, with no back-patching; null writes
     * nothing.
     */
    public static final void writeDouble(Parcel parcel, int i, Double d) {
        if (d == null) {
            return;
        }
        writeHeader(parcel, i, 8);
        parcel.writeDouble(d.doubleValue());
    }

    public static final void writeStrongBinder(Parcel parcel, int i, IBinder value) {
        if (value == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, i);
        parcel.writeStrongBinder(value);
        finishHeader(parcel, beginHeader);
    }

    /**
     * Packs id and size into one int: id 3 with size 8 gives 3 | (8 << 16) = 524291. The id must
     * fit in the low 16 bits, or it mixes into the size half.
     */
    public static final void writeHeader(Parcel parcel, int i, int i2) {
        parcel.writeInt(i | (i2 << 16));
    }

    public static final void writeInteger(Parcel parcel, int i, Integer value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, i, 4);
        parcel.writeInt(value.intValue());
    }

    public static final void writeLong(Parcel parcel, int i, Long value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, i, 8);
        parcel.writeLong(value.longValue());
    }

    public static final void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int i2, boolean z) {
        if (parcelable == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int beginHeader = beginHeader(parcel, i);
        parcelable.writeToParcel(parcel, i2);
        finishHeader(parcel, beginHeader);
    }

    public static final void writeString(Parcel parcel, int i, String str, boolean z) {
        if (str == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int beginHeader = beginHeader(parcel, i);
        parcel.writeString(str);
        finishHeader(parcel, beginHeader);
    }

    public static final void writeStringArray(Parcel parcel, int i, String[] strArr) {
        if (strArr == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, i);
        parcel.writeStringArray(strArr);
        finishHeader(parcel, beginHeader);
    }

    public static final void writeStringList(Parcel parcel, int i, List<String> list) {
        if (list == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, i);
        parcel.writeStringList(list);
        finishHeader(parcel, beginHeader);
    }

    /**
     * Writes the element count, then an int slot and a payload for each element. A null element
     * writes 0. Otherwise 1 goes in as a placeholder and the element is written. The slot is then
     * rewound and overwritten with the element's byte length, and writing resumes at the end.
     */
    public static final void writeParcelableArray(Parcel parcel, int i, Parcelable[] parcelableArr, int i2) {
        if (parcelableArr == null) {
            return;
        }
        int beginHeader = beginHeader(parcel, i);
        int length = parcelableArr.length;
        parcel.writeInt(length);
        for (int i3 = 0; i3 < length; i3++) {
            Parcelable parcelable = parcelableArr[i3];
            if (parcelable != null) {
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, i2);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            } else {
                parcel.writeInt(0);
            }
        }
        finishHeader(parcel, beginHeader);
    }

    /**
     * Uses the same per-element layout as writeParcelableArray, but writes each element with flags
     * 0. Every non-null element must be Parcelable, or a ClassCastException is thrown.
     */
    public static final void writeParcelableList(Parcel parcel, int i, List<?> list, boolean z) {
        if (list == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int beginHeader = beginHeader(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            Parcelable parcelable = (Parcelable) list.get(i2);
            if (parcelable != null) {
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            } else {
                parcel.writeInt(0);
            }
        }
        finishHeader(parcel, beginHeader);
    }

    /**
     * Writes the id with all high 16 bits set (i | -65536, so id 5 gives 0xFFFF0005) and a 0
     * placeholder for the length. It returns the position just after the placeholder, where the
     * payload starts.
     */
    public static final int beginHeader(Parcel parcel, int i) {
        parcel.writeInt(i | (-65536));
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * i must be the position beginHeader returned. The length slot lies 4 bytes before it and
     * receives the payload size in bytes, then writing resumes at the end. Example: a payload from
     * 100 to 124 puts 24 at 96.
     */
    public static final void finishHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }
}
