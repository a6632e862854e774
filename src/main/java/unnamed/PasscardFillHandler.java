/*
 * Fills a form from a stored passcard item. fillFromItem keeps the callback and loads the item by
 * path; once the item decodes, fillForm turns it into FillData and passes it to that callback.
 * When decoding reports that a password is needed, an overlay view carrying the item path is shown
 * instead and no callback call happens here. Items of another type are only logged.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.os.Bundle;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rf_access.filler.FillData;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.util.ArrayList;

public final class PasscardFillHandler {
    /**
     * Set by fillFromItem and read by fillForm, which does nothing while it is null.
     */
    public Callback4 callback;
    public final ExternalViewManager navigator;
    public final RFAccessService service;

    public PasscardFillHandler(RFAccessService service, ExternalViewManager navigator) {
        this.service = service;
        this.navigator = navigator;
    }

    public final void fillFromItem(String itemPath, Callback4 callback) {
        this.callback = callback;
        PasscardDataCommon item = PasscardDataCommon.createFromFileName(itemPath);
        if (item instanceof PasscardData) {
            PasscardData passcardData = (PasscardData) item;
            // Decode results other than SUCCESS and NEED_PASSWORD end the call silently.
            PasscardDataCommon.DecodeResult decodeResult = passcardData.decodeJsonWithOptions(itemPath, "", new SibErrorInfo());
            if (decodeResult == PasscardDataCommon.DecodeResult.SUCCESS) {
                fillForm(passcardData);
                return;
            }
            if (decodeResult == PasscardDataCommon.DecodeResult.NEED_PASSWORD) {
                RFButtonExternalView externalView = new RFButtonExternalView(this.service);
                Bundle bundle = new Bundle();
                bundle.putString("com.evvitia.roboform.rf_access.view.bundle_path", itemPath);
                // Overlay type 6, with the item path in the bundle, becomes the view's expand
                // delegate before the view is shown and expanded.
                externalView.expandDelegate = this.service.createOverlayView(6, bundle);
                this.navigator.showView(externalView);
                externalView.expand();
                return;
            }
            return;
        }
        RfLogger.report(HashUtils2.concat("Item ", itemPath, " is not a Login type"));
    }

    public final void fillForm(PasscardData passcardData) {
        Callback4 callback = this.callback;
        if (callback != null) {
            FillData fillData = new FillData();
            String login = passcardData.getCredentials().getLogin();
            // The value of the last field named "TOTP KEY$" goes into realm; it stays empty when
            // there is no such field.
            String totpKey = "";
            fillData.login = login != null ? login : "";
            for (PasscardDataCommon.FieldData fieldData : passcardData.getFields()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(fieldData.getName(), "TOTP KEY$")) {
                    totpKey = fieldData.getValue();
                }
            }
            PasscardDataCommon.Credentials credentials = passcardData.getCredentials();
            fillData.password = credentials.getPassword();
            fillData.url = passcardData.gotoUrl;
            fillData.realm = totpKey;
            ArrayList extraFields = new ArrayList<>();
            for (Object obj : passcardData.getFields()) {
                PasscardDataCommon.FieldData field = (PasscardDataCommon.FieldData) obj;
                // Fields whose value equals the password, URL or realm are left out. Fields user
                // "bob", pass "x1" and TOTP KEY$ "ABC" with password "x1" leave only user. With no
                // TOTP field realm is empty, so fields with empty values are left out too.
                if (kotlin.jvm.internal.Intrinsics.areEqual(field.getValue(), fillData.password) || kotlin.jvm.internal.Intrinsics.areEqual(field.getValue(), fillData.url) || kotlin.jvm.internal.Intrinsics.areEqual(field.getValue(), fillData.realm)) {
                    continue;
                }
                extraFields.add(obj);
            }
            fillData.extraFields.addAll(extraFields);
            callback.invoke(fillData);
        }
    }
}
