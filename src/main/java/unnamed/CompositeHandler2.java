/*
 * Bundles many unrelated behaviours into one class. The final int kind, fixed by the constructor,
 * decides what the untyped target field holds, and methods that need that payload cast target to
 * the type they expect, so each method only suits instances built with the matching kind. The
 * largest part compiles a com.google.re2j parse tree into a growing instruction array held in a
 * SelectionInfo: compile recurses over the nodes, each emit helper appends one instruction through
 * allocateInstruction, and fragments are joined through their open exits. Other parts choose a
 * credential provider backend, run Reed-Solomon correction over byte blocks, hold and release a
 * filling-node SearchFilter, register listeners and turn callbacks into futures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.os.Build;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.compose.ui.node.SortedSet;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * kind never changes after construction, while target is replaced only by setFillingNodes; the
 * regex helpers change the SelectionInfo it points to in place.
 */
public class CompositeHandler2 implements MenuActionListener, EnabledCheck, ReportScheduler, CompleterAttacher, ScriptEvaluator, CompositeMarkerInterface, ByteStore, ValueLookup, CancellableFactory, FutureFunction {
    public static volatile CompositeHandler2 instance;
    /**
     * Inclusive rune ranges in pairs, 0–9 and 11–1114111, which is every Unicode code point except
     * 10 (line feed); emitRange gives an array with this exact content op 11.
     */
    public static final int[] ANY_CHAR_RANGES = {0, 9, 11, 1114111};
    /**
     * One inclusive range reaching the Unicode maximum 1114111; emitRange gives an array with this
     * content op 10.
     */
    public static final int[] FULL_RANGE = {0, 1114111};
    /**
     * Per-kind payload: a SelectionInfo for kind 1, a HashMap for kind 26, a ClassLoader for kind
     * 14, a Context for the credential helpers, and so on; it stays null after the (int, boolean)
     * constructor.
     */
    public Object target;
    /**
     * Read again only by toString and get, to choose their behaviour.
     */
    public final int kind;

