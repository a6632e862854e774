package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;
import com.evvitia.roboform.util.telemetry.TelemetryDb;
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiRoleHelper implements
        DimensionProvider, PairMatcher, RegistrarProcessor, ObjectTransformer, ByteBlockCodec,
        FailureListener, BridgeWorldLogger, SlotIdentity, SharedRole, FlagLoader {
    public final int typeId;

    public MultiRoleHelper(final int typeId) {
        super();
        this.typeId = typeId;
    }

    public MultiRoleHelper(final HelperConfig config) {
        super();
        typeId = 17;
    }

    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap.Config config = RoundedIconBuilder.BITMAP_CONFIG;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                return bitmap;
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    RoundedIconBuilder.BITMAP_CONFIG);
        } else {
            bitmap = Bitmap.createBitmap(1, 1,
                    RoundedIconBuilder.BITMAP_CONFIG);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Filters with a non-system action are registered with the local receiver registry.
    public static void registerReceiverCompat(Context context,
                                              BroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
        Iterator<String> actionsIterator = intentFilter.actionsIterator();
        while (actionsIterator.hasNext()) {
            String action = actionsIterator.next();
            if (action != null && action.length() != 0 && !kotlin.text.StringsKt.startsWith(action, "android.", false)) {
                ReceiverRegistry registry = ReceiverRegistry.getInstance(context);
                if (receiver == null) {
                    return;
                }
                registry.registerReceiver(receiver, intentFilter);
                return;
            }
        }
        ReceiverCompat.registerReceiver(context, receiver, intentFilter, flags);
    }

    public static synchronized void ensureInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MultiRoleHelper(0);
        }
    }

    public static final MultiRoleHelper TYPE_2 = new MultiRoleHelper(2);

    public static final MultiRoleHelper TYPE_29 = new MultiRoleHelper(29);

    public static final MultiRoleHelper TYPE_3 = new MultiRoleHelper(3);

    public static final MultiRoleHelper TYPE_4 = new MultiRoleHelper(4);

    public static final MultiRoleHelper TYPE_5 = new MultiRoleHelper(5);

    public static final MultiRoleHelper TYPE_6 = new MultiRoleHelper(6);

    public static final MultiRoleHelper TYPE_7 = new MultiRoleHelper(7);

    public static final MultiRoleHelper TYPE_8 = new MultiRoleHelper(8);

    public static final MultiRoleHelper TYPE_28 = new MultiRoleHelper(28);

    public static MultiRoleHelper sharedInstance;

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList registrars = new ArrayList();
        List<ServiceOwner> components = (List<ServiceOwner>) componentRegistrar.getComponents();
        Iterator iterator = components.iterator();
        while (iterator.hasNext()) {
            ServiceOwner component = (ServiceOwner) iterator.next();
            String name = component.name;
            if (name != null) {
                ComponentFactoryAdapter localComponentFactory = new ComponentFactoryAdapter(2, name, component);
                component = new ServiceOwner(name, component.providedTypes, component.dependencies, component.instantiation
                        , component.type, localComponentFactory, component.publishedEvents);
            }
            registrars.add(component);
        }
        return registrars;
    }

    @Override
    public float getDimension(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void log(String name, BridgeWorldMode mode, String tag) {
        // Bridge messages are ignored.
    }

    @Override
    public void logError(BridgeWorldMode mode, String message, Throwable error) {
        // Bridge errors are ignored.
    }

    @Override
    public void onFailure(Exception exception) {
        TaggedLogger logger = VisionBase.LOGGER;
        if (Log.isLoggable((String) logger.tag, 6)) {
            Log.e("MobileVisionBase", logger.prefixWith("Error preloading model resource"), exception);
        }
    }

    public TelemetryDb getTelemetryDb(Context context) {
        TelemetryDb instance = TelemetryDb.instance;
        if (instance == null) {
            synchronized (this) {
                instance = TelemetryDb.instance;
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    DatabaseBuilder builder = DatabaseBuilders.databaseBuilder(appContext, TelemetryDb.class, "telemetry.db");
                    TelemetryDbCallback callback = new TelemetryDbCallback();
                    builder.callbacks.add(callback);
                    TelemetryDb database = (TelemetryDb) builder.build();
                    TelemetryDb.instance = database;
                    instance = database;
                }
            }
            return instance;
        }
        else {
            return instance;
        }
    }

    @Override
    public boolean matches(Object first, Object testValue) {
        return first == testValue;
    }

    @Override
    public byte[] transformBytes(final int offset, final int length, final byte[] source) {
        final byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, copy.length);
        return copy;
    }

    @Override
    public String toString() {
        int kind = typeId;
        if (kind != 5) {
            if (kind == 24) {
                return "ReusedSlotId";
            }
        } else {
            return "ReferentialEqualityPolicy";
        }
        return super.toString();
    }

    @Override
    public Object transform(Object input) {
        return (byte[]) input;
    }

    @Override
    public Object load() {
        switch (typeId) {
            case 28:
                {
                    ServiceFlagsHolder.INSTANCE.supplier.get();
                    boolean booleanValue = (Boolean) ServiceFlags.enabledFlag.getValue();
                    return new Boolean(booleanValue);
                }
            default:
                {
                    List registeredFlags = FlagRegistry.flags;
                    MeasurementFlagsHolder.supplier.get();
                    return (int) ((Long) MeasurementFlags.longFlag.getValue()).longValue();
                }
        }
    }

    public void composeIcon(Icon icon, UiComposer composer, int flags) {
        composer.startRestartGroup(2116504409);
        int dirty = (composer.changedInstance(icon) ? 4 : 2) | flags;
        RestartScope scope;
        RecomposeBlock recomposeBlock;
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            Context context = (Context) composer.consume(androidx.compose.ui.platform.g.b);
            boolean changed = composer.changed(icon) | composer.changed(context);
            Object value = composer.rememberedValue();
            if (changed || value == SharedHolder.SHARED) {
                value = icon.loadDrawable(context);
                composer.updateRememberedValue(value);
            }
            Drawable drawable = (Drawable) value;
            if (drawable == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    recomposeBlock = new RecomposeBlock(this, icon, flags, 0);
                    scope.updateBlock = recomposeBlock;
                }
                return;
            }
            composeDrawable(drawable, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        recomposeBlock = new RecomposeBlock(this, icon, flags, 1);
        scope.updateBlock = recomposeBlock;
    }

    public void composeDrawable(Drawable drawable, UiComposer composer, int flags) {
        composer.startRestartGroup(257732500);
        int dirty = (composer.changedInstance(drawable) ? 4 : 2) | flags;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ContentSlot drawableModifier = PaddingModifiers.createPadding(FeedbackDefaults.defaultCornerRadius);
            boolean changed = composer.changedInstance(drawable);
            Object value = composer.rememberedValue();
            if (changed || value == SharedHolder.SHARED) {
                value = new CallbackDispatcher2(28, drawable);
                composer.updateRememberedValue(value);
            }
            ContextMenuDefaults.ContextMenuNode(DrawModifiers.drawBehind(drawableModifier, (Callback4) value), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RecomposeCallback(this, drawable, flags, 10);
        }
    }
}
