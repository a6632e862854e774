/*
 * Holds a read-only set of six fully qualified class names of measurement and messaging receivers
 * and services, matched only by exact string.
 */
package unnamed;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class ExcludedServices {
    public static final Set<String> serviceClassNames = SetsKt.setOf(new String[]{"com.google.android.gms.measurement.AppMeasurementReceiver", "com.google.android.gms.measurement.AppMeasurementService", "com.google.android.gms.measurement.AppMeasurementJobService", "com.google.firebase.messaging.FirebaseMessagingService", "com.evvitia.roboform.util.statistics.RFFirebaseMessagingService", "com.google.firebase.iid.FirebaseInstanceIdReceiver"});
}
