/*
 * Adds go-to and match URLs to PasscardDataItem and is the parent of Login and TotpItem, which
 * both pass mask 3 so their URLs start empty.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.Expose;

@Keep
public class UrlDataItem extends PasscardDataItem {
    @Expose
    @SerializedName("gotoUrl")
    private String gotoUrl;
    @Expose
    @SerializedName("matchUrl")
    private String matchUrl;

    public UrlDataItem(String str, String str2) {
        // Mask 7 selects every base default: UNKNOWN, "" and false.
        super(null, null, false, 7, null);
        this.gotoUrl = str;
        this.matchUrl = str2;
    }

    public UrlDataItem() {
        this("", "");
    }

    public final String getGotoUrl() {
        return this.gotoUrl;
    }

    public final String getMatchUrl() {
        return this.matchUrl;
    }

    public final void setGotoUrl(String str) {
        this.gotoUrl = str;
    }

    public final void setMatchUrl(String str) {
        this.matchUrl = str;
    }

    public UrlDataItem(String str, String str2, int i, DefaultConstructorMarker defaultArgsMarker) {
        // Bit 1 defaults gotoUrl and bit 2 defaults matchUrl to "".
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
    }
}
