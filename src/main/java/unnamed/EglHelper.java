package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStateManager;

import com.google.zxing.NotFoundException;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.util.Base64URL;
import com.evvitia.lib_util.totp.tools.time.TimeCorrectionUpdater;
import com.evvitia.roboform.web.WebFeatureSupport;
import com.evvitia.roboform.web.runtime.bridge.BridgeLoggingPolicy;
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.interfaces.ECPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.json.JSONException;
import org.json.JSONObject;

// Shared holder: the value of kind decides which role the four slots play.
public final class EglHelper implements TimeSource, VectorizedSpec, ComponentProvider {
    public static final int ZERO = 0;
    public static EglHelper instance;
    public static final byte[] EMPTY_BYTES = new byte[0];

    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Builds the capture pipeline: node state goes in secondary, the processing node in tertiary,
     * and the capture input in quaternary. It must run on the main thread, and the config must
     * carry an option unpacker or construction fails.
     */
    public EglHelper(CaptureConfig config, Size size, CameraCharacteristics characteristics, boolean directMode) {
        kind = 15;
        Threads.checkMainThread();
        this.primary = config;
        OptionUnpacker unpacker = (OptionUnpacker) config.retrieveOption(UseCaseOptions.OPTION_UNPACKER, null);
        if (unpacker == null) {
            String description = config.toString();
            Errors.failWithSuffix((String) config.retrieveOption(TargetOptions.TARGET_NAME, description), "Implementation is missing option unpacker for ");
            throw null;
        }
        ReaderProxy builder = new ReaderProxy(0);
        unpacker.unpack(config, builder);
        builder.finish();
        CaptureNodeState node = new CaptureNodeState(21, false);
        secondary = node;
        IoExecutor defaultExecutor = CameraExecutors.ioExecutor();
        Executor executor = (Executor) config.retrieveOption(IoOptions.IO_EXECUTOR, defaultExecutor);
        Objects.requireNonNull(executor);
        ProcessingNode processingNode = new ProcessingNode(executor, characteristics);
        tertiary = processingNode;
        ArrayList formats = new ArrayList<>();
        // A nonzero format mode requests two outputs, 32 and 256. Otherwise exactly one format is
        // used: the buffer format if set, else 4101 or 32 if the output format names one of them,
        // else 256.
        if (((Integer) config.retrieveOption(ImageCaptureOptions.OUTPUT_FORMAT_MODE, Integer.valueOf(0))).intValue() != 0) {
            formats.add(Integer.valueOf(32));
            formats.add(Integer.valueOf(256));
        } else {
            Integer bufferFormat = (Integer) config.retrieveOption(CaptureConfig.BUFFER_FORMAT, null);
            int format;
            if (bufferFormat != null) {
                format = bufferFormat;
            } else {
                Integer outputFormat = (Integer) config.retrieveOption(ImageCaptureOptions.OUTPUT_FORMAT, null);
                format = outputFormat != null && outputFormat.intValue() == 4101 ? 4101
                        : outputFormat != null && outputFormat.intValue() == 32 ? 32 : 256;
            }
            formats.add(Integer.valueOf(format));
        }
        int inputFormat = config.getInputFormat();
        if (config.retrieveOption(CaptureConfig.UNSUPPORTED_OPTION, null) != null) {
            ArgumentChecks.failUnsupported();
            throw null;
        }
        Edge requestEdge = new Edge();
        Edge errorEdge = new Edge();
        CaptureInput input = new CaptureInput(size, inputFormat, formats, directMode, requestEdge, errorEdge);
        quaternary = input;
        Checks.checkState("CaptureNode does not support recreation yet.", (CaptureInput) node.input == null && (ReaderProxy) node.primaryReader == null);
        node.input = input;
        ImageCallback imageCallback = new ImageCallback(node);
        int multiFormat;
        // The pipeline is multi-format only when the format mode added two outputs.
        if (formats.size() > 1) {
            multiFormat = 1;
        } else {
            multiFormat = 0;
        }
        ImageReaderProxy reader;
        ImageReaderAdapter secondaryReader;
        NodeConsumer consumer;
        if (!directMode) {
            // Two readers of depth 4 are created, one per output format, and both feed the same
            // callback. The single-format reader uses inputFormat rather than the chosen output
            // format.
            if (multiFormat != 0) {
                int width = size.getWidth();
                int height = size.getHeight();
                ImageReaderAdapter jpegReader = new ImageReaderAdapter(width, height, 256, 4);
                reader = jpegReader;
                CallbackRegistry.register(imageCallback, jpegReader.captureCallback);
                int secondaryWidth = size.getWidth();
                int secondaryHeight = size.getHeight();
                secondaryReader = new ImageReaderAdapter(secondaryWidth, secondaryHeight, 32, 4);
                CallbackRegistry.register(imageCallback, secondaryReader.captureCallback);
            } else {
                int width = size.getWidth();
                int height = size.getHeight();
                ImageReaderAdapter singleReader = new ImageReaderAdapter(width, height, inputFormat, 4);
                CallbackRegistry.register(imageCallback, singleReader.captureCallback);
                reader = singleReader;
                secondaryReader = null;
            }
            consumer = new NodeConsumer(node, 0);
        } else {
            // Direct mode wraps a raw reader and uses consumer mode 1. It never has a secondary
            // reader.
            RawImageReader rawReader = ImageReaders.create(size.getWidth(), size.getHeight(), inputFormat, 4);
            reader = new WrappedImageReader(26, rawReader);
            consumer = new NodeConsumer(node, 1);
            secondaryReader = null;
        }
        Surface surface = reader.getSurface();
        Objects.requireNonNull(surface);
        // Each surface may be set only once. A second construction against the same CaptureInput
        // fails here rather than leak a surface.
        Checks.checkState("The surface is already set.", input.surface == null);
        input.surface = new SurfaceHandle(surface, size, inputFormat);
        node.primaryReader = new ReaderProxy(reader);
        // Image-available events are delivered on the main thread executor, matching the
        // main-thread checks in release.
        reader.setListener(new ImageAvailableHandler(node), CameraExecutors.mainThreadExecutor());
        if (multiFormat != 0 && secondaryReader != null) {
            Surface secondarySurface = secondaryReader.getSurface();
            Checks.checkState("The secondary surface is already set.", input.secondarySurface == null);
            input.secondarySurface = new SurfaceHandle(secondarySurface, size, inputFormat);
            node.secondaryReader = new ReaderProxy(secondaryReader);
            secondaryReader.setListener(new ImageAvailableHandler(node), CameraExecutors.mainThreadExecutor());
        }
        requestEdge.consumer = consumer;
        // Errors go through the same node with consumer mode 2, while requests use mode 0 or 1.
        errorEdge.consumer = new NodeConsumer(node, 2);
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) ((ValueContainer) processingNode.quirks).find(IncorrectJpegMetadataQuirk.class);
    }

    public static EglHelper getInstance() {
        if (instance == null) {
            instance = new EglHelper(22);
        }
        return instance;
    }

    /**
     * The action runs each time the gate is ready. The callback fires only if the check also
     * passes.
     */
    public static final void invokeIfReady(EglHelper helper, dev.tornelor.biometric.compat.impl.b action, boolean value) {
        if (((ReadyGate) helper.tertiary).checkReady()) {
            ((Action) helper.secondary).invoke();
            if ((Boolean) ((Check) helper.primary).invoke()) {
                action.invoke(value);
            }
        }
    }

    /**
     * Set membership blocks a repeat registration. A handler that already has an owner fails, and
     * new handlers are placed first.
     */
    public static void registerHandler(EglHelper helper, DispatchHandler handler) {
        helper.getClass();
        handler.getClass();
        if (((LinkedHashSet) helper.tertiary).add(handler)) {
            InputDispatcher dispatcher = (InputDispatcher) helper.secondary;
            dispatcher.getClass();
            if (handler.owner == null) {
                dispatcher.handlers.addFirst(handler);
                handler.owner = helper;
                dispatcher.refresh();
                return;
            }
            Messages.failRegistered("Handler '", handler, "' is already registered with a dispatcher");
        }
    }

    // Picks the deepest valley between the two highest histogram peaks.
    public static int findPeakIndex(int[] buckets) throws NotFoundException {
        // Finds the two main peaks of a bucket histogram and returns the lowest point between
        // them, scaled by 8. An empty or all-zero histogram leaves both peaks at 0, so the gap
        // check below throws NotFoundException.
        int numBuckets = buckets.length;
        int x = 0;
        int firstPeakSize = 0;
        int maxBucketCount = 0;
        int firstPeak = 0;
        for (int index = 0; index < numBuckets; index++) {
            int count = buckets[index];
            // The strict comparison means that when buckets tie, the earliest one is kept as the
            // first peak.
            if (count > firstPeakSize) {
                firstPeak = index;
                firstPeakSize = count;
            }
            if (count > maxBucketCount) {
                maxBucketCount = count;
            }
        }
        int secondPeak = 0;
        int secondPeakScore = 0;
        // The second peak is scored by its count times the squared distance to the first peak. The
        // first peak scores 0, so a smaller bucket far away beats a taller one next door. With the
        // first peak at 10, a count of 5 at bucket 20 scores 500, while a count of 30 at bucket 12
        // scores 120.
        for (; x < numBuckets; x++) {
            int distanceToBiggest = x - firstPeak;
            int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        // After the swap, firstPeak is always the higher index, so the valley walk below can step
        // downward from it.
        if (firstPeak <= secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // Peaks closer than one sixteenth of the range mean too little contrast to split. With 32
        // buckets, a gap of 2 or less throws.
        if (firstPeak - secondPeak <= numBuckets / 16) {
            throw NotFoundException.getNotFoundInstance();
        }
        int index = firstPeak - 1;
        // Starting at -1 lets the first visited bucket win even when it scores 0. When the peaks
        // are only one bucket apart the loop never runs, and firstPeak - 1 is returned.
        int bestValleyScore = -1;
        int bestValley = index;
        for (; index > secondPeak; index--) {
            int fromSecond = index - secondPeak;
            // A low count raises the score, and so does distance from both peaks. Distance from
            // the lower peak is squared, which pulls the valley toward the higher peak.
            int score = (maxBucketCount - buckets[index]) * ((firstPeak - index) * (fromSecond * fromSecond));
            if (score > bestValleyScore) {
                bestValley = index;
                bestValleyScore = score;
            }
        }
        // The shift multiplies by 8, so valley bucket 12 yields 96.
        return bestValley << 3;
    }

    /**
     * The empty check skips the lock. A non-empty list is copied under the lock, so callers can
     * iterate without holding it.
     */
    public List getAddedFragments() {
        if (((ArrayList) primary).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized ((ArrayList) primary) {
            return new ArrayList<>((ArrayList) primary);
        }
    }

    /**
     * The first call reads the stored minutes, defaulting to 0, and caches them. Later calls
     * return the cached value while quaternary stays set.
     */
    public int getTimeCorrectionMinutes() {
        int intValue;
        synchronized (tertiary) {
            if ((Integer) quaternary == null) {
                quaternary = ((SharedPreferences) secondary).getInt("timeCorrectionMinutes", 0);
            }
            Integer minutes = (Integer) quaternary;
            minutes.getClass();
            intValue = minutes;
        }
        return intValue;
    }

    /**
     * Holds the store lock for lookup and creation, so concurrent callers with one key get the
     * same model. A missing key fails isInstance and falls through to creation.
     */
    public Model getViewModel(ModelClass modelClass, String key) {
        Model model;
        synchronized ((SyncLock) quaternary) {
            ModelStore store = (ModelStore) this.primary;
            store.getClass();
            model = (Model) store.models.get(key);
            if (modelClass.isInstance(model)) {
                ModelFactory factory = (ModelFactory) secondary;
                if (factory instanceof SavedStateModelFactory) {
                    SavedStateModelFactory savedStateFactory = (SavedStateModelFactory) factory;
                    model.getClass();
                    OwnerLifecycle lifecycle = savedStateFactory.lifecycle;
                    if (lifecycle != null) {
                        StateRegistry registry = savedStateFactory.registry;
                        registry.getClass();
                        SavedStateAttacher.attach(model, registry, lifecycle);
                    }
                }
                model.getClass();
            } else {
                MutableExtras extras = new MutableExtras((Extras) tertiary);
                TaggedStub keyEntry = ModelKeys.KEY;
                extras.entries.put(keyEntry, key);
                ModelFactory factory = (ModelFactory) secondary;
                factory.getClass();
                // Factories lacking the newer create methods throw AbstractMethodError. Each one
                // falls back to the next older overload.
                try {
                    model = factory.createForType(modelClass, extras);
                } catch (AbstractMethodError e) {
                    try {
                        model = factory.createWithExtras(ClassMapping.toJavaClass(modelClass), extras);
                    } catch (AbstractMethodError e2) {
                        model = factory.create(ClassMapping.toJavaClass(modelClass));
                    }
                }
                ModelStore currentStore = (ModelStore) this.primary;
                currentStore.getClass();
                model.getClass();
                // Replacing a model under the same key clears the previous one.
                Model previous = (Model) currentStore.models.put(key, model);
                if (previous != null) {
                    previous.clear$lifecycle_viewmodel();
                }
            }
        }
        return model;
    }

    public boolean isCurrent(TimedCallback callback) {
        TimedRecord record = (TimedRecord) tertiary;
        return record != null && callback != null && record.callbackRef.get() == callback;
    }

    /**
     * A published state decides the answer without running the call. Otherwise the call's answer
     * counts only if no state appeared while it ran.
     */
    public boolean runGuarded(BoolCall call) {
        AtomicLong counter = (AtomicLong) tertiary;
        long before = counter.get();
        AtomicReference reference = (AtomicReference) quaternary;
        StateEntry entry = ((StateSnapshot) reference.get()).entry;
        if (entry != null) {
            return entry.granted;
        }
        boolean fallback = false;
        boolean result = false;
        try {
            result = (Boolean) call.invoke();
        } catch (Exception | LinkageError e) {}
        StateEntry latest = ((StateSnapshot) reference.get()).entry;
        if (latest != null) {
            return latest.granted;
        }
        // True only when the call returned true and the publication counter did not move during
        // the call.
        return result && counter.get() == before ? true : fallback;
    }

    /**
     * Matches only the exact snapshot version. The initial snapshot has no entry and counts as
     * granted.
     */
    public boolean isCurrentState(StateToken token) {
        token.getClass();
        StateSnapshot snapshot = (StateSnapshot) ((AtomicReference) quaternary).get();
        if (snapshot.version == token.version) {
            StateEntry entry = snapshot.entry;
            if (entry == null || entry.granted) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing if a manager for this fragment id is already active. A pending retain-state
     * flag is applied to the registry once and then reset.
     */
    public void addActiveFragment(FragmentStateManager stateManager) {
        Fragment fragment = stateManager.c;
        String who = fragment.l0;
        HashMap active = (HashMap) secondary;
        if (active.get(who) != null) {
            return;
        }
        active.put(fragment.l0, stateManager);
        if (fragment.K0) {
            boolean retain = fragment.J0;
            RetainedRegistry registry = (RetainedRegistry) quaternary;
            if (retain) {
                registry.addRetained(fragment);
            } else {
                registry.removeRetained(fragment);
            }
            fragment.K0 = false;
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    public void removeActiveFragment(FragmentStateManager stateManager) {
        HashMap active = (HashMap) secondary;
        Fragment fragment = stateManager.c;
        if (fragment.J0) {
            ((RetainedRegistry) quaternary).removeRetained(fragment);
        }
        // Only the manager currently registered under the id is removed. The key stays mapped to
        // null, and the lookups below skip or report such slots.
        if (active.get(fragment.l0) == stateManager && (FragmentStateManager) active.put(fragment.l0, null) != null && FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    public boolean onActionItemClicked2(ModeCompat actionMode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.primary).onActionItemClicked(getOrCreateCallback(actionMode), new MenuItemWrapper((Context) secondary, (CompatMenuItem) menuItem));
    }

    /**
     * Menu wrappers are cached per menu, so repeated calls pass the callback the same wrapper.
     */
    public boolean onCreateActionMode(ModeCompat actionMode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.primary;
        ModeWrapper wrapper = getOrCreateCallback(actionMode);
        LightMap menus = (LightMap) quaternary;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) secondary, (CompatMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu);
    }

    /**
     * Pausing removes the pending timeout, and onComplete reschedules it from the full duration.
     * Both hold the primary lock and act only on the current record.
     */
    public void cancelPending(TimedCallback callback) {
        synchronized (primary) {
            if (isCurrent(callback)) {
                TimedRecord record = (TimedRecord) tertiary;
                if (!record.paused) {
                    record.paused = true;
                    ((Handler) secondary).removeCallbacksAndMessages(record);
                }
            }
        }
    }

    /**
     * The display must be unbound before the context is destroyed and the display terminated. The
     * fields are then reset to the no-display state, so repeated calls and finalize skip the EGL
     * calls.
     */
    public void destroyEglContext() {
        EGL10 egl = (EGL10) this.primary;
        EGLDisplay display = (EGLDisplay) secondary;
        EGLContext noContext = EGL10.EGL_NO_CONTEXT;
        EGLDisplay noDisplay = EGL10.EGL_NO_DISPLAY;
        if (display != noDisplay) {
            EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
            egl.eglMakeCurrent(display, noSurface, noSurface, noContext);
            egl.eglDestroyContext((EGLDisplay) secondary, (EGLContext) tertiary);
            egl.eglTerminate((EGLDisplay) secondary);
        }
        secondary = noDisplay;
        tertiary = noContext;
        quaternary = null;
    }

    /**
     * Publishes a new state with the next id, telling the listener before publication. If a
     * snapshot with a higher version is already present, the entry is returned unpublished so the
     * newer state is kept.
     */
    public StateEntry nextState(boolean granted) {
        AtomicReference reference = (AtomicReference) quaternary;
        StateEntry entry = new StateEntry(((AtomicLong) secondary).incrementAndGet(), granted);
        ((StateListener) primary).invoke(entry);
        while (true) {
            StateSnapshot current = (StateSnapshot) reference.get();
            long currentVersion = current.version;
            long entryId = entry.id;
            if (currentVersion > entryId) {
                return entry;
            }
            StateSnapshot updated = new StateSnapshot(entryId, entry);
            // If the swap fails because another thread replaced the snapshot, the outer loop
            // re-reads it. That way a newer version is never overwritten by an older id.
            do {
                if (reference.compareAndSet(current, updated)) {
                    ((AtomicLong) tertiary).incrementAndGet();
                    return entry;
                }
            } while (reference.get() == current);
        }
    }

    public void onComplete(TimedCallback callback) {
        synchronized (primary) {
            if (isCurrent(callback)) {
                TimedRecord record = (TimedRecord) tertiary;
                if (record.paused) {
                    record.paused = false;
                    scheduleDelayed(record);
                }
            }
        }
    }

    /**
     * A duration of -2 is never scheduled. A duration of -1 becomes 1500 ms, other non-positive
     * values become 2750 ms, and positive values are used as milliseconds.
     */
    public void scheduleDelayed(TimedRecord record) {
        Handler handler = (Handler) secondary;
        int duration = record.duration;
        if (duration == -2) {
            return;
        }
        if (duration <= 0) {
            if (duration == -1) {
                duration = 1500;
            } else {
                duration = 2750;
            }
        }
        // Earlier messages for this record are dropped, so at most one timeout is pending per
        // record.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration);
    }

    /**
     * Cancels the loop task, then restarts it after 500 ms unless the flag is set.
     */
    public void cancelTimers() {
        dev.tornelor.common.misc.a helper = dev.tornelor.common.misc.a.a_2;
        LoopTask task = (LoopTask) tertiary;
        dev.tornelor.common.misc.a.d(new TaskRunnable(10, task));
        if (!((AtomicBoolean) secondary).get()) {
            dev.tornelor.common.misc.a.c(500L, new TaskRunnable(11, task));
        }
    }

    public void setDefaultIvSize() {
        secondary = 12;
    }

    public void setKeySize(int keySizeBytes) throws InvalidAlgorithmParameterException {
        // Only 16, 24 or 32 bytes are accepted. A rejected size leaves the stored size unchanged.
        if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                    Integer.valueOf(keySizeBytes)));
        }
        primary = keySizeBytes;
    }

    /**
     * A null bundle removes the key. Either way the previous bundle is returned.
     */
    public Bundle putBundle(Bundle bundle, String key) {
        HashMap map = (HashMap) tertiary;
        if (bundle != null) {
            return (Bundle) map.put(key, bundle);
        }
        return (Bundle) map.remove(key);
    }

    public void clear() {
        tertiary = 16;
    }

    /**
     * Promotes the queued record to current and posts message 0 for its target. If the callback's
     * weak reference has been cleared, no record is left current.
     */
    public void flush() {
        TimedRecord next = (TimedRecord) quaternary;
        if (next != null) {
            tertiary = next;
            quaternary = null;
            TimedCallback callback = (TimedCallback) next.callbackRef.get();
            if (callback != null) {
                Handler handler = MessageHandlers.MAIN_HANDLER;
                handler.sendMessage(handler.obtainMessage(0, callback.target));
                return;
            }
            tertiary = null;
        }
    }

    /**
     * Adding the same fragment twice fails instead of leaving a duplicate in the list.
     */
    public void addFragment(Fragment fragment) {
        if (!((ArrayList) primary).contains(fragment)) {
            synchronized ((ArrayList) primary) {
                ((ArrayList) primary).add(fragment);
            }
            fragment.r0 = true;
            return;
        }
        Errors.failWithObject(fragment, "Fragment already added: ");
    }

    @Override
    public long getElapsedMillis() {
        long base = ((SystemClockSource) primary).currentTime();
        // Long arithmetic keeps large corrections from overflowing int. A correction of 5 minutes
        // adds 300000 ms.
        return getTimeCorrectionMinutes() * 60000L + base;
    }

    @Override
    public long computeMaxDelta(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        int size = initialValue.size();
        long maxDuration = 0L;
        for (int i = 0; i < size; i++) {
            maxDuration = Math.max(maxDuration, ((SpecList) primary).get(i).durationOf(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
        }
        return maxDuration;
    }

    public void addHandler(InputSource source) {
        if (((LinkedHashSet) quaternary).add(source)) {
            ((InputDispatcher) secondary).addInput(this, source, -1);
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 12 owns an EGL context. The parent finalize runs even if teardown throws.
        switch (kind) {
            case 12:
                try {
                    if ((EGLDisplay) secondary != EGL10.EGL_NO_DISPLAY) {
                        destroyEglContext();
                    }
                } finally {
                    super.finalize();
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Only priorities 0 and 1 are accepted. addHandler passes -1 directly.
     */
    public void enqueue(PrioritizedInput input, int priority) {
        if (priority != 1 && priority != 0) {
            ArgumentChecks.failInvalid(IntMessages.prefixed(priority, "Unsupported priority value: "));
            return;
        }
        if (((LinkedHashSet) quaternary).add(input)) {
            ((InputDispatcher) secondary).addInput(this, input, priority);
        }
    }

    /**
     * Requires parameters and both keys. Each key's length must equal its size in the parameters,
     * and an ID must be present exactly when the parameters require one.
     */
    public AesCtrHmacKey build() {
        AesCtrHmacParams params = (AesCtrHmacParams) this.primary;
        if (params != null) {
            ValueContainer aesKey = (ValueContainer) secondary;
            if (aesKey != null) {
                ValueContainer hmacKey = (ValueContainer) tertiary;
                if (hmacKey != null) {
                    if (params.aesKeySize == ((ByteSeq) aesKey.bytes).data.length) {
                        if (params.hmacKeySize == ((ByteSeq) hmacKey.bytes).data.length) {
                            if (params.hasIdRequirement() && (Integer) quaternary == null) {
                                Errors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                                return null;
                            }
                            if (!((AesCtrHmacParams) this.primary).hasIdRequirement() && (Integer) quaternary != null) {
                                Errors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                                return null;
                            }
                            ParamsVariant variant = ((AesCtrHmacParams) this.primary).variant;
                            ByteSeq prefix;
                            // The output prefix depends on the variant. NO_PREFIX gives an empty
                            // prefix, while the two ID variants derive it from the ID.
                            if (variant == ParamsVariant.NO_PREFIX) {
                                prefix = OutputPrefixes.EMPTY;
                            } else if (variant == ParamsVariant.ID_PREFIX) {
                                prefix = OutputPrefixes.forId((Integer) quaternary);
                            } else {
                                if (variant != ParamsVariant.LEGACY_ID_PREFIX) {
                                    Errors.failWithSuffix(((AesCtrHmacParams) this.primary).variant, "Unknown AesCtrHmacAeadParameters.Variant: ");
                                    return null;
                                }
                                prefix = OutputPrefixes.forLegacyId((Integer) quaternary);
                            }
                            return new AesCtrHmacKey((AesCtrHmacParams) this.primary, (ValueContainer) secondary, (ValueContainer) tertiary, prefix, (Integer) quaternary);
                        }
                        Errors.fail("HMAC key size mismatch");
                        return null;
                    }
                    Errors.fail("AES key size mismatch");
                    return null;
                }
            }
            Errors.fail("Cannot build without key material");
            return null;
        }
        Errors.fail("Cannot build without parameters");
        return null;
    }

    @Override
    public AnimVector updateVelocity(long playTime, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        if ((AnimVector) tertiary == null) {
            tertiary = initialVelocity.newInstance();
        }
        AnimVector velocityVector = (AnimVector) tertiary;
        if (velocityVector == null) {
            LateInitChecks.throwUninitialized("velocityVector");
            throw null;
        }
        int size = velocityVector.size();
        int i = 0;
        AnimVector current;
        while (true) {
            current = (AnimVector) tertiary;
            if (i >= size) {
                break;
            }
            if (current == null) {
                LateInitChecks.throwUninitialized("velocityVector");
                throw null;
            }
            current.set(i, ((SpecList) primary).get(i).velocityAt(playTime, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
            i++;
        }
        if (current == null) {
            LateInitChecks.throwUninitialized("velocityVector");
            throw null;
        }
        return current;
    }

    /**
     * All four fields are required and are checked in this order: key size, variant, IV size, tag
     * size.
     */
    public AeadParams buildParameters() {
        Integer keySize = (Integer) this.primary;
        if (keySize != null) {
            if ((AeadVariant) quaternary != null) {
                if ((Integer) secondary != null) {
                    if ((Integer) tertiary != null) {
                        return new AeadParams(keySize, (Integer) secondary, (Integer) tertiary, (AeadVariant) quaternary);
                    }
                    Errors.fail("Tag size is not set");
                    return null;
                }
                Errors.fail("IV size is not set");
                return null;
            }
            Errors.fail("Variant is not set");
            return null;
        }
        Errors.fail("Key size is not set");
        return null;
    }

    /**
     * Quaternary holds an optional private part. Without it, only a public key is built. Argument
     * errors from the key constructor are rethrown through Errors.
     */
    public ECKey buildEcKey() {
        try {
            if ((Base64URL) quaternary == null) {
                return new ECKey((Curve) primary, (Base64URL) secondary, (Base64URL) tertiary, null, null, null, null, null, null, null,
                        null, null, null, null, null);
            }
            return new ECKey((Curve) primary, (Base64URL) secondary, (Base64URL) tertiary, (Base64URL) quaternary, null, null, null, null, null, null,
                    null, null, null, null, null, null);
        } catch (IllegalArgumentException e) {
            Errors.failWithCause(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Cancels the record's timeout before posting message 1, with the event as arg1. It returns
     * false when the callback is gone.
     */
    public boolean postIfActive(TimedRecord record, int event) {
        TimedCallback callback = (TimedCallback) record.callbackRef.get();
        if (callback != null) {
            ((Handler) secondary).removeCallbacksAndMessages(record);
            Handler handler = MessageHandlers.MAIN_HANDLER;
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.target));
            return true;
        }
        return false;
    }

    public void checkEglError(String operation) {
        int eglGetError = ((EGL10) this.primary).eglGetError();
        // 12288 is EGL_SUCCESS
        if (eglGetError == 12288) {
            return;
        }
        GlErrors.failWithDetail(StringJoin.join(operation, ": EGL error: 0x"), Integer.toHexString(eglGetError));
    }

    /**
     * Must run on the main thread. Surfaces are closed first, and each reader is closed only after
     * its surface's termination future completes, so nothing is written into a closed reader.
     */
    public void release() {
        Threads.checkMainThread();
        CaptureNodeState node = (CaptureNodeState) secondary;
        node.getClass();
        Threads.checkMainThread();
        CaptureInput input = (CaptureInput) node.input;
        Objects.requireNonNull(input);
        ReaderProxy primaryReader = (ReaderProxy) node.primaryReader;
        Objects.requireNonNull(primaryReader);
        ReaderProxy secondaryReader = (ReaderProxy) node.secondaryReader;
        DeferredSurface surface = input.surface;
        Objects.requireNonNull(surface);
        surface.close();
        DeferredSurface closedSurface = input.surface;
        Objects.requireNonNull(closedSurface);
        FutureChain.of(closedSurface.terminationFuture).addListener(new CloseTask(primaryReader, 0), CameraExecutors.mainThreadExecutor());
        DeferredSurface extraSurface = input.extraSurface;
        if (extraSurface != null) {
            extraSurface.close();
            FutureChain.of(input.extraSurface.terminationFuture).addListener(new CloseTask(null, 1), CameraExecutors.mainThreadExecutor());
        }
        // The secondary surface exists only for multi-format capture, so single-format pipelines
        // skip this step.
        if (input.outputFormats.size() > 1) {
            DeferredSurface secondarySurface = input.secondarySurface;
            if (secondarySurface != null) {
                secondarySurface.close();
                FutureChain.of(input.secondarySurface.terminationFuture).addListener(new CloseTask(secondaryReader, 2), CameraExecutors.mainThreadExecutor());
            }
        }
        ((ProcessingNode) tertiary).getClass();
    }

    /**
     * Acts only while the dispatcher is idle, with state 0. Setting the state to -1 makes later
     * starts no-ops until something resets it.
     */
    public void start(InputSource source, DispatchEvent event) {
        InputDispatcher dispatcher = (InputDispatcher) secondary;
        dispatcher.getClass();
        if (dispatcher.gestureState == 0) {
            DispatchHandler handler = dispatcher.findHandler(-1);
            dispatcher.currentHandler = handler;
            dispatcher.gestureState = -1;
            dispatcher.activeInput = source;
            if (event != null) {
                if (handler != null) {
                    handler.onStarted(event);
                }
                kotlinx.coroutines.flow.MutableStateFlow flow = dispatcher.stateFlow;
                StartedState state = new StartedState(event);
                flow.getClass();
                flow.i(null, state);
            }
        }
    }

    public Fragment findFragment(String who) {
        FragmentStateManager stateManager = (FragmentStateManager) ((HashMap) secondary).get(who);
        if (stateManager != null) {
            return stateManager.c;
        }
        return null;
    }

    /**
     * Searches active fragments, recursing when the id does not match, and returns the first hit.
     */
    public Fragment findFragmentDeep(String who) {
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) secondary).values()) {
            if (stateManager != null) {
                Fragment fragment = stateManager.c;
                if (!who.equals(fragment.l0)) {
                    fragment = fragment.C0.c.findFragmentDeep(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * The result vector is created on the first call and reused. Each call overwrites the vector
     * returned before.
     */
    @Override
    public AnimVector updateValue(long playTime, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        if ((AnimVector) secondary == null) {
            secondary = initialValue.newInstance();
        }
        AnimVector valueVector = (AnimVector) secondary;
        if (valueVector == null) {
            LateInitChecks.throwUninitialized("valueVector");
            throw null;
        }
        int size = valueVector.size();
        int i = 0;
        AnimVector current;
        while (true) {
            current = (AnimVector) secondary;
            if (i >= size) {
                break;
            }
            if (current == null) {
                LateInitChecks.throwUninitialized("valueVector");
                throw null;
            }
            current.set(i, ((SpecList) primary).get(i).valueAt(playTime, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
            i++;
        }
        if (current == null) {
            LateInitChecks.throwUninitialized("valueVector");
            throw null;
        }
        return current;
    }

    @Override
    public AnimVector getEndVelocity(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        if ((AnimVector) quaternary == null) {
            quaternary = initialVelocity.newInstance();
        }
        AnimVector endVelocityVector = (AnimVector) quaternary;
        if (endVelocityVector == null) {
            LateInitChecks.throwUninitialized("endVelocityVector");
            throw null;
        }
        int size = endVelocityVector.size();
        int i = 0;
        AnimVector current;
        while (true) {
            current = (AnimVector) quaternary;
            if (i >= size) {
                break;
            }
            if (current == null) {
                LateInitChecks.throwUninitialized("endVelocityVector");
                throw null;
            }
            current.set(i, ((SpecList) primary).get(i).endVelocityOf(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
            i++;
        }
        if (current == null) {
            LateInitChecks.throwUninitialized("endVelocityVector");
            throw null;
        }
        return current;
    }

    /**
     * Wrappers are matched by identity with the mode. A new mode adds a wrapper that stays in the
     * list.
     */
    public ModeWrapper getOrCreateCallback(ModeCompat actionMode) {
        ArrayList wrappers = (ArrayList) tertiary;
        int size = wrappers.size();
        for (int i = 0; i < size; i++) {
            ModeWrapper wrapper = (ModeWrapper) wrappers.get(i);
            if (wrapper != null && wrapper.mode == actionMode) {
                return wrapper;
            }
        }
        ModeWrapper wrapper = new ModeWrapper((Context) secondary, actionMode);
        wrappers.add(wrapper);
        return wrapper;
    }

    public ArrayList getActiveFragments() {
        ArrayList list = new ArrayList<>();
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) secondary).values()) {
            if (stateManager != null) {
                list.add(stateManager);
            }
        }
        return list;
    }

    /**
     * A removed fragment whose key remains adds a null, so positions line up with the map's
     * values.
     */
    public ArrayList getFragmentsOrNull() {
        ArrayList list = new ArrayList<>();
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) secondary).values()) {
            if (stateManager != null) {
                list.add(stateManager.c);
                continue;
            }
            list.add(null);
        }
        return list;
    }

    public boolean isEnabled() {
        return ((ReadyGate) tertiary).isReady() && (Boolean) ((Check) primary).invoke();
    }

    @Override
    public Object produce() {
        Object base = ((ComponentProvider) primary).produce();
        ComponentContext context = (ComponentContext) ((ComponentProvider) secondary).produce();
        ComponentExecutor executor = (ComponentExecutor) ((ComponentProvider) tertiary).produce();
        ComponentPolicy policy = (ComponentPolicy) ((ComponentProvider) quaternary).produce();
        return new AssembledComponent((ComponentBase) base, context, executor, policy);
    }

    public EglHelper(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        primary = first;
        secondary = second;
        tertiary = third;
        quaternary = fourth;
    }

    public EglHelper(Context context, SystemClockSource clock) {
        kind = 24;
        context.getClass();
        this.primary = clock;
        SharedPreferences sharedPreferences = context.getSharedPreferences("RoboformPrefs", 0);
        sharedPreferences.getClass();
        secondary = sharedPreferences;
        tertiary = new Object();
        new TimeCorrectionUpdater(context, this);
    }

    public EglHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                {
                    // The no-display value is stored first, so a failure in the next steps leaves
                    // finalize nothing to tear down.
                    EGLDisplay noDisplay = (EGLDisplay) (secondary = EGL10.EGL_NO_DISPLAY);
                    EGLContext noContext = EGL10.EGL_NO_CONTEXT;
                    tertiary = noContext;
                    quaternary = null;
                    EGL10 egl = (EGL10) EGLContext.getEGL();
                    primary = egl;
                    EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                    secondary = display;
                    if (display == noDisplay) {
                        GlErrors.fail("unable to get EGL14 display");
                        throw null;
                    }
                    if (!egl.eglInitialize(display, new int[2])) {
                        secondary = null;
                        GlErrors.fail("unable to initialize EGL14");
                        throw null;
                    }
                    // RGBA8888 with an OpenGL ES 2 renderable type
                    int[] configAttributes = {12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344, 0, 12344};
                    EGLConfig[] configs = new EGLConfig[1];
                    int[] numConfigs = new int[1];
                    EGLConfig config;
                    // At most one matching config is requested. A failed call and an empty result
                    // are treated alike.
                    if (!egl.eglChooseConfig((EGLDisplay) secondary, configAttributes, configs, 1, numConfigs)) {
                        config = null;
                    } else {
                        config = configs[0];
                    }
                    if (config == null) {
                        GlErrors.fail("Unable to find a suitable EGLConfig");
                        throw null;
                    }
                    // EGL_CONTEXT_CLIENT_VERSION 2
                    int[] contextAttributes = {12440, 2, 12344};
                    EGLContext context = egl.eglCreateContext((EGLDisplay) secondary, config, noContext, contextAttributes);
                    // Any EGL error from context creation throws before the context and config are
                    // stored.
                    checkEglError("eglCreateContext");
                    quaternary = config;
                    tertiary = context;
                    int[] version = new int[1];
                    egl.eglQueryContext((EGLDisplay) secondary, context, 12440, version);
                    return;
                }
            case 14:
                primary = new ArrayList<>();
                secondary = new HashMap<>();
                tertiary = new HashMap<>();
                return;
            case 16:
                primary = new CompactSet();
                secondary = new CompactSet();
                tertiary = new IdMap();
                quaternary = new CompactSet();
                return;
            case 17:
                primary = new Object();
                secondary = new OwnerCallback(this);
                tertiary = new WeakReference<>(null);
                return;
            case 19:
                {
                    primary = new StateHolder(2);
                    secondary = new AtomicBoolean(false);
                    tertiary = new LoopTask(10, this);
                    dev.tornelor.common.misc.a helper = dev.tornelor.common.misc.a.a_2;
                    Handler handler = dev.tornelor.common.misc.a.a();
                    quaternary = new HandlerScheduler(handler, 0);
                    return;
                }
            case 21:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                tertiary = new HashMap<>();
                quaternary = new HashMap<>();
                return;
            case 22:
                primary = new Object();
                secondary = new Handler(Looper.getMainLooper(), new HandlerCallback(0, this));
                return;
            case 25:
                primary = new CompactList(0);
                secondary = new SparseArray<>();
                tertiary = new NullableBox(null);
                quaternary = new CompactList(0);
                return;
            // Every kind without its own case gets the atomic state-publication slots used by
            // nextState and runGuarded.
            default:
                {
                    DefaultListener listener = new DefaultListener(20);
                    primary = listener;
                    secondary = new AtomicLong();
                    tertiary = new AtomicLong();
                    quaternary = new AtomicReference<>(new StateSnapshot(0L, null));
                    return;
                }
        }
    }

    public EglHelper(Check check, Action action) {
        kind = 10;
        this.primary = check;
        secondary = action;
        tertiary = new ReadyGate();
        quaternary = new AtomicBoolean(false);
    }

    public EglHelper(ModelStore store, ModelFactory factory, Extras extras) {
        kind = 27;
        store.getClass();
        factory.getClass();
        extras.getClass();
        this.primary = store;
        secondary = factory;
        tertiary = extras;
        quaternary = new SyncLock(25);
    }

    public EglHelper(DataSource source) {
        kind = 1;
        kind = 1;
        this.primary = source;
        secondary = EMPTY_BYTES;
        tertiary = new int[32];
    }

    public EglHelper(MapBundle bundle) {
        kind = 21;
        primary = new HashMap<>(bundle.primaryMap);
        secondary = new HashMap<>(bundle.secondaryMap);
        tertiary = new HashMap<>(bundle.tertiaryMap);
        quaternary = new HashMap<>(bundle.quaternaryMap);
    }

    public EglHelper(DispatcherOwner owner) {
        kind = 18;
        this.primary = owner;
        secondary = new InputDispatcher();
        new LinkedHashSet<>();
        tertiary = new LinkedHashSet<>();
        quaternary = new LinkedHashSet<>();
    }

    /**
     * A feature probe that throws counts as unsupported. With no world mode in the config, an
     * isolated world needs all three features, a main-world message channel needs the first two,
     * and anything else falls back to the legacy interface.
     */
    public EglHelper(WebViewHost host, RuntimeConfig config, BoolCall condition, MessageSink sink) {
        kind = 6;
        BridgeLogger javascriptInjectionFactory = new LogcatLogger(23);
        boolean isLollipopPlus = false;
        try {
            WebFeatureSupport support = WebFeatureSupport.INSTANCE;
            isLollipopPlus = WebFeatureSupport.isSupported("WEB_MESSAGE_LISTENER");
        } catch (Throwable e) {}
        boolean isDocumentStartScriptEnabled = false;
        try {
            WebFeatureSupport support = WebFeatureSupport.INSTANCE;
            isDocumentStartScriptEnabled = WebFeatureSupport.isSupported("DOCUMENT_START_SCRIPT");
        } catch (Throwable e) {}
        boolean isInjectionInFrameSupported = false;
        try {
            WebFeatureSupport support = WebFeatureSupport.INSTANCE;
            isInjectionInFrameSupported = WebFeatureSupport.isSupported("JS_INJECTION_IN_FRAME_AND_WORLD");
        } catch (Throwable e) {}
        BridgeFeatures features = new BridgeFeatures(isLollipopPlus, isDocumentStartScriptEnabled, isInjectionInFrameSupported);
        config.getClass();
        this.primary = config;
        // Logging goes to logcat only when the policy is ENABLED.
        BridgeLogger log = config.loggingPolicy != BridgeLoggingPolicy.ENABLED ? new TaggedStub(19) : javascriptInjectionFactory;
        BridgeWorldMode worldMode = config.worldMode;
        if (worldMode == null) {
            if (isInjectionInFrameSupported && isLollipopPlus && isDocumentStartScriptEnabled) {
                worldMode = BridgeWorldMode.WEB_MESSAGE_ISOLATED_WORLD;
            } else if (isLollipopPlus && isDocumentStartScriptEnabled) {
                worldMode = BridgeWorldMode.WEB_MESSAGE_MAIN_WORLD;
            } else {
                worldMode = BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD;
            }
        }
        secondary = worldMode;
        int ordinal = worldMode.ordinal();
        ScriptChannel channel;
        // The channel and endpoint are both chosen by enum ordinal. Adding a world mode without
        // extending both switches ends in failUnreachable.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    ImageAvailableHandler.failUnreachable();
                    throw null;
                }
                channel = new InjectedScriptChannel(host, log, 1);
            } else {
                channel = new WebMessageChannel(host, log);
            }
        } else {
            channel = new InjectedScriptChannel(host, log, 0);
        }
        tertiary = channel;
        int bridgeOrdinal = worldMode.ordinal();
        BridgeEndpoint endpoint;
        if (bridgeOrdinal != 0) {
            if (bridgeOrdinal != 1) {
                if (bridgeOrdinal != 2) {
                    ImageAvailableHandler.failUnreachable();
                    throw null;
                }
                endpoint = new ChannelBridge(channel, log, condition, sink, 0);
            } else {
                endpoint = new ChannelBridge(channel, log, condition, sink, 1);
            }
        } else {
            endpoint = new DirectBridge(channel, log, condition);
        }
        quaternary = endpoint;
        log.log("RuntimeOrchestrator", worldMode, "initialized with features=" + features + " config=" + config);
    }

    public EglHelper(ContentRepository repository, ContentLoader loader, ContentMapper mapper, StateRegistry registry) {
        kind = 7;
        repository.getClass();
        loader.getClass();
        mapper.getClass();
        registry.getClass();
        this.primary = repository;
        secondary = loader;
        tertiary = mapper;
        quaternary = registry;
    }

    public EglHelper(Context context, Map bundleMap, String str, PackageCallback callback) {
        kind = 4;
        secondary = context.getPackageManager();
        quaternary = bundleMap;
        this.primary = str;
        tertiary = callback;
    }

    public EglHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    public EglHelper(Context context, ActionMode.Callback callback) {
        kind = 23;
        secondary = context;
        this.primary = callback;
        tertiary = new ArrayList<>();
        quaternary = new LightMap(0);
    }

    /**
     * Coordinates are encoded to the key's field size, so short values are padded to full length.
     * They are encoded before the curve is null-checked.
     */
    public EglHelper(Curve curve, ECPublicKey key) {
        kind = 11;
        Base64URL x = ECKey.encodeCoordinate(key.getParams().getCurve().getField().getFieldSize(), key.getW().getAffineX());
        Base64URL y = ECKey.encodeCoordinate(key.getParams().getCurve().getField().getFieldSize(), key.getW().getAffineY());
        Objects.requireNonNull(curve, "The curve must not be null");
        this.primary = curve;
        secondary = x;
        tertiary = y;
    }

    /**
     * Each of the four keys is required, and a missing one throws JSONException.
     */
    public EglHelper(JSONObject jSONObject) throws JSONException {
        kind = 0;
        primary = jSONObject.getString("manufacturer");
        secondary = jSONObject.getString("market_name");
        tertiary = jSONObject.getString("codename");
        quaternary = jSONObject.getString("model");
    }

    public EglHelper(SpecList specs) {
        kind = 26;
        this.primary = specs;
    }

    public EglHelper(FloatSpecSource source) {
        this(new SpecListAdapter(source));
    }
}
