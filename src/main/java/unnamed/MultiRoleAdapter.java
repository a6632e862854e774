/*
 * Implements several unrelated callback and helper roles in one class, with each constructor
 * choosing a role by filling the integer variant and the two untyped slots, primary and secondary.
 * Each interface method casts those slots to the types its role expects, so a method only works on
 * an instance built by the matching constructor; otherwise the casts throw ClassCastException.
 * Among the roles: fitting a bottom sheet to window insets, finishing billing reconnection,
 * sending Binder requests, checking child views against parent bounds, sampling per-thread CPU use
 * from /proc, parsing web bridge messages and reading cached provider values. The /proc methods
 * rely on the slots set up by the single-int constructor's default branch.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.webkit.WebView;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.internal.measurement.zzjk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.fillform.MatchingRepository;
import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;

import org.json.JSONObject;

public final class MultiRoleAdapter implements CompositeMarkerInterface, WindowInsetsListener2, UrlInterceptor, BiAcceptor, Mapper, ResultCallback14, ValueSupplier {
    /**
     * Chooses the behavior of the switches in accept, toString and supply; several constructors
     * fix it (5, 16, 12, 4, 2, 19, 6) while others take it from the caller.
     */
    public final int variant;
    /**
     * Role-specific first slot, left untyped; public and non-final, so code outside the
     * constructors can replace it.
     */
    public Object primary;
    /**
     * Role-specific second slot; like primary, its type depends on the constructor that ran.
     */
    public Object secondary;

    public MultiRoleAdapter(int i, Object obj, Object obj2) {
        this.variant = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Stores the arguments in reverse order: obj2 goes to primary and obj to secondary. The
     * boolean only tells this signature apart from the three-argument one.
     */
    public MultiRoleAdapter(int i, Object obj, Object obj2, boolean z) {
        this.variant = i;
        this.primary = obj2;
        this.secondary = obj;
    }

    /**
     * Leaves both slots null, so any method that reads them fails until a caller assigns them.
     */
    public MultiRoleAdapter(int i, boolean z) {
        this.variant = i;
    }

    /**
     * Converts the platform lower and upper bounds when the adapter is built; toString prints both
     * for variant 5.
     */
    public MultiRoleAdapter(WindowInsetsAnimation.Bounds bounds) {
        this.variant = 5;
        this.primary = CallbackArgs.fromPlatform(bounds.getLowerBound());
        this.secondary = CallbackArgs.fromPlatform(bounds.getUpperBound());
    }

    public MultiRoleAdapter(CallbackDelegate callbackDelegate) {
        this.variant = 16;
        this.secondary = callbackDelegate;
    }

    public MultiRoleAdapter(CompositeHandler2 compositeHandler2, DataHolderRoles dataHolder3) {
        this.variant = 12;
        this.secondary = dataHolder3;
        // The relay receives this adapter before primary holds its empty set.
        compositeHandler2.addListener(new EventRelay(0, this));
        this.primary = new HashSet();
    }

    public MultiRoleAdapter(BridgeMessageHandler bridgeMessageHandler, BrowserBridgeMode browserBridgeMode) {
        this.variant = 4;
        // getClass() serves as a null check, throwing NullPointerException before a null handler
        // can be stored.
        bridgeMessageHandler.getClass();
        this.primary = bridgeMessageHandler;
        this.secondary = browserBridgeMode;
    }

    public MultiRoleAdapter(BoundsCallback boundsCallback) {
        this.variant = 2;
        this.primary = boundsCallback;
        BoundsCheckState boundsCheckState = new BoundsCheckState();
        // Starts with no comparison flags; each bounds check sets its own flags before it matches.
        boundsCheckState.flags = 0;
        this.secondary = boundsCheckState;
    }

    public MultiRoleAdapter(Context context) {
        this.variant = 19;
        // The counter starts at -1; primary holds a loader built from the context and a fixed
        // string key.
        this.secondary = new AtomicLong(-1L);
        this.primary = ThemeDrawableLoader.create(context, new StringKey("mlkit:vision"));
    }

    public MultiRoleAdapter(int i) {
        this.variant = i;
        switch (i) {
            case 7:
                // Variant 7 pairs an empty sparse int map with the default availability checker.
                AvailabilityChecker availabilityChecker = AvailabilityChecker.DEFAULT;
                this.primary = new SparseIntArray();
                this.secondary = availabilityChecker;
                return;
            default:
                // All other variants get the lazy value and whitespace regex that the CPU sampling
                // methods use: the regex splits /proc lines into fields, and the lazy value is
                // used as clock ticks per second.
                this.primary = kotlin.LazyKt.lazy(new ReflectMethodFactory(18));
                this.secondary = new Regex("\\s+");
                return;
        }
    }

    public MultiRoleAdapter(androidx.camera.core.impl.utils.executor.b executor) {
        this.variant = 6;
        this.secondary = new AtomicBoolean(true);
    }

    public static List listThreadIds() {
        // Each subdirectory of /proc/self/task is one thread of this process, named by its numeric
        // id.
        File[] files = new File("/proc/self/task").listFiles();
        // listFiles returns null when the directory can't be listed, which gives an empty result
        // rather than an exception.
        if (files == null) {
            return EmptyList.b;
        }
        ArrayList arrayList = new ArrayList();
        for (File file : files) {
            String name = file.getName();
            // Null check on the entry name before it is parsed.
            name.getClass();
            Integer threadId = StringExt.toIntOrNull(10, name);
            // Entries whose names are not base-10 integers are skipped.
            if (threadId != null) {
                arrayList.add(threadId);
            }
        }
        return arrayList;
    }

    /** Counts the CPUs listed in a range string such as "0-3,5". */
    public static int countCpus(String str) {
        // An empty string counts as zero CPUs without being split.
        if (str.length() == 0) {
            return 0;
        }
        int count = 0;
        // Commas separate the parts and each is trimmed, so "0-3, 5" gives "0-3" (4 CPUs) plus "5"
        // (1 CPU), a total of 5. Empty parts such as the one in "1,,2" are skipped.
        for (String part : (List<String>) StringsKt.split(str, new String[]{","}, false, 0)) {
            String range = StringsKt.trim((CharSequence) part).toString();
            if (range.length() == 0) {
                continue;
            }
            int dashIndex = StringsKt.indexOf(range, '-', 0, false);
            // A part with a dash only ever counts as a range; if either end fails to parse, the
            // part adds nothing.
            if (dashIndex >= 0) {
                Integer first = StringExt.toIntOrNull(10, range.substring(0, dashIndex));
                if (first != null) {
                    int firstValue = first;
                    Integer last = StringExt.toIntOrNull(10, range.substring(dashIndex + 1));
                    if (last != null) {
                        int lastValue = last;
                        // A reversed range such as "3-1" adds nothing, and "2-2" adds one.
                        if (lastValue >= firstValue) {
                            count += lastValue - firstValue + 1;
                        }
                    }
                }
                continue;
            }
            // A part without a dash counts as one CPU only when it is a whole number.
            if (StringExt.toIntOrNull(10, range) != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // primary supplies the bottom sheet behavior and the gesture-inset switch; secondary holds
        // the base start, end and bottom offsets that insets are added to.
        CameraRequestMonitor cameraRequestMonitor = (CameraRequestMonitor) this.primary;
        Sides sides = (Sides) this.secondary;
        int start = sides.start;
        int end = sides.end;
        int bottom = sides.bottom;
        InsetsImpl impl = insets.impl;
        // Two inset sets are read: the first supplies the top, left and right values used below,
        // and the second supplies only the bottom gesture inset.
        CallbackArgs systemInsets = impl.getInsets(519);
        CallbackArgs gestureInsets = impl.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) cameraRequestMonitor.behavior;
        // Records the top inset on the behavior before any padding or margin is changed.
        bottomSheetBehavior.w = systemInsets.top;
        // A layout direction of 1 is right-to-left, in which case the end offset belongs on the
        // left and the start offset on the right.
        boolean isRtl = view.getLayoutDirection() == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomFromInsets = bottomSheetBehavior.o;
        // The bottom inset is both stored on the behavior and applied; for example, an inset of 48
        // with a base bottom of 16 gives a bottom padding of 64.
        if (paddingBottomFromInsets) {
            paddingBottom = (bottomSheetBehavior.v = insets.getSystemWindowInsetBottom()) + bottom;
        }
        if (bottomSheetBehavior.p) {
            // For example, with start 8, end 24 and a left inset of 10, the left padding is 18 in
            // left-to-right layouts and 34 in right-to-left ones.
            paddingLeft = (isRtl ? end : start) + systemInsets.left;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (isRtl ? start : end) + systemInsets.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The layout params are applied only when a margin really differs from its inset, so no
        // layout pass is requested when nothing changed.
        boolean changed = false;
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != systemInsets.left) {
            marginLayoutParams.leftMargin = systemInsets.left;
            changed = true;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != systemInsets.right) {
            marginLayoutParams.rightMargin = systemInsets.right;
            changed = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemInsets.top) {
            marginLayoutParams.topMargin = systemInsets.top;
            changed = true;
        }
        if (changed) {
            view.setLayoutParams(marginLayoutParams);
        }
        // The top padding is kept as it is; only the left, right and bottom values come from the
        // insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = cameraRequestMonitor.handleGestureInsets;
        if (handleGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.bottom;
        }
        // The behavior is refreshed only when the bottom padding or the gesture inset may have
        // changed. In both cases the insets are returned as they came, without being consumed.
        if (!paddingBottomFromInsets && !handleGestureInsets) {
            return insets;
        }
        bottomSheetBehavior.z();
        return insets;
    }

    @Override
    public void onSetupFinished(SetupResult result) {
        // The pending completer gets the result first; its exceptions are only logged, so the
        // state listener is still notified.
        com.google.android.gms.internal.play_billing.a.h("BillingClient", "Reconnection finished with result: " + result.responseCode);
        try {
            ((com.google.android.gms.internal.play_billing.e0) this.primary).a(result);
        } catch (Throwable th) {
            com.google.android.gms.internal.play_billing.a.j("BillingClient", "Exception setting completer.", th);
        }
        BillingClientCore billingClient = (BillingClientCore) this.secondary;
        if (billingClient.stateListener != null) {
            TaskRunnableRoles runnable = new TaskRunnableRoles(14, this, result);
            // The listener code runs at once on the main thread; from any other thread it is
            // posted to the client's handler instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                billingClient.handler.post(runnable);
            }
        }
    }

    @Override
    public void onDisconnected() {
        com.google.android.gms.internal.play_billing.a.h("BillingClient", "Reconnection attempt failed.");
        try {
            ((com.google.android.gms.internal.play_billing.e0) this.primary).a(BillingResults.SERVICE_DISCONNECTED);
        } catch (Throwable th) {
            com.google.android.gms.internal.play_billing.a.j("BillingClient", "Exception setting completer.", th);
        }
        BillingClientCore billingClient = (BillingClientCore) this.secondary;
        if (billingClient.stateListener != null) {
            CallbackRunnable runnable = new CallbackRunnable(2, this);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                billingClient.handler.post(runnable);
            }
        }
    }

    @Override
    public Object get() {
        SectionIndex sectionIndex = (SectionIndex) this.primary;
        // The supplier in secondary is asked again on every call, so each call builds a new
        // repository from the current provider.
        FileSystemProvider fileSystemProvider = (FileSystemProvider) ((CompositeMarkerInterface) this.secondary).get();
        // Null check on the provider before the repository is built.
        fileSystemProvider.getClass();
        return new MatchingRepository((FormDataSource) sectionIndex.source, fileSystemProvider);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Variant 8 sends a sign-in intent request; every other variant sends the stored string to
        // a remote service.
        switch (this.variant) {
            case 8: {
                IdentityClient identityClient = (IdentityClient) this.primary;
                ErrorCallback errorCallback = (ErrorCallback) obj2;
                RemoteClient remoteClient = (SignInServiceClient) obj;
                // The callback binder wraps the client and the error callback, so the remote side
                // reports through it.
                SignInCallback signInCallback = new SignInCallback(identityClient, errorCallback, 2);
                ServiceProxy serviceProxy = (SignInServiceProxy) remoteClient.getService();
                GetSignInIntentRequest getSignInIntentRequest = (GetSignInIntentRequest) this.secondary;
                ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
                ApiMetadata apiMetadata = new ApiMetadata(complianceOptions, false);
                apiMetadata.X = false;
                // The remote side reads the parcel in write order: callback binder, then request,
                // then metadata, so these writes must stay in this order before the transaction
                // with code 3.
                Parcel parcel = serviceProxy.obtainData();
                int loaded = ParcelHelper.LOADED;
                parcel.writeStrongBinder(signInCallback);
                ParcelHelper.writeParcelable(parcel, getSignInIntentRequest);
                ParcelHelper.writeParcelable(parcel, apiMetadata);
                serviceProxy.transact(parcel, 3);
                break;
            }
            default: {
                RemoteApi remoteApi = (RemoteApi) this.primary;
                ErrorCallback errorCallback = (ErrorCallback) obj2;
                RemoteClient remoteClient = (RemoteServiceClient) obj;
                ShortcutHelper shortcutHelper = new ShortcutHelper(remoteApi, errorCallback);
                ServiceProxy serviceProxy = (RemoteServiceProxy) remoteClient.getService();
                // The stub wraps a helper built from the API and the error callback; it is written
                // as an interface binder ahead of the stored string, and the request goes out with
                // code 63.
                ResultStub resultStub = new ResultStub(shortcutHelper, 1);
                String str = (String) this.secondary;
                Parcel parcel = serviceProxy.obtainRequest();
                ParcelUtil.writeInterface(parcel, resultStub);
                parcel.writeString(str);
                serviceProxy.sendRequest(parcel, 63);
                break;
            }
        }
    }

    @Override
    public ProtoBuilder map(ProtoValue value) {
        // The result comes from copy() on the stored builder, with the value put under the stored
        // key; the builder in primary is only read.
        ProtoBuilder builder = ((ProtoBuilder) this.primary).copy();
        builder.put((String) this.secondary, value);
        return builder;
    }

    public boolean isViewWithinBounds(View view) {
        // One shared state object is overwritten by each check, so bounds checks on the same
        // adapter must not overlap.
        BoundsCheckState boundsCheckState = (BoundsCheckState) this.secondary;
        BoundsCallback boundsCallback = (BoundsCallback) this.primary;
        int parentStart = boundsCallback.getParentStart();
        int parentEnd = boundsCallback.getParentEnd();
        int childStart = boundsCallback.getChildStart(view);
        int childEnd = boundsCallback.getChildEnd(view);
        boundsCheckState.parentStart = parentStart;
        boundsCheckState.parentEnd = parentEnd;
        boundsCheckState.childStart = childStart;
        boundsCheckState.childEnd = childEnd;
        // The check runs with a fixed flag set that is written on each call, replacing whatever
        // flags an earlier call left.
        boundsCheckState.flags = 24579;
        return boundsCheckState.matches();
    }

    /**
     * Walks the children from {@code fromIndex} towards {@code toIndex} and returns the first one matching
     * the preferred flags, or else the last one matching the acceptable flags.
     */
    public View findOneViewWithinBounds(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        BoundsCheckState boundsCheckState = (BoundsCheckState) this.secondary;
        BoundsCallback boundsCallback = (BoundsCallback) this.primary;
        int parentStart = boundsCallback.getParentStart();
        int parentEnd = boundsCallback.getParentEnd();
        // toIndex is exclusive: from 0 to 3 visits 0, 1, 2, and from 3 to 0 visits 3, 2, 1; equal
        // indexes visit nothing and return null.
        int step = toIndex > fromIndex ? 1 : -1;
        View view = null;
        while (fromIndex != toIndex) {
            View child = boundsCallback.getChildAt(fromIndex);
            int childStart = boundsCallback.getChildStart(child);
            int childEnd = boundsCallback.getChildEnd(child);
            boundsCheckState.parentStart = parentStart;
            boundsCheckState.parentEnd = parentEnd;
            boundsCheckState.childStart = childStart;
            boundsCheckState.childEnd = childEnd;
            // A zero flag set skips that test entirely.
            if (preferredFlags != 0) {
                boundsCheckState.flags = preferredFlags;
                if (boundsCheckState.matches()) {
                    // A preferred match ends the walk at once.
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                boundsCheckState.flags = acceptableFlags;
                if (boundsCheckState.matches()) {
                    // Later acceptable matches replace earlier ones, so the one nearest toIndex is
                    // returned if no preferred match appears.
                    view = child;
                }
            }
            fromIndex += step;
        }
        return view;
    }

    /** Reads the user and system CPU times of one thread from its stat file. */
    public CpuTimes readThreadTimes(int threadId) {
        try {
            // Reads this process's stat file for the given thread id.
            File file = new File("/proc/self/task/" + threadId + "/stat");
            if (file.exists() && file.canRead()) {
                String stat = kotlin.io.FilesKt.readText(file, TextCharsets.DEFAULT);
                // Skip the thread name in parentheses, which may itself contain spaces
                String fields = stat.substring(StringsKt.lastIndexOf(stat, ')', StringsKt.getLastIndex(stat), false) + 2);
                // After the closing parenthesis and the following space, the first field is the
                // thread state. That makes split indexes 11 and 12 fields 14 and 15 of the stat
                // line, the user and system times in clock ticks.
                List list = ((Regex) this.secondary).j(fields);
                long userTime = Long.parseLong((String) list.get(11));
                long systemTime = Long.parseLong((String) list.get(12));
                return new CpuTimes(userTime, systemTime);
            }
        } catch (Throwable unused) {
        }
        return null;
    }

    /** Sums the first eight counters of the aggregate "cpu " line of /proc/stat. */
    public Long readTotalCpuTime() {
        BufferedReader reader;
        try {
            File file = new File("/proc/stat");
            // An unreadable file gives null before any reader is opened.
            if (!file.canRead()) {
                return null;
            }
            Charset charset = TextCharsets.DEFAULT;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset), 8192);
        } catch (Throwable unused) {
            return null;
        }
        String cpuLine = null;
        try {
            // Only the aggregate line starts with "cpu " followed by a space, so per-CPU lines
            // such as "cpu0" never match; the search stops at the first hit.
            Iterator iterator = ((OnceSequence) ReaderUtils.lineSequence(reader)).iterator();
            while (iterator.hasNext()) {
                String line = (String) iterator.next();
                if (kotlin.text.StringsKt.startsWith(line, "cpu ", false)) {
                    cpuLine = line;
                    break;
                }
            }
        } catch (Throwable th) {
            try {
                // On a read error the reader is closed with the error attached, and any failure
                // there is ignored; the result is null.
                CloseableUtils.closeFinally(reader, th);
            } catch (Throwable unused) {
            }
            return null;
        }
        try {
            reader.close();
            if (cpuLine != null) {
                // Drops the "cpu" label and sums up to eight counters; for example "cpu 10 0 5 100
                // 2 0 1 0 0 0" gives 10+0+5+100+2+0+1+0 = 118.
                Iterator iterator = ((Iterable) kotlin.collections.CollectionsKt.take((Iterable) kotlin.collections.CollectionsKt.drop((Iterable) ((Regex) this.secondary).j(cpuLine), 1), 8)).iterator();
                long total = 0L;
                while (iterator.hasNext()) {
                    total += Long.parseLong((String) iterator.next());
                }
                return total;
            }
        } catch (Throwable unused) {
        }
        // Also reached when no aggregate line exists or a counter fails to parse.
        return null;
    }

    /** Samples the CPU time of every thread twice, 30 seconds apart, and returns the five busiest threads. */
    public ArrayList sampleBusiestThreads() throws InterruptedException {
        // The total counter and the monotonic clock are read together so either can measure the
        // same interval.
        Long totalBefore = readTotalCpuTime();
        long nanoTimeBefore = System.nanoTime();
        ArrayList pairsBefore = new ArrayList();
        // Threads whose stat can't be read are left out of the first snapshot.
        for (Number number : (Iterable<Number>) listThreadIds()) {
            int threadId = number.intValue();
            CpuTimes cpuTimes = readThreadTimes(threadId);
            Pair pair;
            if (cpuTimes != null) {
                pair = new Pair(Integer.valueOf(threadId), cpuTimes);
            } else {
                pair = null;
            }
            if (pair != null) {
                pairsBefore.add(pair);
            }
        }
        Map timesBefore = kotlin.collections.MapsKt.toMap(pairsBefore);
        // Blocks the calling thread for 30 seconds; an interrupt ends the sample by throwing
        // InterruptedException.
        Thread.sleep(30000L);
        Long totalAfter = readTotalCpuTime();
        long nanoTimeAfter = System.nanoTime();
        ArrayList pairsAfter = new ArrayList();
        for (Number number : (Iterable<Number>) listThreadIds()) {
            int threadId = number.intValue();
            CpuTimes cpuTimes = readThreadTimes(threadId);
            Pair pair;
            if (cpuTimes != null) {
                pair = new Pair(Integer.valueOf(threadId), cpuTimes);
            } else {
                pair = null;
            }
            if (pair != null) {
                pairsAfter.add(pair);
            }
        }
        Map timesAfter = kotlin.collections.MapsKt.toMap(pairsAfter);
        double totalTicks;
        // The measured total is used only when both reads worked and the counter grew; otherwise
        // the total is estimated.
        if (totalBefore != null && totalAfter != null && totalAfter > totalBefore) {
            totalTicks = totalAfter - totalBefore;
        } else {
            // Estimate the available ticks from elapsed time, clock rate and online CPU count
            long elapsedNanos = nanoTimeAfter - nanoTimeBefore;
            // The elapsed time is clamped to at least 1 ns, so the estimate never divides by a
            // zero interval.
            double elapsedSeconds = (elapsedNanos < 1L ? 1L : elapsedNanos) / 1E09;
            int cpuCount;
            try {
                File file = new File("/sys/devices/system/cpu/online");
                if (file.exists()) {
                    // The online-CPU list is used when present and positive; a missing file, a
                    // zero count or a read failure falls back to availableProcessors, and the
                    // result is never below 1.
                    cpuCount = countCpus(StringsKt.trim((CharSequence) kotlin.io.FilesKt.readText(file, TextCharsets.DEFAULT)).toString());
                    if (cpuCount <= 0) {
                        cpuCount = Runtime.getRuntime().availableProcessors();
                    }
                } else {
                    cpuCount = Runtime.getRuntime().availableProcessors();
                }
            } catch (Throwable unused) {
                cpuCount = Runtime.getRuntime().availableProcessors();
            }
            int cpus = cpuCount < 1 ? 1 : cpuCount;
            // For example, 30 s at 100 ticks per second on 4 CPUs gives 12000 ticks.
            totalTicks = elapsedSeconds * ((Number) ((LazyValue) this.primary).getValue()).longValue() * cpus;
        }
        ArrayList usages = new ArrayList();
        // Only threads present in both snapshots are compared; threads that started or exited in
        // between are skipped.
        for (Map.Entry entry : (Set<Map.Entry>) timesBefore.entrySet()) {
            int threadId = ((Number) entry.getKey()).intValue();
            CpuTimes before = (CpuTimes) entry.getValue();
            CpuTimes after = (CpuTimes) timesAfter.get(threadId);
            if (after == null) {
                continue;
            }
            long userDelta = after.userTime - before.userTime;
            // The share is measured against all CPUs together; for example, +300 user and +60
            // system ticks over 12000 give 3.0 percent.
            double percent = (after.systemTime - before.systemTime + userDelta) * 100.0 / totalTicks;
            // The name stays empty here, so comm files are read only for the threads kept below.
            usages.add(new ThreadUsage(threadId, "", percent));
        }
        // The usages are sorted with the comparator and at most the first five are kept.
        Iterable busiest = (Iterable) kotlin.collections.CollectionsKt.take((Iterable) kotlin.collections.CollectionsKt.sortedWith(usages, new SortComparator(24)), 5);
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(busiest, 10));
        for (ThreadUsage usage : (Iterable<ThreadUsage>) busiest) {
            String name;
            try {
                // The comm file holds the thread name; if it can't be read, the name becomes
                // "tid-" followed by the id.
                name = StringsKt.trim((CharSequence) kotlin.io.FilesKt.readText(new File("/proc/self/task/" + usage.threadId + "/comm"), TextCharsets.DEFAULT)).toString();
            } catch (Throwable unused) {
                name = HashUtils2.concat("tid-", usage.threadId);
            }
            int threadId = usage.threadId;
            double cpuPercent = usage.cpuPercent;
            name.getClass();
            result.add(new ThreadUsage(threadId, name, cpuPercent));
        }
        return result;
    }

    @Override
    public void onPostMessage(WebView webView, StringScanner stringScanner, Uri uri, boolean z, ReplyProxy replyProxy) {
        // Null checks on the web view, origin and reply proxy before the message is read.
        webView.getClass();
        uri.getClass();
        replyProxy.getClass();
        String data = stringScanner.getData();
        BrowserBridgeRequest browserBridgeRequest = null;
        if (data != null) {
            try {
                JSONObject jSONObject = new JSONObject(data);
                // Missing keys make optString return an empty string, so bridgeMethod defaults to
                // "invoke", and the other three fields become null when they are missing or blank.
                String bridgeMethod = jSONObject.optString("bridgeMethod", "invoke");
                bridgeMethod.getClass();
                String apiMethod = jSONObject.optString("apiMethod");
                if (StringsKt.isBlank(apiMethod)) {
                    apiMethod = null;
                }
                String payload = jSONObject.optString("payload");
                if (StringsKt.isBlank(payload)) {
                    payload = null;
                }
                String bridgeToken = jSONObject.optString("bridgeToken");
                if (StringsKt.isBlank(bridgeToken)) {
                    bridgeToken = null;
                }
                // The request carries a fixed channel name, the bridge mode from secondary, the
                // origin, the flag z and the reply proxy.
                browserBridgeRequest = new BrowserBridgeRequest("__RoboForm__", bridgeMethod, apiMethod, payload, bridgeToken, (BrowserBridgeMode) this.secondary, uri.toString(), Boolean.valueOf(z), replyProxy);
            } catch (Throwable unused) {
            }
        }
        // A message with no data or unparsable JSON is logged and dropped; only a built request
        // reaches the handler.
        if (browserBridgeRequest == null) {
            Logger6.log(12, "WebMessageListenerBridgeTransport", "BrowserBridge received invalid WebMessage payload for __RoboForm__");
        } else {
            ((BridgeMessageHandler) this.primary).handle(browserBridgeRequest);
        }
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 5:
                // Variant 5 prints both bounds; every other variant uses the default Object text.
                return "Bounds{lower=" + ((CallbackArgs) this.primary) + " upper=" + ((CallbackArgs) this.secondary) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public Object supply() {
        switch (this.variant) {
            case 14: {
                // Variant 14 looks up one string key in a shared cache backed by a content
                // provider.
                CameraController2 cameraController2 = (CameraController2) this.primary;
                String key = (String) this.secondary;
                Context context = (Context) cameraController2.context;
                context.getClass();
                ContentResolver contentResolver = context.getContentResolver();
                ChannelSet channelSet = GservicesCache.INSTANCE;
                // Without a resolver the lookup logs and returns null, without touching the cache.
                if (contentResolver == null) {
                    channelSet.getClass();
                    Logger5.log("ContentResolver needed with GservicesDelegateSupplier.init()");
                    return null;
                }
                Object version;
                synchronized (channelSet) {
                    HashMap map = (HashMap) channelSet.stringCache;
                    AtomicBoolean invalidated = (AtomicBoolean) channelSet.invalidated;
                    // The first use creates the cache and a version token and registers an
                    // observer for the provider's URI. Later, once the observer has set the
                    // invalidated flag, every typed cache is cleared and a new token replaces the
                    // old one.
                    if (map == null) {
                        invalidated.set(false);
                        channelSet.stringCache = new HashMap(16, 1.0f);
                        channelSet.version = new Object();
                        contentResolver.registerContentObserver(GservicesContract.CONTENT_URI, true, new CacheInvalidationObserver(channelSet));
                    } else if (invalidated.getAndSet(false)) {
                        ((HashMap) channelSet.stringCache).clear();
                        ((HashMap) channelSet.booleanCache).clear();
                        ((HashMap) channelSet.intCache).clear();
                        ((HashMap) channelSet.longCache).clear();
                        ((HashMap) channelSet.floatCache).clear();
                        channelSet.version = new Object();
                    }
                    // The token is captured under the lock so a value fetched from the provider
                    // can be checked against later invalidation.
                    version = channelSet.version;
                    // containsKey distinguishes a cached null, for a key the provider lacks, from
                    // a key not yet looked up.
                    if (((HashMap) channelSet.stringCache).containsKey(key)) {
                        String cached = (String) ((HashMap) channelSet.stringCache).get(key);
                        return cached != null ? cached : null;
                    }
                }
                String value;
                try {
                    Uri uri = GservicesContract.CONTENT_URI;
                    // An unstable client is acquired and released in the finally block whatever
                    // happens. Acquire, query and null-cursor failures all become zzjk, which
                    // returns null without caching.
                    ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(uri);
                    if (client == null) {
                        throw new zzjk("Unable to acquire ContentProviderClient");
                    }
                    try {
                        Cursor cursor;
                        try {
                            // The key is passed as the selection argument. The first row's second
                            // column is the value, and an empty cursor gives null.
                            cursor = client.query(uri, null, null, new String[]{key}, null);
                        } catch (RemoteException e) {
                            throw new zzjk("ContentProvider query failed", e);
                        }
                        if (cursor == null) {
                            throw new zzjk("ContentProvider query returned null cursor");
                        }
                        try (Cursor openCursor = cursor) {
                            value = openCursor.moveToFirst() ? openCursor.getString(1) : null;
                        }
                    } finally {
                        client.release();
                    }
                } catch (zzjk unused) {
                    return null;
                }
                if (value != null && value.equals(null)) {
                    value = null;
                }
                // Null results are cached as well, so repeated lookups of absent keys skip the
                // provider until the next invalidation.
                synchronized (channelSet) {
                    // Only cache the result if the cache was not invalidated meanwhile
                    if (version == channelSet.version) {
                        ((HashMap) channelSet.stringCache).put(key, value);
                    }
                }
                return value != null ? value : null;
            }
            default: {
                // The default variant builds a new client on each call, from the handle's context
                // and a config that secondary supplies again every time.
                Context modelContext = ((ModelOptions) ((ModelHandle) this.primary).options).context;
                Object config = ((ValueSupplier) this.secondary).supply();
                return new ModelClient(modelContext, (ModelConfig) config);
            }
        }
    }
}
