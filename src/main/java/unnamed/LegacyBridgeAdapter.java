package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.wearable.internal.zzf;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.evvitia.roboform.breachmonitoring.api.models.GetBreachListResponse;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.Result;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONObject;

public class LegacyBridgeAdapter implements Callback, RemoteInvocation, EncodedValuesBuilder,
        StringBooleanListener, EventLogger, CompositeMarkerInterface,
        UrlInterceptor, TorchStateListener, CrashFileStore, ViewDismissAction, ChildBoundsCallback,
        ResultCallback13, StatusResultListener, InstanceProvider {

    public Object delegate;

    public LegacyBridgeAdapter(int kind) {
        switch (kind) {
            case 25:
                delegate = new HashSet<>();
                return;
            default:
                delegate = new HashMap<>();
                return;
        }
    }

    public LegacyBridgeAdapter() {
    }

    public LegacyBridgeAdapter(Object impl) {
        delegate = impl;
    }

    public void setForceDarkStrategy() {
        ((WebSettingsBoundaryInterface) delegate).setForceDarkBehavior(2);
    }

    public void applyUserAgentMetadata(AgentMetadata userAgent) {
        // Brand versions as rows of {brand, major version, full version}
        String[][] brands = null;
        if (userAgent.brandVersions.isEmpty() == false) {
            brands = new String[userAgent.brandVersions.size()][3];
            for (int i = 0; i < userAgent.brandVersions.size(); i++) {
                brands[i][0] = ((BrandVersionEntry) userAgent.brandVersions.get(i)).brand;
                brands[i][1] = ((BrandVersionEntry) userAgent.brandVersions.get(i)).majorVersion;
                brands[i][2] = ((BrandVersionEntry) userAgent.brandVersions.get(i)).fullVersion;
            }
        }

        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("BRAND_VERSION_LIST", brands);
        metadata.put("FULL_VERSION", userAgent.fullVersion);
        metadata.put("PLATFORM", userAgent.platform);
        metadata.put("PLATFORM_VERSION", userAgent.platformVersion);
        metadata.put("ARCHITECTURE", userAgent.architecture);
        metadata.put("MODEL", userAgent.model);
        metadata.put("MOBILE", userAgent.mobile);
        metadata.put("BITNESS", userAgent.bitness);
        metadata.put("", userAgent.wow64);

        String[] clientHints = null;
        if (SafeBrowsingConfig.formFactorsFeature.isSupported()) {
            if (userAgent.formFactors.isEmpty() == false) {
                clientHints = new String[userAgent.formFactors.size()];
                for (int i = 0; i < userAgent.formFactors.size(); i++) {
                    clientHints[i] = (String) userAgent.formFactors.get(i);
                }
            }
            metadata.put("FORM_FACTORS", clientHints);
        }

        ((WebSettingsBoundaryInterface) delegate).setUserAgentMetadataFromMap(metadata);
    }

    public void setWebauthnSupportLevel(int webauthnSupport) {
        ((WebSettingsBoundaryInterface) delegate).setWebauthnSupport(webauthnSupport);
    }

    public void disableAlgorithmicDarkening() {
        ((WebSettingsBoundaryInterface) delegate).setAlgorithmicDarkeningAllowed(false);
    }

    public AgentMetadata getUserAgentMetadata() {
        return AgentMetadataMapper.fromMap(((WebSettingsBoundaryInterface) delegate).getUserAgentMetadataMap());
    }

    public int getWebauthnSupportLevel() {
        return ((WebSettingsBoundaryInterface) delegate).getWebauthnSupport();
    }

    public void setForceDarkOn() {
        ((WebSettingsBoundaryInterface) delegate).setForceDark(1);
    }

    public void onBinderConnected(IBinder binder) {
        HashMap delegate = (HashMap) this.delegate;
        synchronized (delegate) {
            ServiceProxy service;
            if (binder == null) {
                service = null;
            } else {
                IInterface wearableService = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableService");
                if (wearableService instanceof WearableServiceProxy) {
                    service = (WearableServiceProxy) wearableService;
                } else {
                    service = new WearableServiceProxy(binder);
                }
            }
            WearableCallbacks callbacks = new WearableCallbacks();
            for (Map.Entry entry : (Set<Map.Entry>) delegate.entrySet()) {
                ListenerEntry listener = (ListenerEntry) entry.getValue();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    zzf request = new zzf(listener);
                    Parcel data = service.obtainRequestByVersion();
                    WearableParcels.writeStrongInterface(data, callbacks);
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                    service.transactDiscard(data, 16);
                    if (Log.isLoggable("WearableClient", 3)) {
                        String key = String.valueOf(entry.getKey());
                        String value = String.valueOf(listener);
                        Log.d("WearableClient",
                                new StringBuilder(key.length() + 27 + value.length()).append("onPostInitHandler: added: ")
                                        .append(key).append("/").append(value).toString());
                    }
                } catch (RemoteException e) {
                    String key = String.valueOf(entry.getKey());
                    String value = String.valueOf(listener);
                    Log.w("WearableClient",
                            new StringBuilder(key.length() + 32 + value.length()).append("onPostInitHandler: Didn't add: ")
                                    .append(key).append("/").append(value).toString());
                }
            }
        }
    }

    public void updateNavigationParams(Bundle default_config, String namespace) {
        AppEventReceiverOwner owner = (AppEventReceiverOwner) delegate;
        TaskScheduler taskScheduler = owner.scheduler;
        MeasurementPrefs prefs = owner.prefs;
        AppEventReceiverOwner.ensureActive(taskScheduler);

        taskScheduler.checkOnWorkerThread();
        if (!owner.isSuspended()) {
            String uri;
            if (default_config.isEmpty()) {
                uri = null;
            } else {
                String clientNamespace;
                if (!namespace.isEmpty()) {
                    clientNamespace = namespace;
                } else {
                    clientNamespace = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(clientNamespace);
                for (String str : default_config.keySet()) {
                    builder.appendQueryParameter(str, default_config.getString(str));
                }
                uri = builder.build().toString();
            }
            if (!TextUtils.isEmpty(uri)) {
                AppEventReceiverOwner.ensureInitialized(prefs);
                prefs.navigationParams.set(uri);
                prefs.navigationParamsTime.set(System.currentTimeMillis());
            }
        }
    }

    public synchronized void notifyListeners(Object param) {
        HashSet<ValueListener> hashSet = (HashSet<ValueListener>) delegate;
        for (ValueListener listener : hashSet) {
            listener.onValue(param);
        }
    }

    public boolean isConfigExpired() {
        if (!hasFetchTimestamp()) {
            return false;
        }
        AppEventReceiverOwner owner = (AppEventReceiverOwner) delegate;
        long currentTimeMillis = System.currentTimeMillis();
        MeasurementPrefs prefs = owner.prefs;
        AppEventReceiverOwner.ensureInitialized(prefs);
        boolean result = (currentTimeMillis - prefs.navigationParamsTime.get()
                > owner.config.getLong(null, MeasurementConfigFlags.navigationParamsExpiry));
        return result;
    }

    public boolean hasFetchTimestamp() {
        MeasurementPrefs prefs = ((AppEventReceiverOwner) delegate).prefs;
        AppEventReceiverOwner.ensureInitialized(prefs);
        return prefs.navigationParamsTime.get() > 0L;
    }

    public void writeMessageField(int fieldNumber, Object obj, ProtoSchema schema) throws zzfa {
        com.google.android.gms.internal.play_billing.h message = (com.google.android.gms.internal.play_billing.h) obj;
        ((ProtoOutput) delegate).writeTag(fieldNumber, 2);
        ((ProtoOutput) delegate).writeUInt32(message.c(schema));
        schema.writeTo(message, this);
    }

    @Override
    public Set entries() {
        ValuesView view = (ValuesView) ValuesViews.of((CacheEntryStore) this.delegate);
        return view.entries();
    }

    @Override
    public void accept(Object obj, Object obj2) {
        CompletionSink completion = (CompletionSink) obj2;
        InstallApiClient apiClient = (InstallApiClient) delegate;
        ServiceClient serviceClient = (ApiServiceClient) obj;

        StatusCallbackStub callback = new StatusCallbackStub(apiClient, completion);
        ServiceProxy service = (RemoteServiceProxy) serviceClient.getService();
        ComplianceOptions complianceOptions =
                new ComplianceOptions(-1, -1, 0, true);
        ApiMetadata apiMetadata = new ApiMetadata(
                complianceOptions,
                false);
        apiMetadata.X = false;
        String clientName = (String) apiClient.clientName;
        Parcel dataToSend = service.obtainRequest();

        int writerState = ParcelWriter.state;
        dataToSend.writeStrongBinder(callback);
        dataToSend.writeString(clientName);
        ParcelWriter.writeParcelable(dataToSend, apiMetadata);
        service.transactWithoutResult(dataToSend, 2);
    }

    @Override
    public File getTempFile() {
        StorageFiles storageFiles = (StorageFiles) delegate;
        return storageFiles.tempFile;
    }

    @Override
    public void logEvent(String appId, String name, Bundle params) {
        if (TextUtils.isEmpty(appId)) {
            AppEventReceiverOwner appEventReceiverOwner = ((com.google.android.gms.measurement.internal.d) delegate).r0;
            if (appEventReceiverOwner != null) {
                AppLogger appLogger = appEventReceiverOwner.logger;
                AppEventReceiverOwner.ensureActive(appLogger);
                appLogger.warnings.log(name, "AppId not known when logging event");
                return;
            }
            return;
        }
        DetectorEventTask task = new DetectorEventTask(this, appId, name, params, 12);
        ((com.google.android.gms.measurement.internal.d) delegate).b().execute(task);
    }

    @Override
    public File getExportFile() {
        StorageFiles storageFiles = (StorageFiles) delegate;
        return storageFiles.exportFile;
    }

    @Override
    public boolean dismissView(View view) {
        SwipeDismissBehavior swipeDismissBehavior = ((SwipeDismissBehavior) delegate);
        if (swipeDismissBehavior.e(view)) {
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = swipeDismissBehavior.e;
            boolean towardsStart = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl);
            int width = towardsStart ? -view.getWidth() : view.getWidth();
            WeakHashMap views = ViewRegistry.views;
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            DismissListener listener = swipeDismissBehavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Object value) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) delegate;
        ActivityResult result = (ActivityResult) value;

        final Intent intent = result.s;
        final int resultCode = result.b;
        Bundle extras = intent == null ? null : intent.getExtras();
        if (resultCode != -1) {
            if (extras == null) {
                extras = new Bundle();
            }
            com.google.android.gms.internal.play_billing.a.i("ProxyBillingActivityV2",
                    "External offer flow finished with resultCode: " + resultCode);
            extras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                    "External offer flow finished with error resultCode: " + resultCode);
        }
        int responseCodeFromIntent =
                com.google.android.gms.internal.play_billing.a.e(intent, "ProxyBillingActivityV2").a_2;
        ResultReceiver resultReceiver = activity.F0;
        if (resultReceiver != null) {
            resultReceiver.send(responseCodeFromIntent, extras);
        } else {
            com.google.android.gms.internal.play_billing.a.i("ProxyBillingActivityV2",
                    "External offer flow result receiver is null");
        }
        if (responseCodeFromIntent != 0) {
            com.google.android.gms.internal.play_billing.a.i("ProxyBillingActivityV2",
                    "External offer flow finished with billing responseCode: "
                            + responseCodeFromIntent);
        }
        activity.finish();
    }

    @Override
    public void onTorchStateChanged(boolean enabled) {
        FlashState flashState = (FlashState) delegate;
        Camera camera = (Camera) flashState.camera;
        if (camera != null) {
            if (enabled) {
                flashState.torchEnabled = enabled;
                if (!flashState.torchLocked) {
                    CameraFlashUtil.setTorch(true, camera);
                }
            } else {
                flashState.torchEnabled = false;
                CameraFlashUtil.setTorch(false, camera);
            }
            TorchStateListener listener = (TorchStateListener) flashState.listener;
            if (listener != null) {
                listener.onTorchStateChanged(enabled);
            }
        }
    }

    @Override
    public Object get() {
        LocalNetworkState localNetworkState = (LocalNetworkState) delegate;
        DebugLog.log("restore_state_debug", "initTabControl");
        if (localNetworkState.tabControl == null) {
            synchronized (LocalNetworkState.class) {
                if (localNetworkState.tabControl == null) {
                    localNetworkState.tabControl = new com.evvitia.roboform.web.TabControl();
                }
            }
        }
        return (com.evvitia.roboform.web.TabControl) localNetworkState.tabControl;
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (CustomLayoutParams) view.getLayoutParams();
        return androidx.recyclerview.widget.b.N(view) - layoutParams.leftMargin;
    }

    @Override
    public File getLogFile() {
        StorageFiles storage = (StorageFiles) delegate;
        return storage.logFile;
    }

    @Override
    public ExitInfo getExitInfo() {
        StorageFiles storage = (StorageFiles) delegate;
        SelectIdentityCallback store = storage.store;
        if (store != null) {
            return (ExitInfo) store.exitInfo;
        }
        return null;
    }

    @Override
    public void appendAll(String name, Iterable values) {
        CacheEntryStore cacheEntryStore = (CacheEntryStore) delegate;
        String encodeOctets = io.ktor.http.a.f(name, false);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        Iterator it = values.iterator();
        while (it.hasNext()) {
            arrayList.add(io.ktor.http.a.f((String) it.next(), true));
        }
        cacheEntryStore.k(encodeOctets, arrayList);
    }

    @Override
    public int getParentStart() {
        return (((androidx.recyclerview.widget.b) delegate).getPaddingLeft());
    }

    @Override
    public void handleUrl(WebView webView, StringScanner request, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy) {
        if (isMainFrame) {
            WebMessageBridge bridge = (WebMessageBridge) delegate;
            bridge.onMessage.invoke(request.asString());
        }
    }

    @Override
    public File getStoreFile() {
        StorageFiles storage = (StorageFiles) delegate;
        return (File) storage.store.file;
    }

    @Override
    public File getBackupFile() {
        StorageFiles storage = (StorageFiles) delegate;
        return storage.backupFile;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((ResumableContinuation) delegate).resumeWith(new Result.Failure(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResumableContinuation continuation = (ResumableContinuation) delegate;
        try {
            if (!response.isSuccessful()) {
                throw new IllegalStateException(("Unexpected code " + response).toString());
            }
            String body = response.body().string();
            continuation.resumeWith(((GetBreachListResponse) new JsonMapper().fromJson(body, GetBreachListResponse.class)).getBreachIds());
        } catch (Exception e) {
            continuation.resumeWith(new Result.Failure(e));
        }
    }

    @Override
    public int getParentEnd() {
        androidx.recyclerview.widget.b delegate = (androidx.recyclerview.widget.b) this.delegate;
        return (delegate.t0 - delegate.getPaddingRight());
    }

    @Override
    public void onValueChanged(String path, boolean isEnterpriseGroup) {
        StartPageHostFragment startPageHostFragment = (StartPageHostFragment) delegate;

        Context context = startPageHostFragment.getContext();
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, SharingActivity.class);
            Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
            intent.putExtra("SharingActivity.file_item_extra",
                    com.evvitia.roboform.filesystem.fileitem.FileItemFactory.createFromPath("/".concat(path)));
            intent.putExtra("SharingActivity.is_enterprise_sharing_group", isEnterpriseGroup);
            startPageHostFragment.S0(intent, 29);
        }
    }

    @Override
    public void onStatusResult(Object value) {
        CompletionSink callback = (CompletionSink) delegate;
        Status status = (Status) value;
        int i = status.b;
        if (i == 0) {
            callback.setResult(Boolean.TRUE);
        } else {
            if (i == 4002) {
                callback.setResult(Boolean.FALSE);
                return;
            }
            ApiException exception = new ApiException(status);
            callback.setError(exception);
        }
    }

    @Override
    public View getChildAt(int i) {
        androidx.recyclerview.widget.b layoutManager = (androidx.recyclerview.widget.b) delegate;
        return layoutManager.H(i);
    }

    @Override
    public File getDataFile() {
        StorageFiles storage = (StorageFiles) delegate;
        return storage.dataFile;
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (CustomLayoutParams) view.getLayoutParams();
        return androidx.recyclerview.widget.b.Q(view) + layoutParams.rightMargin;
    }

    public void handleReaderModeMessage(String str) {
        com.evvitia.roboform.web.readingmode.ReaderModeController obj =
                (com.evvitia.roboform.web.readingmode.ReaderModeController) delegate;
        DebugLog.log("ReaderMode", "onSuccess ".concat(str));
        try {
            JSONObject jSONObject = new JSONObject(str);
            String optString = jSONObject.optString("type");
            if (optString != null) {
                switch (optString.hashCode()) {
                    case 109757585:
                        if (optString.equals("state")) {
                            String playerState = jSONObject.getString("state");
                            EntryList entries = (EntryList) TTSFactory.PlayerState.allEntries;
                            EntryIterator iterator = new EntryIterator(0, entries);
                            TTSFactory.PlayerState playerState2 = null;
                            while (iterator.hasNext()) {
                                TTSFactory.PlayerState playerState3 = (TTSFactory.PlayerState) iterator.next();
                                if (kotlin.jvm.internal.Intrinsics.areEqual(playerState3.name(), playerState)) {
                                    playerState2 = playerState3;
                                    break;
                                }
                            }
                            if (playerState2 == null) {
                                playerState2 = TTSFactory.PlayerState.IDLE;
                            }
                            LogHelper.logWithFlags(12, "ReaderMode", "onSuccess playerState=" + playerState2);
                            obj.playerStateFlow.setValue(playerState2);
                            return;
                        }
                        return;
                    case 96784904:
                        if (optString.equals("error")) {
                            String message = jSONObject.optString("message");
                            jSONObject.optInt("code", -1);
                            obj.handler.post(new ReaderBridgeTask(obj, message, 8));
                            return;
                        }
                        return;
                    case -1001078227:
                        if (optString.equals("progress")) {
                            JSONObject jSONObject2 = jSONObject.getJSONObject("progress");
                            int i = jSONObject2.getInt("current");
                            int i2 = jSONObject2.getInt("max");
                            obj.indexFlow.setValue(new Pair(Integer.valueOf(i), Integer.valueOf(i2)));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public ItemHolder get(int i) {
        return (ItemHolder) delegate;
    }

}
