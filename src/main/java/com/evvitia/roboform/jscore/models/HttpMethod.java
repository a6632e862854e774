package com.evvitia.roboform.jscore.models;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import unnamed.AlternateNames;
import unnamed.ExtendedList;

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

    private static final ExtendedList<HttpMethod> entries = EnumEntriesKt.enumEntries(values());

    public static ExtendedList getEntries() {
        return entries;
    }
}
