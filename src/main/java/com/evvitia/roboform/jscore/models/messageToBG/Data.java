/*
 * Models the data object nested in Arg: three optional strings that Gson reads and writes under
 * the keys custom, id and type. Any key absent from the JSON leaves its field null.
 */
package com.evvitia.roboform.jscore.models.messageToBG;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Data {
    public static final int $stable = 8;

    @Expose
    @SerializedName("custom")
    private String custom;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("type")
    private String type;

    public final String getCustom() {
        return this.custom;
    }

    public final String getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCustom(String custom) {
        this.custom = custom;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
