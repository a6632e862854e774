/*
 * Rebuilds a FillData from a parcel, reading its fields in a fixed order that must match the order
 * in which they were written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.rf_access.filler.FillData;

public final class FillDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fails fast with NullPointerException on a null parcel.
        parcel.getClass();
        FillData fillData = new FillData();
        String readString = parcel.readString();
        if (readString == null) {
            readString = "";
        }
        fillData.login = readString;
        // Unlike login, realm and title, password and url are kept as read and may be null.
        fillData.password = parcel.readString();
        fillData.url = parcel.readString();
        String readString2 = parcel.readString();
        if (readString2 == null) {
            readString2 = "";
        }
        fillData.realm = readString2;
        String readString3 = parcel.readString();
        if (readString3 == null) {
            readString3 = "";
        }
        fillData.title = readString3;
        // Any non-zero byte counts as true.
        fillData.autoSubmit = parcel.readByte() != 0;
        return fillData;
    }

    @Override
    public final Object[] newArray(int i) {
        return new FillData[i];
    }
}
