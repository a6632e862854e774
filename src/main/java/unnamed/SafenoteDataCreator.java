/*
 * Rebuilds a CreateSafenoteData from a Parcel: a string, with null read back as an empty string,
 * followed by one byte, where any nonzero value means true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.filefragments.safenote.creator.CreateSafenoteData;

public final class SafenoteDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        String strA = source.readString();
        if (strA == null) {
            strA = "";
        }
        // Parcel reads go by position, so this order, string then byte, must match the order in
        // which the object writes its fields.
        return new CreateSafenoteData(strA, source.readByte() != 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CreateSafenoteData[size];
    }
}
