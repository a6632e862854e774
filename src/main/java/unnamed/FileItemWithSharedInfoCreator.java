package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.tools.sharingcenter.data.FileItemWithSharedInfo;

/**
 * Parcelable creator of FileItemWithSharedInfo: reads an item back with its Parcel constructor.
 */
public final class FileItemWithSharedInfoCreator implements Parcelable.Creator<FileItemWithSharedInfo> {

    @Override
    public FileItemWithSharedInfo createFromParcel(Parcel parcel) {
        return new FileItemWithSharedInfo(parcel);
    }

    @Override
    public FileItemWithSharedInfo[] newArray(int size) {
        return new FileItemWithSharedInfo[size];
    }
}
