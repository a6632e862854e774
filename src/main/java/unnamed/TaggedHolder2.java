package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.featuregroup.impl.UseCaseType;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Config;
import androidx.camera.core.internal.CameraUseCaseAdapter;

import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.App;
import com.evvitia.roboform.OnceStartupRunner;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.web.WebViewProviderState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single holder shared by many callback interfaces. The meaning of value depends on type, and each
 * method casts value to the one class it expects. Calling a method on an instance built for
 * another purpose throws ClassCastException.
 */
public class TaggedHolder2 implements CompositeMarkerInterface, BundleCallback, ResultCallback11, StateProvider, ActionCallback, ResultSink, MediaItemBuilder, LifecycleObserver2, ValueHolder3, ClickListener2, AutofillCallback, StringBooleanListener, DismissListener {
    public static final FieldTypeCodec CODEC = new FieldTypeCodec(4);
    public final int type;
    public Object value;

    /**
     * Type 4. Value is an AtomicBoolean seeded with z.
     */
    public TaggedHolder2(boolean z) {
        this.type = 4;
        this.value = new AtomicBoolean(z);
    }

    @Override
    public ConfigOptionsBuilder getState() {
        throw null;
    }

    /**
     * Types 7, 18, 20 and 28 get a dedicated value. Every other type falls through to a
     * WebkitCompatHolder built from the two codecs.
     */
    public TaggedHolder2(int i) {
        this.type = i;
        switch (i) {
            case 7:
                // setCaptureOption relies on this builder, so only type 7 instances can take
                // capture options.
                this.value = ConfigOptionsBuilder.create();
                return;
            case 18:
                this.value = DefaultsHolder.DEFAULT;
                return;
            case 20:
                this.value = kotlin.LazyKt.lazy(new ValueProvider2(24));
                return;
            case 28:
                this.value = (ExtraCroppingQuirk) BusRegistry.sharedBus.get(ExtraCroppingQuirk.class);
                return;
            default:
                int i2 = BuildInfo.SDK_LEVEL;
                TypeCodec[] codecs = {Logger6.EIGHT, CODEC};
                this.value = new WebkitCompatHolder(29, codecs);
                return;
        }
    }

    /**
     * Type 12 wraps a ContentInfo builder. setExtras, setIndex, setUri and build all cast value to
     * it.
     */
    public TaggedHolder2(ClipData clipData, int i) {
        this.type = 12;
        this.value = ContentInfoHelper.newBuilder(clipData, i);
    }

    /**
     * Type 8 holds the CameraManager used by getCameraCharacteristics and openCamera.
     */
    public TaggedHolder2(Context context) {
        this.type = 8;
        this.value = (CameraManager) context.getSystemService("camera");
    }

    /**
     * Value stays null here. handleBundle tolerates that and drops events until
     * onMethodResultReceived stores a receiver.
     */
    public TaggedHolder2(int i, boolean z) {
        this.type = i;
    }

