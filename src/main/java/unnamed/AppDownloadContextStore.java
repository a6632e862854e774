/*
 * Bundles a set of small, stateless callbacks behind one class so that one object can serve many
 * listener and factory interfaces. Its callbacks build a backoff policy timed one hour ahead,
 * close response bodies, rethrow ANR errors, create KeyFactory engines, hand out new
 * FileImageCache objects, read a stored Long value and record a biometric on/off state. Static
 * helpers add a two-point Path builder, a main-thread check and a bulk registration of encoders
 * into a caller-supplied registry. The class declares no instance fields, so every instance
 * behaves the same and no call depends on an earlier one.
 */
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
 * Each interface method below is self-contained: it reads only its arguments or other classes'
 * static state, so callers may invoke these methods in any order and from any instance.
 */
public final class AppDownloadContextStore implements ResponseConverter, AnrListener, BackoffFactory, StateListener, SignalSource, CryptoEngineSource, CompositeMarkerInterface, EventSink, FlagLoader {
    /**
     * Mutable static slots of this type, separate from the final constants below; nothing in this
     * class assigns them.
     */
    public static AppDownloadContextStore instance;
    public static AppDownloadContextStore instanceAlt;
    /**
     * Each constant is a distinct object built by the no-argument constructor; with no instance
     * fields, they can differ only by identity, for example as distinct keys or listener
     * registrations.
     */
    public static final AppDownloadContextStore INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore SECOND_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore THIRD_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore FOURTH_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore FIFTH_INSTANCE = new AppDownloadContextStore();
    /**
     * MultiTypeHandler objects built with the integer arguments 14 through 17; how each argument
     * changes their behaviour is decided inside MultiTypeHandler.
     */
    public static final MultiTypeHandler HANDLER_14 = new MultiTypeHandler(14);
    public static final MultiTypeHandler HANDLER_15 = new MultiTypeHandler(15);
    public static final MultiTypeHandler HANDLER_16 = new MultiTypeHandler(16);
    public static final MultiTypeHandler HANDLER_17 = new MultiTypeHandler(17);
    public static final AppDownloadContextStore SIXTH_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore SEVENTH_INSTANCE = new AppDownloadContextStore();
    public static final AppDownloadContextStore EIGHTH_INSTANCE = new AppDownloadContextStore();

    /**
     * Builds a fresh BackoffPolicy2 on each call, with its own WorkManagerLogger and
     * DeferrableSurfaceCloser, so policies never share these helpers.
     */
    public static BackoffPolicy2 buildBackoffPolicy(ClipboardHelper clipboardHelper) {
        WorkManagerLogger workManagerLogger = new WorkManagerLogger(8);
        DeferrableSurfaceCloser deferrableSurfaceCloser = new DeferrableSurfaceCloser(true, false, false);
        // The timestamp is wall-clock time plus 3,600,000 ms, one hour; a call at 1,000 ms yields
        // 3,601,000 ms. Because it uses System.currentTimeMillis, a change of the device clock
        // shifts it.
        long currentTimeMillis = System.currentTimeMillis() + 3600000L;
        // The numeric arguments 10.0, 1.2 and 60 are fixed here, so every policy from this method
        // is configured identically apart from its timestamp.
        return new BackoffPolicy2(currentTimeMillis, workManagerLogger, deferrableSurfaceCloser, 10.0, 1.2, 60);
    }

    /**
     * Returns a new Path holding one straight segment from (f, f2) to (f3, f4); since each call
     * allocates its own Path, a caller can extend or transform the result without affecting
     * others.
     */
    public static Path makeLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    /**
     * Compares the calling thread's Looper with the main Looper; a thread without a Looper gets
     * null from myLooper, which never equals the main Looper, so the result is false there.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Registers the encoder for each message type.
    public void registerEncoders(EncoderRegistry registry) {
        // Every call maps one class to the shared INSTANCE of its encoder; each class appears
        // exactly once in this list, so no mapping made here replaces another one made here.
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
        // The class com.google.protobuf.k gets ProtobufTypeEncoder, placed between Payload37 and
        // Payload38 in the sequence.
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
        // PackedRange is registered with its own encoder among the numbered payload types.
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

    @Override
    public final void reportAnrError(ANRError aNRError) {
        throw aNRError;
    }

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

    @Override
    public final Object newEngine(String str, Provider provider) {
        try {
            if (provider == null) {
                return KeyFactory.getInstance(str);
            }
            return KeyFactory.getInstance(str, provider);
        } catch (Throwable e) {
            // Any failure, such as NoSuchAlgorithmException, leaves through rethrowUnchecked
            // unchanged; the throw keyword only satisfies the compiler, because rethrowUnchecked
            // never returns.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final Object get() {
        return new FileImageCache();
    }

    @Override
    public final Object currentValue() {
        List list = FeatureFlags3.flags;
        // Calling getClass on the result works as a null check: if the holder's get returns null,
        // this line throws NullPointerException.
        FlagProviderHolder.INSTANCE.get().getClass();
        // Reads the current value from FlagSource.source and casts it to Long; a value of another
        // type throws ClassCastException here.
        Long l = (Long) FlagSource.source.get();
        // getClass again forces a NullPointerException when the stored value is null, so the
        // method never returns null.
        l.getClass();
        return l;
    }

    @Override
    public final void onStateChanged(boolean z) {
        BiometricFlags.flag.set(z);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, leaves
        // unchanged; the declared RuntimeException return type exists only so callers can write
        // throw and satisfy flow analysis.
        throw (T) thrown;
    }
}
