/*
 * Gson target for a response whose "images" array becomes a list of ServerImageInfo, and @Keep
 * protects it from shrinking.
 */
package com.evvitia.roboform.services.fileimage.response;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ServerImageInfoResponse {
    public static final int $stable = 8;
    /**
     * The list is created empty, so getImages returns an empty list rather than null when the JSON
     * has no "images" key.
     */
    @SerializedName("images")
    private final List<ServerImageInfo> images = new ArrayList();

    public final List<ServerImageInfo> getImages() {
        return this.images;
    }

    @Override
    public String toString() {
        return "Server image info response " + this.images;
    }
}
