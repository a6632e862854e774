/*
 * Models one argument as a Gson bean. Each field is bound to the JSON key in its @SerializedName
 * and marked @Expose, so it is kept even when Gson is set to handle only exposed fields. Keys
 * missing from the JSON leave their fields null, and data and event nest the Data and Event
 * models.
 */
package com.evvitia.roboform.jscore.models.messageToBG;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Arg {
    public static final int $stable = 8;

    @Expose
    @SerializedName("data")
    private Data data;

    @Expose
    @SerializedName("event")
    private Event event;

    @Expose
    @SerializedName("key")
    private String key;

    /**
     * A fractional number in this list fails Gson parsing, because each element is read as an
     * Integer.
     */
    @Expose
    @SerializedName("pos")
    private List<Integer> pos;

    /**
     * Held as text here, while Message keeps its tabId as a Long, so the two need converting
     * before they are compared.
     */
    @Expose
    @SerializedName("tabId")
    private String tabId;

    public final Data getData() {
        return this.data;
    }

    public final Event getEvent() {
        return this.event;
    }

    public final String getKey() {
        return this.key;
    }

    public final List<Integer> getPos() {
        return this.pos;
    }

    public final String getTabId() {
        return this.tabId;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setEvent(Event event) {
        this.event = event;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setPos(List<Integer> pos) {
        this.pos = pos;
    }

    public final void setTabId(String tabId) {
        this.tabId = tabId;
    }
}
