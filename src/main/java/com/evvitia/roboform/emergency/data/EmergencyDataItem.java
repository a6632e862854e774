/*
 * Holds one emergency contact as plain public fields: identity, times in whole seconds, a timeout,
 * a note, and its status and access status kept as enum ordinals. The typed getters and setters
 * convert those ordinals, and the getters fall back to a default constant for an unknown number.
 * formatTimeLeft counts down from the access request time plus the timeout and turns what is left
 * into a localized day, hour, minute or second string. equals and hashCode use the same subset of
 * fields, and copy makes a new item holding every field.
 */
package com.evvitia.roboform.emergency.data;

import android.content.Context;
import android.text.TextUtils;

import com.evvitia.lib_util.util.localizationdate.LocalizationTimeFormat;
import com.evvitia.roboform.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class EmergencyDataItem implements Serializable {

    public String accountId;
    public String email;
    public String name;
    /**
     * Times are whole seconds; remainingSeconds compares accessRequestedTime with the current
     * epoch second.
     */
    public int createdTime;
    public int timeoutSeconds;
    public String note;
    /**
     * Ordinal of EmergencyStatus, read through getEmergencyStatus and written through setStatus.
     */
    public int status;

    public int statusChangedTime;

    /**
     * Ordinal of EmergencyAccessStatus, read through getAccessStatus and written through
     * setAccessStatus.
     */
    public int accessStatus;
    public int accessRequestedTime;

    public boolean flagOne = false;
    public boolean flagTwo = false;
    public boolean inProgress = false;

    public EmergencyDataItem() {
    }

    /**
     * Copies every field one by one; the strings are shared, which is harmless because String is
     * immutable. A null argument throws NullPointerException.
     */
    public static EmergencyDataItem copy(EmergencyDataItem emergencyDataItem) {
        EmergencyDataItem copy = new EmergencyDataItem();
        copy.accountId = emergencyDataItem.accountId;
        copy.email = emergencyDataItem.email;
        copy.name = emergencyDataItem.name;
        copy.createdTime = emergencyDataItem.createdTime;
        copy.timeoutSeconds = emergencyDataItem.timeoutSeconds;
        copy.note = emergencyDataItem.note;
        copy.status = emergencyDataItem.status;
        copy.statusChangedTime = emergencyDataItem.statusChangedTime;
        copy.accessStatus = emergencyDataItem.accessStatus;
        copy.accessRequestedTime = emergencyDataItem.accessRequestedTime;
        copy.flagOne = emergencyDataItem.flagOne;
        copy.flagTwo = emergencyDataItem.flagTwo;
        copy.inProgress = emergencyDataItem.inProgress;

        return copy;
    }

    private int remainingSeconds() {
        // The deadline is accessRequestedTime plus timeoutSeconds; e.g. requested at 1000 with a
        // 3600 s timeout and now at 2000 leaves 2600 seconds.
        int remaining = accessRequestedTime + timeoutSeconds
                - (int) (Calendar.getInstance().getTimeInMillis() / 1000);

        // A deadline already passed gives 0 rather than a negative count.
        return remaining <= 0 ? 0 : remaining;
    }

    public String getDisplayName() {
        // Falls back from name to email to accountId, skipping null or empty strings; accountId is
        // returned as it is, even if empty or null.
        return !TextUtils.isEmpty(name) ? name :
                !TextUtils.isEmpty(email) ? email :
                        accountId;
    }

    @Override
    public boolean equals(Object object) {

        // Compares the id, texts, createdTime, timeoutSeconds and the three flags; status,
        // accessStatus and their times are not compared, so items differing only there are equal.
        if (object instanceof EmergencyDataItem) {
            EmergencyDataItem data = (EmergencyDataItem) object;

            return TextUtils.equals(data.accountId, accountId)
                    && TextUtils.equals(data.email, email)
                    && TextUtils.equals(data.name, name)
                    && data.createdTime == createdTime
                    && data.timeoutSeconds == timeoutSeconds
                    && TextUtils.equals(data.note, note)
                    && data.flagOne == flagOne
                    && data.flagTwo == flagTwo
                    && data.inProgress == inProgress;
        } else {
            return false;
        }
    }

    public EmergencyStatus getEmergencyStatus() {
        // Linear search for the stored ordinal; a number matching no constant ends in INVITED.
        for (EmergencyStatus value : EmergencyStatus.values()) {
            if (value.ordinal() == status) {
                return value;
            }
        }
        return EmergencyStatus.INVITED;
    }

    private int stringHash(String string) {
        // Null counts as 0, in line with TextUtils.equals treating two nulls as equal.
        return string == null ? 0 : string.hashCode();
    }

    @Override
    public int hashCode() {
        int hash;

        // 17/31 polynomial over exactly the fields equals compares, booleans as 1 or 0, so equal
        // items get equal hashes.
        hash = 17;
        hash = 31 * hash + stringHash(accountId);
        hash = 31 * hash + stringHash(email);
        hash = 31 * hash + stringHash(name);
        hash = 31 * hash + createdTime;
        hash = 31 * hash + timeoutSeconds;
        hash = 31 * hash + stringHash(note);
        hash = 31 * hash + (flagOne ? 1 : 0);
        hash = 31 * hash + (flagTwo ? 1 : 0);
        hash = 31 * hash + (inProgress ? 1 : 0);

        return hash;
    }

    @Override
    public String toString() {

        // createdTime and statusChangedTime are left out of this text; both statuses appear by
        // their enum names.
        return String.format("account id: %s \n email: %s \n name: %s \n timeout: %s \n note: %s \n requested time: %s \n status: %s \n access status: %s \n progress: %s",

                accountId,
                email,
                name,
                String.valueOf(timeoutSeconds),
                note,
                String.valueOf(accessRequestedTime),
                getEmergencyStatus().toString(),
                getAccessStatus().toString(),
                inProgress);
    }

    public String formatTimeLeft(Context context) {
        // Formats the time still left, not the full timeout.
        return formatDuration(context, remainingSeconds());
    }

    private String formatDuration(Context context, int timeInSeconds) {
        LocalizationTimeFormat timeFormat = new LocalizationTimeFormat(context);

        // Each unit is the whole count of the full duration, not a remainder; e.g. 90000 s gives 1
        // day, 25 hours and 1500 minutes.
        long days = TimeUnit.SECONDS.toDays(timeInSeconds);
        long hour = TimeUnit.SECONDS.toHours(timeInSeconds);
        long minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds);

        // A zero timeout shows the immediate label whatever the remaining time.
        if (timeoutSeconds == 0)
            return context.getString(R.string.immediately);

        // Checks run largest first with strict bounds: 90000 s (25 h) shows 1 day, 86400 s (24 h)
        // shows 24 hours, 3700 s (61 min) shows 1 hour, 3600 s shows 60 minutes, and 60 s or less
        // shows seconds.
        if (hour > 24)
            return timeFormat.formatDays(days);
        else if (minutes > 60)
            return timeFormat.formatHours(hour);
        else if (timeInSeconds > 60)
            return timeFormat.formatMinutes(minutes);

        return timeFormat.formatSeconds(timeInSeconds);
    }

    public void setStatus(EmergencyStatus status) {
        // Stores the ordinal, so getEmergencyStatus reads back the same constant only while the
        // enum order stays the same.
        this.status = status.ordinal();
    }

    public void setAccessStatus(EmergencyAccessStatus status) {
        this.accessStatus = status.ordinal();
    }

    public EmergencyAccessStatus getAccessStatus() {
        // An ordinal matching no constant falls back to NO_ACCESS.
        for (EmergencyAccessStatus value : EmergencyAccessStatus.values()) {
            if (value.ordinal() == accessStatus) {
                return value;
            }
        }
        return EmergencyAccessStatus.NO_ACCESS;
    }
}
