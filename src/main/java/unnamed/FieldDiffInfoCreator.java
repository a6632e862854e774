/*
 * Parcelable creator for FieldDiffInfo: unparcelling hands the whole Parcel to FieldDiffInfo's
 * constructor, and newArray returns an array of nulls of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.restorebackup.filediff.FieldDiffInfo;

public final class FieldDiffInfoCreator implements Parcelable.Creator<FieldDiffInfo> {
    @Override
    public final FieldDiffInfo createFromParcel(Parcel parcel) {
        return new FieldDiffInfo(parcel);
    }

    @Override
    public final FieldDiffInfo[] newArray(int size) {
        return new FieldDiffInfo[size];
    }
}
