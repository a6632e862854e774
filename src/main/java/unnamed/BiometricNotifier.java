package unnamed;

import androidx.core.app.NotificationManagerCompat;

import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.common.contextprovider.ContextProvider;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BiometricNotifier {

    public static final NotificationManagerCompat notificationManager;

    static {
        new AtomicReference<>(null);
        ReadyValue readyValue = ContextProvider.readyValue;
        notificationManager = NotificationManagerCompat.from(ContextProvider.getAppContext());
    }

    public static void cancelNotification(BiometricType bioType) {
        try {
            if (bioType != null) {
                notificationManager.cancel(bioType.hashCode());
            }
        } catch (Throwable e) {
            Object[] args = {e.getMessage()};
            if (LogSettings.enabled) {
                Logger2.logError(args, 1, "BiometricLogging", e);
            }
        }
    }
}
