/*
 * Holds the credentials and page details for one fill and flattens them into a Parcel.
 */
package com.evvitia.roboform.rf_access.filler;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.FillDataCreator;

public final class FillData implements Parcelable {
    public static final FillDataCreator CREATOR = new FillDataCreator();
    
    public boolean autoSubmit;
    public String login = "";
    public String password;
    public String realm = "";
    public String title = "";
    public String url = "";
    public final ArrayList extraFields = new ArrayList();

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes login, password, url, realm, title, then autoSubmit as one byte (1 or 0); whatever
     * reads this parcel back must read the values in exactly this order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.login);
        dest.writeString(this.password);
        dest.writeString(this.url);
        dest.writeString(this.realm);
        dest.writeString(this.title);
        dest.writeByte(this.autoSubmit ? (byte) 1 : (byte) 0);
    }
}
