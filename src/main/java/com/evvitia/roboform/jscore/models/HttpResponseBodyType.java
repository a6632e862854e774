/*
 * Names the kinds of response body, matching the XMLHttpRequest responseType values. Each constant
 * is serialized by Gson under its lower-case name and carries the same string in type.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

@Keep
public enum HttpResponseBodyType {
    @SerializedName("arraybuffer")
    arraybuffer("arraybuffer"),

    @SerializedName("blob")
    blob("blob"),

    @SerializedName("document")
    document("document"),

    @SerializedName("json")
    json("json"),

    @SerializedName("text")
    text("text");

    private static final EnumEntries<HttpResponseBodyType> entries = EnumEntriesKt.enumEntries(values());
    private final String type;

    HttpResponseBodyType(String str) {
        this.type = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getType() {
        return this.type;
    }
}
