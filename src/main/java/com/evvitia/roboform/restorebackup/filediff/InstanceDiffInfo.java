/*
 * Immutable parcelable value describing one instance by name, group name and a custom flag, with
 * equality and hashing over all three fields. The static CREATOR is the Parcelable factory for
 * this type, so its reads must follow the write order used in writeToParcel.
 */
package com.evvitia.roboform.restorebackup.filediff;

import android.os.Parcel;

import unnamed.HashUtils2;
import unnamed.InstanceDiffInfoCreator;
import kotlin.jvm.internal.Intrinsics;

public final class InstanceDiffInfo extends FileDiffInfo {
    public static final InstanceDiffInfoCreator CREATOR = new InstanceDiffInfoCreator();
    public final boolean custom;
    public final String groupName;
    public final String name;

    /**
     * hashCode calls name.hashCode() directly, so name must be non-null for hashing.
     */
    public InstanceDiffInfo(String str, String str2, boolean z) {
        super(null);
        this.name = str;
        this.groupName = str2;
        this.custom = z;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstanceDiffInfo)) {
            return false;
        }
        InstanceDiffInfo instanceDiffInfo = (InstanceDiffInfo) obj;
        // Strings are compared null-safely; two entries with the same name and group but different
        // custom flags are not equal.
        return Intrinsics.areEqual(this.name, instanceDiffInfo.name) && Intrinsics.areEqual(this.groupName, instanceDiffInfo.groupName) && this.custom == instanceDiffInfo.custom;
    }

    @Override
    public final int hashCode() {
        // Mixes custom, name and groupName, so objects that are equal under equals also get equal
        // hashes.
        return Boolean.hashCode(this.custom) + HashUtils2.combine(this.name.hashCode() * 31, 31, this.groupName);
    }

    @Override
    public final String toString() {
        StringBuilder builder = HashUtils2.startBuilder("InstanceDiffInfo(name=", this.name, ", groupName=", this.groupName, ", custom=");
        return HashUtils2.appendFields(builder, this.custom, ")").toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.groupName);
        // Strings first, then the flag as one byte, 1 for true and 0 for false; reading must use
        // this same order.
        parcel.writeByte(this.custom ? (byte) 1 : (byte) 0);
    }
}
