/*
 * Rebuilds CarouselLayoutManager.SaveState from a parcel by reading back the single int that
 * writeToParcel wrote, and creates typed arrays of it for the Parcelable framework.
 */
package com.evvitia.roboform.filefragments.identity.cardstack;

import android.os.Parcel;
import android.os.Parcelable;

public final class SaveStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CarouselLayoutManager.SaveState(parcel.readInt());
    }

    @Override
    public final Object[] newArray(final int n) {
        return new CarouselLayoutManager.SaveState[n];
    }
}
