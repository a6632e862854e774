package com.evvitia.roboform.web.formfiller;

import unnamed.NativeTokens;

/**
 * Builds the two scripts FormFiller hands out lazily: the filler script the tab adds at document
 * start (FormFiller.documentStartScript) and the native bridge's bootstrap
 * (FormFiller.bootstrapScript).
 */
public final class FormFillerScripts {

    private FormFillerScripts() {
    }

    public static String createFormFillerToken() {
        // fillerStringW is read only after downloadSiteData returns.
        FormFiller.sharedHelper.downloadSiteData();
        String str = FormFiller.fillerStringW;
        // A null fillerStringW yields the token for the empty string.
        if (str == null) {
            str = "";
        }
        return NativeTokens.tokenFor(str);
    }

    public static String createNativeBridgeToken() {
        NativeTokens helper = FormFiller.sharedHelper;
        return NativeTokens.constantToken("__RF_NATIVE_BRIDGE_TOKEN__");
    }
}
