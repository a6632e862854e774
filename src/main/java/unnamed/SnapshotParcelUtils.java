/*
 * Helpers for reading and version-checked writing of snapshot state records, and for decoding a
 * SafeParcelable from bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.snapshots.SnapshotStateSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public abstract class SnapshotParcelUtils {
    public static final Object LOCK = new Object();

    public static final OwnedValue getCurrentRecord(final SnapshotStateSet set) {
        OwnedValue stateRecord = set.b;
        // Starts from the set's first record, held in field b, and lets SnapshotRecords.current
        // pick the record to read.
        return (OwnedValue) SnapshotRecords.current(stateRecord, set);
    }

    public static final boolean compareAndSetValue(
            OwnedValue ownedValue,
            int expectedStateHash,
            EmptyPolicy value
    ) {
        boolean success;
        // All callers share one global LOCK, so the check and the update form one step. With
        // version 3 and expected 3, value is replaced, version becomes 4 and true is returned; a
        // second call expecting 3 then returns false.
        synchronized (LOCK) {
            if (ownedValue.version == expectedStateHash) {
                ownedValue.value = value;
                ownedValue.version++;

                success = true;
            } else {
                success = false;
            }
        }
        return success;
    }

    public static SafeParcelable parcelableFromBytes(byte[] bytes, Parcelable.Creator creator) {
        Preconditions3.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it is rewound to 0 before
        // the creator reads.
        parcel.setDataPosition(0);
        // The creator's result must be a SafeParcelable, or this cast throws ClassCastException.
        SafeParcelable result = (SafeParcelable) creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

}
