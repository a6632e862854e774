/*
 * Gson model of one entry in JsonWebKey's oth list, holding three nullable strings serialized as
 * "d", "r" and "t". JsonWebKey.toString reads them through the getters and prints "null" for unset
 * ones.
 */
package com.evvitia.lib_util.wearcommon.passkeys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RsaOtherPrimesInfo {
    @Expose
    @SerializedName("d")
    private String d;
    @Expose
    @SerializedName("r")
    private String r;
    @Expose
    @SerializedName("t")
    private String t;

    public RsaOtherPrimesInfo() {
    }

    public final String getD() {
        return this.d;
    }

    public final String getR() {
        return this.r;
    }

    public final String getT() {
        return this.t;
    }

    public final void setD(String d) {
        this.d = d;
    }

    public final void setR(String r) {
        this.r = r;
    }

    public final void setT(String t) {
        this.t = t;
    }
}
