/*
 * Holds one image-info record read by Gson from JSON, with getters for its fields, a derived URL
 * suffix and a readable summary.
 */
package com.evvitia.roboform.retrofit;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ImageInfoResponse {

    @SerializedName("type")
    public String type;

    @SerializedName("size")
    public int size;

    @SerializedName("url")
    public String url;

    @SerializedName("")
    public int revision;

    @SerializedName("ETag")
    public String etag;

    public String getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public int getRevision() {
        return revision;
    }

    public String getEtag() {
        return etag;
    }

    /**
     * Returns the part of url after its first comma. With no comma, indexOf gives -1, so the whole
     * url comes back: "a,b,c" gives "b,c" and "abc" gives "abc". A null or empty url gives "".
     */
    public String getUrlTail() {
        return TextUtils.isEmpty(url) ? "" : url.substring(url.indexOf(",") + 1);
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps %d as ASCII digits whatever the device locale; revision and etag
        // are left out of the summary.
        return String.format(Locale.ENGLISH, "Type:" + " %s Size: %d Url: %s",
                type, size, url);
    }
}
