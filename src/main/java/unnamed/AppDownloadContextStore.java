package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.os.Looper;

import com.github.anrwatchdog.ANRError;

import java.security.KeyFactory;
import java.security.Provider;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import kotlin.Result;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores each download's request context (referer, user agent, cookie, origin, forwardable
 * headers) as JSON in encrypted preferences under the key "download_<id>". The class also
 * implements several unrelated single-method callbacks.
 */
public final class AppDownloadContextStore implements ResponseConverter, AnrListener, BackoffFactory, StateListener, SignalSource, CryptoEngineSource, CompositeMarkerInterface, EventSink, FlagLoader {
    public static volatile EncryptedPreferences runtimeContextPrefs;
    public static AppDownloadContextStore instance;
    public static AppDownloadContextStore instanceAlt;
    public static final AppDownloadContextStore INSTANCE = new AppDownloadContextStore();
    /** The instance callers use for the download runtime-context store (save/load/remove). */
    public static final AppDownloadContextStore defaultInstance = INSTANCE;
    public static final AppDownloadContextStore SECOND_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore THIRD_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore FOURTH_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore FIFTH_INSTANCE = new AppDownloadContextStore();
    public static final MultiTypeHandler HANDLER_14 = new MultiTypeHandler(14);
    public static final MultiTypeHandler HANDLER_15 = new MultiTypeHandler(15);
    public static final MultiTypeHandler HANDLER_16 = new MultiTypeHandler(16);
    public static final MultiTypeHandler HANDLER_17 = new MultiTypeHandler(17);
    public static final AppDownloadContextStore SIXTH_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore SEVENTH_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore EIGHTH_INSTANCE = new AppDownloadContextStore();

    /**
     * The first argument is an absolute time one hour ahead: 3,600,000 ms after the current
     * wall-clock time. A new policy is built on every call.
     */
    public static BackoffPolicy2 buildBackoffPolicy(ClipboardHelper clipboardHelper) {
        WorkManagerLogger workManagerLogger = new WorkManagerLogger(8);
        DeferrableSurfaceCloser deferrableSurfaceCloser = new DeferrableSurfaceCloser(true, false, false);
        long currentTimeMillis = System.currentTimeMillis() + 3600000L;
        return new BackoffPolicy2(currentTimeMillis, workManagerLogger, deferrableSurfaceCloser, 10.0, 1.2, 60);
    }

    /**
     * Inverse of serializeRuntimeContext, so both must use the same key names. Returns null for
     * blank input, for input over 65,536 characters, and for a context PackedRange.isBlank
     * rejects. Malformed JSON throws JSONException, which callers must catch.
     */
    public static DownloadRuntimeContext parseRuntimeContext(String str) throws JSONException {
        // The length cap is checked before parsing, so oversized stored values are rejected
        // without building a JSONObject.
        if (StringsKt.isBlank(str) || str.length() > 65536) {
            return null;
        }
        JSONObject jSONObject = new JSONObject(str);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // A missing or non-object "forwardable_headers" gives an empty map. A LinkedHashMap keeps
        // the headers in the order they were stored.
        JSONObject optJSONObject = jSONObject.optJSONObject("forwardable_headers");
        if (optJSONObject != null) {
            Iterator<String> keys = optJSONObject.keys();
            // Throws NullPointerException if keys() returned null.
            keys.getClass();
            while (keys.hasNext()) {
                String next = keys.next();
                Object opt = optJSONObject.opt(next);
                // JSON null entries are dropped. Other values become strings, so {"X-A": 5} is
                // kept as "5".
                if (opt != null && !opt.equals(JSONObject.NULL)) {
                    linkedHashMap.put(next, opt.toString());
                }
            }
        }
        DownloadRuntimeContext downloadRuntimeContext = new DownloadRuntimeContext(PackedRange.optNonBlankString("referer", jSONObject), PackedRange.optNonBlankString("user_agent", jSONObject), PackedRange.optNonBlankString("cookie", jSONObject), PackedRange.optNonBlankString("origin", jSONObject), ImmutableMapHelper.toImmutable(linkedHashMap));
        // A context with nothing usable is treated the same as no context.
        if (PackedRange.isBlank(downloadRuntimeContext)) {
            return null;
        }
        return downloadRuntimeContext;
    }

