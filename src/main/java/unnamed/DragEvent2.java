/*
 * Lets one class fill many unrelated callback and holder roles. Each constructor fixes kind and
 * stores the role's object in value, and each interface method or helper casts value to the type
 * its role needs, so calling a method on an instance built for another role fails with
 * ClassCastException. The roles include forwarding list updates to an adapter, dispatching window
 * insets for a CoordinatorLayout, completing a future from results or failures, a versioned state
 * flow, protobuf group and message writing, canvas size and transform helpers, and reading a
 * cached settings file. The Application constructor does process setup through reflection instead.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.hardware.camera2.CameraDevice;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.protobuf.CodedOutputStream$OutOfSpaceException;
import com.evvitia.roboform.settings.data.Category;
import com.evvitia.roboform.settings.data.Section;
import com.evvitia.roboform.settings.data.SettingItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class DragEvent2 implements ListUpdateListener, MenuCallback, ConnectionFailedListener, ResultListener, FutureResolver, WindowInsetsListener2, TypeProvider, CompositeMarkerInterface, StateSource {
    /**
     * Set on the first getInstance call to a kind 0 instance whose value stays null.
     */
    public static DragEvent2 instance = null;
    public static final RootTelemetryConfiguration rootTelemetryConfig = new RootTelemetryConfiguration(0, false, false, 0, 0);
    public static final DragEvent2 bradfordHolder = new DragEvent2(1, new float[]{0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f});
    public static final Object lock = new Object();
    /**
     * Second holder in the group that DragEvent2(int) builds for kinds other than 17, 21 and 27,
     * so every such instance shares this one.
     */
    public static final FlagProvider2 cache = new FlagProvider2(10);
    // Selects which of the roles this instance serves; each constructor sets its own value.
    public final int kind;
    /**
     * The role's object, cast by each method to the type its role needs; the (int, boolean)
     * constructor leaves it null.
     */
    public Object value;

    /**
     * Kind 10: the file com.crashlytics.settings.json inside the directory held in
     * channelSet.tertiary, which readCachedSettings reads; the file need not exist yet.
     */
    public DragEvent2(ChannelSet channelSet) {
        this.kind = 10;
        this.value = new File((File) channelSet.tertiary, "com.crashlytics.settings.json");
    }

    /**
     * Kind 6: keeps the Application and then runs four setup steps in turn. Failures in the first
     * three are swallowed, and a failed lookup in the last only skips registering callbacks.
     */
    public DragEvent2(Application application) {
        this.kind = 6;
        this.value = application;
        Integer cacheSize = 100;
        // Enlarges the static ArrayMap caches; any failure is ignored.
        try {
            Field baseCacheField = ArrayMap.class.getDeclaredField("mBaseCacheSize");
            baseCacheField.getClass();
            boolean isAccessible = baseCacheField.isAccessible();
            try {
                if (!isAccessible) {
                    baseCacheField.setAccessible(true);
                }
                baseCacheField.set(null, cacheSize);
            } finally {
                // Restores the field's previous accessibility even if the set above threw.
                if (baseCacheField.isAccessible() != isAccessible) {
                    baseCacheField.setAccessible(isAccessible);
                }
            }
            Field twiceBaseCacheField = ArrayMap.class.getDeclaredField("mTwiceBaseCacheSize");
            twiceBaseCacheField.getClass();
            boolean isAccessible1 = twiceBaseCacheField.isAccessible();
            try {
                if (!isAccessible1) {
                    twiceBaseCacheField.setAccessible(true);
                }
                twiceBaseCacheField.set(null, cacheSize);
            } finally {
                if (twiceBaseCacheField.isAccessible() != isAccessible1) {
                    twiceBaseCacheField.setAccessible(isAccessible1);
                }
            }
        } catch (Throwable unused) {
        }
        // Limits the app's data directory to its owner; an IOException from
        // setDirectoryPermissions is ignored.
        try {
            String str = ((Application) this.value).getApplicationInfo().dataDir;
            str.getClass();
            setDirectoryPermissions(str);
        } catch (Throwable unused2) {
        }
        // Where android.sec.clipboard.ClipboardUIManager does not exist, Class.forName throws and
        // this step is skipped.
        try {
            Method declaredMethod = Class.forName("android.sec.clipboard.ClipboardUIManager").getDeclaredMethod("getInstance", Context.class);
            boolean isAccessible2 = declaredMethod.isAccessible();
            try {
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(null, (Application) this.value);
            } finally {
                declaredMethod.setAccessible(isAccessible2);
            }
        } catch (Throwable unused3) {
        }
        // getClass throws NullPointerException for a missing service before any reflection is
        // tried.
        Application application2 = (Application) this.value;
        Object systemService = application2.getSystemService("input_method");
        systemService.getClass();
        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
        Field declaredField;
        Field declaredField2;
        Method declaredMethod2;
        // All four private InputMethodManager members must be found; if any lookup throws, the
        // constructor returns early and no lifecycle callbacks are registered.
        try {
            declaredField = InputMethodManager.class.getDeclaredField("mServedView");
            declaredField.getClass();
            declaredField.setAccessible(true);
            declaredField2 = InputMethodManager.class.getDeclaredField("mH");
            declaredField2.getClass();
            if (!declaredField2.isAccessible()) {
                declaredField2.setAccessible(true);
            }
            declaredMethod2 = InputMethodManager.class.getDeclaredMethod("finishInputLocked", new Class[0]);
            declaredMethod2.getClass();
            if (!declaredMethod2.isAccessible()) {
                declaredMethod2.setAccessible(true);
            }
            Method declaredMethod3 = InputMethodManager.class.getDeclaredMethod("focusIn", View.class);
            declaredMethod3.getClass();
            if (!declaredMethod3.isAccessible()) {
                declaredMethod3.setAccessible(true);
            }
        } catch (Throwable unused4) {
            return;
        }
        // Passes the manager, its mH field, its mServedView field and finishInputLocked, in that
        // order, to callbacks registered on the Application.
        application2.registerActivityLifecycleCallbacks(new ImeLeakCallbacks(inputMethodManager, declaredField2, declaredField, declaredMethod2));
    }

    /**
     * Both the method and the inner block lock DragEvent2.class, so concurrent first calls still
     * create only one instance.
     */
    public static synchronized DragEvent2 getInstance() {
        DragEvent2 dragEvent2;
        synchronized (DragEvent2.class) {
            if (instance == null) {
                instance = new DragEvent2(0, false);
            }
            dragEvent2 = instance;
        }
        return dragEvent2;
    }

    /**
     * Kind 28: one SkuPrice per JSONObject element, in order. Other elements are skipped and a
     * null array gives an empty list, so [{...}, 5, {...}] yields two prices.
     */
    public DragEvent2(JSONArray jSONArray) {
        this.kind = 28;
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    arrayList.add(new SkuPrice(optJSONObject));
                }
            }
        }
        this.value = arrayList;
    }

    /**
     * Kind 22; getClass rejects a null database with NullPointerException.
     */
    public DragEvent2(WorkDatabase workDatabase) {
        this.kind = 22;
        workDatabase.getClass();
        this.value = workDatabase;
    }

    /**
     * Kind 13: keeps the protobuf output and sets its wrapper to this object, which writeGroup and
     * writeMessage hand to ProtoSchema.writeTo. A null output goes to
     * ArgumentCheck.throwNullArgument.
     */
    public DragEvent2(com.google.protobuf.b output) {
        this.kind = 13;
        Charset charset = ProtoEncoding.CHARSET;
        if (output != null) {
            this.value = output;
            output.wrapper = this;
        } else {
            ArgumentCheck.throwNullArgument("output");
            throw null;
        }
    }

    public DragEvent2(GmsClient3 gmsClient3) {
        this.kind = 8;
        Objects.requireNonNull(gmsClient3);
        this.value = gmsClient3;
    }

    public DragEvent2(CameraDevice cameraDevice) {
        this.kind = 11;
        this.value = new TaggedHolder(Objects.requireNonNull(cameraDevice));
    }

    /**
     * Used for roles with no dedicated constructor, such as the list, menu, future, canvas and
     * inset callbacks; value must have the type those methods cast to.
     */
    public DragEvent2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 2: takes the context, keyset name and preference file name from the ChannelSet slots;
     * the byte only selects this overload.
     */
    public DragEvent2(ChannelSet channelSet, byte variant) {
        SharedPreferences defaultSharedPreferences;
        this.kind = 2;
        Context context = (Context) channelSet.secondary;
        String keysetName = (String) channelSet.primary;
        String prefFileName = (String) channelSet.tertiary;
        // A null keyset name is reported before any preferences are opened.
        if (keysetName == null) {
            ThrowHelpers2.throwIllegalArgument("keysetName cannot be null");
            throw null;
        }
        Context applicationContext = context.getApplicationContext();
        // A null file name uses the default shared preferences; otherwise the named file is opened
        // with mode 0, private to the app.
        if (prefFileName == null) {
            defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        } else {
            defaultSharedPreferences = applicationContext.getSharedPreferences(prefFileName, 0);
        }
        defaultSharedPreferences.edit();
        this.value = (PendingRef) channelSet.quaternary;
    }

    /**
     * Kind 17 starts a state flow at UninitializedState for getCurrentState and updateState. Kind
     * 21 holds nothing, kind 27 holds an AppHelperRoles, and every other kind holds a group over the
     * default holders and the shared cache.
     */
    public DragEvent2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.value = StateFlows.create(UninitializedState.INSTANCE);
                return;
            case 21:
                this.value = null;
                return;
            case 27:
                this.value = new AppHelperRoles(21);
                return;
            default:
                SchemaRegistry registry = SchemaRegistry.INSTANCE;
                TypedHolder2[] holders = {DefaultHolders.DEFAULT, cache};
                HolderGroup holderGroup = new HolderGroup(7, holders);
                Charset charset = TextEncoding.CHARSET;
                this.value = holderGroup;
                return;
        }
    }

    /**
     * Calls the hidden android.os.FileUtils.setPermissions by reflection. Reflective errors go to
     * ThrowHelpers2.throwIoExceptionWith, and a nonzero result code goes to MultiTypeAdapter2.
     */
    public static void setDirectoryPermissions(String path) throws IOException {
        int intValue;
        try {
            Method method = Class.forName("android.os.FileUtils").getMethod("setPermissions", String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE);
            Integer num = -1;
            // 448 is mode 0700: read, write and execute for the owner only.
            Object invoke = method.invoke(null, new Object[]{path, 448, num, num});
            // A null result makes getClass throw, which the catch below also handles.
            invoke.getClass();
            intValue = ((Integer) invoke).intValue();
        } catch (Exception e) {
            ThrowHelpers2.throwIoExceptionWith(e, "Failed to set permissions: ");
            return;
        }
        // Only a result of 0 passes; any other code is reported with the code appended to the
        // message.
        if (intValue != 0) {
            MultiTypeAdapter2.throwIoExceptionWithMessage(HashUtils2.concat("setPermissions failed with error code ", intValue));
        }
    }

    /**
     * value is a CoordinatorLayout. Insets equal to the last ones seen are returned untouched and
     * no relayout is requested; new insets are stored, set status-bar drawing and are offered to
     * children.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
        if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsetsCompat)) {
            coordinatorLayout.mLastInsets = windowInsetsCompat;
            boolean willNotDraw = true;
            // A positive top inset, for example 24, turns on the status bar background, which
            // makes willNotDraw false; a layout with its own background also draws.
            boolean drawStatusBarBackground = windowInsetsCompat.getSystemWindowInsetTop() > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawStatusBarBackground;
            if (drawStatusBarBackground || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            // Children are offered the insets in index order only while they are unconsumed. A
            // fitsSystemWindows child without a behavior is skipped, and the loop stops once a
            // behavior consumes them; the method returns whatever the last behavior returned.
            if (!windowInsetsCompat.mImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompat.a;
                    if (childAt.getFitsSystemWindows()) {
                        CoordinatorBehavior coordinatorBehavior = ((LayoutParamsWithGravity) childAt.getLayoutParams()).behavior;
                        if (coordinatorBehavior != null) {
                            windowInsetsCompat = coordinatorBehavior.onApplyWindowInsets(coordinatorLayout, childAt, windowInsetsCompat);
                            if (windowInsetsCompat.mImpl.isConsumed()) {
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    /**
     * Closes the action menu no matter how allMenusAreClosing is set.
     */
    @Override
    public void onMenuStateChanged(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        ((MenuDelegate) this.value).closeActionMenu(menuBuilder);
    }

    /**
     * A successful result asks the client for its remote service with its scopes. A failed one
     * goes to the client's listener, or is dropped when there is none.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.isSuccess()) {
            GmsClient3 gmsClient3 = (GmsClient3) this.value;
            gmsClient3.getRemoteService(null, gmsClient3.getScopes());
            return;
        }
        GmsClient3 gmsClient32 = (GmsClient3) this.value;
        OnConnectionFailedListener onConnectionFailedListener = gmsClient32.onConnectionFailedListener;
        if (onConnectionFailedListener != null) {
            onConnectionFailedListener.onConnectionFailed(connectionResult);
        }
    }

    /**
     * Each list update (insert, remove, move, change) goes unchanged to the updateObserver of the
     * adapter held in value.
     */
    @Override
    public void onInserted(int position, int count) {
        ((BaseListAdapter) this.value).updateObserver.notifyInserted(position, count);
    }

    /**
     * Kind 15 passes the result straight to its ResultHandler. Other kinds expect a List and
     * complete the Completer with a new ArrayList copy, so later changes to the caller's list do
     * not alter the result; a null result throws from getClass.
     */
    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 15:
                ((ResultHandler) this.value).invoke(obj);
                return;
            default:
                List list = (List) obj;
                list.getClass();
                ArrayList arrayList = new ArrayList(list);
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.value).set(arrayList);
                return;
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        ((BaseListAdapter) this.value).updateObserver.notifyRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ((BaseListAdapter) this.value).updateObserver.notifyMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        ((BaseListAdapter) this.value).updateObserver.notifyChanged(position, count, payload);
    }

    /**
     * Casts the SharedStateHolder's third slot to Provider4 and passes it to Preconditions.a
     * before returning it.
     */
    @Override
    public Object get() {
        Provider4 provider = (Provider4) ((SharedStateHolder) this.value).tertiary;
        Preconditions.a(provider);
        return provider;
    }

    /**
     * Kind 17 only: returns the flow's latest state without suspending.
     */
    public StoreState getCurrentState() {
        return (StoreState) ((kotlinx.coroutines.flow.MutableStateFlow) this.value).getValue();
    }

    /**
     * Builds while holding both this object's lock and the PendingRef's lock, so it excludes any
     * code that also synchronizes on that PendingRef; each call runs build and fromKeyset again.
     */
    public synchronized SelectIdentityCallback getKeysetHandle() throws GeneralSecurityException {
        PendingRef pendingRef = (PendingRef) this.value;
        SelectIdentityCallback keysetHandle;
        synchronized (pendingRef) {
            keysetHandle = SelectIdentityCallback.fromKeyset((KeysetProto) ((TinkProtoHolder) pendingRef.builder).build());
        }
        return keysetHandle;
    }

    /**
     * Shrinks the held size by the insets and moves the canvas origin to the top-left inset. Size
     * 100 by 50 with left 10, top 2, right 5, bottom 3 gives 85 by 45 and translate(10, 2).
     */
    public void setRectSize(float left, float top, float right, float bottom) {
        BridgeMessageHandler bridgeMessageHandler = (BridgeMessageHandler) this.value;
        Canvas2 canvas2 = bridgeMessageHandler.getCanvas();
        float width = Float.intBitsToFloat((int) (bridgeMessageHandler.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (bridgeMessageHandler.getSize() & 0xffffffffL)) - (bottom + top);
        // Packed size: width in the high 32 bits, height in the low 32 bits.
        long packedSize = (Float.floatToRawIntBits(height) & 0xffffffffL) | ((long) Float.floatToRawIntBits(width) << 32);
        // Written as not >= 0 so that NaN, which fails every comparison, reaches ErrorUtils.fail
        // as well as negative sizes.
        if (!(Float.intBitsToFloat((int) (packedSize >> 32)) >= 0.0f)
                || !(Float.intBitsToFloat((int) (packedSize & 0xffffffffL)) >= 0.0f)) {
            ErrorUtils.fail("Width and height must be greater than or equal to zero");
        }
        bridgeMessageHandler.setSize(packedSize);
        canvas2.translate(left, top);
    }

    /**
     * The settings screen's sections, read from the resources this holds (SettingsSectionsParser).
     */
    public ArrayList parseSettingsXml() {
        return new SettingsSectionsParser(29, (Resources) this.value).parseSettingsXml();
    }

    @Override
    public Type getType() {
        return (Type) this.value;
    }

    /**
     * The Reporter over the future is added as a listener on the arguments before the future is
     * returned to the caller.
     */
    @Override
    public Object createFuture(RequestArgs args) {
        CancellableFuture future = new CancellableFuture(args);
        Reporter listener = new Reporter(11, future);
        args.addListener(listener);
        return future;
    }

    /**
     * Pairs with onResult's non-15 branch: a TimeoutException fails the Completer, and any other
     * failure completes it normally with an empty list.
     */
    @Override
    public void onFailure(Throwable th) {
        boolean isTimeout = th instanceof TimeoutException;
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.value;
        if (isTimeout) {
            completer.setException(th);
        } else {
            completer.set(Collections.EMPTY_LIST);
        }
    }

    /**
     * Notifies the window's callback with feature id 108, and reports the event as handled even
     * when the window has no callback.
     */
    @Override
    public boolean onMenuOpened(MenuBuilder menu) {
        Window.Callback callback = ((MenuDelegate) this.value).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    /**
     * T is erased, so the cast checks nothing and th, even a checked exception, is thrown
     * unchanged without being declared. The return type lets callers write throw
     * rethrowUnchecked(th) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Kind 10: returns the settings file's JSON, or null when the file is missing or cannot be
     * read or parsed; these cases are logged, not thrown.
     */
    public JSONObject readCachedSettings() {
        try {
            // 3 and 2 are Log.DEBUG and Log.VERBOSE for the FirebaseCrashlytics tag.
            boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
            FileInputStream fileInputStream = null;
            if (isLoggable) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
            }
            JSONObject jSONObject;
            try {
                File file = (File) this.value;
                if (!file.exists()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                    }
                    jSONObject = null;
                } else {
                    fileInputStream = new FileInputStream(file);
                    jSONObject = new JSONObject(Closeables.l(fileInputStream));
                }
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
                jSONObject = null;
            } finally {
                // Runs on every path, including when no stream was opened and fileInputStream is
                // still null.
                Closeables.b(fileInputStream, "Error while closing settings cache file.");
            }
            return jSONObject;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Scales by sx and sy about the pivot, which packs x in the high 32 bits and y in the low 32.
     * With pivot (10, 20) and sx 2, point (15, 20) maps to (20, 20) and the pivot stays in place.
     */
    public void rotateAroundPivot(float sx, float sy, long pivot) {
        Canvas2 canvas2 = ((BridgeMessageHandler) this.value).getCanvas();
        canvas2.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
        canvas2.scale(sx, sy);
        canvas2.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
    }

    public void translate(float dx, float dy) {
        ((BridgeMessageHandler) this.value).getCanvas().translate(dx, dy);
    }

    /**
     * Only kinds 1 and 3 have their own text; kind 3 prints its feature set.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "Bradford";
            case 3:
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.value;
                return "ResolvedFeatureGroup(features=" + linkedHashSet + ")";
            default:
                return super.toString();
        }
    }

    /**
     * Compare-and-set loop on the kind 17 flow: reads the state, chooses the next one and retries
     * if another writer changed the flow in between.
     */
    public void updateState(StoreState newState) {
        newState.getClass();
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = (kotlinx.coroutines.flow.MutableStateFlow) this.value;
        while (true) {
            Object value = stateFlow.getValue();
            StoreState current = (StoreState) value;
            // Error and uninitialized states are always replaced.
            if ((current instanceof ErrorState) || kotlin.jvm.internal.Intrinsics.areEqual(current, UninitializedState.INSTANCE)) {
                current = newState;
            } else if (current instanceof TaggedPayload) {
                // Versioned data gives way only to a strictly newer version: current 3 with new 5
                // takes the new state, while new 3 keeps the current one.
                current = newState.version > ((TaggedPayload) current).version ? newState : current;
            } else if (!(current instanceof LockedState)) {
                // A LockedState skips these checks and is written back unchanged; an invalid state
                // is reported through throwIllegalState instead of being written.
                if (current instanceof InvalidState) {
                    ThrowHelpers2.throwIllegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
                    return;
                }
                ThrowHelpers2.throwNoBranchMatched();
                return;
            }
            if (stateFlow.compareAndSet(value, current)) {
                return;
            }
        }
    }

    /**
     * Writes a group: a start-group tag (wire type 3), the body through the schema, then an
     * end-group tag (wire type 4) with the same field number. No length is written.
     */
    public void writeGroup(int fieldNumber, Object obj, ProtoSchema schema) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.b output = (com.google.protobuf.b) this.value;
        com.google.protobuf.a message = (com.google.protobuf.a) obj;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Writes a length-delimited field (wire type 2): the tag, the body size as a varint, then the
     * body, so the size must be known before the body is written.
     */
    public void writeMessage(int fieldNumber, Object obj, ProtoSchema schema) throws CodedOutputStream$OutOfSpaceException {
        com.google.protobuf.b output = (com.google.protobuf.b) this.value;
        com.google.protobuf.a message = (com.google.protobuf.a) obj;
        output.writeTag(fieldNumber, 2);
        output.writeUInt32NoTag(message.getSerializedSize(schema));
        schema.writeTo(message, output.wrapper);
    }

    /**
     * Sets only kind and leaves value null; getInstance builds its kind 0 instance this way.
     */
    public DragEvent2(int kind, boolean flag) {
        this.kind = kind;
    }
}
