package unnamed;

import kotlin.jvm.functions.Function0;

public final class NotificationPermissionTask implements Function0 {

    public NotificationPermissionTask(dev.tornelor.common.permissionui.notification.a activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0 asks for the notification permission, any other kind for the notification channel
    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                final androidx.fragment.app.FragmentActivity e0 = activity.requireActivity();
                final CharSequence appName = AppLabels.getAppName(activity);
                String message = ResourceLookup.INSTANCE.formatString(e0, StringResourceIds4.biometriccompat_request_perm,
                        new Object[]{appName, ResourceLookup.INSTANCE.getString(e0, StringResourceIds4.biometriccompat_allow_notifications_channel_perm)});
                androidx.fragment.app.FragmentActivity dialogHost = activity.requireActivity();
                activity.h1 = DialogUtils.showDialog(dialogHost,
                        appName, message,
                        activity.getString(android.R.string.ok),
                        activity.getString(android.R.string.cancel),
                        new NotificationSettingsCallback(activity, 0),
                        new NotificationSettingsCallback(activity, 1),
                        null, 7328);
                return kotlin.Unit.INSTANCE;
            case 0:
                final androidx.fragment.app.FragmentActivity e = activity.requireActivity();
                CharSequence appName2 = AppLabels.getAppName(activity);
                String m = ResourceLookup.INSTANCE.formatString(e, StringResourceIds4.biometriccompat_request_perm,
                        new Object[]{appName2, ResourceLookup.INSTANCE.getString(e, StringResourceIds4.biometriccompat_allow_notifications_perm)});
                androidx.fragment.app.FragmentActivity dialogHost2 = activity.requireActivity();
                activity.h1 = DialogUtils.showDialog(dialogHost2,
                        appName2, m,
                        activity.getString(android.R.string.ok),
                        activity.getString(android.R.string.cancel),
                        new NotificationSettingsCallback(activity, 2),
                        new NotificationSettingsCallback(activity, 3),
                        null, 7328);
                return kotlin.Unit.INSTANCE;
        }
    }

    public final dev.tornelor.common.permissionui.notification.a activity;
    public final int kind;
}
