/*
 * Immutable holder that pairs a safe-parcelable object with a name and a long time value and adds
 * no behavior.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableEntry {
    public final AbstractSafeParcelable parcelable;
    public final String name;
    public final long time;
    public ParcelableEntry(AbstractSafeParcelable abstractSafeParcelable, String str, long j) {
        this.parcelable = abstractSafeParcelable;
        this.name = str;
        this.time = j;
    }
}