    public TaggedHolder2(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Precondition: value must be a Parcel.
     */
    public void writeByte2(byte b) {
        ((Parcel) this.value).writeByte(b);
    }

    public void writeFloat2(float f) {
        ((Parcel) this.value).writeFloat(f);
    }

    // Encodes the unit type as 0, 1 or 2, followed by the value unless the type is 0.
    public void writeUnitValue(long l) {
        long unitType = UnitValue.getType(l);
        boolean isTypeZero = UnitType.matches(unitType, 0L);
        int i = 0;
        if (!isTypeZero) {
            // 4294967296 is 1L << 32 and 8589934592 is 2L << 32. Those two types map to bytes 1
            // and 2.
            if (UnitType.matches(unitType, 4294967296L)) {
                i = 1;
            } else if (UnitType.matches(unitType, 8589934592L)) {
                i = 2;
            }
        }
        writeByte2((byte) i);
        // Reads the type from l again; it is the same unitType checked above.
        if (!UnitType.matches(UnitValue.getType(l), 0L)) {
            writeFloat2(UnitValue.getValue(l));
        }
    }

    /**
     * Value must be an androidx.compose.foundation.lazy.c. The returned handle is EMPTY when there
     * is no pending request, otherwise the scheduled TargetView.
     */
    public static PrefetchHandle prefetchItem(TaggedHolder2 taggedHolder2, int i) {
        androidx.compose.foundation.lazy.c listState = (androidx.compose.foundation.lazy.c) taggedHolder2.value;
        AbstractSnapshot currentSnapshot = SnapshotUtils.getCurrentSnapshot();
        Callback4 writeObserver = currentSnapshot != null ? currentSnapshot.getWriteObserver() : null;
        // The measure result is read inside a nested snapshot. The finally block restores the
        // previous snapshot and observer even if getValue throws.
        AbstractSnapshot enterNestedSnapshot = SnapshotUtils.enterNestedSnapshot(currentSnapshot);
        ListMeasureResult lazyListMeasureResult;
        try {
            lazyListMeasureResult = (ListMeasureResult) ((SnapshotValue) listState.f_2).getValue();
        } finally {
            SnapshotUtils.reuseSnapshot(currentSnapshot, enterNestedSnapshot, writeObserver);
        }
        ChannelState channelState = listState.p;
        long j = lazyListMeasureResult.visibleRange;
        boolean z = listState.d;
        SwitchingFunction switchingFunction = new SwitchingFunction(i, lazyListMeasureResult);
        WorkBuilder workBuilder = channelState.pendingRequest;
        // With no pending request nothing can be scheduled, so the shared empty handle is returned
        // and nothing is logged.
        if (workBuilder == null) {
            return PrefetchDefaults.EMPTY;
        }
        MultiHolder multiHolder = channelState.mutex;
        Dispatchable dispatchable = (Dispatchable) workBuilder.extra;
        boolean z2 = dispatchable instanceof PrefetchQueue;
        TargetView targetView = new TargetView(workBuilder, i, multiHolder, switchingFunction);
        targetView.constraints = new PackedConstraints(j);
        // For a PrefetchQueue, listState.d picks the tag, 1 or 0, for the queued target. The queue
        // is posted to its handler only when not already scheduled, so a burst of prefetches
        // shares one post.
        if (z2) {
            if (z) {
                PrefetchQueue prefetchQueue = (PrefetchQueue) dispatchable;
                prefetchQueue.queue.add(new PositionedTarget(1, targetView));
                if (!prefetchQueue.scheduled) {
                    prefetchQueue.scheduled = true;
                    prefetchQueue.handler.post(prefetchQueue);
                }
            } else {
                PrefetchQueue prefetchQueue = (PrefetchQueue) dispatchable;
                prefetchQueue.queue.add(new PositionedTarget(0, targetView));
                if (!prefetchQueue.scheduled) {
                    prefetchQueue.scheduled = true;
                    prefetchQueue.handler.post(prefetchQueue);
                }
            }
        } else {
            // Any other dispatcher receives the target directly.
            dispatchable.submit(targetView);
        }
        WorkSyncUtils.logBackgroundEvent(i, "compose:lazy:schedule_prefetch:index");
        return targetView;
    }

    /**
     * True only on API 28, only for an exception whose class is exactly RuntimeException
     * (subclasses excluded), and only when the top stack frame is the method
     * "_enableShutterSound".
     */
    public static boolean isShutterSoundError(RuntimeException runtimeException) {
        if (Build.VERSION.SDK_INT != 28) {
            return false;
        }
        if (runtimeException.getClass().equals(RuntimeException.class)) {
            StackTraceElement[] stackTrace = runtimeException.getStackTrace();
            if (stackTrace != null && stackTrace.length >= 0) {
                if (!"_enableShutterSound".equals(stackTrace[0].getMethodName())) {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Always empty.
     */
    public Set getSupportedFeatures() throws CameraAccessExceptionCompat {
        return Collections.EMPTY_SET;
    }

    /**
     * Produces {"name": str, "parameters": {...bundle entries}}. For example, name "open" with key
     * "id"=3 gives {"name":"open","parameters":{"id":3}}. Android's JSONObject drops null values
     * and throws JSONException for NaN or infinite numbers.
     */
    public static String bundleToJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    /**
     * Returns null when the use cases already meet the feature's requirement. Otherwise it names
     * the missing use case type. With an empty list, ordinals 0 to 3 always yield an error.
     */
    public static UseCaseMissing buildUnsupportedFeatureError(CameraFeature cameraFeature, List list) {
        boolean z;
        boolean z2 = false;
        String str;
        UseCaseMissing useCaseMissing;
        Iterable iterable = (Iterable) list;
        // Empty collections skip the scan. Iterables that are not Collections are always iterated.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                if (((androidx.camera.core.e) it.next()) instanceof SupportedUseCase) {
                    z = true;
                    break;
                }
            }
        } else {
            z = false;
        }
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it2 = iterable.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                androidx.camera.core.e useCase = (androidx.camera.core.e) it2.next();
                if ((useCase instanceof VideoUseCase) || UseCaseUtils.isExtraUseCase(useCase)) {
                    z2 = true;
                    break;
                }
            }
        }
        // Branches on the enum's ordinal, so reordering the feature type enum changes which
        // requirement applies.
        switch (cameraFeature.getType().ordinal()) {
            case 0:
            case 1:
            case 2:
                String str2 = UseCaseType.PREVIEW + " or " + UseCaseType.VIDEO_CAPTURE;
                // A video or extra use case already satisfies ordinals 0 to 2.
                if (z2) {
                    str2 = null;
                }
                str = str2;
                break;
            case 3:
                String useCaseType = UseCaseType.IMAGE_CAPTURE.toString();
                // Ordinal 3 is satisfied only by a SupportedUseCase.
                if (!z) {
                    str = useCaseType;
                    break;
                } else {
                    str = null;
                    break;
                }
            default:
                Logger5.throwNoBranchMatched();
                return null;
        }
        if (str != null) {
            useCaseMissing = new UseCaseMissing(str, cameraFeature);
        } else {
            useCaseMissing = null;
        }
        return useCaseMissing;
    }

