/*
 * Immutable Gson model of a credential user entry with name, id and displayName fields, each
 * written under its own JSON key and included by @Expose. Arguments left out of a constructor call
 * become empty strings, and the three-argument constructor rejects null values through Kotlin
 * parameter checks.
 */
package com.evvitia.roboform.passkeyservice.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PublicKeyCredentialUserEntryRF {
    public static final int $stable = 0;
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("displayName")
    private final String displayName;

    public PublicKeyCredentialUserEntryRF() {
        this(null, null, null, 7, null);
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public PublicKeyCredentialUserEntryRF(String str, String str2, String str3, int i, DefaultConstructorMarker marker) {
        // Each bit of i replaces one argument with an empty string: 1 for name, 2 for id and 4 for
        // displayName. The value 7 from the no-argument constructor blanks all three, while 2
        // keeps the given name and displayName and sets id to an empty string.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3);
    }

    public PublicKeyCredentialUserEntryRF(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "id");
        Intrinsics.checkNotNullParameter(str3, "displayName");
        this.name = str;
        this.id = str2;
        this.displayName = str3;
    }
}
