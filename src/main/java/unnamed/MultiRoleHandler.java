package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.measurement.internal.zzoh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class MultiRoleHandler implements WindowInsetsListener2, RemoteCallHandler, TaskResultListener, TaskContinuation {

    public final int kind;

    public Object state;

    public Object target;

    public MultiRoleHandler(int i, Object obj, Object obj2) {
        kind = i;
        state = obj;
        target = obj2;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ViewPager viewPager = (ViewPager) target;
        int i;
        WindowInsetsCompat h = ViewCompat.h(view, windowInsetsCompat);
        if (h.a.r()) {
            return h;
        }
        Rect rect = (Rect) state;
        rect.left = h.b();
        rect.top = h.d();
        rect.right = h.c();
        rect.bottom = h.a();
        int childCount = viewPager.getChildCount();
        for (i = 0; i < childCount; i++) {
            WindowInsetsCompat c = ViewCompat.c(viewPager.getChildAt(i), h);
            rect.left = Math.min(c.b(), rect.left);
            rect.top = Math.min(c.d(), rect.top);
            rect.right = Math.min(c.c(), rect.right);
            rect.bottom = Math.min(c.a(), rect.bottom);
        }
        return h.f(rect.left, rect.top, rect.right, rect.bottom);
    }

    public SessionConfigCollector buildActiveState() {
        SessionConfigCollector collector = new SessionConfigCollector();
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) target).entrySet()) {
            UseCaseInfo value = (UseCaseInfo) entry.getValue();
            if (value.active) {
                if (value.attached) {
                    String key = (String) entry.getKey();
                    collector.add(value.sessionConfig);
                    arrayList.add(key);
                }
            }
        }
        Logger3.debug("UseCaseAttachState", "Active and attached use case: " + arrayList + " for camera: " + ((String) state));
        return collector;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        ServiceClient client = (CredentialServiceClient) obj;
        SavePasswordCallback callback = new SavePasswordCallback((SavePasswordClient) state, (ErrorCallback) obj2);
        final RemoteBinderProxy service = (CredentialService) client.getService();
        SavePasswordRequest request = (SavePasswordRequest) target;
        ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
        ApiMetadata apiMetadata = new ApiMetadata(complianceOptions, false);
        apiMetadata.X = false;
        final Parcel parcel = service.obtainParcel();
        int marker = ParcelHelper.CLASS_MARKER;
        parcel.writeStrongBinder(callback);
        ParcelHelper.writeParcelable(parcel, request);
        ParcelHelper.writeParcelable(parcel, apiMetadata);
        service.transact(parcel, 2);
    }

    public SessionConfigCollector buildAllState() {
        SessionConfigCollector collector = new SessionConfigCollector();
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) target).entrySet()) {
            UseCaseInfo value = (UseCaseInfo) entry.getValue();
            if (value.attached) {
                collector.add(value.sessionConfig);
                arrayList.add((String) entry.getKey());
            }
        }
        Logger3.debug("UseCaseAttachState", "All use case: " + arrayList + " for camera: " + ((String) state));
        return collector;
    }

    public Collection getActiveUseCases() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) target).entrySet()) {
            if (((UseCaseInfo) entry.getValue()).attached) {
                arrayList.add(((UseCaseInfo) entry.getValue()).sessionConfig);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    public Collection getActiveSurfaces() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) target).entrySet()) {
            if (((UseCaseInfo) entry.getValue()).attached) {
                arrayList.add(((UseCaseInfo) entry.getValue()).useCaseConfig);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    public boolean isAttached(String str) {
        if (!((LinkedHashMap) target).containsKey(str)) {
            return false;
        }
        return ((UseCaseInfo) ((LinkedHashMap) target).get(str)).attached;
    }

    public void handleRegisterError(Throwable th) {
        zzoh uriSource = (zzoh) state;
        com.google.android.gms.measurement.internal.b measurement = (com.google.android.gms.measurement.internal.b) target;
        measurement.l();
        measurement.o0 = false;
        MeasurementRuntime runtime = (MeasurementRuntime) measurement.b_2;
        MeasurementConfig config = runtime.config;
        MeasurementLogger logger = runtime.logger;
        // 1: retriable, 2: retry with growing delay, 3: drop the URI
        int i = 2;
        if (config.isEnabled(null, MeasurementFlags.TRIGGER_ERROR_CLASSIFICATION)) {
            String message = th.getMessage();
            measurement.t0 = false;
            if (message != null) {
                if (!(th instanceof IllegalStateException) && !message.contains("garbage collected") && !th.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if ((th instanceof SecurityException) && !message.endsWith("READ_DEVICE_CONFIG")) {
                        i = 3;
                    }
                } else {
                    if (message.contains("Background")) {
                        measurement.t0 = true;
                    }
                    i = 1;
                }
            }
        }
        if (i - 1 != 0) {
            if (i != 2) {
                MeasurementRuntime.checkLogger(logger);
                logger.errorLog.log("registerTriggerAsync failed. Dropping URI. App ID, Throwable", MeasurementLogger.wrap(runtime.appInfo().getAppId()), th);
                persistUriSources();
                measurement.p0 = 1;
                measurement.K();
                return;
            }
            measurement.J().add(uriSource);
            if (measurement.p0 > ((Integer) MeasurementFlags.TRIGGER_MAX_RETRY_DELAY.get(null)).intValue()) {
                measurement.p0 = 1;
                MeasurementRuntime.checkLogger(logger);
                logger.warnLog.log("registerTriggerAsync failed. May try later. App ID, throwable", MeasurementLogger.wrap(runtime.appInfo().getAppId()), MeasurementLogger.wrap(th.toString()));
            } else {
                MeasurementRuntime.checkLogger(logger);
                logger.warnLog.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", MeasurementLogger.wrap(runtime.appInfo().getAppId()), MeasurementLogger.wrap(String.valueOf(measurement.p0)), MeasurementLogger.wrap(th.toString()));
                int i3 = measurement.p0;
                if (measurement.q0 == null) {
                    measurement.q0 = new DelayedTask(measurement, runtime, 1);
                }
                measurement.q0.schedule(i3 * 1000L);
                int i4 = measurement.p0;
                measurement.p0 = i4 + i4;
            }
        } else {
            MeasurementRuntime.checkLogger(logger);
            logger.warnLog.log("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", MeasurementLogger.wrap(runtime.appInfo().getAppId()), MeasurementLogger.wrap(th.toString()));
            measurement.p0 = 1;
            measurement.J().add(uriSource);
        }
    }

    @Override
    public Object unwrapResult(Task task) {
        MessengerRpc rpc = (MessengerRpc) state;
        Bundle bundle = (Bundle) target;
        rpc.getClass();
        if (!task.h()) {
            return task;
        }
        Bundle bundle2 = (Bundle) task.f();
        if (bundle2 == null || !bundle2.containsKey("google.messenger")) {
            return task;
        }
        return rpc.send(bundle).i(DispatchExecutor.INLINE_4, MiscHelpers.SIXTH_INSTANCE);
    }

    public void enqueueWork(SingleValueHolder SingleValueHolder, AppUtils appUtils) {
        SingleValueHolder.getClass();
        ((MainThreadExecutor2) target).execute(new androidx.work.impl.a(this, SingleValueHolder, appUtils));
    }

    public void enqueueWithPriority(SingleValueHolder SingleValueHolder, int i) {
        SingleValueHolder.getClass();
        ((MainThreadExecutor2) target).execute(new StopWorkTask((TaskExecutor2) state, SingleValueHolder, false, i));
    }

    @Override
    public void removeListener(Task task) {
        switch (this.kind) {
            case 10:
                PendingCallRegistry registry = (PendingCallRegistry) state;
                ErrorCallback source = (ErrorCallback) target;
                synchronized (registry.lock) {
                    registry.pendingSources.remove(source);
                }
                return;
            default:
                PendingTaskRegistry registry2 = (PendingTaskRegistry) state;
                ErrorCallback source2 = (ErrorCallback) target;
                synchronized (registry2.lock) {
                    registry2.pendingSources.remove(source2);
                }
                return;
        }
    }

    public void updateUseCase(String str, SessionConfigData sessionConfigData, UseCaseConfigData useCaseConfigData, StreamSpecData streamSpecData, List list) {
        if (!((LinkedHashMap) target).containsKey(str)) {
            return;
        }
        UseCaseInfo ci = new UseCaseInfo(sessionConfigData, useCaseConfigData, streamSpecData, list);
        UseCaseInfo useCaseInfo = (UseCaseInfo) ((LinkedHashMap) target).get(str);
        ci.attached = useCaseInfo.attached;
        ci.active = useCaseInfo.active;
        ((LinkedHashMap) target).put(str, ci);
    }

    public void notifyAllPending(boolean z, Status status) {
        HashMap hashMap;
        synchronized (((Map) state)) {
            hashMap = new HashMap((Map) state);
        }
        HashMap hashMap2;
        synchronized (((Map) target)) {
            hashMap2 = new HashMap((Map) target);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((ErrorCallback) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    public void persistUriSources() {
        MeasurementRuntime runtime = (MeasurementRuntime) ((com.google.android.gms.measurement.internal.b) target).b_2;
        MeasurementPreferences preferences = runtime.preferences;
        MeasurementRuntime.checkPreferences(preferences);
        SparseArray<Long> sparseArray = preferences.getUriSources();
        sparseArray.put(((zzoh) state).X, ((zzoh) state).s);
        MeasurementPreferences preferences2 = runtime.preferences;
        MeasurementRuntime.checkPreferences(preferences2);
        int[] iArr = new int[sparseArray.size()];
        long[] jArr = new long[sparseArray.size()];
        for (int i = 0; i < sparseArray.size(); i++) {
            iArr[i] = sparseArray.keyAt(i);
            jArr[i] = sparseArray.valueAt(i).longValue();
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", iArr);
        bundle.putLongArray("uriTimestamps", jArr);
        preferences2.uriSourcesStore.set(bundle);
    }

    public MultiRoleHandler(String str) {
        this.kind = 0;
        this.target = new LinkedHashMap();
        this.state = str;
    }

    public MultiRoleHandler(TaskExecutor2 taskExecutor2, MainThreadExecutor2 mainThreadExecutor2) {
        this.kind = 3;
        taskExecutor2.getClass();
        mainThreadExecutor2.getClass();
        this.state = taskExecutor2;
        this.target = mainThreadExecutor2;
    }

    public MultiRoleHandler(ViewPager viewPager) {
        this.kind = 1;
        this.target = viewPager;
        this.state = new Rect();
    }

    public MultiRoleHandler(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.state = obj2;
        this.target = obj;
    }

    public MultiRoleHandler(int i) {
        this.kind = i;
    }

    public MultiRoleHandler() {
        this.kind = 4;
        this.state = Collections.synchronizedMap(new WeakHashMap());
        this.target = Collections.synchronizedMap(new WeakHashMap());
    }
}
