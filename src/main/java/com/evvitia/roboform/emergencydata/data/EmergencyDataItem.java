/*
 * Describes one emergency-access contact as a serializable record, with status codes stored as
 * ints and times as whole seconds. Getters turn the codes into enums, pick a display name, and
 * render the time left of the timeout, counted from the access request, in the device language.
 */
package com.evvitia.roboform.emergencydata.data;

import android.content.Context;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.evvitia.lib_util.util.localizationdate.EnglishLocalizationDateFormatter;
import com.evvitia.lib_util.util.localizationdate.LocalizationDateFormatter;
import com.evvitia.lib_util.util.localizationdate.RussianLocalizationDateFormatter;
import unnamed.StringIds;

public final class EmergencyDataItem implements Serializable {
    public int accessRequestedTime;
    public int accessStatus;
    public String accountId = "";
    public int createdTime;
    public String email = "";
    public String name = "";
    public String note = "";
    public boolean progress;
    public int status;
    public int statusChangedTime;
    public int timeoutSeconds;

    /**
     * Maps the stored int to the enum constant with that ordinal; a value with no match, such as
     * -1 or one past the last constant, falls back to INVITED.
     */
    public final EmergencyStatus getStatus() {
        for (EmergencyStatus status : EmergencyStatus.values()) {
            if (status.ordinal() == this.status) {
                return status;
            }
        }
        return EmergencyStatus.INVITED;
    }

    /**
     * Same ordinal lookup as getStatus, falling back to ACCEPTED.
     */
    public final EmergencyAccessStatus getAccessStatus() {
        for (EmergencyAccessStatus status : EmergencyAccessStatus.values()) {
            if (status.ordinal() == this.accessStatus) {
                return status;
            }
        }
        return EmergencyAccessStatus.ACCEPTED;
    }

    /**
     * Falls back from name to email to account id, skipping empty strings; if all three are empty
     * the result is empty.
     */
    public final String getDisplayName() {
        if (this.name.length() > 0) {
            return this.name;
        }
        if (this.email.length() > 0) {
            return this.email;
        }
        return this.accountId;
    }

    public final String getRemainingTimeText(Context context) {
        int currentSecond = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        int requestedTime = this.accessRequestedTime;
        // Seconds left equal timeout plus request time minus now, clamped to 0 once that moment
        // has passed.
        int remaining = (this.timeoutSeconds + requestedTime) - currentSecond;
        if (remaining <= 0) {
            remaining = 0;
        }
        // Russian formatting is used only when the default locale language is ru; any other
        // language gets English.
        LocalizationDateFormatter formatter = Intrinsics.areEqual(Locale.getDefault().getLanguage(), "ru") ? new RussianLocalizationDateFormatter(context) : new EnglishLocalizationDateFormatter(context);
        long seconds = (long) remaining;
        long secondsPerDay = 86400;
        long secondsPerHour = 3600;
        long secondsPerMinute = 60;
        // A zero timeout always gives the immediately text, whatever the time left.
        if (this.timeoutSeconds == 0) {
            return context.getString(StringIds.immediately);
        } else if (seconds / secondsPerHour > 24) {
            return formatter.formatDays(seconds / secondsPerDay);
        } else {
            if (seconds / secondsPerMinute > 60) {
                return formatter.formatHours(seconds / secondsPerHour);
            }
            if (remaining > 60) {
                return formatter.formatMinutes(seconds / secondsPerMinute);
            }
            return formatter.formatSeconds(seconds);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof EmergencyDataItem)) {
            return false;
        }
        EmergencyDataItem emergencyDataItem = (EmergencyDataItem) obj;
        // Compares account id, email, name, created time, timeout, note and progress; status,
        // access status, request time and status-change time are ignored, so items differing only
        // there are equal.
        if (!Intrinsics.areEqual(emergencyDataItem.accountId, this.accountId) || !Intrinsics.areEqual(emergencyDataItem.email, this.email) || !Intrinsics.areEqual(emergencyDataItem.name, this.name) || emergencyDataItem.createdTime != this.createdTime || emergencyDataItem.timeoutSeconds != this.timeoutSeconds || !Intrinsics.areEqual(emergencyDataItem.note, this.note) || emergencyDataItem.progress != this.progress) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same fields that equals compares, so equal items share a hash code.
        return ((((((((((((Objects.hashCode(this.accountId) + 527) * 31) + Objects.hashCode(this.email)) * 31) + Objects.hashCode(this.name)) * 31) + this.createdTime) * 31) + this.timeoutSeconds) * 31) + Objects.hashCode(this.note)) * 29791) + (this.progress ? 1 : 0);
    }

    @Override
    public final String toString() {
        return String.format("account id: %s \n email: %s \n name: %s \n timeout: %s \n note: %s \n requested time: %s \n status: %s \n access status: %s \n progress: %s", Arrays.copyOf(new Object[]{this.accountId, this.email, this.name, String.valueOf(this.timeoutSeconds), this.note, String.valueOf(this.accessRequestedTime), getStatus().toString(), getAccessStatus().toString(), Boolean.valueOf(this.progress)}, 9));
    }
}
