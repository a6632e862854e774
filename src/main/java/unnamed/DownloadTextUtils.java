package unnamed;

import android.text.Spanned;
import android.widget.TextView;

import com.evvitia.roboform.web.download.AppDownloadEntity;
import com.evvitia.roboform.web.download.AppDownloadPauseCause;

import kotlin.Result;

public abstract class DownloadTextUtils {
    public static final AppDownloadPauseCause parsePauseCause(AppDownloadEntity appDownloadEntity) {
        Object parsed;
        try {
            parsed = AppDownloadPauseCause.valueOf(appDownloadEntity.getPauseCause());
        } catch (Throwable error) {
            parsed = new Result.Failure(error);
        }
        AppDownloadPauseCause appDownloadPauseCause = AppDownloadPauseCause.NONE;
        if (parsed instanceof Result.Failure) {
            return appDownloadPauseCause;
        }
        return (AppDownloadPauseCause) parsed;
    }

    public static final boolean isActiveDownload(AppDownloadEntity appDownloadEntity) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(appDownloadEntity.getState(), "QUEUED") || kotlin.jvm.internal.Intrinsics.areEqual(appDownloadEntity.getState(), "DOWNLOADING") || kotlin.jvm.internal.Intrinsics.areEqual(appDownloadEntity.getState(), "PAUSED")) {
            return true;
        }
        return false;
    }

    public static void setTextIfChanged(TextView textView, String str) {
        CharSequence text = textView.getText();
        if (str == text || (str == null && text.length() == 0)) {
            return;
        }
        if ((Object) str instanceof Spanned) {
            if (str.equals(text)) {
                return;
            }
            textView.setText(str);
            return;
        }
        if ((text == null && str != null) || ((text != null && str == null) || str == null || str.length() != text.length())) {
            textView.setText(str);
            return;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != text.charAt(i)) {
                textView.setText(str);
                return;
            }
        }
    }
}
