/*
 * Parcelable creator that rebuilds a FastJsonResponse$Field from a parcel. It reads a header to
 * learn where the object's data ends, then loops over tagged entries. Known ids 1 to 9 are stored
 * into locals, and unknown ones are skipped. It checks that reading stopped at the end and passes
 * the collected values to the Field constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FastJsonResponse$Field;

public final class FieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateHeader returns the end position of this object's data; the loop reads entries
        // until dataPosition reaches it.
        int end = ParcelReader.validateHeader(parcel);
        String outputName = null;
        String className = null;

        com.google.android.gms.common.server.converter.zaa converter = null;

        // Any field absent from the parcel keeps its default: 0, false or null.
        int version = 0;
        int inType = 0;
        boolean inIsArray = false;
        int outType = 0;
        boolean outIsArray = false;
        int fieldId = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so a header of
            // 0x00040003 selects id 3 and is read as inIsArray.
            switch ((char) header) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    inType = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    inIsArray = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    outType = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    outIsArray = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    outputName = ParcelReader.createString(parcel, header);
                    break;
                case 7:
                    fieldId = ParcelReader.readInt(parcel, header);
                    break;
                // '\b' and '\t' are ids 8 and 9.
                case '\b':
                    className = ParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    converter = (com.google.android.gms.common.server.converter.zaa) ParcelReader.createParcelable(parcel, header, com.google.android.gms.common.server.converter.zaa.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so extra entries don't stop
                    // parsing.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the position landed exactly on end after the loop.
        ParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the id order: fieldId (id 7) sits between outputName (6)
        // and className (8).
        return new FastJsonResponse$Field<>(version, inType, inIsArray, outType, outIsArray, outputName, fieldId, className, converter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FastJsonResponse$Field[size];
    }
}
