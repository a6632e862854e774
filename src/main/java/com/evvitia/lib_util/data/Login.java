/*
 * Saved login that adds a user id and a TOTP secret to the URL and base fields of UrlDataItem; the
 * no-argument constructor leaves both empty.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.Expose;

@Keep
public class Login extends UrlDataItem {
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("totpSecret")
    private String totpSecret;

    public Login(String str, String str2) {
        // Mask 3 makes UrlDataItem use "" for both URLs, and that constructor in turn defaults the
        // base fields.
        super(null, null, 3, null);
        this.userId = str;
        this.totpSecret = str2;
    }

    public Login() {
        this("", "");
    }

    public final String getTotpSecret() {
        return this.totpSecret;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setTotpSecret(String str) {
        this.totpSecret = str;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public Login(String str, String str2, int i, DefaultConstructorMarker defaultArgsMarker) {
        // Bit 1 of i defaults userId and bit 2 defaults totpSecret to "".
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
    }
}
