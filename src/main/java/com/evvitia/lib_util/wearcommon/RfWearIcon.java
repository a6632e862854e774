/*
 * Gson-mapped pair of domain and icon strings, kept by @Keep from shrinking; the icon is fixed at
 * construction while the domain can be changed.
 */
package com.evvitia.lib_util.wearcommon;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class RfWearIcon {
    @Expose
    @SerializedName("domain")
    private String domain;
    @Expose
    @SerializedName("icon")
    private final String icon;

    public RfWearIcon() {
        this(null, null, 3, null);
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setDomain(String domain) {
        domain.getClass();
        this.domain = domain;
    }

    public RfWearIcon(String domain, String icon) {
        domain.getClass();
        icon.getClass();
        this.domain = domain;
        this.icon = icon;
    }

    /**
     * Bit 1 of i replaces domain with "" and bit 2 replaces icon. The no-argument constructor
     * passes 3, so both become "", and the marker is not read.
     */
    public RfWearIcon(String domain, String icon, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : domain, (i & 2) != 0 ? "" : icon);
    }
}