    @Override
    public void accept(TaggedHolder2 taggedHolder2) {
    }

    @Override
    public void handleBundle(Bundle bundle, String str) {
        // Null until onMethodResultReceived runs. Events arriving earlier are silently dropped.
        AnalyticsReceiver receiver = (AnalyticsReceiver) this.value;
        if (receiver == null) {
            return;
        }
        try {
            String concat = "$A$:" + bundleToJson(bundle, str);
            AnalyticsSession analyticsSession = receiver.session;
            // The breadcrumb time is relative to the session start, not wall-clock time.
            long currentTimeMillis = System.currentTimeMillis() - analyticsSession.startTime;
            analyticsSession.workers.diskWrite.submit(new BreadcrumbWriteTask(analyticsSession, currentTimeMillis, concat, 0));
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    public void onFaceIdError(int i, String str) {
        Object[] objArr = new Object[1];
        FaceIdSession faceIdSession = (FaceIdSession) this.value;
        // Logs before forwarding, so the log entry exists even when no callback is set.
        objArr[0] = faceIdSession.getLabel() + ":FaceIdInterface.onError " + i + " " + str;
        if (LoggingConfig.ENABLED) {
            StringUtils.log(1, "BiometricLogging", objArr);
        }
        FaceIdCallback faceIdCallback = faceIdSession.callback;
        if (faceIdCallback != null) {
            faceIdCallback.onError(i, str);
        }
    }

    @Override
    public void onMethodResultReceived(AnalyticsReceiver analyticsReceiver) {
        this.value = analyticsReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Value must be an IdentityItemsAdapter. Selection flags are changed on the shared item
     * objects themselves, then the adapter receives a new list.
     */
    @Override
    public void onSelectionChanged(Object obj, int i, View view, View view2) {
        IdentityListItem identityListItem = (IdentityListItem) obj;
        IdentityItemsAdapter identityItemsAdapter = (IdentityItemsAdapter) this.value;
        AutofillCallback autofillCallback = identityItemsAdapter.callback;
        ArrayList arrayList = new ArrayList();
        // Tapping an instance selects only the item at index i. Every other instance is deselected
        // and every other group collapsed.
        if (identityListItem instanceof InstanceItem) {
            arrayList.addAll((Collection) identityItemsAdapter.items);
            int i2 = 0;
            for (Object obj2 : arrayList) {
                int i3 = i2 + 1;
                // The index can only go negative after int overflow, which is reported rather than
                // wrapped.
                if (i2 >= 0) {
                    IdentityListItem identityListItem3 = (IdentityListItem) obj2;
                    if (i2 == i) {
                        InstanceItem instanceItem = identityListItem3 instanceof InstanceItem ? (InstanceItem) identityListItem3 : null;
                        if (instanceItem != null) {
                            instanceItem.selected = true;
                        }
                    } else {
                        InstanceItem instanceItem = identityListItem3 instanceof InstanceItem ? (InstanceItem) identityListItem3 : null;
                        if (instanceItem != null) {
                            instanceItem.selected = false;
                        }
                        IdentityGroupInstancesItem groupItem = identityListItem3 instanceof IdentityGroupInstancesItem ? (IdentityGroupInstancesItem) identityListItem3 : null;
                        if (groupItem != null) {
                            groupItem.isExpanded = false;
                        }
                    }
                    i2 = i3;
                } else {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
            }
            // The callback runs before setItems, so it sees the updated flags but the adapter
            // still holds the old list.
            autofillCallback.onSelectionChanged(identityListItem, i, view, view2);
        } else if (identityListItem instanceof IdentityGroupInstancesItem) {
            IdentityGroupInstancesItem identityGroupInstancesItem = (IdentityGroupInstancesItem) identityListItem;
            // A single-item group is expanded in place instead of being toggled open with its
            // children.
            if (identityGroupInstancesItem.isSingleItem()) {
                arrayList.addAll((Collection) identityItemsAdapter.items);
                int i4 = 0;
                for (Object obj3 : arrayList) {
                    int i5 = i4 + 1;
                    if (i4 >= 0) {
                        IdentityListItem identityListItem4 = (IdentityListItem) obj3;
                        if (i4 == i) {
                            IdentityGroupInstancesItem groupItem = identityListItem4 instanceof IdentityGroupInstancesItem ? (IdentityGroupInstancesItem) identityListItem4 : null;
                            if (groupItem != null) {
                                groupItem.isExpanded = true;
                            }
                        } else {
                            InstanceItem instanceItem = identityListItem4 instanceof InstanceItem ? (InstanceItem) identityListItem4 : null;
                            if (instanceItem != null) {
                                instanceItem.selected = false;
                            }
                            IdentityGroupInstancesItem groupItem = identityListItem4 instanceof IdentityGroupInstancesItem ? (IdentityGroupInstancesItem) identityListItem4 : null;
                            if (groupItem != null) {
                                groupItem.isExpanded = false;
                            }
                        }
                        i4 = i5;
                    } else {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                }
                autofillCallback.onSelectionChanged(identityListItem, i, view, view2);
            } else {
                // Multi-item group: toggles isSelected. groupType is set only when collapsing; it
                // names the instances removed after the group.
                GroupType groupType = GroupType.UNKNOWN;
                int i6 = 0;
                for (Object obj4 : identityItemsAdapter.items) {
                    int i7 = i6 + 1;
                    if (i6 >= 0) {
                        IdentityListItem identityListItem5 = (IdentityListItem) obj4;
                        // Items before the tapped index are copied unchanged.
                        if (i6 < i) {
                            arrayList.add(identityListItem5);
                        }
                        if (i6 == i) {
                            if (identityGroupInstancesItem.isSelected) {
                                identityGroupInstancesItem.isSelected = false;
                                groupType = identityGroupInstancesItem.getGroupType();
                                arrayList.add(identityListItem);
                            } else {
                                // Expanding inserts the group's own items right after it.
                                identityGroupInstancesItem.isSelected = true;
                                arrayList.add(identityListItem);
                                arrayList.addAll((Collection) identityGroupInstancesItem.items);
                            }
                        }
                        // Items after the tapped index are kept unless they are instances of
                        // groupType. This branch never notifies the callback.
                        if (i6 > i && (!(identityListItem5 instanceof InstanceItem) || ((InstanceItem) identityListItem5).instance.getGroupType() != groupType)) {
                            arrayList.add(identityListItem5);
                        }
                        i6 = i7;
                    } else {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                }
            }
        } else {
            Logger5.throwNoBranchMatched();
            return;
        }
        // Every branch that reaches here replaces the adapter contents. An unmatched item type
        // never gets here.
        identityItemsAdapter.setItems(arrayList);
    }

    @Override
    public MediaItem build() {
        return new MediaItem(new PendingRef(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public float getMaxDigitalZoom() {
        Float f = (Float) ((CameraCharacteristicsCache) this.value).getCharacteristic(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A missing value, or a value below 1, is reported as 1.0. That matches getMinZoom.
        if (f != null && f.floatValue() >= 1.0f) {
            return f.floatValue();
        }
        return 1.0f;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.value, bundle);
    }

    /**
     * The option is added with REQUIRED priority. Value must be the type 7 ConfigOptionsBuilder.
     */
    public void setCaptureOption(CaptureRequest.Key key, Object obj) {
        ConfigOption option = CaptureOptionsMapper.toOption(key);
        ((ConfigOptionsBuilder) this.value).addOption(option, Config.OptionPriority.REQUIRED, obj);
    }

    @Override
    public void onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
    }

    @Override
    public Object get() {
        return (App) ((CompositeHandler2) this.value).target;
    }

    @Override
    public void setIndex(int i) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.value, i);
    }

    @Override
    public Rect getActiveArraySize() {
        Rect rect = (Rect) ((CameraCharacteristicsCache) this.value).getCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        return rect;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    @Override
    public void noop() {
    }

    @Override
    public void onDismiss() {
        ((NewStartPageFragment) this.value).closePopup();
    }

    /**
     * The popup is closed before the URL loads in the fragment's current tab.
     */
    @Override
    public void onUrlSelected(String url) {
        NewStartPageFragment fragment = (NewStartPageFragment) this.value;
        fragment.closePopup();
        fragment.getTabsViewModel().getTab(fragment.getTabId()).loadUrl(url, true, false, false);
    }

    @Override
    public void onValueChanged(String path, boolean isDirectoryShared) {
        NavigatorPathState po = ((MainActivity) this.value).getTabControl().getFileNavigator().getPathState();
        Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
        // A leading "/" is added, so "Docs/a" becomes "/Docs/a". A path that already starts with
        // "/" ends up with two.
        po.startSharing(FileItemFactory.createFromPath("/".concat(path)), isDirectoryShared, 29);
    }

    public void onReceived(Object metrics) {
        StartupMetrics startupMetrics2 = (StartupMetrics) metrics;
        WebViewLoader webViewLoader = WebViewLoader.INSTANCE;
        // Only INITIALIZING and UNVERIFIED are promoted to GOOD. Any other state is left
        // untouched.
        if (WebViewLoader.providerState == WebViewProviderState.INITIALIZING || WebViewLoader.providerState == WebViewProviderState.UNVERIFIED) {
            WebViewLoader.providerState = WebViewProviderState.GOOD;
        }
        Long totalTimeInUiThreadMillis = startupMetrics2.getTotalTimeInUiThreadMillis();
        String str = "unknown";
        // Missing metrics are logged as "unknown" rather than failing.
        if (totalTimeInUiThreadMillis != null) {
            String valueOf = String.valueOf(totalTimeInUiThreadMillis.longValue());
            if (valueOf != null) {
                str = valueOf;
            }
        }
        Long maxTimePerTaskInUiThreadMillis = startupMetrics2.getMaxTimePerTaskInUiThreadMillis();
        Object obj = "unknown";
        if (maxTimePerTaskInUiThreadMillis != null) {
            String valueOf2 = String.valueOf(maxTimePerTaskInUiThreadMillis.longValue());
            if (valueOf2 != null) {
                obj = valueOf2;
            }
        }
        StartupTrace startupTrace = StartupTrace.instance;
        StartupTrace.logDebug("WebView startup warmup finished ui=" + str + "ms maxUiTask=" + obj + "ms");
        ((OnceStartupRunner) this.value).invoke();
    }

    @Override
    public void setUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.value, uri);
    }

    /**
     * Value is the output StringBuilder. Text nodes are appended via O.
     */
    @Override
    public void onNodeHead(int i, org.jsoup.nodes.d dVar) {
        StringBuilder sb = (StringBuilder) this.value;
        if (dVar instanceof PlainTextNode) {
            org.jsoup.nodes.a.O(sb, (PlainTextNode) dVar);
            return;
        }
        if (dVar instanceof org.jsoup.nodes.a) {
            org.jsoup.nodes.a element = (org.jsoup.nodes.a) dVar;
            // Adds one separating space before an element that has bit 4 of Y.Y set, or for which
            // x("br") holds. No space is added at the very start of the output, or when the output
            // already ends in a space.
            if (sb.length() > 0 && ((element.Y.Y & 4) != 0 || element.x("br")) && !PlainTextNode.endsWithSpace(sb)) {
                sb.append(' ');
            }
        }
    }

    @Override
    public void onNodeTail(int i, org.jsoup.nodes.d dVar) {
        StringBuilder sb = (StringBuilder) this.value;
        if (dVar instanceof org.jsoup.nodes.a) {
            org.jsoup.nodes.a element = (org.jsoup.nodes.a) dVar;
            org.jsoup.nodes.d nextSibling = dVar.z();
            // After an element with bit 4 set, a space is added unless the next sibling is an
            // element that also has bit 4 set. If the sibling is neither text nor an element, no
            // space is added.
            if ((element.Y.Y & 4) == 0) {
                return;
            }
            if (!(nextSibling instanceof PlainTextNode)) {
                if (!(nextSibling instanceof org.jsoup.nodes.a)) {
                    return;
                }
                if ((((org.jsoup.nodes.a) nextSibling).Y.Y & 4) != 0) {
                    return;
                }
            }
            if (!PlainTextNode.endsWithSpace(sb)) {
                sb.append(' ');
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Type 9 ignores success. Other types pass the result to completer.b, and anything that
        // call throws goes to completer.d instead.
        switch (this.type) {
            case 9:
                return;
            default:
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.value;
                try {
                    completer.b(result);
                    return;
                } catch (Throwable th) {
                    completer.d(th);
                    return;
                }
        }
    }

    @Override
    public void onFailure(Throwable failure) {
        switch (this.type) {
            case 9:
                // Type 9 works under the monitor of value's field a. It runs d.q() first, then
                // closes via e() only when j's ordinal is 4, 5 or 6. A CancellationException never
                // triggers that close.
                synchronized (((androidx.camera.camera2.internal.m) this.value).a) {
                    ((androidx.camera.camera2.internal.m) this.value).d.q();
                    int ordinal = ((androidx.camera.camera2.internal.m) this.value).j.ordinal();
                    if ((ordinal == 4 || ordinal == 5 || ordinal == 6) && !(failure instanceof CancellationException)) {
                        Logger3.errorWithThrowable("CaptureSession", "Opening session with fail " + ((androidx.camera.camera2.internal.m) this.value).j, failure);
                        ((androidx.camera.camera2.internal.m) this.value).e();
                    }
                }
                return;
            default:
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.value).d(failure);
                return;
        }
    }

    public void onFaceIdDisconnected() {
        Object[] objArr = new Object[1];
        FaceIdSession faceIdSession = (FaceIdSession) this.value;
        // Reports disconnection to the callback as error 5, then tears down.
        objArr[0] = faceIdSession.getLabel().concat(".FaceIdInterface.onDisconnected");
        if (LoggingConfig.ENABLED) {
            StringUtils.log(1, "BiometricLogging", objArr);
        }
        FaceIdCallback faceIdCallback = faceIdSession.callback;
        if (faceIdCallback != null) {
            faceIdCallback.onError(5, ResultCodes.of(5));
        }
        TaggedWrapper taggedWrapper = faceIdSession.wrapper;
        // Nulling wrapper makes a repeated disconnect skip unregistering. The wake lock is
        // released only when a wrapper was present.
        if (taggedWrapper != null) {
            taggedWrapper.unregister(faceIdSession.method, faceIdSession);
            faceIdSession.wrapper = null;
            WakeLockManager wakeLockManager = faceIdSession.wakeLock;
            if (wakeLockManager != null) {
                wakeLockManager.release();
            }
        }
    }

    @Override
    public TaskHandle then(Object obj) {
        SettingsData settings = (SettingsData) obj;
        CrashlyticsSetup setup = (CrashlyticsSetup) this.value;
        // Null settings resolve the task with null without touching the controller.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return TaskUtils.forResult(null);
        }
        com.google.firebase.crashlytics.internal.common.a controller = (com.google.firebase.crashlytics.internal.common.a) setup.controller;
        com.google.firebase.crashlytics.internal.common.a.a(controller);
        controller.m.H(null, controller.e.a);
        controller.q.d(null);
        return TaskUtils.forResult(null);
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        FontHolder fontHolder = (FontHolder) this.value;
        // Refreshes only when updateTypeface reports a change.
        if (fontHolder.updateTypeface(typeface)) {
            fontHolder.refresh(false);
        }
    }

    /**
     * CameraAccessException is wrapped. A RuntimeException is wrapped only in the shutter-sound
     * case and is otherwise rethrown as is.
     */
    public CameraCharacteristics getCameraCharacteristics(String str) throws CameraAccessExceptionCompat {
        try {
            try {
                return ((CameraManager) this.value).getCameraCharacteristics(str);
            } catch (CameraAccessException e) {
                throw new CameraAccessExceptionCompat(e);
            }
        } catch (RuntimeException e2) {
            if (isShutterSoundError(e2)) {
                throw new CameraAccessExceptionCompat(e2);
            }
            throw e2;
        }
    }

    public void openCamera(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        try {
            ((CameraManager) this.value).openCamera(str, executor, stateCallback);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        } catch (IllegalArgumentException | SecurityException e2) {
            throw e2;
        } catch (RuntimeException e3) {
            if (isShutterSoundError(e3)) {
                throw new CameraAccessExceptionCompat(e3);
            }
            throw e3;
        }
    }

    /**
     * Type 26 renders as, for example, "[Result: <Value: OPEN>]".
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 26:
                StringBuilder sb = new StringBuilder("Value: ");
                sb.append((CameraInternal.State) this.value);
                return "[Result: <" + sb.toString() + ">]";
            default:
                return super.toString();
        }
    }

    /**
     * Include/exclude search over list from index i, always trying list[i] first. Earlier entries
     * therefore win. For [A, B], the checks run in the order {A,B}, {A}, {B}, {}, each added to
     * the candidate's features. Worst case is 2^n checks.
     */
    public FeatureGroupResult resolveFeatureGroupByPriority(FeatureGroupCandidate featureGroupCandidate, ArrayList list, int i, List list2) {
        if (i < list.size()) {
            List a0 = kotlin.collections.a.a0((Collection) list2, list.get(i));
            FeatureGroupResult resolveFeatureGroupByPriority = resolveFeatureGroupByPriority(featureGroupCandidate, list, i + 1, a0);
            if (!(resolveFeatureGroupByPriority instanceof FeatureGroupSupported)) {
                return resolveFeatureGroupByPriority(featureGroupCandidate, list, i + 1, list2);
            }
            return resolveFeatureGroupByPriority;
        }
        // Leaf: the merged set must pass every feature's isSupported check and then checkFeature.
        Set plusSet = WakefulServiceHelper.plusSet((Set) featureGroupCandidate.features, (Iterable) list2);
        Logger3.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + plusSet + ", useCases = " + ((List) featureGroupCandidate.useCases));
        ValueHolder6 valueHolder6 = (ValueHolder6) this.value;
        DragEvent2 canvas = new DragEvent2(3, plusSet);
        Iterator it = plusSet.iterator();
        while (true) {
            if (!it.hasNext()) {
                try {
                    LoggingConfig.checkFeature(valueHolder6, featureGroupCandidate, canvas);
                } catch (IllegalArgumentException | CameraUseCaseAdapter.CameraException e) {
                    Logger3.debugWithThrowable("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                    break;
                }
                return new FeatureGroupSupported(new DragEvent2(3, plusSet));
            }
            CameraFeature feature = (CameraFeature) it.next();
            if (!feature.isSupported(featureGroupCandidate, valueHolder6)) {
                Logger3.debug("CameraInfoInternal", feature + " is not supported.");
                break;
            }
        }
        return FeatureGroupUnresolved.INSTANCE;
    }
}
