/*
 * Holds one site image's metadata (domain, url, size, type string, etag and background color) plus
 * an in-memory Drawable, and converts it to and from JSON with Gson. The type string carries a
 * prefix up to its first comma and parameters after it, and isSvg and getTypeParameters split it
 * on that comma. The drawable field is transient, so Gson skips it. An object read back with
 * fromJson therefore has no drawable until setDrawable, transformDrawable or copyFrom supplies
 * one.
 */
package com.evvitia.roboform.services.fileimage;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evvitia.roboform.services.fileimage.response.ImageInfoResponse;

import rx.functions.Func1;

public class FileImage {
    private String domain;
    private String url;
    private int size;
    private String type;
    private String etag;
    /**
     * 0 means no background color. getBackgroundColorOrDefault replaces it with the caller's
     * default, so a parsed color whose int value is 0 also falls back.
     */
    private int backgroundColor = 0;
    private transient Drawable drawable;

    /**
     * Keeps everything up to and including the first comma: "svg,x" gives "svg,". With no comma,
     * indexOf returns -1, so the prefix is empty.
     */
    private String getTypePrefix() {
        return TextUtils.isEmpty(type) ? "" : type.substring(0, type.indexOf(",") + 1);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundColorOrDefault(int defaultColor) {
        return backgroundColor != 0 ? backgroundColor : defaultColor;
    }

    public String getType() {
        return type;
    }

    /**
     * The part after the first comma: "svg,x" gives "x", and a type with no comma is returned
     * whole.
     */
    public String getTypeParameters() {
        return TextUtils.isEmpty(type) ? "" : type.substring(type.indexOf(",") + 1);
    }

    public String getDomain() {
        return domain;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public FileImage setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getEtag() {
        return etag;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the prefix is checked, so a type with no comma never counts as SVG.
     */
    public boolean isSvg() {
        return getTypePrefix().contains("svg");
    }

    /**
     * Etag and background color are not required. An object made by fromDrawable fails this check
     * because its strings are empty and its size is 0.
     */
    public boolean isValid() {
        return areAllNonEmpty(domain, url, type) && size > 0;
    }

    private boolean areAllNonEmpty(String... nn) {
        for (String n : nn) {
            if (TextUtils.isEmpty(n)) return false;
        }
        return true;
    }

    public FileImage() {
    }

    public FileImage(String domain, String url, int size, String type, String etag, int backgroundColor) {
        this.domain = domain;
        this.url = url;
        this.size = size;
        this.type = type;
        this.etag = etag;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Replaces the drawable in place with f's result; f receives null when no drawable is set.
     */
    FileImage transformDrawable(Func1<Drawable, Drawable> f) {
        drawable = f.call(drawable);
        return this;
    }

    public static String join(String left, String right) {
        return left + " " + right;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static FileImage fromJson(String json) {
        return new Gson().fromJson(json, FileImage.class);
    }

    /**
     * Carries only a drawable, so isValid is false for it.
     */
    static FileImage fromDrawable(Drawable drawable) {
        FileImage fileImage = new FileImage();
        fileImage.setDrawable(drawable);
        return fileImage;
    }

    /**
     * Copies the response fields as they are; no drawable is attached.
     */
    static FileImage fromResponse(String domain, ImageInfoResponse response) {
        return new FileImage(domain, response.getUrl(), response.getSize(),
                response.getType(), response.getEtag(), response.getBackgroundColor());
    }

    @Override
    public String toString() {
        return "File image domain: " + domain + " type: " + type + " size: " + size + " background: "+ backgroundColor;
    }

    void copyFrom(FileImage src) {
        this.domain = src.getDomain();
        this.url = src.getUrl();
        this.size = src.getSize();
        this.type = src.getType();
        this.etag = src.getEtag();
        this.backgroundColor = src.getBackgroundColor();
        // A source without a drawable leaves this object's drawable untouched. Otherwise a new
        // Drawable is made from the constant state, so the two objects do not share one instance.
        // A drawable without a constant state is shared as it is.
        if (src.getDrawable() != null) {
            Drawable.ConstantState state = src.getDrawable().getConstantState();
            this.drawable= state != null ? state.newDrawable() : src.getDrawable();
        }
    }
}
