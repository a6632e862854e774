/*
 * Parcelable creator that rebuilds GroupInfo through its Parcel constructor and makes GroupInfo
 * arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.restorebackup.filediff.GroupInfo;

public final class GroupInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GroupInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GroupInfo[size];
    }
}
