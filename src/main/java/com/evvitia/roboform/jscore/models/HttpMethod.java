/*
 * Names the HTTP methods. Each @SerializedName equals the constant name, so Gson reads and writes
 * the upper-case method token. @Keep tells the Android shrinker to keep these names.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

@Keep
public enum HttpMethod {
    @SerializedName("HEAD")
    HEAD,

    @SerializedName("GET")
    GET,

    @SerializedName("POST")
    POST,

    @SerializedName("PUT")
    PUT,

    @SerializedName("DELETE")
    DELETE,

    @SerializedName("PATCH")
    PATCH,

    @SerializedName("OPTIONS")
    OPTIONS;

    private static final EnumEntries<HttpMethod> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
