/*
 * Mutable record of one image entry: url, type, size, fileSize and background color text.
 * ServerImageInfoResponse holds these entries in a list that Gson fills, and @Keep stops shrinking
 * from renaming the fields. The string fields start empty rather than null, and their setters
 * reject null, so the getters return null only if a deserializer writes a field directly.
 */
package com.evvitia.roboform.services.fileimage.response;

import androidx.annotation.Keep;

@Keep
public final class ServerImageInfo {
    public static final int $stable = 8;
    private String url = "";
    private String type = "";
    private int size;
    private long fileSize;
    private String background = "";

    public final String getBackground() {
        return this.background;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * A background counts as present only when the string is non-empty, so both the default value
     * and an empty string passed to setBackground read as absent.
     */
    public final boolean haveBackground() {
        return this.background.length() > 0;
    }

    public final void setBackground(String str) {
        // The getClass call acts as a null check: a null argument throws NullPointerException and
        // the field keeps its old value.
        str.getClass();
        this.background = str;
    }

    public final void setFileSize(long j) {
        this.fileSize = j;
    }

    public final void setSize(int i) {
        this.size = i;
    }

    public final void setType(String str) {
        str.getClass();
        this.type = str;
    }

    public final void setUrl(String str) {
        str.getClass();
        this.url = str;
    }

    @Override
    public String toString() {
        String str = this.url;
        String str2 = this.type;
        int i = this.size;
        long j = this.fileSize;
        String str3 = this.background;
        StringBuilder builder = new StringBuilder("Server image info url: ").append(str).append(" type: ")
                .append(str2).append(" size: ");
        builder.append(i);
        builder.append(" fileSize: ");
        builder.append(j);
        return builder.append(" background: ").append(str3).toString();
    }
}
