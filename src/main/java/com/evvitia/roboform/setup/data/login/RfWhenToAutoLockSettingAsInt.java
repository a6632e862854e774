/*
 * Integer form of the auto-lock setting, used by RfWhenToAutoLockSettingAdapterAsInt: Never has
 * value 0 and both device-lock spellings share value 1.
 */
package com.evvitia.roboform.setup.data.login;

import androidx.annotation.Keep;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public enum RfWhenToAutoLockSettingAsInt {
    Never(0),
    @Deprecated @SerializedName("OnDeviceLockOrInativity")
    OnDeviceLockOrInativity(1),
    @SerializedName("OnDeviceLockOrInactivity")
    OnDeviceLockOrInactivity(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Two constants share 1, so a lookup by value cannot tell them apart.
     */
    private final int value;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans in declaration order and returns the first match, so fromValue(1) is
         * OnDeviceLockOrInativity; a null or unmatched number such as 2 gives null.
         */
        public final RfWhenToAutoLockSettingAsInt fromValue(Integer num) {
            Iterator iterator = RfWhenToAutoLockSettingAsInt.getEntries().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (num != null && ((RfWhenToAutoLockSettingAsInt) next).getValue() == num.intValue()) {
                        return (RfWhenToAutoLockSettingAsInt) next;
                    }
                } else {
                    return null;
                }
            }
        }

        private Companion() {
        }
    }

    RfWhenToAutoLockSettingAsInt(int i) {
        this.value = i;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }
}
