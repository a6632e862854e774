package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import unnamed.AlternateNames;
import unnamed.DefaultArgsMarker;
import unnamed.ExposedField;

@Keep
public class Login extends UrlDataItem {
    @ExposedField
    @AlternateNames("userId")
    private String userId;
    @ExposedField
    @AlternateNames("totpSecret")
    private String totpSecret;

    public Login(String str, String str2) {
        // Mask 3 defaults both UrlDataItem arguments, so gotoUrl and matchUrl start as "".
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

    public Login(String str, String str2, int i, DefaultArgsMarker defaultArgsMarker) {
        // Bit 1 defaults userId to "" and bit 2 defaults totpSecret to "". Mask 3 defaults both.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
    }
}
