package unnamed;

import android.app.PendingIntent;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.features.FeatureItem;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class AppUpdateCallback implements Callback4 {
    public final int type;
    public final AppUpdater appUpdater;

    public AppUpdateCallback(AppUpdater appUpdater, int i) {
        this.type = i;
        this.appUpdater = appUpdater;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        PendingIntent pendingIntent = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AppUpdater appUpdater = this.appUpdater;
        UpdateInfo updateInfo = (UpdateInfo) obj;
        switch (this.type) {
            case 0:
                i = updateInfo.availability;
                int i2 = updateInfo.code;
                RfLogger.logDebug("AppUpdater", "updateIfRequired: availability=" + i + " code=" + i2);
                appUpdater.appUpdateInfo = updateInfo;
                appUpdater.pendingInstallState = i2;
                if (updateInfo.availability == 2) {
                    PendingIntent pendingIntent2 = updateInfo.immediateIntent;
                    if ((pendingIntent2 == null ? null : pendingIntent2) != null && i2 > 0 && i2 % 10 == 0) {
                        ProtectedFragmentsActivity protectedFragmentsActivity = appUpdater.getActivity();
                        if (protectedFragmentsActivity != null) {
                            appUpdater.startImmediateUpdate(protectedFragmentsActivity);
                        }
                        return unit;
                    }
                }
                if (updateInfo.availability == 2) {
                    PendingIntent pendingIntent3 = updateInfo.flexibleIntent;
                    if (pendingIntent3 != null) {
                        pendingIntent = pendingIntent3;
                    }
                    if (pendingIntent != null) {
                        RfLogger.logDebug("AppUpdater", "updateIfRequired: Flexible update available");
                        appUpdater.pendingFeature = FeatureItem.UPDATE_AVAILABLE;
                        appUpdater.stateHolder.setValue(appUpdater.pendingFeature);
                    }
                }
                return unit;
            default:
                i = updateInfo.availability;
                int i3 = updateInfo.code;
                String message = HashUtils2.concat("checkUpdating: availability=", i, " code=", i3);
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose("AppUpdater", message);
                appUpdater.appUpdateInfo = updateInfo;
                appUpdater.pendingInstallState = i3;
                int i4 = updateInfo.installStatus;
                if (i4 == 11) {
                    appUpdater.handleInstallState(i4);
                } else if (updateInfo.availability == 3 || (((pendingIntent = updateInfo.immediateIntent) != null ? pendingIntent : null) != null)) {
                    if (i3 > 0 && i3 % 10 == 0) {
                        ProtectedFragmentsActivity protectedFragmentsActivity2 = appUpdater.getActivity();
                        if (protectedFragmentsActivity2 != null) {
                            appUpdater.startImmediateUpdate(protectedFragmentsActivity2);
                        }
                    }
                }
                return unit;
        }
    }
}
