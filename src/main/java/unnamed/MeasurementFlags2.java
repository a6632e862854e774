package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 {
    public static final CollectionFlag fixParamsLogcatSpamFlag;

    static {
        Uri uri = UriProvider.a();
        fixParamsLogcatSpamFlag = new CameraRequestMonitor(uri, true, true).createBooleanEntry("measurement.fix_params_logcat_spam", true);
    }
}
