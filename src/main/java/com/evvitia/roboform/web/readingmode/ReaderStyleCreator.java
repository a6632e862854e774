/*
 * Rebuilds a ReaderStyle from a Parcel in a fixed order: a font family name, an int, a color
 * scheme name, a float, an int, a float, an int and a float. The order must match how the style is
 * written, and valueOf throws on an unknown constant name. newArray only allocates a ReaderStyle
 * array of the given size.
 */
package com.evvitia.roboform.web.readingmode;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReaderStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ReaderStyle(ReaderStyle.FontFamily.valueOf(parcel.readString()), parcel.readInt(),
                ReaderStyle.ColorScheme.valueOf(parcel.readString()), parcel.readFloat(), parcel.readInt(),
                parcel.readFloat(), parcel.readInt(), parcel.readFloat());
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReaderStyle[size];
    }
}
