/*
 * Gson model for image metadata. The JSON keys ETag, type, size and url map onto public fields,
 * and the getters expose them, with the URL never returned as null.
 */
package com.evvitia.roboform.services.fileimage.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ImageInfoResponse {

    @SerializedName("")
    public int rawValue;

    @SerializedName("ETag")
    public String eTag;

    @SerializedName("type")
    public String type;

    @SerializedName("size")
    public int size;

    @SerializedName("url")
    public String url;

    public int getRawValue() {
        return rawValue;
    }

    public String getETag() {
        return eTag;
    }

    /**
     * A missing or empty url becomes an empty string, so callers can test its length without a
     * null check.
     */
    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH,
                "Type: %s Size: %d Url: %s",
                type, size, url);
    }
}