    public static Path makeLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    /**
     * The argument must not be null. A null field is left out of the JSON, because org.json's put
     * removes the key when the value is null. Output must stay readable by parseRuntimeContext.
     */
    public static String serializeRuntimeContext(DownloadRuntimeContext downloadRuntimeContext) throws JSONException {
        downloadRuntimeContext.getClass();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("referer", downloadRuntimeContext.referer);
        jSONObject.put("user_agent", downloadRuntimeContext.userAgent);
        jSONObject.put("cookie", downloadRuntimeContext.requestCookieHeader);
        jSONObject.put("origin", downloadRuntimeContext.requestOriginHeader);
        // This copies the header map into a nested object that parseRuntimeContext reads back as
        // strings.
        jSONObject.put("forwardable_headers", new JSONObject(downloadRuntimeContext.forwardableRequestHeaders));
        String jSONObject2 = jSONObject.toString();
        jSONObject2.getClass();
        return jSONObject2;
    }

    /**
     * This is true only on the thread whose Looper is the main looper. A thread with no Looper
     * gets false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Registers the encoder for each message type.
    public void registerEncoders(EncoderRegistry registry) {
        registry.register(Payload1.class, Payload1Encoder.INSTANCE);
        registry.register(Payload2.class, Payload2Encoder.INSTANCE);
        registry.register(Payload3.class, Payload3Encoder.INSTANCE);
        registry.register(Payload4.class, Payload4Encoder.INSTANCE);
        registry.register(Payload5.class, Payload5Encoder.INSTANCE);
        registry.register(Payload6.class, Payload6Encoder.INSTANCE);
        registry.register(Payload7.class, Payload7Encoder.INSTANCE);
        registry.register(Payload8.class, Payload8Encoder.INSTANCE);
        registry.register(Payload9.class, Payload9Encoder.INSTANCE);
        registry.register(Payload10.class, Payload10Encoder.INSTANCE);
        registry.register(Payload11.class, Payload11Encoder.INSTANCE);
        registry.register(Payload12.class, Payload12Encoder.INSTANCE);
        registry.register(Payload13.class, Payload13Encoder.INSTANCE);
        registry.register(Payload14.class, Payload14Encoder.INSTANCE);
        registry.register(Payload15.class, Payload15Encoder.INSTANCE);
        registry.register(Payload16.class, Payload16Encoder.INSTANCE);
        registry.register(Payload17.class, Payload17Encoder.INSTANCE);
        registry.register(Payload18.class, Payload18Encoder.INSTANCE);
        registry.register(Payload19.class, Payload19Encoder.INSTANCE);
        registry.register(Payload20.class, Payload20Encoder.INSTANCE);
        registry.register(Payload21.class, Payload21Encoder.INSTANCE);
        registry.register(Payload22.class, Payload22Encoder.INSTANCE);
        registry.register(Payload23.class, Payload23Encoder.INSTANCE);
        registry.register(Payload24.class, Payload24Encoder.INSTANCE);
        registry.register(Payload25.class, Payload25Encoder.INSTANCE);
        registry.register(Payload26.class, Payload26Encoder.INSTANCE);
        registry.register(Payload27.class, Payload27Encoder.INSTANCE);
        registry.register(Payload28.class, Payload28Encoder.INSTANCE);
        registry.register(Payload29.class, Payload29Encoder.INSTANCE);
        registry.register(Payload30.class, Payload30Encoder.INSTANCE);
        registry.register(Payload31.class, Payload31Encoder.INSTANCE);
        registry.register(Payload32.class, Payload32Encoder.INSTANCE);
        registry.register(Payload33.class, Payload33Encoder.INSTANCE);
        registry.register(Payload34.class, Payload34Encoder.INSTANCE);
        registry.register(Payload35.class, Payload35Encoder.INSTANCE);
        registry.register(Payload36.class, Payload36Encoder.INSTANCE);
        registry.register(Payload37.class, Payload37Encoder.INSTANCE);
        registry.register(com.google.protobuf.k.class, ProtobufTypeEncoder.INSTANCE);
        registry.register(Payload38.class, Payload38Encoder.INSTANCE);
        registry.register(Payload39.class, Payload39Encoder.INSTANCE);
        registry.register(Payload40.class, Payload40Encoder.INSTANCE);
        registry.register(Payload41.class, Payload41Encoder.INSTANCE);
        registry.register(Payload42.class, Payload42Encoder.INSTANCE);
        registry.register(Payload43.class, Payload43Encoder.INSTANCE);
        registry.register(Payload44.class, Payload44Encoder.INSTANCE);
        registry.register(Payload45.class, Payload45Encoder.INSTANCE);
        registry.register(Payload46.class, Payload46Encoder.INSTANCE);
        registry.register(Payload47.class, Payload47Encoder.INSTANCE);
        registry.register(Payload48.class, Payload48Encoder.INSTANCE);
        registry.register(Payload49.class, Payload49Encoder.INSTANCE);
        registry.register(Payload50.class, Payload50Encoder.INSTANCE);
        registry.register(Payload51.class, Payload51Encoder.INSTANCE);
        registry.register(Payload52.class, Payload52Encoder.INSTANCE);
        registry.register(Payload53.class, Payload53Encoder.INSTANCE);
        registry.register(Payload54.class, Payload54Encoder.INSTANCE);
        registry.register(Payload55.class, Payload55Encoder.INSTANCE);
        registry.register(Payload56.class, Payload56Encoder.INSTANCE);
        registry.register(Payload57.class, Payload57Encoder.INSTANCE);
        registry.register(Payload58.class, Payload58Encoder.INSTANCE);
        registry.register(Payload59.class, Payload59Encoder.INSTANCE);
        registry.register(Payload60.class, Payload60Encoder.INSTANCE);
        registry.register(Payload61.class, Payload61Encoder.INSTANCE);
        registry.register(Payload62.class, Payload62Encoder.INSTANCE);
        registry.register(Payload63.class, Payload63Encoder.INSTANCE);
        registry.register(Payload64.class, Payload64Encoder.INSTANCE);
        registry.register(Payload65.class, Payload65Encoder.INSTANCE);
        registry.register(Payload66.class, Payload66Encoder.INSTANCE);
        registry.register(Payload67.class, Payload67Encoder.INSTANCE);
        registry.register(Payload68.class, Payload68Encoder.INSTANCE);
        registry.register(Payload69.class, Payload69Encoder.INSTANCE);
        registry.register(Payload70.class, Payload70Encoder.INSTANCE);
        registry.register(Payload71.class, Payload71Encoder.INSTANCE);
        registry.register(Payload72.class, Payload72Encoder.INSTANCE);
        registry.register(Payload73.class, Payload73Encoder.INSTANCE);
        registry.register(Payload74.class, Payload74Encoder.INSTANCE);
        registry.register(Payload75.class, Payload75Encoder.INSTANCE);
        registry.register(Payload76.class, Payload76Encoder.INSTANCE);
        registry.register(Payload77.class, Payload77Encoder.INSTANCE);
        registry.register(Payload78.class, Payload78Encoder.INSTANCE);
        registry.register(Payload79.class, Payload79Encoder.INSTANCE);
        registry.register(Payload80.class, Payload80Encoder.INSTANCE);
        registry.register(Payload81.class, Payload81Encoder.INSTANCE);
        registry.register(Payload82.class, Payload82Encoder.INSTANCE);
        registry.register(Payload83.class, Payload83Encoder.INSTANCE);
        registry.register(Payload84.class, Payload84Encoder.INSTANCE);
        registry.register(Payload85.class, Payload85Encoder.INSTANCE);
        registry.register(Payload86.class, Payload86Encoder.INSTANCE);
        registry.register(Payload87.class, Payload87Encoder.INSTANCE);
        registry.register(Payload88.class, Payload88Encoder.INSTANCE);
        registry.register(Payload89.class, Payload89Encoder.INSTANCE);
        registry.register(Payload90.class, Payload90Encoder.INSTANCE);
        registry.register(Payload91.class, Payload91Encoder.INSTANCE);
        registry.register(Payload92.class, Payload92Encoder.INSTANCE);
        registry.register(Payload93.class, Payload93Encoder.INSTANCE);
        registry.register(Payload94.class, Payload94Encoder.INSTANCE);
        registry.register(Payload95.class, Payload95Encoder.INSTANCE);
        registry.register(Payload96.class, Payload96Encoder.INSTANCE);
        registry.register(Payload97.class, Payload97Encoder.INSTANCE);
        registry.register(Payload98.class, Payload98Encoder.INSTANCE);
        registry.register(Payload99.class, Payload99Encoder.INSTANCE);
        registry.register(Payload100.class, Payload100Encoder.INSTANCE);
        registry.register(Payload101.class, Payload101Encoder.INSTANCE);
        registry.register(Payload102.class, Payload102Encoder.INSTANCE);
        registry.register(Payload103.class, Payload103Encoder.INSTANCE);
        registry.register(Payload104.class, Payload104Encoder.INSTANCE);
        registry.register(Payload105.class, Payload105Encoder.INSTANCE);
        registry.register(Payload106.class, Payload106Encoder.INSTANCE);
        registry.register(Payload107.class, Payload107Encoder.INSTANCE);
        registry.register(Payload108.class, Payload108Encoder.INSTANCE);
        registry.register(Payload109.class, Payload109Encoder.INSTANCE);
        registry.register(Payload110.class, Payload110Encoder.INSTANCE);
        registry.register(Payload111.class, Payload111Encoder.INSTANCE);
        registry.register(Payload112.class, Payload112Encoder.INSTANCE);
        registry.register(Payload113.class, Payload113Encoder.INSTANCE);
        registry.register(Payload114.class, Payload114Encoder.INSTANCE);
        registry.register(PackedRange.class, PackedRangeEncoder.INSTANCE);
        registry.register(Payload115.class, Payload115Encoder.INSTANCE);
        registry.register(Payload116.class, Payload116Encoder.INSTANCE);
        registry.register(Payload117.class, Payload117Encoder.INSTANCE);
        registry.register(Payload118.class, Payload118Encoder.INSTANCE);
        registry.register(Payload119.class, Payload119Encoder.INSTANCE);
        registry.register(Payload120.class, Payload120Encoder.INSTANCE);
        registry.register(Payload121.class, Payload121Encoder.INSTANCE);
        registry.register(Payload122.class, Payload122Encoder.INSTANCE);
        registry.register(Payload123.class, Payload123Encoder.INSTANCE);
        registry.register(Payload124.class, Payload124Encoder.INSTANCE);
        registry.register(Payload125.class, Payload125Encoder.INSTANCE);
        registry.register(Payload126.class, Payload126Encoder.INSTANCE);
        registry.register(Payload127.class, Payload127Encoder.INSTANCE);
        registry.register(Payload128.class, Payload128Encoder.INSTANCE);
        registry.register(Payload129.class, Payload129Encoder.INSTANCE);
        registry.register(Payload130.class, Payload130Encoder.INSTANCE);
        registry.register(Payload131.class, Payload131Encoder.INSTANCE);
        registry.register(Payload132.class, Payload132Encoder.INSTANCE);
        registry.register(Payload133.class, Payload133Encoder.INSTANCE);
        registry.register(Payload134.class, Payload134Encoder.INSTANCE);
        registry.register(Payload135.class, Payload135Encoder.INSTANCE);
        registry.register(Payload136.class, Payload136Encoder.INSTANCE);
        registry.register(Payload137.class, Payload137Encoder.INSTANCE);
        registry.register(Payload138.class, Payload138Encoder.INSTANCE);
        registry.register(Payload139.class, Payload139Encoder.INSTANCE);
    }

    @Override
    public final BackoffPolicy2 createBackoffPolicy(ClipboardHelper clipboardHelper, JSONObject jSONObject) {
        return buildBackoffPolicy(clipboardHelper);
    }

    /**
     * Lazily creates the shared encrypted store. The static volatile field is read once into a
     * local, so the fast path costs a single read.
     */
    public final EncryptedPreferences getRuntimeContextStore(Context context) {
        EncryptedPreferences encryptedPreferences;
        EncryptedPreferences encryptedPreferences2 = runtimeContextPrefs;
        if (encryptedPreferences2 != null) {
            return encryptedPreferences2;
        }
        synchronized (this) {
            // The field is checked again under the lock, so a thread that waited reuses a store
            // built meanwhile instead of replacing it.
            encryptedPreferences = runtimeContextPrefs;
            if (encryptedPreferences == null) {
                // The application context is used because the store lives in a static field and
                // must not hold on to the caller's context.
                encryptedPreferences = new EncryptedPreferences(Objects.requireNonNull(context.getApplicationContext()), "app_download_runtime_context");
                runtimeContextPrefs = encryptedPreferences;
            }
        }
        return encryptedPreferences;
    }

