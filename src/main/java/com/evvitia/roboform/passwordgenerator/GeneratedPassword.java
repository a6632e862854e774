package com.evvitia.roboform.passwordgenerator;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;

import unnamed.MultiTypeParcelCreator;

public final class GeneratedPassword implements Parcelable {
    public static final Creator<GeneratedPassword> CREATOR = new MultiTypeParcelCreator(1);
    public String password;
    public PasswordStrengthLevel strengthLevel;

    public GeneratedPassword(String password, PasswordStrengthLevel strengthLevel) {
        this.password = password;
        this.strengthLevel = strengthLevel;
    }

    /**
     * Leaves both fields null. writeToParcel would then throw when it reads strengthLevel.
     */
    public GeneratedPassword() {
    }

    public final String getPassword() {
        return password;
    }

    public final PasswordStrengthLevel getStrengthLevel() {
        return strengthLevel;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        parcel.writeString(this.password);
        // Writes the level's label string id, not the enum, after the string; the creator reads
        // them back in that order. A null strengthLevel throws here.
        parcel.writeInt(this.strengthLevel.getTextRes());
    }
}
