/*
 * Gives a static toJson helper that delegates to the shared MobileStartPageUiStateJson instance.
 */
package com.evvitia.roboform.jscore.models;

public final class JSStartPageUIStateInfoKt {
    public static final String toJson(MobileStartPageUIStateInfo mobileStartPageUIStateInfo) {
        return MobileStartPageUiStateJson.INSTANCE.toJson(mobileStartPageUIStateInfo);
    }
}
