/*
 * Gson model of one stored passkey, kept inside PasskeysStoredData's list. Each field is written
 * under a short JSON key (credentialId as "c", jsonWebKey as "p", rpId as "r", counter as "co" and
 * so on). Renaming a Java field is harmless, but changing a key would stop older stored data from
 * mapping.
 */
package com.evvitia.lib_util.wearcommon.passkeys;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PasskeyStoredData {
    @Expose
    @SerializedName("c")
    private String credentialId = "";

    /**
     * Public, so code reading the field directly gets null where getJsonWebKey would throw; Gson
     * leaves it null when the stored JSON has no "p".
     */
    @Expose
    @SerializedName("p")
    public JsonWebKey jsonWebKey;

    @Expose
    @SerializedName("r")
    private String rpId = "";

    @Expose
    @SerializedName("h")
    private String handler = "";

    @Expose
    @SerializedName("u")
    private String userID = "";

    /**
     * Defaults to 1, and Gson keeps that default when "v" is missing because the no-argument
     * constructor runs first.
     */
    @Expose
    @SerializedName("v")
    private int versionOfFormat = 1;

    /**
     * service, userSpecifiedKeyName and userDisplayName start as null and their setters accept
     * null, unlike the four string fields initialised to "" above.
     */
    @Expose
    @SerializedName("rn")
    private String service;

    @Expose
    @SerializedName("n")
    private String userSpecifiedKeyName;

    @Expose
    @SerializedName("d")
    private String userDisplayName;

    @Expose
    @SerializedName("cr")
    private long creationDateEpochSeconds;

    /**
     * Stored as given; setCounter applies no range check, so any int value, negative included, is
     * kept and serialized.
     */
    @Expose
    @SerializedName("co")
    private int counter;

    @Expose
    @SerializedName("a")
    private long coseAlgorithmIdentifier;

    public PasskeyStoredData() {
    }

    public final long getCoseAlgorithmIdentifier() {
        return this.coseAlgorithmIdentifier;
    }

    public final int getCounter() {
        return this.counter;
    }

    public final long getCreationDateEpochSeconds() {
        return this.creationDateEpochSeconds;
    }

    public final String getCredentialId() {
        return this.credentialId;
    }

    public final String getHandler() {
        return this.handler;
    }

    /**
     * Never returns null. When jsonWebKey was never set,
     * Intrinsics.throwUninitializedPropertyAccessException is called and the method throws.
     */
    public final JsonWebKey getJsonWebKey() {
        JsonWebKey jsonWebKey = this.jsonWebKey;
        if (jsonWebKey != null) {
            return jsonWebKey;
        }
        Intrinsics.throwUninitializedPropertyAccessException("jsonWebKey");
        throw null;
    }

    public final String getRpId() {
        return this.rpId;
    }

    public final String getService() {
        return this.service;
    }

    public final String getUserDisplayName() {
        return this.userDisplayName;
    }

    public final String getUserID() {
        return this.userID;
    }

    public final String getUserSpecifiedKeyName() {
        return this.userSpecifiedKeyName;
    }

    public final int getVersionOfFormat() {
        return this.versionOfFormat;
    }

    public final void setCoseAlgorithmIdentifier(long coseAlgorithmIdentifier) {
        this.coseAlgorithmIdentifier = coseAlgorithmIdentifier;
    }

    public final void setCounter(int counter) {
        this.counter = counter;
    }

    public final void setCreationDateEpochSeconds(long creationDateEpochSeconds) {
        this.creationDateEpochSeconds = creationDateEpochSeconds;
    }

    /**
     * Rejects null with NullPointerException. Gson bypasses this by setting fields directly, so an
     * explicit null in stored JSON can still leave the field null.
     */
    public final void setCredentialId(String credentialId) {
        credentialId.getClass();
        this.credentialId = credentialId;
    }

    public final void setHandler(String handler) {
        handler.getClass();
        this.handler = handler;
    }

    public final void setJsonWebKey(JsonWebKey jsonWebKey) {
        jsonWebKey.getClass();
        this.jsonWebKey = jsonWebKey;
    }

    public final void setRpId(String rpId) {
        rpId.getClass();
        this.rpId = rpId;
    }

    public final void setService(String service) {
        this.service = service;
    }

    public final void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public final void setUserID(String userID) {
        userID.getClass();
        this.userID = userID;
    }

    public final void setUserSpecifiedKeyName(String userSpecifiedKeyName) {
        this.userSpecifiedKeyName = userSpecifiedKeyName;
    }

    public final void setVersionOfFormat(int versionOfFormat) {
        this.versionOfFormat = versionOfFormat;
    }
}
