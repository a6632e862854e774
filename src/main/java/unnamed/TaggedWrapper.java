/*
 * Packs several unrelated roles into one class, chosen by the constructor and recorded in kind,
 * all sharing four slots: target, listener, holder and longValue. The roles are an element marker
 * over a serial descriptor's indices, a delayed-action scheduler that cancels the previous action
 * before scheduling, an OkHttp callback that records network metrics before delegating, biometric
 * callbacks, a collector of usable biometric engines, a join of extra-parameter measurement events
 * with their stored main event, and list holders. Methods cast the slots to the types their role
 * stores, so each method must be called only on an instance built for its role.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.engine.BiometricMethod;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.serialization.descriptors.SerialDescriptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class TaggedWrapper implements PromptCallbacks, Callback {
    /**
     * Shared empty word array, used as holder when all element bits fit in longValue so the array
     * is never null for the element-marker role.
     */
    public static final long[] EMPTY_LONGS = new long[0];
    // Selects which role this instance plays; set once by each constructor.
    public final int kind;
    /**
     * The meaning of these slots depends on kind; for the element marker, target is the
     * descriptor, listener the predicate, longValue bits 0..63 and holder the higher words.
     */
    public Object target;
    public Object listener;
    public long longValue;
    public Object holder;

    /**
     * Builds a kind-7 wrapper with the name in target, event.Y in longValue, the origin in
     * listener and the parameter Bundle in holder; copyToMeasurement reverses this mapping.
     */
    public static TaggedWrapper fromMeasurement(zzbg event) {
        String name = event.b;
        String origin = event.X;
        Bundle params = event.s.H0();
        return new TaggedWrapper(name, event.Y, origin, params, 7);
    }

    /**
     * Builds a BiometricTask from the help message and this kind-1 instance's impl, longValue,
     * BiometricType and SectionIndex, and hands it to a.b.
     */
    @Override
    public void notifyHelp(CharSequence message) {
        SoftwarePromptStatus status = new SoftwarePromptStatus(message, false, 6);
        dev.tornelor.common.misc.a executor = dev.tornelor.common.misc.a.a_2;
        dev.tornelor.biometric.compat.impl.c impl = (dev.tornelor.biometric.compat.impl.c) target;
        BiometricType type = (BiometricType) holder;
        long value = longValue;
        SectionIndex section = (SectionIndex) listener;

        dev.tornelor.common.misc.a.b(new BiometricTask(0, value, impl, status, type, section));
    }

    /**
     * Bumps the generation first, so longValue no longer equals the one captured by any earlier
     * CancelCallback; then it passes the pending callback, if any, to the canceller in target and
     * clears holder. It is synchronized with scheduleDelayed, so the bump and the holder swap
     * cannot interleave.
     */
    public synchronized void cancel() {
        longValue += 1;
        final CancelCallback pending;
        if ((pending = (CancelCallback) holder) != null) {
            ((OneArgFunction) target).invoke(pending);
        }
        holder = null;
    }

    /**
     * Keeps the engine for its method only when it is non-null, supported and has enrolled
     * biometrics, then decrements the shared counter in holder. Only the call that brings the
     * counter to zero hands longValue, the collected map and the callback to a.c; with a counter
     * of 3, the third result triggers it.
     */
    public void onMethodResult(BiometricMethod method, BiometricEngine engine) {
        dev.tornelor.biometric.compat.b callback = (dev.tornelor.biometric.compat.b) listener;
        Map map = (Map) target;
        if (engine != null && engine.isSupported() && engine.hasEnrolledBiometrics()) {
            map.put(method, engine);
        }
        if (((AtomicInteger) holder).decrementAndGet() == 0) {
            dev.tornelor.biometric.compat.engine.a initializer = dev.tornelor.biometric.compat.engine.a.a_2;
            dev.tornelor.biometric.compat.engine.a.c(longValue, map, callback);
        }
    }

    // Bits 0..63 live in longValue, higher ones in the word array held in holder.
    public void markBit(int index) {
        // Expects 0 <= index < element count; the word array is sized to cover exactly that range.
        if (index < 64) {
            longValue |= 1L << index;
        } else {
            // Word 0 of the array covers indices 64..127, hence the minus one; index 130 gives
            // word (130 >>> 6) - 1 = 1 and bit 130 & 63 = 2.
            int word = (index >>> 6) - 1;
            long[] words = (long[]) holder;
            words[word] |= 1L << (index & 63);
        }
    }

    /**
     * Answers by passing the kind-1 impl, longValue and SectionIndex to the static q method.
     */
    @Override
    public boolean canRun() {
        return dev.tornelor.biometric.compat.impl.c.q((dev.tornelor.biometric.compat.impl.c) target, longValue, (SectionIndex) listener);
    }

    /**
     * Hands a BiometricUpdateTask carrying the same four kind-1 values to a.b, as notifyHelp does,
     * but without a status message.
     */
    @Override
    public void dispatchUpdate() {
        dev.tornelor.common.misc.a executor = dev.tornelor.common.misc.a.a_2;
        SectionIndex sectionIndex = (SectionIndex) listener;
        BiometricType biometricType = (BiometricType) holder;
        dev.tornelor.biometric.compat.impl.c impl = (dev.tornelor.biometric.compat.impl.c) target;
        long value = longValue;
        dev.tornelor.common.misc.a.b(new BiometricUpdateTask(value, sectionIndex, biometricType, impl));
    }

    // Marks and returns the next unmarked element accepted by the predicate, or -1.
    public int nextClearBit() {
        TwoArgFunction predicate = (TwoArgFunction) listener;
        SerialDescriptor descriptor = (SerialDescriptor) target;
        int count = descriptor.getElementsCount();

        long bits;
        // ~bits turns the lowest zero into the lowest one, so numberOfTrailingZeros finds the
        // lowest unmarked index; bits 0b0111 give index 3. Each candidate is marked before it is
        // tested, so rejected indices are also skipped on later calls.
        while ((bits = longValue) != -1L) {
            int index = Long.numberOfTrailingZeros(~bits);
            longValue |= 1L << index;
            if ((Boolean) predicate.invoke(descriptor, index)) {
                return index;
            }
        }

        // Indices at or above the count were pre-marked by the constructor, so the low-word loop
        // stops at -1 without yielding out-of-range indices, and the higher words are scanned only
        // when the count exceeds 64.
        if (count > 64) {
            long[] words = (long[]) holder;
            int length = words.length;

            // Word w covers indices from (w + 1) * 64; the local mask is written back both on a
            // hit and after the word is exhausted, so marks on rejected candidates persist.
            for (int word = 0; word < length; word++) {
                int base = (word + 1) * 64;

                long mask = words[word];
                while (mask != -1L) {
                    int bit = Long.numberOfTrailingZeros(~mask);
                    mask |= 1L << bit;
                    int index = base + bit;
                    if ((Boolean) predicate.invoke(descriptor, index)) {
                        words[word] = mask;
                        return index;
                    }
                }

                words[word] = mask;
            }
        }

        return -1;
    }

    /**
     * Fills in the URL and HTTP method when the request exposes them, passes longValue (the start
     * time given to the constructor) to setTimeToFailure, and hands the Timer and metric to
     * recordTrace. Only then does it forward the failure to the wrapped callback in target.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        NetworkMetricBuilder metric = (NetworkMetricBuilder) listener;
        Request request = call.request();
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                metric.setUrl(url.url().toString());
            }

            if (request.method() != null) {
                metric.setHttpMethod(request.method());
            }
        }

        metric.setTimeToFailure(longValue);
        FormatUtils.recordTrace((Timer) holder, metric, metric);
        ((Callback) target).onFailure(call, e);
    }

    /**
     * Takes a reading from the Timer in holder before any other work, passes it with the response,
     * metric and start time to FirebasePerfOkHttpClient.a, then forwards the response to the
     * wrapped callback.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        long elapsed = ((Timer) holder).b();
        FirebasePerfOkHttpClient.a(response, (NetworkMetricBuilder) listener, longValue, elapsed);
        ((Callback) target).onResponse(call, response);
    }

    /**
     * Cancels any pending action, then stores a new CancelCallback tagged with the fresh
     * generation in holder, so the next cancel reaches it, and passes it with the delay to the
     * scheduler in listener. The whole sequence holds the monitor so a concurrent cancel cannot
     * fall between storing and scheduling.
     */
    public void scheduleDelayed(long delay, NoArgFunction action) {
        synchronized (this) {
            this.cancel();
            long generation = longValue;
            CancelCallback callback = new CancelCallback(this, generation, action, 3);
            this.holder = callback;
            ((TwoArgFunction) listener).invoke(callback, delay);
        }
    }

    // Joins an extra-parameter event ("_ep") with its stored main event.
    public com.google.android.gms.internal.measurement.z processMainEvent(com.google.android.gms.internal.measurement.z event, String appId) {
        String eventName = event.r();
        List params = event.o();
        MeasurementContext context = (MeasurementContext) this.holder;
        com.google.android.gms.measurement.internal.d measurement = context.measurement;
        AppEventReceiverOwner owner = (AppEventReceiverOwner) context.owner;
        measurement.i0();
        // Events without an _eid parameter skip the joining and are only rebuilt below with their
        // own name and parameters.
        com.google.android.gms.internal.measurement.b0 eventIdParam = EventParams.findParam(event, "_eid");
        Long eventId = (Long) (eventIdParam == null ? null : EventParams.paramValue(eventIdParam));
        if (eventId != null) {
            // An _ep event carries the real event name in _en; without it, the event is dropped by
            // returning null.
            if (eventName.equals("_ep")) {
                measurement.i0();
                com.google.android.gms.internal.measurement.b0 nameParam = EventParams.findParam(event, "_en");
                eventName = (String) (nameParam == null ? null : EventParams.paramValue(nameParam));
                if (TextUtils.isEmpty(eventName)) {
                    LogSink logger = owner.logger;
                    AppEventReceiverOwner.ensureInitialized(logger);
                    logger.warnLog.logValue(eventId, "Extra parameter without an event name. eventId");
                    return null;
                }

                // The cached main event is reused only when one is cached and its _eid equals this
                // event's id; otherwise it is loaded from main_event_params for this app and id.
                if ((com.google.android.gms.internal.measurement.z) this.target == null || (Long) this.listener == null
                        || eventId.longValue() != ((Long) this.listener).longValue()) {
                    EventStore store = measurement.X;
                    com.google.android.gms.measurement.internal.d.T(store);
                    AppEventReceiverOwner storeOwner = (AppEventReceiverOwner) store.owner;
                    store.checkOnWorker();
                    store.checkReady();

                    Pair pair = null;
                    Cursor cursor = null;
                    try {
                        cursor = store.getWritableDb().rawQuery("select main_event, children_to_process from main_event_params where app_id=? and event_id=?",
                                new String[]{appId, eventId.toString()});

                        // An empty result or a failed parse leaves pair null, which the check
                        // below turns into a warning and a null return.
                        if (!cursor.moveToFirst()) {
                            LogSink logger = storeOwner.logger;
                            AppEventReceiverOwner.ensureInitialized(logger);
                            logger.verboseLog.log("Main event not found");
                        } else {
                            byte[] blob = cursor.getBlob(0);
                            Long childrenToProcess = cursor.getLong(1);

                            try {
                                com.google.android.gms.internal.measurement.z mainEvent = (com.google.android.gms.internal.measurement.z) ((EventBundleBuilder) EventParams.mergeFrom(com.google.android.gms.internal.measurement.z.y(), blob)).build();
                                pair = Pair.create(mainEvent, childrenToProcess);
                            } catch (IOException e) {
                                LogSink logger = storeOwner.logger;
                                AppEventReceiverOwner.ensureInitialized(logger);
                                logger.errorLog.logTriple("Failed to merge main event. appId, eventId", LogSink.safeAppId(appId), eventId, e);
                            }
                        }
                    } catch (SQLiteException e) {
                        LogSink logger = storeOwner.logger;
                        AppEventReceiverOwner.ensureInitialized(logger);
                        logger.errorLog.logValue(e, "Error selecting main event");
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    Object first;
                    if (pair == null || (first = pair.first) == null) {
                        LogSink logger = owner.logger;
                        AppEventReceiverOwner.ensureInitialized(logger);
                        logger.warnLog.logPair("Extra parameter without existing main event. eventName, eventId", eventName, eventId);
                        return null;
                    }

                    // Caches the loaded main event in target, its remaining child count in
                    // longValue and its _eid in listener, so the next _ep with the same id skips
                    // the query.
                    this.target = (com.google.android.gms.internal.measurement.z) first;
                    this.longValue = (Long) pair.second;
                    measurement.i0();
                    this.listener = (Long) EventParams.findParamValue((com.google.android.gms.internal.measurement.z) this.target, "_eid");
                }

                // Each extra-parameter event consumes one child: a stored count of 2 becomes 1 and
                // the main event is stored again, while reaching 0 deletes every main_event_params
                // row for the app.
                this.longValue += -1L;
                if (this.longValue <= 0L) {
                    EventStore store = measurement.X;
                    com.google.android.gms.measurement.internal.d.T(store);
                    AppEventReceiverOwner storeOwner = (AppEventReceiverOwner) store.owner;
                    store.checkOnWorker();
                    LogSink logger = storeOwner.logger;
                    AppEventReceiverOwner.ensureInitialized(logger);
                    logger.verboseLog.logValue(appId, "Clearing complex main event info. appId");

                    try {
                        store.getWritableDb().execSQL("delete from main_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException e) {
                        LogSink errorLogger = storeOwner.logger;
                        AppEventReceiverOwner.ensureInitialized(errorLogger);
                        errorLogger.errorLog.logValue(e, "Error clearing complex main event");
                    }
                } else {
                    EventStore store = measurement.X;
                    com.google.android.gms.measurement.internal.d.T(store);
                    store.storeMainEvent(appId, eventId, this.longValue, (com.google.android.gms.internal.measurement.z) this.target);
                }

                // Main-event parameters whose names the extra event lacks go first, followed by
                // the extra event's own parameters, so on a name clash only the extra event's
                // value is kept.
                ArrayList uniqueParams = new ArrayList();
                for (com.google.android.gms.internal.measurement.b0 param : (List<com.google.android.gms.internal.measurement.b0>) ((com.google.android.gms.internal.measurement.z) this.target).o()) {
                    measurement.i0();
                    if (EventParams.findParam(event, param.p()) == null) {
                        uniqueParams.add(param);
                    }
                }

                if (!uniqueParams.isEmpty()) {
                    uniqueParams.addAll(params);
                    params = uniqueParams;
                } else {
                    LogSink logger = owner.logger;
                    AppEventReceiverOwner.ensureInitialized(logger);
                    logger.warnLog.logValue(eventName, "No unique parameters in main event. eventName");
                }
            } else {
                // A main event becomes the current join target, with its _epc value as the number
                // of extra-parameter events still expected; a missing _epc counts as zero, and
                // only a positive count is stored.
                this.listener = eventId;
                this.target = event;
                measurement.i0();
                com.google.android.gms.internal.measurement.b0 countParam = EventParams.findParam(event, "_epc");
                Serializable count = countParam == null ? null : EventParams.paramValue(countParam);
                this.longValue = (Long) (count != null ? count : 0L);
                if (this.longValue <= 0L) {
                    LogSink logger = owner.logger;
                    AppEventReceiverOwner.ensureInitialized(logger);
                    logger.warnLog.logValue(eventName, "Complex event with zero extra param count. eventName");
                } else {
                    EventStore store = measurement.X;
                    com.google.android.gms.measurement.internal.d.T(store);
                    store.storeMainEvent(appId, eventId, this.longValue, event);
                }
            }
        }

        // Rebuilds the event from a builder with the resolved name (the _en value for _ep events)
        // and the merged parameter list.
        EventBundleBuilder builder = (EventBundleBuilder) event.h();
        builder.ensureMutable();
        ((com.google.android.gms.internal.measurement.z) builder.target).E(eventName);
        builder.ensureMutable();
        ((com.google.android.gms.internal.measurement.z) builder.target).C();
        builder.ensureMutable();
        ((com.google.android.gms.internal.measurement.z) builder.target).B(params);
        return (com.google.android.gms.internal.measurement.z) builder.build();
    }

    /**
     * Wraps a new Bundle built from holder's mappings, so adding or removing top-level entries in
     * either Bundle does not affect the other.
     */
    public zzbg copyToMeasurement() {
        Bundle params = (Bundle) holder;
        Bundle paramsCopy = new Bundle(params);
        zzbe wrapped = new zzbe(paramsCopy);
        String origin = (String) listener;
        String name = (String) target;
        long timestamp = longValue;
        zzbg event = new zzbg(name, wrapped, origin, timestamp);
        return event;
    }

    @Override
    public String toString() {
        // Only kind 7 has its own format; every other kind falls back to Object.toString.
        switch (kind) {
            case 7: {
                String origin = (String) listener;
                String params = ((Bundle) holder).toString();
                String name = (String) target;
                // Presizes the builder: 13 covers "origin=" plus ",name=" and 8 covers ",params=";
                // String.valueOf turns null into "null", so the lengths stay defined.
                StringBuilder builder = new StringBuilder(String.valueOf(origin).length() + 13 + String.valueOf(name).length() + 8 + params.length());
                HashUtils2.appendFields(builder, "origin=", origin, ",name=", name);
                return StringFormatter.finish(builder, ",params=", params);
            }
            default: {
                return super.toString();
            }
        }
    }

    // Element marker: every index at or beyond the descriptor's element count starts marked.
    public TaggedWrapper(SerialDescriptor descriptor, TwoArgFunction predicate) {
        this.kind = 0;
        this.target = descriptor;
        this.listener = predicate;
        int count = descriptor.getElementsCount();
        if (count <= 64) {
            // With count 3, -1L << 3 marks bits 3..63 and leaves 0..2 free; count 64 needs its own
            // case because Java masks the shift to 0, and -1L << 64 would mark everything.
            this.longValue = count != 64 ? -1L << count : 0L;
            this.holder = EMPTY_LONGS;
        } else {
            this.longValue = 0L;
            // Words beyond the first 64 bits: count 130 gives 129 >>> 6 = 2 words covering
            // 64..191, and -1L << 130 shifts by 2, marking 130..191 in the last word.
            int size = count - 1 >>> 6;
            long[] words = new long[size];
            if ((count & 63) != 0) {
                words[size - 1] = -1L << count;
            }
            this.holder = words;
        }
    }

    /**
     * Join role for processMainEvent; target, listener and longValue start empty and are filled as
     * main events arrive.
     */
    public TaggedWrapper(MeasurementContext context) {
        this.kind = 8;
        this.holder = context;
    }

    /**
     * Scheduler role: listener receives (callback, delay) to schedule, target receives a pending
     * callback to cancel, and the generation in longValue starts at 0.
     */
    public TaggedWrapper(TwoArgFunction scheduler, OneArgFunction canceller) {
        this.kind = 6;
        this.listener = scheduler;
        this.target = canceller;
    }

    /**
     * General constructor, used by fromMeasurement with kind 7; the caller picks the kind and the
     * meaning of each slot.
     */
    public TaggedWrapper(Object target, long longValue, Object listener, Object holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
        this.holder = holder;
        this.longValue = longValue;
    }

    /**
     * OkHttp callback role: a new NetworkMetricBuilder over the transport goes in listener, the
     * start time in longValue and the Timer in holder.
     */
    public TaggedWrapper(Callback callback, MetricTransport transport, Timer timer, long startTime) {
        this.kind = 4;
        this.target = callback;
        this.listener = new NetworkMetricBuilder(transport);
        this.longValue = startTime;
        this.holder = timer;
    }

    /**
     * Read-only view of a kind-2 instance: each ArrayList is wrapped, not copied, so later changes
     * to the source lists show through.
     */
    public TaggedWrapper(TaggedWrapper source) {
        this.kind = 3;
        this.target = Collections.unmodifiableList((ArrayList) source.target);
        this.listener = Collections.unmodifiableList((ArrayList) source.listener);
        this.holder = Collections.unmodifiableList((ArrayList) source.holder);
        this.longValue = source.longValue;
    }

    /**
     * Starts three separate lists, each holding the same item, with longValue set to 5000.
     */
    public TaggedWrapper(Vector3 item) {
        this.kind = 2;
        this.target = new ArrayList();
        this.listener = new ArrayList();
        this.holder = new ArrayList();
        this.longValue = 5000L;
        ((List) this.target).add(item);
        ((List) this.listener).add(item);
        ((List) this.holder).add(item);
    }

    /**
     * Biometric role used by notifyHelp, canRun and dispatchUpdate: impl in target, the value in
     * longValue, the section in listener and the type in holder.
     */
    public TaggedWrapper(long value, SectionIndex section, BiometricType type, dev.tornelor.biometric.compat.impl.c impl) {
        this.kind = 1;
        this.target = impl;
        this.longValue = value;
        this.listener = section;
        this.holder = type;
    }
}
