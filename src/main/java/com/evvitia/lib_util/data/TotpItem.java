/*
 * TOTP entry that adds a secret and an addition time to the URL fields of UrlDataItem.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.Expose;

@Keep
public class TotpItem extends UrlDataItem {
    @Expose
    @SerializedName("totpSecret")
    private String totpSecret;

    // When the item was added; the wear list sends the newest first.
    @Expose
    @SerializedName("addDate")
    private long addDate;

    public final long getAddDate() {
        return this.addDate;
    }

    public final void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public TotpItem(String str) {
        // Mask 3 gives empty gotoUrl and matchUrl.
        super(null, null, 3, null);
        // No constructor sets addDate, so it stays 0 until setAddDate is called.
        this.totpSecret = str;
    }

    public TotpItem() {
        this("");
    }

    public final String getTotpSecret() {
        return this.totpSecret;
    }

    public final void setTotpSecret(String str) {
        this.totpSecret = str;
    }

    public TotpItem(String str, int i, DefaultConstructorMarker defaultArgsMarker) {
        // Bit 1 of i replaces str with "".
        this((i & 1) != 0 ? "" : str);
    }
}
