package com.evvitia.roboform.jscore.models;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import unnamed.AlternateNames;

@Keep
public enum HttpMethod {
    @AlternateNames("HEAD")
    HEAD,

    @AlternateNames("GET")
    GET,

    @AlternateNames("POST")
    POST,

    @AlternateNames("PUT")
    PUT,

    @AlternateNames("DELETE")
    DELETE,

    @AlternateNames("PATCH")
    PATCH,

    @AlternateNames("OPTIONS")
    OPTIONS;

    private static final EnumEntries<HttpMethod> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
