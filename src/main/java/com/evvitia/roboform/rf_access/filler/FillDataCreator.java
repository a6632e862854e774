/*
 * Loads a stored passcard from a path and turns it into FillData for a callback. If the item
 * decodes at once, the callback gets the data right away. If it needs a password, an unlock view
 * from the service is shown instead. The callback is kept in a field, so a later call to deliver
 * with the unlocked passcard reaches the most recent requester.
 */
package com.evvitia.roboform.rf_access.filler;

import android.content.Context;
import android.os.Bundle;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.util.OnResultListener;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rf_access.view.ExternalViewManager;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

public class FillDataCreator {
    private Context context;
    private ExternalViewManager viewManager;
    private OnResultListener<FillData> callback;

    public FillDataCreator(Context context, ExternalViewManager viewManager) {
        this.context = context;
        this.viewManager = viewManager;
    }

    private FillData createFillData(PasscardData data) {
        return FillData.CREATOR.createFromPasscard(data);
    }

    /**
     * The callback is stored before loading, so it is set even when the load throws. Items that
     * are not PasscardData raise IllegalArgumentException. Decode results other than SUCCESS and
     * NEED_PASSWORD produce no callback and no view.
     */
    public void requestFillData(String path, OnResultListener<FillData> callback) {
        this.callback = callback;

        PasscardDataCommon data = PasscardDataCommon.load(path);
        if (!(data instanceof PasscardData)){
            throw new IllegalArgumentException("Item " + path + " is not a Login type");
        }

        PasscardDataCommon.DecodeResult decodeResult = data.decode(path, "", new SibErrorInfo());
        if (decodeResult == PasscardDataCommon.DecodeResult.SUCCESS) {
            deliver((PasscardData) data);
        } else if (decodeResult == PasscardDataCommon.DecodeResult.NEED_PASSWORD) {
            showUnlockView(path);
        }
    }

    /**
     * Does nothing when no callback has been stored yet. It builds new FillData on each call.
     */
    public void deliver(PasscardData data) {
        if (callback != null) {
            FillData fillData = createFillData(data);
            callback.onResult(fillData);
        }
    }

    /**
     * The unlock content is created by the service as view 7 with the item path in the bundle. The
     * context must be RFAccessService.
     */
    private void showUnlockView(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("com.evvitia.roboform.rf_access.view.bundle_path", path);

        RFButtonExternalView view = new RFButtonExternalView(context);
        view.setSubView(((RFAccessService) context).createView(7, bundle));
        viewManager.showView(view);

        view.setResultListener((OnResultListener) null);
    }
}
