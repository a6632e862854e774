package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

public abstract class FirebaseCollectionToggle {
    public static final void setDataCollectionEnabled(Context context, boolean enabled) {
        // Does nothing on devices without Play Services.
        if (!PlayServicesChecker.INSTANCE.isAvailable(context)) {
            return;
        }
        // Any failure is logged, not thrown. If analytics accepts the setting and messaging then
        // fails, the two end up out of step.
        try {
            AnalyticsTask2 task2 = FirebaseAnalytics.getInstance(context).a;
            task2.submit(new ConsentCallback(task2, Boolean.valueOf(enabled)));
            FirebaseMessaging instance;
            // The messaging instance is fetched while holding the FirebaseMessaging class lock.
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(AppContextProvider.get());
            }
            instance.f(enabled);
        } catch (Throwable th) {
            AppLogger.logErrorDetail("FirebaseGmsRuntimeConfiguration", th);
        }
    }
}
