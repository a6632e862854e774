/*
 * Bundles several small behaviours behind one class whose int kind, fixed by the constructor,
 * selects what some methods do: hasService picks barcode or face message types by kind, and
 * toString names two kinds. The static fields supply shared alignment constants and pre-built
 * instances. Static helpers wrap ML Kit input images by format and map native library names.
 * canHandle walks a tree of modifier nodes looking for one that intercepts pointer input, and many
 * interface methods return fixed answers such as false, true, null or 16.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.media.Image;

import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import kotlinx.serialization.KSerializer;

import okhttp3.RequestBody;

public class TypedHolder2 implements ResponseConverter, MessageInfoProvider, PairMatcher, TypeRegistry, ValueSupplier, LifecycleCallbacks, EventFilter, Transport, LayoutMeasurer, FlagLoader
{
    /**
     * Bias pairs run from -1 to 1: the first value is horizontal (-1 start, 1 end), the second is
     * vertical (-1 top, 1 bottom), and 0 centers.
     */
    public static final BiasAlignment2 TOP_START = new BiasAlignment2(-1.0F, -1.0F);
    public static final BiasAlignment2 TOP_CENTER = new BiasAlignment2(0.0F, -1.0F);
    public static final BiasAlignment2 TOP_END = new BiasAlignment2(1.0F, -1.0F);
    public static final BiasAlignment2 CENTER_START = new BiasAlignment2(-1.0F, 0.0F);
    public static final BiasAlignment2 CENTER = new BiasAlignment2(0.0F, 0.0F);
    public static final BiasAlignment2 CENTER_END = new BiasAlignment2(1.0F, 0.0F);
    public static final BiasAlignment2 BOTTOM_START = new BiasAlignment2(-1.0F, 1.0F);
    public static final BiasAlignment2 BOTTOM_CENTER = new BiasAlignment2(0.0F, 1.0F);
    public static final BiasAlignment2 BOTTOM_END = new BiasAlignment2(1.0F, 1.0F);
    /**
     * The single-axis variants use the same -1, 0, 1 scale.
     */
    public static final VerticalBiasAlignment2 VERTICAL_TOP = new VerticalBiasAlignment2(-1.0F);
    public static final VerticalBiasAlignment2 VERTICAL_CENTER = new VerticalBiasAlignment2(0.0F);
    public static final VerticalBiasAlignment2 VERTICAL_BOTTOM = new VerticalBiasAlignment2(1.0F);
    public static final HorizontalBiasAlignment2 HORIZONTAL_START = new HorizontalBiasAlignment2(-1.0F);
    public static final HorizontalBiasAlignment2 HORIZONTAL_CENTER = new HorizontalBiasAlignment2(0.0F);
    public static final HorizontalBiasAlignment2 HORIZONTAL_END = new HorizontalBiasAlignment2(1.0F);
    /**
     * These shared instances differ only by kind. Kind 8 selects barcode types in hasService, and
     * kind 5 names itself NeverEqualPolicy.
     */
    public static final TypedHolder2 TYPED_HOLDER_2 = new TypedHolder2(2);
    public static final TypedHolder2 TYPED_HOLDER_3 = new TypedHolder2(3);
    public static final TypedHolder2 TYPED_HOLDER_4 = new TypedHolder2(4);
    public static final TypedHolder2 TYPED_HOLDER_5 = new TypedHolder2(5);
    public static final TypedHolder2 TYPED_HOLDER_6 = new TypedHolder2(6);
    public static final MultiTypeHandler MULTI_TYPE_24 = new MultiTypeHandler(24);
    public static final MultiTypeHandler MULTI_TYPE_25 = new MultiTypeHandler(25);
    public static final TypedHolder2 TYPED_HOLDER_8 = new TypedHolder2(8);
    public static final TypedHolder2 TYPED_HOLDER_9 = new TypedHolder2(9);
    public static final TypedHolder2 TYPED_HOLDER_29 = new TypedHolder2(29);
    /**
     * Set once per instance; the multi-argument constructors force it to 12, 11 or 24 regardless
     * of their arguments.
     */
    public final int kind;

    @Override
    public int getSize() {
        return 16;
    }

    /**
     * Returns the TotpManager singleton only if something has already set it. It never creates
     * one, and an unset instance is reported as an illegal argument.
     */
    public static com.evvitia.lib_util.totp.TotpManager getTotpInstance() {
        com.evvitia.lib_util.totp.TotpManager localTotpManager = com.evvitia.lib_util.totp.TotpManager.instance;
        if (localTotpManager != null) {
            return localTotpManager;
        }
        ThrowHelpers2.throwIllegalArgument("Context for initialization is NULL");
        return null;
    }

    public TypedHolder2(CaptureUtils camera, CameraCharacteristicsCache camera1, TypedHolder typedholder, androidx.camera.core.impl.utils.executor.b b1, CameraOptions options)
    {
        super();
        kind = 12;
        Object obj =
            (Integer)camera1.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (obj != null)
        {
            ((Integer) (obj)).intValue();
        }
        new ViewUtils(typedholder);
        Lazies.of(new CameraInfoSupplier(camera1, 1));
    }

    public static ObjectWrapperStub createInputImage(SourceImage image)
        throws MlKitException
    {
        // Format 35 wraps the media image, which is null when no holder is attached. Formats 17
        // and 842094169 wrap the byte buffer, and -1 wraps the bitmap; each is checked non-null
        // first. Any other format throws MlKitException with code 3, with the format in its
        // message.
        switch (image.format)
        {
        default:
            throw new MlKitException(Strings2.withPrefix(image.format, "Unsupported image format: "), 3);

        case 35:
            Image mediaImage = image.mediaImageHolder == null ? null : (Image) image.mediaImageHolder.image;
            return new ObjectWrapperStub(mediaImage);

        case 17:
        case 842094169:
            ByteBuffer buffer = image.buffer;
            Preconditions3.checkNotNull(buffer);
            return new ObjectWrapperStub(buffer);

        case -1:
            Bitmap bitmap = image.bitmap;
            Preconditions3.checkNotNull(bitmap);
            return new ObjectWrapperStub(bitmap);
        }
    }

    public static String mapLibraryNameOrKeep(String s) {
        // Names already shaped as lib…so are kept; any other name goes through
        // System.mapLibraryName, so on Android foo becomes libfoo.so. The check is case-sensitive,
        // so LIBfoo.SO is mapped rather than kept.
        if (StringsKt.startsWith(s, "lib", false) && StringsKt.endsWith(s, ".so", false)) {
            return s;
        }
        return System.mapLibraryName(s);
    }

    @Override
    public RawMessageInfo2 getService(Class<?> cls) {
        // Only subclasses of the barcode message base type are supported. Their message info comes
        // from the instance e returns for the class, via m(3, null), and any exception is rethrown
        // as a runtime exception naming the class.
        if (com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.class.isAssignableFrom(cls)) {
            try {
                return (RawMessageInfo2) com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.e(cls.
                        asSubclass(com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.class)).m(3, null);
            } catch (Exception e) {
                ArgumentCheck.throwRuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        ThrowHelpers2.throwIllegalArgument("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public FaceMessageInfo getMessageInfoFace(Class<?> cls) {
        // Face message types follow the same pattern, using n and k(3, null).
        if (com.google.android.gms.internal.mlkit_vision_face_bundled.l.class.isAssignableFrom(cls)) {
            try {
                return (FaceMessageInfo) com.google.android.gms.internal.mlkit_vision_face_bundled.l.n(cls.
                        asSubclass(com.google.android.gms.internal.mlkit_vision_face_bundled.l.class)).k(3, null);
            } catch (Exception e) {
                ArgumentCheck.throwRuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        ThrowHelpers2.throwIllegalArgument("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public boolean hasService(Class<?> cls) {
        // Kind 8 answers for barcode message types; every other kind, including 12 and 24, answers
        // for face types.
        switch (kind) {
        case 8:
            return
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.class.
                        isAssignableFrom(
                                cls);
        default:
            return
                com.google.android.gms.internal.mlkit_vision_face_bundled.l.class.
                        isAssignableFrom(
                                cls);
        }
    }

    public TypedHolder2() {
        kind = 11;
        new ArrayList();
    }

    public TypedHolder2(Map map, Map map1, Map map2, Map map3, Map map4) {
        kind = 24;
    }

    public TypedHolder2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldHandle(InputEvent2 event) {
        // This is a fixed answer: no event is ever handled.
        return false;
    }

    @Override
    public Object convert(Object obj) {
        // This is only a cast: anything but a RequestBody throws ClassCastException, and null
        // passes through.
        return (RequestBody) obj;
    }

    /**
     * Performs a depth-first search for a pointer handler that is intercepting input. Pending
     * nodes wait in a lazily created buffer, and popNext supplies the next one once a node is
     * done.
     */
    @Override
    public boolean canHandle(final ModifierNode node) {
        ModifierNode modifierNode = node;
        ObjectArrayBuffer lpublicmutableobjectarraybuffer = null;
        do {
            if (modifierNode == null) {
                return false;
            }
            // An intercepting handler ends the search with true. Otherwise only delegating nodes
            // whose kind mask has bit 16 are expanded, and any other node ends its branch.
            if (modifierNode instanceof PointerInputHandler) {

                if (
                        ((PointerInputHandler) modifierNode).
                                isInterceptingPointer()) {
                    return true;
                }
            } else if ((modifierNode.
                    kindMask & 16) != 0 && (modifierNode instanceof DelegatingModifierNode)) {

                // Collect delegates of the wanted kind; a single one is followed directly.
                int i = 0;
                for (
                        ModifierNode delegate = ((DelegatingModifierNode) modifierNode).
                        firstDelegate;
                        delegate != null;
                        delegate = delegate.child) {
                    if ((
                            delegate.
                                    kindMask & 16) != 0) {
                        i++;

                        // The first matching delegate is held in modifierNode, and a second match
                        // moves it into the buffer. For example, if delegates A and B both match,
                        // A is held first; then A and B are buffered and modifierNode is cleared,
                        // so the walk resumes from popNext.
                        if (i == 1) {
                            modifierNode = delegate;
                        } else {
                            if (
                                    lpublicmutableobjectarraybuffer == null) {
                                lpublicmutableobjectarraybuffer =
                                        new ObjectArrayBuffer(
                                                new ModifierNode[16]);
                            }

                            if (modifierNode != null) {
                                lpublicmutableobjectarraybuffer.
                                        add(modifierNode);
                                modifierNode = null;
                            }
                            lpublicmutableobjectarraybuffer.
                                    add(delegate);
                        }
                    }
                }
                // Exactly one match continues straight into that delegate without touching the
                // buffer.
                if (i == 1) {
                    continue;
                }
            }
            modifierNode = NodeTraversal.popNext(lpublicmutableobjectarraybuffer);
        } while (true);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void close() {

    }

    @Override
    public void place(androidx.compose.ui.node.g node, long j, HitResultCollector hitResult, int i, boolean z) {
        // Forwards all arguments unchanged to node.A.
        node.A(j, hitResult, i, z);
    }

    /**
     * Builds a new DataCryptographer when none exists or the current one has no stored keys, then
     * returns the shared static instance. The lock is this holder, so calls through different
     * TypedHolder2 instances are not serialized against each other.
     */
    public synchronized DataCryptographer getSharedInstance(Context context) {
        // getClass throws on a null context, so the method fails before touching the shared
        // instance.
        context.getClass();

        DataCryptographer dataCryptographer = DataCryptographer.instance;
        if (dataCryptographer == null || !dataCryptographer.hasStoredKeys()) {
            DataCryptographer.instance = new DataCryptographer();
        }

        DataCryptographer dataCryptographer2 = DataCryptographer.instance;
        if (dataCryptographer2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sInstance");
            throw null;
        }
        return dataCryptographer2;
    }

    /**
     * Both parameters must be non-null. The arity check runs only when value is an instance of the
     * referenced class, and null is returned either way.
     */
    public KSerializer getSerializer(CombinedSource ctVar, Object value) {
        ctVar.getClass();
        value.getClass();

        if (((ClassRef) ctVar).isInstanceOf(value)) {
            CollectionUtils2.checkArity(
                    1, null);

            return null;
        }

        return null;
    }

    @Override
    public boolean contains(androidx.compose.ui.node.g node) {
        // Every node is accepted.
        return true;
    }

    @Override
    public boolean matches(Object first, Object second) {
        // No pair ever matches.
        return false;
    }

    @Override
    public void write(long j, String str) {

    }

    /**
     * Both the name and the bytes are absent, so callers get null.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public byte[] getBytes() {
        return null;
    }

    @Override
    public void flush() {

    }

    @Override
    public void clear() {

    }


    public void onPopupSizeChanged(androidx.compose.ui.window.d dVar, int i, int i6) {
    }

    @Override
    public String toString() {
        // Kind 5 reports NeverEqualPolicy and kind 13 reports CompositionErrorContext; all other
        // kinds use Object's class-and-hash form.
        switch (kind) {
            case 5:
                return "NeverEqualPolicy";
            case 13:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }

    }

    /**
     * The supplier's FlagHolder is fetched and null-checked through getClass, but the flag itself
     * is read from the static enabledFlag. The result is boxed in a new Boolean on each call.
     */
    @Override
    public Object getValue() {
        ((FlagHolder) ShaSupplier.INSTANCE.supplier.get()).
                getClass();

        boolean booleanValue =
                (
                        (Boolean) FlagHolder.enabledFlag.
                                value()).booleanValue();

        return new Boolean(booleanValue);
    }


}
