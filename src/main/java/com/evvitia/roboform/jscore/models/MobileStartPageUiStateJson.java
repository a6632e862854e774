/*
 * Singleton that converts MobileStartPageUIStateInfo to and from JSON with the Gson instance from
 * StartPageUiStateGson, so both directions share one configuration.
 */
package com.evvitia.roboform.jscore.models;

public final class MobileStartPageUiStateJson {
    public static final MobileStartPageUiStateJson INSTANCE = new MobileStartPageUiStateJson();
    public static final int $stable = 0;

    private MobileStartPageUiStateJson() {
    }

    public final MobileStartPageUIStateInfo fromJson(String json) {
        StartPageUiStateGson startPageUiStateGson = StartPageUiStateGson.INSTANCE;
        // Gson returns null for a null or empty string, so the cast can pass null back to the
        // caller.
        Object result = startPageUiStateGson.getGson().fromJson(json, MobileStartPageUIStateInfo.class);
        return (MobileStartPageUIStateInfo) result;
    }

    public final String toJson(MobileStartPageUIStateInfo info) {
        return StartPageUiStateGson.INSTANCE.getGson().toJson(info);
    }
}
