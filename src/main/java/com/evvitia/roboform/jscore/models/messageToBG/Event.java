/*
 * Models an input event carried inside Arg, with one Gson-mapped field for each JSON key, named
 * after DOM event properties. Every field uses a boxed type, so a key absent from the JSON stays
 * null instead of becoming 0 or false, and callers must check for null before unboxing. The class
 * only stores values and neither validates a field nor relates one field to another.
 */
package com.evvitia.roboform.jscore.models.messageToBG;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Event {
    public static final int $stable = 8;

    /**
     * The four modifier-key flags (altKey, ctrlKey, metaKey, shiftKey) are independent Booleans,
     * each null when the sender left it out.
     */
    @Expose
    @SerializedName("altKey")
    private Boolean altKey;

    @Expose
    @SerializedName("bubbles")
    private Boolean bubbles;

    /**
     * Integer fields fail Gson parsing if the JSON carries a fractional number such as 1.5, so
     * these keys must hold whole numbers.
     */
    @Expose
    @SerializedName("button")
    private Integer button;

    @Expose
    @SerializedName("buttons")
    private Integer buttons;

    @Expose
    @SerializedName("cancelable")
    private Boolean cancelable;

    /**
     * Each coordinate pair is stored as two separate fields, so one half can be null while the
     * other is set.
     */
    @Expose
    @SerializedName("clientX")
    private Integer clientX;

    @Expose
    @SerializedName("clientY")
    private Integer clientY;

    @Expose
    @SerializedName("composed")
    private Boolean composed;

    @Expose
    @SerializedName("ctrlKey")
    private Boolean ctrlKey;

    @Expose
    @SerializedName("detail")
    private Integer detail;

    @Expose
    @SerializedName("eventPhase")
    private Integer eventPhase;

    /**
     * The field and its JSON key are both isTrusted, but the accessors are isTrusted() and
     * setTrusted(). Gson maps the field directly, so the accessor names do not affect parsing.
     */
    @Expose
    @SerializedName("isTrusted")
    private Boolean isTrusted;

    @Expose
    @SerializedName("metaKey")
    private Boolean metaKey;

    @Expose
    @SerializedName("movementX")
    private Integer movementX;

    @Expose
    @SerializedName("movementY")
    private Integer movementY;

    @Expose
    @SerializedName("offsetX")
    private Integer offsetX;

    @Expose
    @SerializedName("offsetY")
    private Integer offsetY;

    @Expose
    @SerializedName("pageX")
    private Integer pageX;

    @Expose
    @SerializedName("pageY")
    private Integer pageY;

    @Expose
    @SerializedName("screenX")
    private Integer screenX;

    @Expose
    @SerializedName("screenY")
    private Integer screenY;

    @Expose
    @SerializedName("shiftKey")
    private Boolean shiftKey;

    /**
     * Double rather than Integer, so a fractional time value such as 1234.5 parses without error.
     */
    @Expose
    @SerializedName("timeStamp")
    private Double timeStamp;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Getters return the stored boxed value as is, and assigning a null one to a primitive boolean
     * or int throws NullPointerException.
     */
    public final Boolean getAltKey() {
        return this.altKey;
    }

    public final Boolean getBubbles() {
        return this.bubbles;
    }

    public final Integer getButton() {
        return this.button;
    }

    public final Integer getButtons() {
        return this.buttons;
    }

    public final Boolean getCancelable() {
        return this.cancelable;
    }

    public final Integer getClientX() {
        return this.clientX;
    }

    public final Integer getClientY() {
        return this.clientY;
    }

    public final Boolean getComposed() {
        return this.composed;
    }

    public final Boolean getCtrlKey() {
        return this.ctrlKey;
    }

    public final Integer getDetail() {
        return this.detail;
    }

    public final Integer getEventPhase() {
        return this.eventPhase;
    }

    public final Boolean getMetaKey() {
        return this.metaKey;
    }

    public final Integer getMovementX() {
        return this.movementX;
    }

    public final Integer getMovementY() {
        return this.movementY;
    }

    public final Integer getOffsetX() {
        return this.offsetX;
    }

    public final Integer getOffsetY() {
        return this.offsetY;
    }

    public final Integer getPageX() {
        return this.pageX;
    }

    public final Integer getPageY() {
        return this.pageY;
    }

    public final Integer getScreenX() {
        return this.screenX;
    }

    public final Integer getScreenY() {
        return this.screenY;
    }

    public final Boolean getShiftKey() {
        return this.shiftKey;
    }

    public final Double getTimeStamp() {
        return this.timeStamp;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Returns a Boolean that may be null, not a primitive, despite the is prefix.
     */
    public final Boolean isTrusted() {
        return this.isTrusted;
    }

    /**
     * Setters accept null, and with Gson's default settings a null field is left out of the
     * serialized JSON instead of being written as null.
     */
    public final void setAltKey(Boolean altKey) {
        this.altKey = altKey;
    }

    public final void setBubbles(Boolean bubbles) {
        this.bubbles = bubbles;
    }

    public final void setButton(Integer button) {
        this.button = button;
    }

    public final void setButtons(Integer buttons) {
        this.buttons = buttons;
    }

    public final void setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void setClientX(Integer clientX) {
        this.clientX = clientX;
    }

    public final void setClientY(Integer clientY) {
        this.clientY = clientY;
    }

    public final void setComposed(Boolean composed) {
        this.composed = composed;
    }

    public final void setCtrlKey(Boolean ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public final void setDetail(Integer detail) {
        this.detail = detail;
    }

    public final void setEventPhase(Integer eventPhase) {
        this.eventPhase = eventPhase;
    }

    public final void setMetaKey(Boolean metaKey) {
        this.metaKey = metaKey;
    }

    public final void setMovementX(Integer movementX) {
        this.movementX = movementX;
    }

    public final void setMovementY(Integer movementY) {
        this.movementY = movementY;
    }

    public final void setOffsetX(Integer offsetX) {
        this.offsetX = offsetX;
    }

    public final void setOffsetY(Integer offsetY) {
        this.offsetY = offsetY;
    }

    public final void setPageX(Integer pageX) {
        this.pageX = pageX;
    }

    public final void setPageY(Integer pageY) {
        this.pageY = pageY;
    }

    public final void setScreenX(Integer screenX) {
        this.screenX = screenX;
    }

    public final void setScreenY(Integer screenY) {
        this.screenY = screenY;
    }

    public final void setShiftKey(Boolean shiftKey) {
        this.shiftKey = shiftKey;
    }

    public final void setTimeStamp(Double timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Drops the is prefix so that it pairs with the isTrusted() getter.
     */
    public final void setTrusted(Boolean isTrusted) {
        this.isTrusted = isTrusted;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
