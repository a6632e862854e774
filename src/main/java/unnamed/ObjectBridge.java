/*
 * One class implements many unrelated callback and provider interfaces, and each instance plays
 * only the role that matches the object stored in target. kind records which role created the
 * instance, but only get and produce switch on it. Every other method simply casts target to the
 * type it expects, so calling a method whose role doesn't match the stored target fails with a
 * ClassCastException. Constructors taking a specific type fix kind themselves (8, 12, 14, 18),
 * while the (kind, target) constructor lets callers pair any role with its object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.wearable.zzcm;
import com.google.android.gms.wearable.internal.zzin;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.sharing.viewmodel.SharingFileViewModel;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

import kotlin.Result;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ObjectBridge implements Callback, AnimationSpecAdapter, WebViewStartupFactory, RemoteCallHandler, StringBooleanListener, HasDispatcher, CompositeMarkerInterface, Releasable, ConfigBuilderSource, InstanceProvider, Producer, ChildBoundsCallback, ResultCallback13, TypeRegistry, LogSink2, BridgeCallback, XmlReadable {
    /**
     * Affects behaviour only in get (5 versus all others) and produce (16 versus all others).
     */
    public final int kind;
    public final Object target;

    /**
     * Prepares a stream-sharing use-case configuration inside the given builder and keeps the
     * builder as target for getBuilder and getDispatcher.
     */
    public ObjectBridge(ConfigOptionsBuilder builder) {
        this.kind = 8;
        this.target = builder;
        CaptureOption targetClassOption = TargetOptions.TARGET_CLASS;
        Class configuredClass = (Class) builder.retrieveOption(targetClassOption, null);
        // A preset target class is accepted only when it already is StreamSharingUseCase; any
        // other class aborts construction. throw null guarantees an exception even if failWith
        // returns.
        if (configuredClass != null && !configuredClass.equals(StreamSharingUseCase.class)) {
            AnimationUtils2.failWith("Invalid target class configuration for ", this, ": ", configuredClass);
            throw null;
        }
        // Capture type and target class are written after the check passes, whether or not they
        // were set before.
        UseCaseConfigFactory.CaptureType type = UseCaseConfigFactory.CaptureType.STREAM_SHARING;
        builder.insertOption(ConfigProvider.CAPTURE_TYPE_OPTION, type);
        builder.insertOption(targetClassOption, StreamSharingUseCase.class);
        CaptureOption canonicalNameOption = TargetOptions.TARGET_NAME;
        // A name is generated only when none was set: the canonical class name, a hyphen and a
        // random UUID, so default names differ between instances.
        if (builder.retrieveOption(canonicalNameOption, null) == null) {
            builder.insertOption(canonicalNameOption, StreamSharingUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    @Override
    public MessageSchemaInfo getService(Class messageType) {
        for (int i = 0; i < 2; i++) {
            TypeRegistry factory = ((TypeRegistry[]) this.target)[i];
            if (factory.hasService(messageType)) {
                return factory.getService(messageType);
            }
        }
        MultiTypeAdapter2.throwUnsupported("No factory is available for message type: ".concat(messageType.getName()));
        return null;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        ErrorCallback errorCallback = (ErrorCallback) obj2;
        Object target = this.target;
        CapabilityListener capabilityListener;
        WearableClientImpl client = (WearableClientImpl) obj;
        LegacyBridgeAdapter legacyBridgeAdapter = new LegacyBridgeAdapter(errorCallback);
        ListenerKey listener = (ListenerKey) target;
        HashMap hashMap = (HashMap) client.listenerStore.listenerMap;
        synchronized (hashMap) {
            ListenerKey key = listener;
            // remove both looks up and drops the entry; null means the key was never registered or
            // was already removed.
            capabilityListener = (CapabilityListener) hashMap.remove(key);
            if (capabilityListener != null) {
                capabilityListener.releaseCallback();
                if (Log.isLoggable("WearableClient", 2)) {
                    String valueOf = String.valueOf(listener);
                    int length = valueOf.length();
                    // Level 2 is Log.VERBOSE. The builder capacity is the key text length plus 24,
                    // the exact length of the "service.removeListener: " prefix.
                    Log.v("WearableClient", new StringBuilder(length + 24).append("service.removeListener: ").append(valueOf).toString());
                }
                BaseBinderProxy serviceProxy = (WearableServiceProxy) client.getService();
                // The status callback is given the map, the key and the adapter wrapping
                // errorCallback, so the service's answer can reach the caller.
                WeakStatusCallback internalOps = new WeakStatusCallback(hashMap, key, legacyBridgeAdapter);
                Parcelable parcelable = new zzin(capabilityListener);
                Parcel parcelObtain = serviceProxy.obtainRequestByVersion();
                ParcelHelpers.writeStrongBinder(parcelObtain, internalOps);
                // The int 1 written before the parcelable marks it as present, following the AIDL
                // convention for a nullable Parcelable argument. The request then goes out with
                // transaction code 17.
                int i = 1;
                parcelObtain.writeInt(i);
                parcelable.writeToParcel(parcelObtain, 0);
                serviceProxy.transactDiscard(parcelObtain, 17);
                return;
            }
            if (Log.isLoggable("WearableClient", 2)) {
                String valueOf2 = String.valueOf(listener);
                int length = valueOf2.length();
                // Capacity is again exact: "remove Listener unknown: " is 25 characters.
                Log.v("WearableClient", new StringBuilder(length + 25).append("remove Listener unknown: ").append(valueOf2).toString());
            }
            // An unknown key doesn't throw; the caller is told through a Status with code 4002
            // instead.
            legacyBridgeAdapter.reportStatus(new Status(4002, null, null, null));
        }
    }

    @Override
    public boolean hasService(Class messageType) {
        for (int i = 0; i < 2; i++) {
            if (((TypeRegistry[]) this.target)[i].hasService(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isClosed() {
        SharedStateHolder sharedStateHolder;
        sharedStateHolder = (SharedStateHolder) this.target;
        sharedStateHolder.getClass();
        return false;
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceCaster.cast(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public long computeMaxDelta(ResultValue initialValue, ResultValue targetValue, ResultValue initialVelocity) {
        SharedStateHolder sharedStateHolder;
        sharedStateHolder = (SharedStateHolder) this.target;
        return sharedStateHolder.computeMaxDelta(initialValue, targetValue, initialVelocity);
    }

    @Override
    public void log(String name, int status, Throwable error, byte[] body, Map headers) {
        ((com.google.android.gms.measurement.internal.d) this.target).A(name, status, error, body, headers);
    }

    @Override
    public void onActivityResult(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        Intent intent = activityResult.s;
        int resultCode = activityResult.b;
        Bundle bundle = intent == null ? null : intent.getExtras();
        // -1 is Activity.RESULT_OK. Any other result code adds error reason 134 and a details
        // text, creating the bundle if the result carried no extras.
        if (resultCode != -1) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            com.google.android.gms.internal.play_billing.a.i("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: " + resultCode);
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            bundle.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "Launch external link flow finished with error resultCode: " + resultCode);
        }
        // The code sent to the receiver comes from the intent through a.e, not from resultCode;
        // resultCode only decides what goes into the bundle.
        int i = com.google.android.gms.internal.play_billing.a.e(intent, "ProxyBillingActivityV2").a_2;
        ResultReceiver resultReceiver = proxyBillingActivityV2.G0;
        // Without a receiver the result is only logged, and the activity still finishes below.
        if (resultReceiver != null) {
            resultReceiver.send(i, bundle);
        } else {
            com.google.android.gms.internal.play_billing.a.i("ProxyBillingActivityV2", "Launch external link flow result receiver is null");
        }
        if (i != 0) {
            com.google.android.gms.internal.play_billing.a.i("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: " + i);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public ConfigOptionsBuilder getBuilder() {
        return (ConfigOptionsBuilder) this.target;
    }

    @Override
    public Object get() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5:
                com.google.firebase.sessions.d sessionsComponent = (com.google.firebase.sessions.d) ((ViewStateProvider) target).get();
                return new SessionLifecycleCallbacks(sessionsComponent);
            default:
                TabHostFragmentHolder holder = (TabHostFragmentHolder) ((SectionIndex) target).instance;
                Preconditions.checkNotNull(holder);
                return holder;
        }
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryInterfaceCaster.cast(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryInterfaceCaster.cast(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryInterfaceCaster.cast(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    @Override

    public int getViewStart(View view) {
        // The start edge is LayoutManager.R for the view minus its top margin, so the margin
        // counts as part of the child, e.g. R of 100 with topMargin 8 gives 92.
        return RecyclerView.LayoutManager.R(view) - ((CustomLayoutParams) view.getLayoutParams()).topMargin;
    }

    @Override
    public ResultValue updateVelocity(long playTime, ResultValue initialValue, ResultValue targetValue, ResultValue initialVelocity) {
        SharedStateHolder sharedStateHolder;
        sharedStateHolder = (SharedStateHolder) this.target;
        return sharedStateHolder.updateVelocity(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public void startUp(ListenerType listener, TaggedHolder2 holder) {
        ((WebViewProviderFactoryBoundaryInterface) this.target).startUpWebView(new StartupCallbackHandler(2, listener), new StartupCallbackHandler(0, holder), new StartupCallbackHandler(1, holder));
    }

    @Override
    public void release() {
        SharingFileViewModel tagsViewModel;
        SharingItemBinding3 sharingItemBinding3 = (SharingItemBinding3) this.target;
        String text = sharingItemBinding3.tagsView.getText().toString();
        tagsViewModel = sharingItemBinding3.viewModel;
        if (tagsViewModel != null) {
            MutableEntryList searchQueryLiveData = tagsViewModel.searchQueryLiveData;
            if (searchQueryLiveData != null) {
                searchQueryLiveData.setValue(text);
            }
        }
    }

    @Override
    public int getPaddingStart() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingTop();
    }

    @Override
    public ConfigProvider getDispatcher() {
        ConfigOptionsBuilder builder;
        builder = (ConfigOptionsBuilder) this.target;
        return new StreamSharingConfig(ImmutableOptions.from(builder));
    }

    @Override
    public void startUpWithCallback(ListenerType listener, CallbackAdapter2 callback) {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) this.target;
        ComponentProvider call15 = new ComponentProvider(18, listener);
        DelegatingInvocationHandler invocationHandler = new DelegatingInvocationHandler(call15);
        ReedSolomonDecoder call14 = new ReedSolomonDecoder(15, new CallbackAdapter2(14, callback));
        DelegatingInvocationHandler invocationHandler2 = new DelegatingInvocationHandler(call14);
        factory.startUpWebView(invocationHandler, invocationHandler2);
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        call.getClass();
        iOException.getClass();
        PendingContinuation continuation = (PendingContinuation) this.target;
        Object failure = new Result.Failure(iOException);
        continuation.resumeWith(failure);
    }

    @Override
    public void onResponse(Call call, Response response) {
        call.getClass();
        response.getClass();
        PendingContinuation continuation = (PendingContinuation) this.target;
        continuation.resumeWith(Boolean.valueOf(response.isSuccessful()));
    }

    @Override
    public int getAvailableHeight() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.u0 - layoutManager.getPaddingBottom();
    }

    @Override
    public void onValueChanged(String str, boolean isEnterprise) {
        Intent newSharingIntent;
        StartPageHostFragment startPageHostFragment = (StartPageHostFragment) this.target;
        Context context = startPageHostFragment.getContext();
        if (context != null) {
            Intent setClass = new Intent();
            Intent intent = setClass.setClass(context, SharingActivity.class);
            Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
            // The path is rooted by prefixing a slash, e.g. str "Work/Bank" yields a file item for
            // "/Work/Bank".
            newSharingIntent = intent.putExtra("SharingActivity.file_item_extra", FileItemFactory.createFromPath("/".concat(str)));
            newSharingIntent.putExtra("SharingActivity.is_enterprise_sharing_group", isEnterprise);
            // The intent is passed to the fragment's S0 together with 29.
            startPageHostFragment.S0(newSharingIntent, 29);
        }
    }

    @Override
    public View getChildView(int i) {
        return ((RecyclerView.LayoutManager) this.target).H(i);
    }

    @Override
    public ResultValue updateValue(long playTime, ResultValue initialValue, ResultValue targetValue, ResultValue initialVelocity) {
        SharedStateHolder sharedStateHolder;
        sharedStateHolder = (SharedStateHolder) this.target;
        return sharedStateHolder.updateValue(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override
    public ResultValue updateEndVelocity(ResultValue initialValue, ResultValue targetValue, ResultValue initialVelocity) {
        SharedStateHolder sharedStateHolder;
        sharedStateHolder = (SharedStateHolder) this.target;
        return sharedStateHolder.updateEndVelocity(initialValue, targetValue, initialVelocity);
    }

    @Override

    public int getViewEnd(View view) {
        // Mirrors getViewStart: L plus the bottom margin, e.g. L of 300 with bottomMargin 8 gives
        // 308.
        return RecyclerView.LayoutManager.L(view) + ((CustomLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    /**
     * Target is a View here. A null target does nothing; otherwise the soft keyboard tied to the
     * view's window token is hidden.
     */
    public void hideKeyboard() {
        View view = (View)this.target;
        if (view != null) {
            ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Picks a view and posts ViewTask with tag 2 to it, so the task runs later from that view's
     * message queue rather than inside this call.
     */
    public void focusView() {
        View view = (View)this.target;
        if (view != null) {
            View focusTarget;
            // An editor view, or any view in edit mode, takes focus itself; otherwise whatever
            // already holds focus in the root hierarchy is used.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                focusTarget = view;
            } else {
                focusTarget = view.getRootView().findFocus();
            }
            // When nothing is focused, the content root is used instead; it can still be null if
            // the hierarchy has no android.R.id.content.
            if (focusTarget == null) {
                focusTarget = view.getRootView().findViewById(android.R.id.content);
            }

            // The task is posted only while the chosen view's window has focus.
            if (focusTarget != null && focusTarget.hasWindowFocus()) {
                focusTarget.post(new ViewTask(focusTarget, 2));
            }
        }

    }

    /**
     * Writes one length-delimited field: a tag with wire type 2, then the value of message.a for
     * the schema as a varint, then the body through the schema with this bridge as the writer. The
     * length must come before the body, so these calls can't be reordered.
     */
    public void writeField(int fieldNumber, Object object, MessageSchema3 messageSchema3) throws zzcm {
        com.google.android.gms.internal.wearable.e message = (com.google.android.gms.internal.wearable.e) object;
        CodedOutputWriter writer = (CodedOutputWriter)this.target;
        writer.writeTag(fieldNumber, 2);
        writer.writeUInt32NoTag(message.a(messageSchema3));
        messageSchema3.mergeFrom(message, this);
    }

    @Override
    public void parseXml() throws IOException, XmlPullParserException {
        LocalTestingConfigParser localTestingConfigParser = (LocalTestingConfigParser) this.target;
        int i = 0;
        while (true) {
            XmlPullParser xmlPullParser = localTestingConfigParser.xmlParser;
            if (i >= xmlPullParser.getAttributeCount()) {
                break;
            }
            if ("defaultErrorCode".equals(xmlPullParser.getAttributeName(i))) {
                MultiRoleAdapter multiRoleAdapter = localTestingConfigParser.configBuilder;
                String attributeValue = xmlPullParser.getAttributeValue(i);
                Integer num = (Integer) SplitInstallErrorCodes.BY_NAME.get(attributeValue);
                if (num == null) {
                    ErrorHelpers.invalidArgument(String.valueOf(attributeValue).concat(" is unknown error."));
                    return;
                }
                multiRoleAdapter.primary = num;
            }
            i++;
        }
        localTestingConfigParser.readTagContent("split-install-error", new SplitInstallErrorReader(localTestingConfigParser));
    }

    @Override
    public Object produce() {
        switch (this.kind) {
            case 16:
                return ((ContextHolder) this.target).context;
            default:
                Context appContext;
                appContext = ((ContextHolder) ((ContextHolderSource) this.target).holder).context;
                return new AppContextComponent(appContext);
        }
    }

    public ObjectBridge(EventSource source, EventCallback callback) {
        this.kind = 14;
        this.target = source;
    }

    /**
     * Registers this bridge as the writer's adapter, so writer and bridge refer to each other;
     * writeField relies on this writer being in target.
     */
    public ObjectBridge(CodedOutputWriter writer) {
        this.kind = 18;
        this.target = writer;
        writer.adapter = this;
    }

    /**
     * Kind 10 gets a synchronized set that keeps insertion order; every other kind fetches the
     * ExtraCroppingQuirk entry from BusRegistry.instance.
     */
    public ObjectBridge(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.target = Collections.synchronizedSet(new LinkedHashSet());
                break;
            default:
                this.target = (ExtraCroppingQuirk)BusRegistry.instance.get(ExtraCroppingQuirk.class);
        }

    }

    /**
     * The caller must pair kind with a target of the type that the intended methods cast to.
     */
    public ObjectBridge(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Animation role. A non-null ResultValue selects a VectorSpringSource built from both floats
     * and the value; null selects a FrameCallback built from the floats alone. Either one is
     * wrapped in the SharedStateHolder the animation methods delegate to.
     */
    public ObjectBridge(float f, float f2, ResultValue value) {
        this.kind = 12;
        Object shortcutHelper;
        int i = SpringDefaults.flags;
        shortcutHelper = value != null ? new VectorSpringSource(f, f2, value) : new FrameCallback(f, f2);
        this.target = new SharedStateHolder((FloatSpecSource) shortcutHelper);
    }
}
