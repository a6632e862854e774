/*
 * Gson-serialisable card entry that adds an instance name, index, summary and CreditCardType to
 * the fileType, path and folderForSave fields of PasscardDataItem. Fields marked @Expose are
 * written under their @SerializedName names when Gson is set to require that annotation. The
 * no-argument constructor gives index -1, empty strings and OTHER.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.Expose;

@Keep
public class CreditCardData extends PasscardDataItem {
    @Expose
    @SerializedName("instanceName")
    private String instanceName;
    @Expose
    @SerializedName("instanceIndex")
    private int instanceIndex;
    @Expose
    @SerializedName("instanceSummary")
    private String instanceSummary;
    @Expose
    @SerializedName("type")
    private CreditCardType type;

    public CreditCardData(String instanceName, int instanceIndex, String instanceSummary, CreditCardType type) {
        // Mask 7 sets the three low bits, so the base constructor replaces the nulls with
        // FileType.UNKNOWN, "" and false.
        super(null, null, false, 7, null);
        this.instanceName = instanceName;
        this.instanceIndex = instanceIndex;
        this.instanceSummary = instanceSummary;
        this.type = type;
    }

    public CreditCardData() {
        this("", -1, "", CreditCardType.OTHER);
    }

    public final int getInstanceIndex() {
        return this.instanceIndex;
    }

    public final String getInstanceName() {
        return this.instanceName;
    }

    public final String getInstanceSummary() {
        return this.instanceSummary;
    }

    public final CreditCardType getType() {
        return this.type;
    }

    public final void setInstanceIndex(int i) {
        this.instanceIndex = i;
    }

    public final void setInstanceName(String str) {
        this.instanceName = str;
    }

    public final void setInstanceSummary(String str) {
        this.instanceSummary = str;
    }

    public final void setType(CreditCardType creditCardType) {
        this.type = creditCardType;
    }

    @Override
    public String toString() {
        // Only path comes from the base class; fileType and folderForSave are left out of the
        // text.
        String path = getPath();
        String str = this.instanceName;
        int i = this.instanceIndex;
        String str2 = this.instanceSummary;
        CreditCardType creditCardType = this.type;
        return "path:" + path + " instanceName:" + str + " instanceIndex:" + i + " instanceSummary:" + str2 + " type:" + creditCardType;
    }

    /**
     * Default-argument constructor: bits 1, 2, 4 and 8 of i2 select defaults for name, index,
     * summary and type. For example, i2 = 6 keeps str and creditCardType but uses -1 and "".
     */
    public CreditCardData(String str, int i, String str2, CreditCardType creditCardType, int i2, DefaultConstructorMarker defaultArgsMarker) {
        this((i2 & 1) != 0 ? "" : str, (i2 & 2) != 0 ? -1 : i, (i2 & 4) != 0 ? "" : str2, (i2 & 8) != 0 ? CreditCardType.OTHER : creditCardType);
    }
}
