package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.restorebackup.filediff.InstanceDiffInfo;

/**
 * Reads an InstanceDiffInfo in the order its writeToParcel writes it: name, groupName, then the
 * custom flag as one byte.
 */
public final class InstanceDiffInfoCreator implements Parcelable.Creator<InstanceDiffInfo> {

    @Override
    public InstanceDiffInfo createFromParcel(Parcel parcel) {
        String name = parcel.readString();
        String groupName = parcel.readString();
        return new InstanceDiffInfo(name, groupName, parcel.readByte() != 0);
    }

    @Override
    public InstanceDiffInfo[] newArray(int size) {
        return new InstanceDiffInfo[size];
    }
}
