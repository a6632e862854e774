package com.evvitia.roboform.passwordgenerator;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;

public final class GeneratedPassword implements Parcelable {
    // MultiTypeParcelCreator's kind 1, which reads a GeneratedPassword, on its own (the merged
    // creator also builds types of libraries that are not on the class path).
    public static final Creator<GeneratedPassword> CREATOR = new Creator<GeneratedPassword>() {
        @Override
        public GeneratedPassword createFromParcel(Parcel parcel) {
            GeneratedPassword generatedPassword = new GeneratedPassword();
            // A null string is stored as an empty string, so password is never null after reading.
            String readString = parcel.readString();
            generatedPassword.password = readString == null ? "" : readString;
            // The strength level is sent as the string resource id of its label, not as an ordinal.
            int readInt = parcel.readInt();
            for (PasswordStrengthLevel level : PasswordStrengthLevel.values()) {
                if (level.getTextRes() == readInt) {
                    generatedPassword.strengthLevel = level;
                    return generatedPassword;
                }
            }
            throw new IllegalStateException();
        }

        @Override
        public GeneratedPassword[] newArray(int size) {
            return new GeneratedPassword[size];
        }
    };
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
