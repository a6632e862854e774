/*
 * Abstract parcelable base for file-difference entries; subclasses such as InstanceDiffInfo supply
 * the fields and the parcel writing.
 */
package com.evvitia.roboform.restorebackup.filediff;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FileDiffInfo implements Parcelable {
    public static final int $stable = 0;

    protected FileDiffInfo() {
    }

    public FileDiffInfo(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