    /**
     * Builds the default payload for a kind: 1 gets a fresh regex program, 17 a KindedObject with
     * ComparatorHolder's comparator, 18 a SortedSet ordered by MissingFieldHelper's comparator, 22
     * the quirk from the shared bus, 28 a 16-slot interval buffer, and every other kind an empty
     * HashSet.
     */
    public CompositeHandler2(int i) {
        this.kind = i;
        // Starts with ten instruction slots, none used (from counts used slots), and count at 2.
        // allocateInstruction(5) then takes slot 0, so every later instruction gets an index above
        // 0 and index 0 can mark a fragment that never matches.
        if (i == 1) {
            this.target = new SelectionInfo(4);
            SelectionInfo selectionInfo = (SelectionInfo) this.target;
            selectionInfo.data = new RegexInstruction[10];
            selectionInfo.from = 0;
            selectionInfo.count = 2;
            allocateInstruction(5);
            return;
        }
        if (i == 17) {
            this.target = new KindedObject(1, ComparatorHolder.comparator);
            return;
        }
        // Kind 18 skips this whole block and falls through to the SortedSet assignment below.
        if (i != 18) {
            if (i == 22) {
                this.target = (ExtraSupportedSurfaceCombinationsQuirk) BusRegistry.sharedBus.getQuirk(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
            } else if (i != 28) {
                this.target = new HashSet();
                return;
            } else {
                this.target = new ObjectArrayBuffer(new Interval[16]);
                return;
            }
        }
        this.target = new SortedSet(MissingFieldHelper.comparator);
    }

    /**
     * Maps each identity group name to the name of its custom instance; groups without one are
     * left out, and a later group with the same name overwrites the earlier entry.
     */
    public CompositeHandler2(Identity identity) {
        this.kind = 26;
        this.target = new HashMap();
        Iterator it = identity.fieldSet.groups.iterator();
        while (it.hasNext()) {
            IdentityGroup identityGroup = (IdentityGroup) it.next();
            IdentityInstance customInstance = identityGroup.getCustomInstance();
            if (customInstance != null) {
                ((HashMap) this.target).put(identityGroup.groupName, customInstance.instanceName);
            }
        }
    }

    public CompositeHandler2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Leaves target null; the boolean only selects this overload.
     */
    public CompositeHandler2(int i, boolean z) {
        this.kind = i;
    }

    public CompositeHandler2(ClassLoader classLoader) {
        this.kind = 14;
        this.target = classLoader;
    }

    /**
     * Only the provider is kept as target; sendReports reads its controller.
     */
    public CompositeHandler2(SettingsProvider settingsProvider, String str) {
        this.kind = 15;
        this.target = settingsProvider;
    }

    /**
     * Returns a kind-19 handler wrapping the camera's dynamic range profiles when the device runs
     * API 33 or higher and the characteristics report them; on older devices, or when the key
     * yields null, the shared DynamicRangesFallback instance is returned instead.
     */
    public static CompositeHandler2 fromCharacteristics(CameraCharacteristicsWrapper characteristics) {
        int sdk = Build.VERSION.SDK_INT;
        CompositeHandler2 handler = null;
        if (sdk >= 33) {
            DynamicRangeProfiles profiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                CheckUtils.check("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdk >= 33);
                handler = new CompositeHandler2(19, new DynamicRangeProfilesWrapper(profiles));
            }
        }
        if (handler == null) {
            return DynamicRangesFallback.instance;
        }
        return handler;
    }

    /**
     * Chooses a credential backend using the handler's Context target. Restore-credential and
     * clear requests, and create requests that ask for it, go straight to the OEM provider
     * declared in the app's manifest, as do all requests on TV (leanback) and automotive devices.
     * Elsewhere API 34 and up prefer the platform backend when it reports itself available, and
     * API 33 or lower use the OEM provider. Each OEM path yields null when findOemProvider finds
     * none or more than one.
     */
    public static ProviderBackend selectProvider(CompositeHandler2 handler, Object request) {
        // request must be non-null, since equals is called on it before any type check.
        if (request.equals("androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL")) {
            return handler.findOemProvider();
        }
        // One RestoreCredentialOption among the options is enough; if none is present the request
        // goes on to the device checks below.
        if (request instanceof CredentialRequestHolder) {
            for (CredentialOptionBase option : (List<CredentialOptionBase>) ((CredentialRequestHolder) request).options) {
                if (option instanceof RestoreCredentialOption) {
                    return handler.findOemProvider();
                }
            }
        } else {
            // Create and clear requests are only examined when the request is not a
            // CredentialRequestHolder.
            if (request instanceof CreateRequest && ((CreateRequest) request).useOemProvider) {
                return handler.findOemProvider();
            }
            if (request instanceof ClearRequest) {
                return handler.findOemProvider();
            }
        }
        // From here on target must be a Context.
        Context context = (Context) handler.target;
        if (!context.getPackageManager().hasSystemFeature("android.software.leanback")
                && !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            int sdk = Build.VERSION.SDK_INT;
            PlatformProviderBackend available = null;
            // A platform backend that reports itself unavailable is dropped and the OEM provider
            // is tried in its place.
            if (sdk >= 34) {
                PlatformProviderBackend platform = new PlatformProviderBackend(context);
                if (platform.isAvailableOnDevice()) {
                    available = platform;
                }
                if (available == null) {
                    return handler.findOemProvider();
                }
                return available;
            }
            if (sdk <= 33) {
                return handler.findOemProvider();
            }
            return null;
        }
        return handler.findOemProvider();
    }

    /**
     * Joins two fragments in sequence: setTree is given the first fragment's exit list and the
     * second's start, and the result starts where the first starts, exits through the second's
     * exits, and can match empty only if both can.
     */
    public RegexFragment alternate(RegexFragment regexFragment, RegexFragment regexFragment2) {
        int i = regexFragment.index;
        // Index 0 is the reserved first slot; if either side is that never-matching fragment, the
        // sequence becomes one too and nothing is linked.
        if (i == 0 || regexFragment2.index == 0) {
            return new RegexFragment(0, 0, false);
        }
        ((SelectionInfo) this.target).setTree(regexFragment.out, regexFragment2.index);
        return new RegexFragment(i, regexFragment2.out, regexFragment.nullable && regexFragment2.nullable);
    }

    /**
     * Appends one instruction with the given op and returns a fragment starting at its index with
     * no exits yet (out 0) and nullable true; callers then fill arg, next and out. The array
     * doubles when full, so 10 slots grow to 20 on the eleventh allocation.
     */
    public RegexFragment allocateInstruction(int i) {
        SelectionInfo selectionInfo = (SelectionInfo) this.target;
        int i2 = selectionInfo.from;
        RegexInstruction[] regexInstructionArr = (RegexInstruction[]) selectionInfo.data;
        if (i2 >= regexInstructionArr.length) {
            selectionInfo.data = (RegexInstruction[]) java.util.Arrays.copyOf(regexInstructionArr, regexInstructionArr.length * 2);
        }
        RegexInstruction[] regexInstructionArr2 = (RegexInstruction[]) selectionInfo.data;
        int i3 = selectionInfo.from;
        RegexInstruction regexInstruction = new RegexInstruction();
        regexInstruction.op = i;
        regexInstructionArr2[i3] = regexInstruction;
        selectionInfo.from++;
        return new RegexFragment(i2, 0, true);
    }

    /**
     * Adds op 3 whose arg is the capture slot number and leaves its next slot open (out = index <<
     * 1, low bit 0). count is raised to at least slot + 1, so slot 5 makes it at least 6, while a
     * smaller slot leaves it unchanged.
     */
    public RegexFragment emitCapture(int i) {
        RegexFragment allocateInstruction = allocateInstruction(3);
        int i2 = allocateInstruction.index;
        allocateInstruction.out = i2 << 1;
        RegexInstruction[] regexInstructionArr = (RegexInstruction[]) ((SelectionInfo) this.target).data;
        regexInstructionArr[i2].arg = i;
        int i3 = i + 1;
        SelectionInfo selectionInfo = (SelectionInfo) this.target;
        if (selectionInfo.count < i3) {
            selectionInfo.count = i3;
        }
        return allocateInstruction;
    }

    /**
     * Adds op 7 with its next slot open; it consumes no input, so the fragment stays nullable.
     */
    public RegexFragment emitEmptyMatch() {
        RegexFragment allocateInstruction = allocateInstruction(7);
        allocateInstruction.out = allocateInstruction.index << 1;
        return allocateInstruction;
    }

    /**
     * Adds op 4 whose arg is the single flag bit passed by compile (1 up to 32), with next left
     * open; it consumes no input, so it stays nullable.
     */
    public RegexFragment emitFlag(int i) {
        RegexFragment allocateInstruction = allocateInstruction(4);
        SelectionInfo selectionInfo = (SelectionInfo) this.target;
        int i2 = allocateInstruction.index;
        ((RegexInstruction[]) selectionInfo.data)[i2].arg = i;
        allocateInstruction.out = i2 << 1;
        return allocateInstruction;
    }

    /**
     * Adds a rune-matching instruction over runes (inclusive pairs, or one rune for literals) and
     * marks the fragment non-nullable because it consumes a rune. The op starts as 8 and is then
     * narrowed by the shape of the array.
     */
    public RegexFragment emitRange(int i, int[] iArr) {
        RegexFragment allocateInstruction = allocateInstruction(8);
        allocateInstruction.nullable = false;
        SelectionInfo selectionInfo = (SelectionInfo) this.target;
        int i2 = allocateInstruction.index;
        RegexInstruction regexInstruction = ((RegexInstruction[]) selectionInfo.data)[i2];
        regexInstruction.runes = iArr;
        // only the case-folding flag is kept, and only for a single rune that folds
        i &= 1;
        // Example: flags 3 with runes {x} keep arg 1 only when foldCase(x) differs from x; any
        // array longer than one rune gets arg 0.
        if (iArr.length != 1 || BeginGetConverter.foldCase(iArr[0]) == iArr[0]) {
            i = 0;
        }
        regexInstruction.arg = i;
        allocateInstruction.out = i2 << 1;
        // Op 9 for a single non-folding rune or a one-rune pair like {65, 65}; op 10 for
        // FULL_RANGE content; op 11 for ANY_CHAR_RANGES content; anything else, including a
        // folding single rune with arg 1, keeps op 8.
        if (((i & 1) == 0 && iArr.length == 1) || (iArr.length == 2 && iArr[0] == iArr[1])) {
            regexInstruction.op = 9;
        } else if (iArr.length == 2 && iArr[0] == 0 && iArr[1] == 1114111) {
            regexInstruction.op = 10;
        } else if (iArr.length == 4 && iArr[0] == 0 && iArr[1] == 9 && iArr[2] == 11 && iArr[3] == 1114111) {
            regexInstruction.op = 11;
        }
        return allocateInstruction;
    }

    /**
     * Adds an op-1 instruction with one slot pointing back at the body's start, and gives setTree
     * the body's exits and this index, forming a loop. With the flag set the body goes in arg and
     * next stays open (low bit 0 in out); without it the body goes in next and arg stays open (low
     * bit 1). The fragment starts at the new instruction and keeps nullable true from allocation.
     */
    public RegexFragment emitRepeat(RegexFragment regexFragment, boolean z) {
        RegexFragment allocateInstruction = allocateInstruction(1);
        SelectionInfo selectionInfo = (SelectionInfo) this.target;
        int i = allocateInstruction.index;
        RegexInstruction regexInstruction = ((RegexInstruction[]) selectionInfo.data)[i];
        if (z) {
            regexInstruction.arg = regexFragment.index;
            allocateInstruction.out = i << 1;
        } else {
            regexInstruction.next = regexFragment.index;
            allocateInstruction.out = (i << 1) | 1;
        }
        selectionInfo.setTree(regexFragment.out, i);
        return allocateInstruction;
    }

    /**
     * Accepts only nodes whose H() is true; any other node goes to ThrowHelpers before the set is
     * touched.
     */
    public void addToDepthSorted(androidx.compose.ui.node.g gVar) {
        if (!gVar.H()) {
            ThrowHelpers.throwIllegalState("DepthSortedSet.add called on an unattached node");
        }
        ((SortedSet) this.target).add(gVar);
    }

    /**
     * Runs the ValueMapper target's transform on the calling thread and passes the result to
     * SurfaceUtils.toFuture.
     */
    @Override
    public PendingFuture apply(Object view) {
        return SurfaceUtils.toFuture(((ValueMapper) this.target).transform(view));
    }

    /**
     * Forwards only when the ActionMenuView's E0 field holds a listener; otherwise the call is
     * dropped.
     */
    @Override
    public void onActionModeCreated(MenuModel menuModel) {
        MenuActionListener menuActionListener = ((ActionMenuView) this.target).E0;
        if (menuActionListener != null) {
            menuActionListener.onActionModeCreated(menuModel);
        }
    }

    /**
     * The returned future is settled inside this call: with the ValueSource target's value, or
     * with the exception if reading or handing over that value throws.
     */
    @Override
    public PendingFuture open(String script) {
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer bVar = new androidx.concurrent.futures.CallbackToFutureAdapter.Completer();
        bVar.c = new ResolverTag();
        FutureResolver futureResolver = new FutureResolver(bVar);
        bVar.b = futureResolver;
        bVar.a = Logger2.class;
        try {
            bVar.d(((ValueSource) this.target).getValue());
            bVar.a = "evaluateJavascript Future";
        } catch (Exception e) {
            futureResolver.setException(e);
        }
        return futureResolver;
    }

    @Override
    public void put2(String str, byte[] value) {
    }

    /**
     * Returns false at once when the view's J0 field is null. Otherwise each MenuCallbacks
     * registered on the toolbar is asked in order and the first that returns true ends the search;
     * only when none does is the toolbar's MenuItemClickListener asked, and its answer is
     * returned, with no such listener giving false.
     */
    @Override
    public boolean onMenuItemClicked(MenuModel menuModel, MenuItem menuItem) {
        ActionMenuCallback menuPresenter = ((ActionMenuView) this.target).J0;
        boolean z = false;
        if (menuPresenter == null) {
            return false;
        }
        Toolbar toolbar = (Toolbar) ((KindedObject) menuPresenter).target;
        Iterator it = ((CopyOnWriteArrayList) toolbar.P0.X).iterator();
        while (true) {
            if (!it.hasNext()) {
                MenuItemClickListener menuItemClickListener = toolbar.R0;
                if (menuItemClickListener != null) {
                    z = menuItemClickListener.onMenuItemClick(menuItem);
                    break;
                }
                break;
            }
            if (((MenuCallbacks) it.next()).onMenuItemSelected(menuItem)) {
                z = true;
                break;
            }
        }
        if (z) {
            return true;
        }
        return false;
    }

    /**
     * Registers eventRelay once per AnalyticsTask2. The duplicate check and insert happen under
     * the list's lock, but the service call happens after the lock is released. With a bound
     * service the wrapper is registered directly on this thread; if that throws one of the listed
     * exceptions, or no service is bound, the registration is queued on the task instead.
     */
    public void registerEventListener(EventRelay eventRelay) {
        AnalyticsTask2 analyticsTask2 = (AnalyticsTask2) this.target;
        ArrayList arrayList = analyticsTask2.eventListeners;
        EventHandlerProxyStub eventHandlerProxyStub;
        synchronized (arrayList) {
            for (int i = 0; i < arrayList.size(); i++) {
                // Duplicates are found with equals against the first element of each stored pair;
                // a repeat logs a warning and keeps the existing wrapper.
                if (eventRelay.equals(((Pair) arrayList.get(i)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            eventHandlerProxyStub = new EventHandlerProxyStub(eventRelay);
            arrayList.add(new Pair(eventRelay, eventHandlerProxyStub));
        }
        if (analyticsTask2.service != null) {
            try {
                analyticsTask2.service.registerOnMeasurementEventListener(eventHandlerProxyStub);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached only when there is no service or the direct call threw; a successful direct call
        // returns above.
        analyticsTask2.enqueue(new ConsentCallback(analyticsTask2, eventHandlerProxyStub, 4));
    }

    /**
     * Same H() precondition as addToDepthSorted; returns whether the set held the node.
     */
    public boolean removeFromDepthSorted(androidx.compose.ui.node.g gVar) {
        if (!gVar.H()) {
            ThrowHelpers.throwIllegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((SortedSet) this.target).remove(gVar);
    }

    @Override
    public String toString() {
        // Only kind 18 prints its set; every other kind uses the default identity string, which
        // attachCompleter puts into its label.
        return this.kind != 18 ? super.toString() : ((SortedSet) this.target).toString();
    }

    /**
     * Sets visibility 8 (View.GONE) only on views with a parent; the holder's state is reset to 0
     * either way.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ViewVisibilityHolder) this.target).setState(0);
    }

    /**
     * appSettingsData must be a BackoffPolicy2 or null. Null settings log a warning and return an
     * already completed task with a null result, so nothing is sent; otherwise
     * BubbleTaskMatcher.allOf combines two tasks taken from the provider's controller.
     */
    @Override
    public ResultTask sendReports(Object appSettingsData) {
        BackoffPolicy2 backoffPolicy2 = (BackoffPolicy2) appSettingsData;
        com.google.firebase.crashlytics.internal.common.a aVar = ((SettingsProvider) this.target).controller;
        if (backoffPolicy2 == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return BubbleTaskMatcher.completed(null);
        }
        return BubbleTaskMatcher.allOf((List) Arrays.asList(new PendingTask[]{com.google.firebase.crashlytics.internal.common.a.a(aVar), aVar.m.H(null, aVar.e.a)}));
    }

    /**
     * Stores the completer on the ListFutureState target only once; a second call fails
     * CheckUtils.check because completer is no longer null. The returned label embeds this
     * object's toString.
     */
    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer bVar) {
        ListFutureState listFutureState = (ListFutureState) this.target;
        CheckUtils.check("The result can only set once!", listFutureState.completer == null);
        listFutureState.completer = bVar;
        return "ListFuture[" + this + "]";
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public Config2 getConfig() {
        return (Config2) this.target;
    }

    @Override
    public Type getType() {
        return (Type) this.target;
    }

    @Override
    public void detach(ExecutorService executorService, ConsoleListener consoleListener) {
    }

    /**
     * The future is registered with the request arguments, wrapped in TaggedHolder(12, …), before
     * it is returned, so the registration and the caller share the same object.
     */
    @Override
    public Object createCancellable(RequestArgs requestArgs) {
        CancellableFuture cancellableFuture = new CancellableFuture(requestArgs);
        requestArgs.register(new TaggedHolder(12, cancellableFuture));
        return cancellableFuture;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Kind 20 calls get on the LocalNetworkState target, discarding its result, submits
     * AppHelperRoles(15) through AppTasks and returns a new TaskResult. Every other kind resolves
     * its ContextHolder target's provider through ContextResolver.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 20:
                ((LocalNetworkState) this.target).get();
                TaskResult taskResult = new TaskResult();
                AppTasks.submit(new AppHelperRoles(15));
                return taskResult;
            default:
                AppContextProvider appContextProvider = (AppContextProvider) ((ContextHolder) this.target).provider;
                ContextResolver companion = ContextResolver.INSTANCE;
                return ContextResolver.resolve(appContextProvider);
        }
    }

    /**
     * Returns at once; the DispatchRunnable (kind 3) holding this handler and the listener runs on
     * the supplied executor.
     */
    @Override
    public void startSync(ExecutorService executorService, final SyncListener syncListener) {
        executorService.execute(new DispatchRunnable(3, this, syncListener));
    }

    /**
     * Refreshes with false only when applyTypeface returns true, so a typeface the holder does not
     * take causes no refresh.
     */
    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        TypefaceHolder typefaceHolder = (TypefaceHolder) this.target;
        if (typefaceHolder.applyTypeface(typeface)) {
            typefaceHolder.refresh(false);
        }
    }

    /**
     * Releases the held nodes through setFillingNodes(null); test builds first write the clearing
     * to the local log.
     */
    public void clearFillingNodes() {
        AppCompanion appCompanion = App.companion;
        if (AppCompanion.isTestBuild()) {
            RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
            Logs.write("AccessibilityEventHandler", "Clear filling nodes");
            try {
                RfLogger.Type rfLogger$Type2 = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable unused) {
            }
        }
        setFillingNodes(null);
    }

    /**
     * Returns the held SearchFilter as is, or null when none is held; test builds log the call
     * first.
     */
    public SearchFilter getFillingNodes() {
        AppCompanion appCompanion = App.companion;
        if (AppCompanion.isTestBuild()) {
            String i = HashUtils2.concat("Get filling nodes: ", this.target != null ? Boolean.FALSE : "null");
            RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
            Logs.write("AccessibilityEventHandler", i);
            try {
                RfLogger.Type rfLogger$Type2 = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable unused) {
            }
        }
        return (SearchFilter) this.target;
    }

    /**
     * Empty keys are ignored and a repeated key replaces its value; key must be non-null and
     * target a HashMap (kind 26).
     */
    public void put3(String key, String value) {
        if (key.length() > 0) {
            ((HashMap) this.target).put(key, value);
        }
    }

    /**
     * Before replacing the held filter, clears the children of its first and second wrappers and
     * of every wrapper in items, each in its own try so one failure does not stop the rest, then
     * empties items and nulls first and second. Passing the filter already held clears it and
     * stores the emptied object again; null just releases the current one.
     */
    public void setFillingNodes(SearchFilter searchFilter) {
        SearchFilter searchFilter2 = (SearchFilter) this.target;
        if (searchFilter2 != null) {
            try {
                AccessibilityNodeWrapper accessibilityNodeWrapper = searchFilter2.first;
                if (accessibilityNodeWrapper != null) {
                    accessibilityNodeWrapper.clearChildren();
                }
            } catch (Throwable unused) {
            }
            try {
                AccessibilityNodeWrapper accessibilityNodeWrapper2 = searchFilter2.second;
                if (accessibilityNodeWrapper2 != null) {
                    accessibilityNodeWrapper2.clearChildren();
                }
            } catch (Throwable unused2) {
            }
            if (!((Collection) searchFilter2.items).isEmpty()) {
                Iterator it = ((List) searchFilter2.items).iterator();
                while (it.hasNext()) {
                    try {
                        AccessibilityNodeWrapper accessibilityNodeWrapper3 = (AccessibilityNodeWrapper) it.next();
                        accessibilityNodeWrapper3.clearChildren();
                    } catch (Throwable unused3) {
                    }
                }
                ((List) searchFilter2.items).clear();
            }
            searchFilter2.first = null;
            searchFilter2.second = null;
        }
        this.target = searchFilter;
    }

    /**
     * Reads this app's own service declarations, collects each CREDENTIAL_PROVIDER_KEY metadata
     * value as a class name, and instantiates each through a public constructor taking Context.
     * Names that fail to load, construct or cast, or whose provider reports itself unavailable,
     * are skipped. Returns the single available provider, or null for no names, no available
     * provider, or more than one. Failures outside the per-name loop, such as the package lookup,
     * are rethrown unchecked.
     */
    public ProviderBackend findOemProvider() {
        try {
            Context context = (Context) this.target;
            // GET_SERVICES | GET_META_DATA
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 132);
            ArrayList list = new ArrayList<>();
            ServiceInfo[] services = packageInfo.services;
            // Services without metadata, or without the key, add nothing.
            if (services != null) {
                for (ServiceInfo info : services) {
                    BaseBundle metaData = info.metaData;
                    if (metaData != null) {
                        String string = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY");
                        if (string != null) {
                            list.add(string);
                        }
                    }
                }
            }
            // An empty name list returns null before any reflection.
            List classNames = kotlin.collections.CollectionsKt.toList(list);
            if (classNames.isEmpty()) {
                return null;
            }
            ProviderBackend found = null;
            for (String className : (List<String>) classNames) {
                try {
                    Object created = Class.forName(className).getConstructor(Context.class).newInstance(context);
                    ProviderBackend provider = (ProviderBackend) created;
                    if (!provider.isAvailableOnDevice()) {
                        continue;
                    }
                    if (found == null) {
                        found = provider;
                        continue;
                    }
                    // Reached only for a second available provider; the return below follows, so
                    // later names are never tried.
                    Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed");
                } catch (Throwable e) {
                    // Load, constructor and cast failures skip only this name.
                    continue;
                }
                // more than one available provider: none is chosen
                return null;
            }
            return found;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers a window-layout callback on obj by reflection: a dynamic proxy implementing
     * java.util.function.Consumer, loaded through the target ClassLoader, routes calls to a
     * WindowLayoutHandler built from windowsHelper and callback. obj needs public
     * addWindowLayoutInfoListener(Activity, Consumer) and removeWindowLayoutInfoListener(Consumer)
     * methods. The returned entry holds the remove method, obj and the same proxy, so
     * unregistering later passes the exact object that was registered. Any failure is rethrown
     * unchecked.
     */
    public MethodHandlerEntry addWindowLayoutListener(Object obj, ClassReference windowsHelper, Activity activity, Callback4 callback) {
        try {
            WindowLayoutHandler h = new WindowLayoutHandler(windowsHelper, callback);
            ClassLoader classLoader = (ClassLoader) this.target;
            // Consumer is loaded through the target loader so the proxy and both method lookups
            // use the Class object that loader provides.
            Class Consumer_class = classLoader.loadClass("java.util.function.Consumer");
            Object proxyConsumer = Proxy.newProxyInstance(classLoader, new Class[]{Consumer_class}, h);
            Class identityConsumerClass = obj.getClass();
            Class[] Activity_Consumer_classes = new Class[]{Activity.class, classLoader.loadClass("java.util.function.Consumer")};
            Method identityAddWindowLayoutInfoListenerMethod = identityConsumerClass.getMethod("addWindowLayoutInfoListener", Activity_Consumer_classes);
            identityAddWindowLayoutInfoListenerMethod.invoke(obj, activity, proxyConsumer);
            Class identityConsumerClass2 = obj.getClass();
            Class Consumer_class2 = classLoader.loadClass("java.util.function.Consumer");
            Method removeWindowLayoutInfoListenerMethod = identityConsumerClass2.getMethod("removeWindowLayoutInfoListener", Consumer_class2);
            return new MethodHandlerEntry(removeWindowLayoutInfoListenerMethod, obj, proxyConsumer);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Recursively turns one parse-tree node into a fragment of the program held in the
     * SelectionInfo target, appending instructions in the order the nodes are visited.
     */
    public RegexFragment compile(com.google.re2j.b regexTreeNode) {
        SelectionInfo selectionInfo = (SelectionInfo) this.target;
        // dispatch on the declaration order of the node's operator
        switch (regexTreeNode.a.ordinal()) {
            // Ordinal 0 yields the never-matching fragment at index 0 without adding an
            // instruction.
            case 0:
                return new RegexFragment(0, 0, false);
            case 1:
                return emitEmptyMatch();
            // Each rune becomes its own one-rune range with the node's flags, joined in sequence;
            // no runes gives an empty match. Example: runes {x, y} emit two range instructions and
            // return a fragment starting at x's and exiting through y's.
            case 2:
                int[] iArr = regexTreeNode.d;
                if (iArr.length == 0) {
                    return emitEmptyMatch();
                }
                RegexFragment regexFragment3 = null;
                for (int i3 : iArr) {
                    RegexFragment emitRange = emitRange(regexTreeNode.b, new int[]{i3});
                    if (regexFragment3 != null) {
                        emitRange = alternate(regexFragment3, emitRange);
                    }
                    regexFragment3 = emitRange;
                }
                return regexFragment3;
            // Ordinal 3 passes the node's whole rune array as ranges; ordinals 4 and 5 use the
            // shared constant arrays with no flags.
            case 3:
                int[] iArr2 = regexTreeNode.d;
                return emitRange(regexTreeNode.b, iArr2);
            case 4:
                return emitRange(0, ANY_CHAR_RANGES);
            case 5:
                return emitRange(0, FULL_RANGE);
            // Ordinals 6 to 11 each become one op-4 instruction with a distinct single-bit
            // argument, 1 up to 32.
            case 6:
                return emitFlag(1);
            case 7:
                return emitFlag(2);
            case 8:
                return emitFlag(4);
            case 9:
                return emitFlag(8);
            case 10:
                return emitFlag(16);
            case 11:
                return emitFlag(32);
            case 12:
                // The node's g value becomes slots 2g and 2g+1 emitted around the child, so g = 2
                // gives slots 4 and 5 and raises count to at least 6.
                RegexFragment emitCapture = emitCapture(regexTreeNode.g << 1);
                RegexFragment compile2 = compile(regexTreeNode.c[0]);
                RegexFragment emitCapture2 = emitCapture(regexTreeNode.g << 1 | 1);
                // Sequences open slot, child and close slot; a never-matching child collapses the
                // whole capture to index 0.
                return alternate(alternate(emitCapture, compile2), emitCapture2);
            // Loop that may run zero times. A body that cannot match empty is simply looped by
            // emitRepeat. A nullable body also gets an op-1 entry instruction whose one slot
            // points at the body start; the entry's open slot and the loop's exits are appended
            // into one exit list.
            case 13:
                RegexFragment compile6 = compile(regexTreeNode.c[0]);
                boolean z3 = (regexTreeNode.b & 32) != 0;
                if (!compile6.nullable) {
                    return emitRepeat(compile6, z3);
                }
                int i5 = compile6.index;
                int i6 = emitRepeat(compile6, z3).out;
                RegexFragment allocateInstruction3 = allocateInstruction(1);
                int i7 = allocateInstruction3.index;
                RegexInstruction regexInstruction3 = ((RegexInstruction[]) selectionInfo.data)[i7];
                if (z3) {
                    regexInstruction3.arg = i5;
                    allocateInstruction3.out = i7 << 1;
                } else {
                    regexInstruction3.next = i5;
                    allocateInstruction3.out = (i7 << 1) | 1;
                }
                allocateInstruction3.out = selectionInfo.append(allocateInstruction3.out, i6);
                return allocateInstruction3;
            // Starts at the body itself and exits through the loop instruction, so the body runs
            // at least once; nullability is the body's.
            case 14:
                RegexFragment compile4 = compile(regexTreeNode.c[0]);
                boolean z = (regexTreeNode.b & 32) != 0;
                return new RegexFragment(compile4.index, emitRepeat(compile4, z).out, compile4.nullable);
            // An op-1 instruction holds the body in one slot and leaves the other open; that open
            // slot plus the body's exits form the result's exits, so the body can be skipped.
            case 15:
                RegexFragment compile5 = compile(regexTreeNode.c[0]);
                boolean z2 = (regexTreeNode.b & 32) != 0;
                RegexFragment allocateInstruction2 = allocateInstruction(1);
                SelectionInfo selectionInfo2 = (SelectionInfo) this.target;
                int i4 = allocateInstruction2.index;
                RegexInstruction regexInstruction2 = ((RegexInstruction[]) selectionInfo2.data)[i4];
                if (z2) {
                    regexInstruction2.arg = compile5.index;
                    allocateInstruction2.out = i4 << 1;
                } else {
                    regexInstruction2.next = compile5.index;
                    allocateInstruction2.out = (i4 << 1) | 1;
                }
                allocateInstruction2.out = selectionInfo2.append(allocateInstruction2.out, compile5.out);
                return allocateInstruction2;
            // Children are compiled left to right and sequenced; a never-matching child makes the
            // result index 0, and no children gives an empty match.
            case 17:
                com.google.re2j.b[] bVarArr = regexTreeNode.c;
                if (bVarArr.length == 0) {
                    return emitEmptyMatch();
                }
                RegexFragment regexFragment = null;
                for (com.google.re2j.b bVar : bVarArr) {
                    RegexFragment compile = compile(bVar);
                    if (regexFragment != null) {
                        compile = alternate(regexFragment, compile);
                    }
                    regexFragment = compile;
                }
                return regexFragment;
            // Choices are folded left to right into op-1 instructions: next points at the choices
            // so far, arg at the new child, and both exit lists are appended. Never-matching
            // children are dropped, and a running result at index 0 is simply replaced. Example:
            // children A, B, C give an instruction choosing between (A or B) and C.
            case 18:
                com.google.re2j.b[] bVarArr2 = regexTreeNode.c;
                if (bVarArr2.length == 0) {
                    return emitEmptyMatch();
                }
                RegexFragment regexFragment2 = null;
                for (com.google.re2j.b bVar2 : bVarArr2) {
                    RegexFragment compile3 = compile(bVar2);
                    if (regexFragment2 != null) {
                        int i = regexFragment2.index;
                        if (i != 0) {
                            if (compile3.index == 0) {
                                continue;
                            } else {
                                RegexFragment allocateInstruction = allocateInstruction(1);
                                int i2 = allocateInstruction.index;
                                RegexInstruction regexInstruction = ((RegexInstruction[]) selectionInfo.data)[i2];
                                regexInstruction.next = i;
                                regexInstruction.arg = compile3.index;
                                allocateInstruction.out = selectionInfo.append(regexFragment2.out, compile3.out);
                                allocateInstruction.nullable = regexFragment2.nullable || compile3.nullable;
                                regexFragment2 = allocateInstruction;
                                continue;
                            }
                        }
                    }
                    regexFragment2 = compile3;
                }
                return regexFragment2;
            default:
                ThrowHelpers2.throwIllegalArgument("regexp: unhandled case in compile");
                return null;
        }
    }

    /**
     * Runs Reed-Solomon decoding on one block starting at offset i: i2 data bytes then i3
     * correction bytes. Mode i4 0 uses every byte; 1 or 2 uses only even or odd positions, halving
     * both counts. Corrected values are written back only into the data part, decode's return
     * value is passed on, and a decode failure becomes a ChecksumException.
     */
    public int correctErrors(byte[] bArr, int i, int i2, int i3, int i4) throws ChecksumException {
        int i5;
        int i6 = i2 + i3;
        if (i4 == 0) {
            i5 = 1;
        } else {
            i5 = 2;
        }
        // Example: i2 = 10, i3 = 6, i4 = 2 gives 16 bytes, 8 codewords from positions 1, 3 … 15,
        // and decode is told 3 correction codewords.
        int i7 = i6 / i5;
        int[] iArr = new int[i7];
        for (int i8 = 0; i8 < i6; i8++) {
            if (i4 == 0 || i8 % 2 == i4 - 1) {
                iArr[i8 / i5] = bArr[i8 + i] & 255;
            }
        }
        try {
            int j = ((KindedObject) this.target).decode(i3 / i5, iArr);
            // Only the first i2 positions are copied back, so the correction bytes in bArr keep
            // their received values.
            for (int i9 = 0; i9 < i2; i9++) {
                if (i4 == 0 || i9 % 2 == i4 - 1) {
                    bArr[i9 + i] = (byte) iArr[i9 / i5];
                }
            }
            return j;
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the Throwable is thrown unchanged; callers
        // write throw sneakyThrow(...) only so their method has a terminating statement.
        throw (T) thrown;
    }
}
