/*
 * Names when the app locks itself: never, or on device lock or inactivity, which appears under two
 * spellings. Each @SerializedName equals its constant's name, so Gson's default enum handling and
 * RfWhenToAutoLockSettingAdapter use the same strings.
 */
package com.evvitia.roboform.setup.data.login;

import androidx.annotation.Keep;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public enum RfWhenToAutoLockSetting {
    @SerializedName("Never")
    Never,
    @Deprecated @SerializedName("OnDeviceLockOrInativity")
    OnDeviceLockOrInativity,
    @SerializedName("OnDeviceLockOrInactivity")
    OnDeviceLockOrInactivity;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Matches str against name() exactly and case-sensitively; a null or unknown string
         * matches nothing and gives null.
         */
        public final RfWhenToAutoLockSetting fromValue(String str) {
            Iterator iterator = RfWhenToAutoLockSetting.getEntries().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((RfWhenToAutoLockSetting) next).name(), str)) {
                        return (RfWhenToAutoLockSetting) next;
                    }
                } else {
                    return null;
                }
            }
        }

        private Companion() {
        }
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