    /**
     * Ids of zero or less are ignored. Failures are logged, never thrown.
     */
    public final void removeRuntimeContext(Context context, long downloadId) {
        context.getClass();
        if (downloadId <= 0) {
            return;
        }
        Object result;
        try {
            SharedPreferences.Editor edit = getRuntimeContextStore(context).edit();
            PrefsEditor prefsEditor = (PrefsEditor) edit;
            prefsEditor.remove("download_" + downloadId);
            // apply() writes asynchronously. A disk write that fails later is not seen here; only
            // exceptions raised up to this call are logged.
            prefsEditor.apply();
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        Throwable error = Result.a(result);
        if (error != null) {
            RfLogger.logErrorToCloud("AppDownloadCtxStore", "Failed to remove runtime context id=" + downloadId, error);
        }
    }

    /**
     * Returns the parsed contexts keyed by id, in iteration order. An id whose read fails or has
     * no entry is skipped. An entry that fails to parse or parses blank is also deleted. Duplicate
     * ids give one map entry.
     */
    public final LinkedHashMap loadRuntimeContexts(Context context, Collection downloadIds) {
        context.getClass();
        EncryptedPreferences runtimeContextStore = getRuntimeContextStore(context);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator iterator = kotlin.sequences.a.p(new FilteredIterable(new IterableSequence(1, downloadIds), true, new DownloadFunction(12))).iterator();
        loop0: while (true) {
            SequenceIterator sequenceIterator = (SequenceIterator) iterator;
            while (sequenceIterator.hasNext()) {
                long longValue = ((Number) sequenceIterator.next()).longValue();
                Object obj = null;
                Object stored;
                try {
                    stored = runtimeContextStore.getString("download_" + longValue, null);
                } catch (Throwable e) {
                    stored = new Result.Failure(e);
                }
                // A failed read is treated as absent. That id is skipped and not deleted, so a
                // temporary read error does not erase data.
                if (stored instanceof Result.Failure) {
                    stored = null;
                }
                String str = (String) stored;
                if (str == null) {
                    continue;
                }
                Object parsed;
                try {
                    parsed = parseRuntimeContext(str);
                } catch (Throwable e) {
                    parsed = new Result.Failure(e);
                }
                if (!(parsed instanceof Result.Failure)) {
                    obj = parsed;
                }
                DownloadRuntimeContext downloadRuntimeContext = (DownloadRuntimeContext) obj;
                // An entry stored but unparseable or blank is queued for removal.
                if (downloadRuntimeContext == null) {
                    linkedHashSet.add(Long.valueOf(longValue));
                } else {
                    linkedHashMap.put(Long.valueOf(longValue), downloadRuntimeContext);
                }
            }
            break loop0;
        }
        // Unusable entries are removed in one batched edit, so there is a single apply however
        // many ids failed.
        if (!linkedHashSet.isEmpty()) {
            Object removal;
            try {
                SharedPreferences.Editor editEncrypted = runtimeContextStore.edit();
                Iterator it = linkedHashSet.iterator();
                while (it.hasNext()) {
                    String str2 = "download_" + ((Number) it.next()).longValue();
                    PrefsEditor prefsEditor = (PrefsEditor) editEncrypted;
                    prefsEditor.remove(str2);
                }
                ((PrefsEditor) editEncrypted).apply();
                removal = kotlin.Unit.INSTANCE;
            } catch (Throwable e) {
                removal = new Result.Failure(e);
            }
            Throwable error = Result.a(removal);
            if (error != null) {
                RfLogger.logErrorToCloud("AppDownloadCtxStore", "Failed to remove invalid runtime contexts", error);
            }
        }
        return linkedHashMap;
    }

    /**
     * This rethrows the ANRError, so it propagates out of whichever thread delivers it.
     */
    @Override
    public final void reportAnrError(ANRError aNRError) {
        throw aNRError;
    }

    /**
     * Ids of zero or less are ignored. A null or blank context deletes the stored entry instead of
     * writing one, so a stale context is not left behind.
     */
    public final void saveRuntimeContext(Context context, long downloadId, DownloadRuntimeContext downloadRuntimeContext) {
        context.getClass();
        if (downloadId <= 0) {
            return;
        }
        if (downloadRuntimeContext == null || PackedRange.isBlank(downloadRuntimeContext)) {
            removeRuntimeContext(context, downloadId);
            return;
        }
        Object result;
        try {
            SharedPreferences.Editor editEncrypted = getRuntimeContextStore(context).edit();
            String str = "download_" + downloadId;
            String strSerializeRuntimeContext = serializeRuntimeContext(downloadRuntimeContext);
            PrefsEditor prefsEditor = (PrefsEditor) editEncrypted;
            prefsEditor.putString(str, strSerializeRuntimeContext);
            // Unlike removal, this uses commit() so a failed write shows up synchronously. A false
            // return becomes an exception and is logged; the disk write runs on the calling
            // thread.
            if (!prefsEditor.commit()) {
                throw new IllegalStateException("Encrypted download context was not persisted");
            }
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        Throwable error = Result.a(result);
        if (error != null) {
            RfLogger.logErrorToCloud("AppDownloadCtxStore", "Failed to persist runtime context id=" + downloadId, error);
        }
    }

    /**
     * This closes the body and always returns null.
     */
    @Override
    public final Object closeResponse(Object obj) {
        ((ResponseBody) obj).close();
        return null;
    }

    @Override
    public final void onSignal() {
    }

    @Override
    public final void onEvent(int i, Object obj) {
    }

    /**
     * With a null provider the default provider lookup is used. Checked exceptions such as
     * NoSuchAlgorithmException escape unchecked.
     */
    @Override
    public final Object newEngine(String str, Provider provider) {
        try {
            if (provider == null) {
                return KeyFactory.getInstance(str);
            }
            return KeyFactory.getInstance(str, provider);
        } catch (Throwable e) {
            // The throw only satisfies the compiler; rethrowUnchecked never returns.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final Object get() {
        return new FileImageCache();
    }

    /**
     * Throws NullPointerException if the provider holder or the flag source yields null.
     */
    @Override
    public final Object currentValue() {
        List list = FeatureFlags3.flags;
        FlagProviderHolder.INSTANCE.get().getClass();
        Long l = (Long) FlagSource.source.get();
        l.getClass();
        return l;
    }

    /**
     * This only records the state in BiometricFlags.flag.
     */
    @Override
    public final void onStateChanged(boolean z) {
        BiometricFlags.flag.set(z);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so a checked exception passes through
        // without being declared.
        throw (T) thrown;
    }
}
