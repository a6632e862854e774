/*
 * Rebuilds InstanceInfo objects from a Parcel for the Android Parcelable mechanism by handing the
 * whole Parcel to InstanceInfo's own constructor, and allocates typed InstanceInfo arrays when
 * asked.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.restorebackup.filediff.InstanceInfo;

public final class InstanceInfoCreator implements Parcelable.Creator {
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        return new InstanceInfo(parcel);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int i) {
        return new InstanceInfo[i];
    }
}
