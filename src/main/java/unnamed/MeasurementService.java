/*
 * Declares the calls a measurement service exposes across an Android Binder interface. These cover
 * starting and ending sessions, logging events, reading and writing user and conditional
 * properties, uploading batches, setting default consent, resetting data and running callbacks.
 * Most calls take a zzr app metadata object. As an IInterface, an implementation must also supply
 * asBinder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.List;

public interface MeasurementService extends IInterface {
    void addConditionalEvent(zzah conditionalProperty, zzr appMetadata);

    void beginSession(zzr appMetadata);

    void clearStorage(zzr appMetadata);

    void endSession(zzr appMetadata);

    void endUpload(zzr appMetadata);

    void initialize(zzr appMetadata);

    /**
     * This is the only call here that returns raw bytes, and it takes an app identifier String
     * instead of app metadata.
     */
    byte[] logEventBytes(zzbg event, String appId);

    void logEventToApp(zzbg event, zzr appMetadata);

    void logTimedEvent(long timeInMillis, String eventName, String eventParams, String packageName);

    zzao fetchAppInstanceId(zzr appMetadata);

    String getAppInstanceIdValue(zzr appMetadata);

    List getConditionalProperties(String appId, String propertyName, zzr appMetadata);

    List getConditionalPropertiesByOrigin(String appId, String propertyName, String propertyValue);

    List getUserProperties(String appId, String packageName, boolean value, zzr appMetadata);

    List queryUserProperties(String appId, String origin, String name, boolean includeAll);

    void registerEventHandler(zzr appMetadata, zzoo eventDefaultParams,
                              AppMeasurementListener appMeasurementEventListener);

    void resetAnalyticsData(zzr appMetadata);

    void runCallback(zzr appMetadata, Bundle bundle, EventCallback callback);

    void scheduleUpload(zzr appMetadata);

    void setConditionalProperty(zzr appMetadata, zzaf conditionalPropertyToRemove);

    void setDefaultConsent(Bundle bundle, zzr appMetadata);

    void uploadBatch(zzpl scionBatch, zzr appMetadata);
}
