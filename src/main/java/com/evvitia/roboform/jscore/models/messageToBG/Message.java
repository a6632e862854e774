/*
 * Models a message envelope that Gson binds to JSON through @SerializedName keys, with each field
 * null when its key is absent. args is typed as a list of plain objects, so Gson fills it with its
 * generic values (maps, lists, strings, Doubles and booleans) rather than Arg instances. Any
 * element meant to be an Arg needs its own conversion.
 */
package com.evvitia.roboform.jscore.models.messageToBG;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Message {
    public static final int $stable = 8;

    @Expose
    @SerializedName("args")
    private List<? extends Object> args;

    /**
     * Boxed, so a message without a callbackId reads as null rather than 0.
     */
    @Expose
    @SerializedName("callbackId")
    private Integer callbackId;

    @Expose
    @SerializedName("frameId")
    private String frameId;

    /**
     * fromContent, fromView and toBackground are separate nullable flags, and null means the key
     * was absent, which is not the same as false.
     */
    @Expose
    @SerializedName("fromContent")
    private Boolean fromContent;

    @Expose
    @SerializedName("fromView")
    private Boolean fromView;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Numeric here, while Arg keeps tabId as a String.
     */
    @Expose
    @SerializedName("tabId")
    private Long tabId;

    @Expose
    @SerializedName("toBackground")
    private Boolean toBackground;

    /**
     * Casts the stored wildcard list without copying it, so the caller gets the same list object
     * and any change made through it shows in this message.
     */
    public final List<Object> getArgs() {
        return (List<Object>) this.args;
    }

    public final Integer getCallbackId() {
        return this.callbackId;
    }

    public final String getFrameId() {
        return this.frameId;
    }

    public final Boolean getFromContent() {
        return this.fromContent;
    }

    public final Boolean getFromView() {
        return this.fromView;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getTabId() {
        return this.tabId;
    }

    public final Boolean getToBackground() {
        return this.toBackground;
    }

    public final void setArgs(List<? extends Object> args) {
        this.args = args;
    }

    public final void setCallbackId(Integer callbackId) {
        this.callbackId = callbackId;
    }

    public final void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public final void setFromContent(Boolean fromContent) {
        this.fromContent = fromContent;
    }

    public final void setFromView(Boolean fromView) {
        this.fromView = fromView;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTabId(Long tabId) {
        this.tabId = tabId;
    }

    public final void setToBackground(Boolean toBackground) {
        this.toBackground = toBackground;
    }
}
