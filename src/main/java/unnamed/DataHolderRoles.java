package unnamed;

import kotlin.collections.CollectionsKt;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.compose.animation.core.AnimationEndReason;

import com.google.android.material.tabs.TabLayout;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.util.statistics.AnalyticsSender;
import com.evvitia.roboform.web.DesktopSiteMode;
import com.evvitia.roboform.web.DesktopSiteModeOverrides;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Formatter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlinx.serialization.KSerializer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The roles of DataHolder3 (kinds 0, 2, 4, 5, 7, 11, 12, 14, 16, 19, 20, 21, 23, 28, 29 ...) that nothing in the
 * start set uses: split off DataHolder3, which keeps the desktop-site-mode store (kind 1) and the clipboard
 * access (kind 15).
 */
public class DataHolderRoles implements WindowMatrixCalculator, ResultCallback, AppStateListener, Callback,
        ItemProcessor, CharSequenceMatcher {
    public final int kind;
    public Object value;
    public Object extra;

    public DataHolderRoles(int kind, Object value, Object extra) { this.kind = kind; this.value = value; this.extra =
            extra; }
    public DataHolderRoles(int kind, boolean b) { this.kind = kind; }
    public DataHolderRoles(int kind, Object value) { this.kind = kind; this.value = value; this.extra = null; }
    /**
     * Kind 4 creates the analytics singleton with double-checked locking. It uses the app context,
     * or the context provider when that is still null. Kind 20 is the database password transition
     * store, whose reads and writes are in PasswordTransitionStore.
     */
    public DataHolderRoles(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 4: {
                this.value = context;
                if (AnalyticsSender.instance == null) {
                    synchronized (AnalyticsSender.class) {
                        if (AnalyticsSender.instance == null) {
                            AppCompanion companion = App.companion;
                            Context appContext = App.appContext;
                            if (appContext == null) {
                                ReadyValue readyValue = dev.tornelor.common.contextprovider.a.a_2;
                                appContext = dev.tornelor.common.contextprovider.a.b();
                            }
                            AnalyticsSender.instance = new AnalyticsSender(appContext);
                        }
                    }
                }
                AnalyticsSender instance = AnalyticsSender.instance;
                if (instance == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                    throw null;
                }
                this.extra = instance;
                return;
            }
            default:
                this.value = context.getApplicationContext();
                this.extra = new EncryptedPreferences(context, "database_password_transition");
                return;
        }
    }

    /**
     * Kind 29 rejects keys longer than 23 characters, so a 24-character key throws. An empty or
     * null value is stored as null, and prefixWith then returns its text unchanged.
     */
    public DataHolderRoles(String key, String value) {
        this.kind = 29;
        Object[] objArr = new Object[2];
        objArr[0] = key;
        int i = 23;
        objArr[1] = 23;
        if (!(key.length() <= i)) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", objArr));
        } else {
            this.value = key;
            this.extra = (value != null && value.length() > 0) ? value : null;
        }
    }
    /**
     * Kind 23 copies the defaults. Arrays.copyOf keeps exactly 10 longs, padding with zeros or
     * truncating. Every other kind starts with a session counter of 0, which isCurrentSession
     * never matches.
     */
    public DataHolderRoles(int kind) {
        this.kind = kind;
        switch (kind) {
            case 23: {
                DataHolderRoles defaults = Checks.defaultState;
                this.value = new MultiHolder((MultiHolder) defaults.value);
                this.extra = Arrays.copyOf((long[]) defaults.extra, 10);
                return;
            }
        }
        this.value = new AtomicLong(0L);
        this.extra = new LinkedHashSet();
    }
    public DataHolderRoles(View view, View scrollingChild) {
        this.kind = 14;
        this.value = view;
        this.extra = scrollingChild;
    }
    public DataHolderRoles(TabLayout tabLayout, NewStartPageCallback callback) {
        this.kind = 2;
        this.value = tabLayout;
        this.extra = callback;
    }
    /**
     * The camera object goes into extra and the second argument into value, the reverse of their
     * parameter order. onResult casts them in this layout.
     */
    public DataHolderRoles(androidx.camera.camera2.internal.i iVar, androidx.camera.camera2.internal.m mVar) {
        this.kind = 12;
        this.extra = iVar;
        this.value = mVar;
    }
    public DataHolderRoles(Animator animator) {
        this.kind = 28;
        this.value = null;
        AnimatorSet animatorSet = new AnimatorSet();
        this.extra = animatorSet;
        animatorSet.play(animator);
    }
    /**
     * There is one slot per row from minY to maxY inclusive. For example, minY 10 and maxY 14 give
     * 5 slots. offsetIndex maps a row number to its slot.
     */
    public DataHolderRoles(DetectorPoints image) {
        this.kind = 21;
        this.value = new DetectorPoints(image);
        this.extra = new BarcodeCodeword[image.maxY - image.minY + 1];
    }
    /**
     * RSAPublicKeySpec takes the modulus first, so the two arguments are passed in the reverse of
     * their parameter order. extra stays null until getPublicKey creates the KeyFactory on first
     * use.
     */
    public DataHolderRoles(PublicKeyBuilder owner, BigInteger publicExponent, BigInteger modulus) {
        this.kind = 0;
        this.value = new RSAPublicKeySpec(modulus, publicExponent);
    }
    public DataHolderRoles(ActionFunction serializerFactory) {
        this.kind = 16;
        this.value = serializerFactory;
        this.extra = new ConcurrentHashMap();
    }
    public DataHolderRoles(EditText editText) {
        this.kind = 7;
        this.value = editText;
        this.extra = new VariantHolder(editText);
    }
    public DataHolderRoles(float[] fArr) {
        this.kind = 11;
        this.value = fArr;
        this.extra = new int[2];
    }

    /**
     * Events whose "_o" parameter equals "clx" go to the listener in value, and all others go to
     * the one in extra. A missing params bundle counts as empty, and events without a name are
     * ignored. Level 2 is Log.VERBOSE.
     */
    public void onAnalyticsEvent(int event, Bundle params) {
        Locale us = Locale.US;
        String msg = "Analytics listener received message. ID: " + event + ", Extras: " + params;

        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", msg, null);
        }

        String eventName = params.getString("name");
        if (eventName != null) {
            Bundle eventParams = params.getBundle("params");
            if (eventParams == null) {
                eventParams = new Bundle();
            }

            TaggedHolder2 targetListener;
            if ("clx".equals(eventParams.getString("_o"))) {
                targetListener = (CrashlyticsOriginListener) this.value;
            } else {
                targetListener = (BreadcrumbListener) this.extra;
            }

            if (targetListener != null) {
                targetListener.handleBundle(eventParams, eventName);
            }
        }
    }

    /**
     * Session ids of zero or below never match, even when the counter is also 0.
     */
    public boolean isCurrentSession(long sessionId) {
        return sessionId > 0 && ((AtomicLong) this.value).get() == sessionId;
    }

    /**
     * Only the task that is still registered can clear the fields, so a stale task cannot clear a
     * newer registration.
     */
    public synchronized void clearListener(OnceRunner task) {
        if (((OnceRunner) this.value) == task) {
            this.value = null;
            this.extra = null;
        }
    }

    /**
     * The old init callback is unregistered under the write lock before the flag changes. Turning
     * emoji support on reprocesses the current text with the current load state.
     */
    public void setEmojiCompatEnabled(boolean enabled) {
        EmojiWatcher emojiCompatWorker = (EmojiWatcher) ((EngineLock) ((VariantHolder) this.extra).value).textWatcher;
        if (emojiCompatWorker.enabled != enabled) {
            if (emojiCompatWorker.initCallback != null) {
                EmojiCompatState emojiCompat = EmojiCompatState.get();
                EmojiInitCallback initCallback = emojiCompatWorker.initCallback;
                Checks.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = emojiCompat.lock;
                lock.writeLock().lock();
                try {
                    emojiCompat.callbacks.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            emojiCompatWorker.enabled = enabled;
            if (enabled) {
                EmojiWatcher.processText(emojiCompatWorker.editText, EmojiCompatState.get().getLoadState());
            }
        }
    }

    /**
     * Only 16- and 32-byte key sizes are accepted.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize == 16 || keySize == 32) {
            this.value = Integer.valueOf(keySize);
        } else {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and " +
                    "32-byte AES keys are supported", Integer.valueOf(keySize)));
        }
    }

    /**
     * A copy is returned so callers can iterate it without holding the lock. A stale session gets
     * the shared empty set.
     */
    public synchronized Set getSnapshot(long sessionId) {
        return isCurrentSession(sessionId) ? new LinkedHashSet((LinkedHashSet) this.extra) : EmptySet.b;
    }

    /**
     * The KeyFactory is created lazily with double-checked locking on the class, so every instance
     * contends on the same lock. Every failure is rethrown unchecked, including checked key-spec
     * errors from generatePublic.
     */
    public RSAPublicKey getPublicKey() {
        try {
            KeyFactory keyFactory = (KeyFactory) this.extra;
            if (keyFactory == null) {
                synchronized (DataHolderRoles.class) {
                    keyFactory = (KeyFactory) this.extra;
                    if (keyFactory == null) {
                        keyFactory = KeyFactory.getInstance("RSA");
                        this.extra = keyFactory;
                        String providerName = keyFactory.getProvider().getName();
                        RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                        StringJoin.concat("CryptoProvider.KeyFactory: ", providerName);
                        try {
                            RfLogger.Type fallbackType = RfLogger.Type.LOCAL_ONLY;
                        } catch (Throwable ignored) {}
                    }
                }
            }
            KeyFactory keyFactory2 = (KeyFactory) this.extra;
            if (keyFactory2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("factory");
                throw null;
            }
            PublicKey generatePublic = keyFactory2.generatePublic((RSAPublicKeySpec) this.value);
            return (RSAPublicKey) generatePublic;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Parents are handled first by recursion, so the matrix collects every ancestor's transform
     * from the root down before this view's own. At each level the view's scroll is subtracted and
     * its left/top offset added. The top view uses its window location instead. The scratch matrix
     * in value can be shared by all recursion levels: the parent call finishes before this level
     * uses it, and each step resets it to identity.
     */
    public void transformToWindow(View view, float[] point) {
        float[] viewPos = (float[]) this.value;

        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformToWindow(parentView, point);

            float tx = -view.getScrollX();
            float ty = -view.getScrollY();
            MatrixUtils.setIdentity(viewPos);
            MatrixUtils.translate(viewPos, tx, ty);
            Result3.multiply(point, viewPos);

            float currentLeft = view.getLeft();
            float currentTop = view.getTop();
            MatrixUtils.setIdentity(viewPos);
            MatrixUtils.translate(viewPos, currentLeft, currentTop);
            Result3.multiply(point, viewPos);
        } else {
            int[] location = (int[]) this.extra;
            view.getLocationInWindow(location);

            float tx = -view.getScrollX();
            float ty = -view.getScrollY();
            MatrixUtils.setIdentity(viewPos);
            MatrixUtils.translate(viewPos, tx, ty);
            Result3.multiply(point, viewPos);

            float screenX = location[0];
            float screenY = location[1];
            MatrixUtils.setIdentity(viewPos);
            MatrixUtils.translate(viewPos, screenX, screenY);
            Result3.multiply(point, viewPos);
        }

        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            TemplateUtils.setFrom(viewMatrix, viewPos);
            Result3.multiply(point, viewPos);
        }
    }

    public String prefixWith(String text) {
        String prefix = (String) this.extra;
        return prefix == null ? text : prefix.concat(text);
    }

    @Override
    public Object getResult() {
        return (EmojiSpannable) this.value;
    }

    @Override
    public void transformPoint(View view, float[] point) {
        MatrixUtils.setIdentity(point);
        // The matrix is reset to identity first, so the result holds only the view-to-window
        // transform and nothing left over from an earlier call.
        transformToWindow(view, point);
    }

    /**
     * When bit 4 of the flags is set, no span is added. The spannable is created on first match,
     * wrapping text that is not already Spannable. 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The method
     * always returns true.
     */
    @Override
    public boolean matches(CharSequence text, int start, int end, EmojiMetadata repository) {
        if ((repository.flags & 4) > 0) {
            return true;
        }

        if (((EmojiSpannable) this.value) == null) {
            this.value = new EmojiSpannable(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        EmojiGlyphSpan spanModel = new EmojiGlyphSpan(repository);
        ((EmojiSpannable) this.value).setSpan(spanModel, start, end, 33);
        return true;
    }

    /**
     * The camera is closed only when the removed entry was the last one pending and the state
     * check passes.
     */
    @Override
    public void onResult(Object result) {
        Void v = (Void) result;
        androidx.camera.camera2.internal.i cameraImpl = (androidx.camera.camera2.internal.i) this.extra;
        cameraImpl.w0.remove((androidx.camera.camera2.internal.m) this.value);

        int ordinal = cameraImpl.Z.ordinal();
        if (ordinal != 1 && ordinal != 5) {
            if (ordinal != 6 && (ordinal != 7 || cameraImpl.r0 == 0)) {
                return;
            }
            String msg = "Camera reopen required. Checking if the current camera can be closed safely.";
            cameraImpl.w(msg, null);
        }

        if (cameraImpl.w0.isEmpty()) {
            if (cameraImpl.q0 != null) {
                cameraImpl.w("closing camera", null);
                cameraImpl.q0.close();
                cameraImpl.q0 = null;
            }
        }
    }

    /**
     * This is a two-level cache: first per class, then per list of argument keys. putIfAbsent
     * means concurrent callers for the same key all get whichever entry was stored first. A
     * factory failure is cached as a Result.Failure, so the same class and arguments are not
     * retried, and that failure is what gets returned.
     */
    @Override
    public Object process(CombinedSource source, ArrayList args) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.extra;
        Class type = ClassMapping.javaClassOf(source);

        Object typeCache = cache.get(type);
        if (typeCache == null) {
            SerializerCacheEntry newCache = new SerializerCacheEntry();
            typeCache = cache.putIfAbsent(type, newCache);
            if (typeCache == null) {
                typeCache = newCache;
            }
        }
        SerializerCacheEntry computedCache = (SerializerCacheEntry) typeCache;

        ArrayList serializedArgs = new ArrayList(CollectionsKt.collectionSizeOrDefault(args, 10));
        Iterator argIter = args.iterator();
        while (argIter.hasNext()) {
            serializedArgs.add(new TypeKey((ParsedResult) argIter.next()));
        }

        ConcurrentHashMap argCache = computedCache.serializers;
        Result fallback = (Result) argCache.get(serializedArgs);
        if (fallback == null) {
            Object computed;
            try {
                ActionFunction function = (ActionFunction) this.value;
                computed = (KSerializer) function.invoke(source, args);
            } catch (Throwable error) {
                computed = new Result.Failure(error);
            }
            Result newResult = new Result(computed);
            fallback = (Result) argCache.putIfAbsent(serializedArgs, newResult);
            if (fallback == null) {
                fallback = newResult;
            }
        }
        return fallback.b;
    }

    /**
     * The check and the add run under one lock, so an item is never added after the session has
     * moved on.
     */
    public boolean addIfCurrent(long sessionId, TrackedItem item) {
        synchronized (this) {
            if (isCurrentSession(sessionId)) {
                ((LinkedHashSet) this.extra).add(item);
                return true;
            }
        }
        return false;
    }

    /**
     * The callback runs only while the tracker's b field is set, and the same rule applies in
     * onResume and onPause.
     */
    @Override
    public void onStart() {
        dev.tornelor.biometric.compat.utils.appstate.a activityTracker =
                (dev.tornelor.biometric.compat.utils.appstate.a) this.value;
        if (activityTracker.b != null) {
            StateAction callback = (StateAction) this.extra;
            callback.invoke();
        }
    }

    /**
     * Commands are applied in list order to the shared buffer. If any command throws, the batch
     * stops and a RuntimeException is raised. Its message gives the buffer length, composition and
     * selection, plus the whole batch with the failing command passed to the formatter. On success
     * the new state replaces value.
     */
    public TextFieldValueState applyEditCommands(List editCommands) {
        EditCommand currentCmd = null;
        try {
            int opSize = editCommands.size();
            for (int i = 0; i < opSize; i++) {
                currentCmd = (EditCommand) editCommands.get(i);
                currentCmd.applyTo((EditingBuffer) this.extra);
            }
        } catch (Exception bufferError) {
            StringBuilder reportMsg = new StringBuilder();
            int bufferLength = ((TextBuffer) ((EditingBuffer) this.extra).buffer).length();
            String compositionStr = String.valueOf(((EditingBuffer) this.extra).getComposition());
            EditingBuffer activeBuffer = (EditingBuffer) this.extra;
            String selStr = LongHalves.format(RangePacker.pack(activeBuffer.selectionStart, activeBuffer.selectionEnd));
            reportMsg.append("Error while applying EditCommand batch to buffer (" +
                "length=" + bufferLength + ", composition=" + compositionStr +
                ", selection=" + selStr + "):");

            reportMsg.append('\n');
            MultiCallback errorDetailer = new MultiCallback(currentCmd, this);
            kotlin.collections.a.Q(editCommands, reportMsg, "\n", errorDetailer, 60);
            String errString = reportMsg.toString();
            throw new RuntimeException(errString, bufferError);
        }

        EditingBuffer b = (EditingBuffer) this.extra;
        String newText = ((TextBuffer) b.buffer).toString();
        AnnotatedText newAnnotatedString = new AnnotatedText(newText);

        EditingBuffer b2 = (EditingBuffer) this.extra;
        long newSelection = RangePacker.pack(b2.selectionStart, b2.selectionEnd);
        LongHalves newSelectionHalves = new LongHalves(newSelection);

        // When the previous selection was reversed, the new selection is packed as (max, min) to
        // keep that direction. For example, a buffer selection of 2..5 becomes (5, 2).
        LongHalves finalSelection = LongHalves.isReversed(((TextFieldValueState) this.value)
                .selection) ? null : newSelectionHalves;
        long finalSelectionPacked = finalSelection != null
            ? finalSelection.packed
            : RangePacker.pack(LongHalves.max(newSelection), LongHalves.min(newSelection));

        EditingBuffer biBuf = (EditingBuffer) this.extra;
        LongHalves composition = biBuf.getComposition();
        TextFieldValueState nextState = new TextFieldValueState(newAnnotatedString, finalSelectionPacked, composition);
        this.value = nextState;
        return nextState;
    }

    /**
     * Both the key size and the variant must be set first. The return null lines run only if the
     * helper returns instead of throwing.
     */
    public AesKeyParams buildKeyConfig() {
        Integer keySize = (Integer) this.value;
        if (keySize == null) {
            KmsKeyProtoSerializer.throwGeneralSecurityException("Key size is not set");
            return null;
        }
        FoldType variant = (FoldType) this.extra;
        if (variant == null) {
            KmsKeyProtoSerializer.throwGeneralSecurityException("Variant is not set");
            return null;
        }
        return new AesKeyParams(keySize, variant);
    }

    @Override
    public void onResume() {
        dev.tornelor.biometric.compat.utils.appstate.a activityTracker =
                (dev.tornelor.biometric.compat.utils.appstate.a) this.value;
        if (activityTracker.b != null) {
            StateAction callback = (StateAction) this.extra;
            callback.invoke();
        }
    }

    @Override
    public void onPause() {
        dev.tornelor.biometric.compat.utils.appstate.a activityTracker =
                (dev.tornelor.biometric.compat.utils.appstate.a) this.value;
        if (activityTracker.b != null) {
            StateAction callback = (StateAction) this.extra;
            callback.invoke();
        }
    }

    @Override
    public void onError(Throwable error) {
    }

    /**
     * A cancelled or already resumed continuation is left alone, and the failure is dropped.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        CancellableContinuation2 continuation = (CancellableContinuation2) this.value;
        if (!continuation.isActive()) {
            return;
        }

        continuation.resumeWith(new Result.Failure(e));
    }

    /**
     * When the assembler throws, the response is closed with the parse error kept as the primary
     * one, and the error is rethrown into the outer catch. That catch resumes with a failure only
     * if the continuation is still active. After a successful resume the continuation is no longer
     * active, so a later failure from close() is never delivered a second time.
     */
    @Override
    public void onResponse(Call call, Response response) {
        CancellableContinuation2 continuation = (CancellableContinuation2) this.value;

        Throwable exceptionSlot;

        try {
            LambdaDispatcher2 assembler = (LambdaDispatcher2) this.extra;
            try {
                if (continuation.isActive()) {
                    continuation.resumeWith(assembler.invoke(response));
                }
            } catch (Throwable parseError) {
                // Close the response, keeping the original error as the primary one
                CloseableHelpers.closeFinally(response, parseError);
                throw parseError;
            }
            response.close();
            return;
        } catch (Throwable throwVal) {
            exceptionSlot = throwVal;
        }

        boolean canResume = continuation.isActive();
        if (canResume) {
            continuation.resumeWith(new Result.Failure(exceptionSlot));
        }
    }

    /**
     * Checks the row's own slot, then alternates below and above up to 4 slots away. For example,
     * if offset 7 is empty the order is 6, 8, 5, 9, 4, 10, 3, 11. Neighbours outside the array are
     * skipped, but the starting offset itself must be in range.
     */
    public BarcodeCodeword findNearestTile(int pointIndex) {
        BarcodeCodeword[] tiles = (BarcodeCodeword[]) this.extra;
        int offset = offsetIndex(pointIndex);
        BarcodeCodeword desiredTile = tiles[offset];

        if (desiredTile != null) {
            return desiredTile;
        }

        for (int shift = 1; shift < 5; shift++) {
            int shiftedLower = offsetIndex(pointIndex) - shift;
            if (shiftedLower >= 0) {
                desiredTile = tiles[shiftedLower];
                if (desiredTile != null) {
                    return desiredTile;
                }
            }

            int shiftedUpper = offsetIndex(pointIndex) + shift;
            if (shiftedUpper < tiles.length) {
                desiredTile = tiles[shiftedUpper];
                if (desiredTile != null) {
                    return desiredTile;
                }
            }
        }
        return null;
    }

    /**
     * A null listener stays null. Number listeners and listeners that are already wrapped are
     * returned unchanged.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            boolean isAlreadyWrapped = (keyListener instanceof EmojiKeyListenerWrapper);

            if (!isAlreadyWrapped) {
                if (keyListener == null) {
                    return null;
                }
                if (!(keyListener instanceof NumberKeyListener)) {
                    keyListener = new EmojiKeyListenerWrapper(keyListener);
                }
            }
        }
        return keyListener;
    }

    /**
     * Kind 5 prints the animation result. Kind 21 prints one line per row slot, and an empty slot
     * shows only its index.
     */
    @Override
    public String toString() {
        if (this.kind != 5) {
            if (this.kind != 21) {
                return super.toString();
            }
            Formatter formatter = new Formatter();
            int rowCounter = 0;
            for (BarcodeCodeword tile : (BarcodeCodeword[]) this.extra) {
                if (tile == null) {
                    formatter.format("%3d:    |   %n", rowCounter);
                } else {
                    int index = rowCounter;
                    int rowNumber = tile.rowNumber;
                    int codewordValue = tile.value;
                    formatter.format("%3d: %3d|%3d%n", index, rowNumber, codewordValue);
                }
                rowCounter++;
            }
            String result = formatter.toString();
            formatter.close();
            return result;
        }

        String stringPrefix = "AnimationResult(endReason=";
        String midFix = ", endState=";
        String endFix = ")";

        return stringPrefix + ((AnimationEndReason) this.extra) + midFix + ((ActivityState) this.value) + endFix;
    }

    /**
     * Converts a row number to a slot index. For example, with minY 10, row 13 maps to slot 3.
     */
    public int offsetIndex(int globalIndex) {
        DetectorPoints points = (DetectorPoints) this.value;
        int start = points.minY;
        return globalIndex - start;
    }

    /**
     * Detection runs once and the result is cached in extra. A Unity version resource takes
     * priority over the Flutter asset check. When neither is found, the name and version stay
     * null.
     */
    public DevelopmentPlatform getCrashlyticsInfo() {
        DevelopmentPlatform accessor = (DevelopmentPlatform) this.extra;
        if (accessor == null) {
            accessor = new DevelopmentPlatform();
            Context ctx = (Context) this.value;

            int unityResId = Closeables.getResourceId(ctx, "com.google.firebase.crashlytics.unity_version", "string");
            if (unityResId != 0) {
                accessor.name = "Unity";
                String unityText = ctx.getResources().getString(unityResId);
                accessor.version = unityText;
                String logMsg = "Unity Editor version is: ".concat(unityText);
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", logMsg, null);
                }
            } else {
                android.content.res.AssetManager assets = ctx.getAssets();
                boolean containsFlutter = false;

                if (assets != null) {
                    try {
                        android.content.res.AssetManager checkAssets = ctx.getAssets();
                        InputStream noticeResource = checkAssets.open("flutter_assets/NOTICES.Z");
                        if (noticeResource != null) {
                            noticeResource.close();
                        }
                        containsFlutter = true;
                    } catch (IOException expected) {
                        containsFlutter = false;
                    }
                }

                if (containsFlutter) {
                    accessor.name = "Flutter";
                    accessor.version = null;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                    }
                } else {
                    accessor.name = null;
                    accessor.version = null;
                }
            }

            this.extra = accessor;
        }
        return accessor;
    }

    /**
     * When the attribute is absent, emoji support defaults to on. The TypedArray is recycled even
     * if reading it fails.
     */
    public void applyStyleAttributes(AttributeSet attrs, int defStyleAttr) {
        EditText view = (EditText) this.value;
        Context ctx = view.getContext();
        TypedArray attributes = ctx.obtainStyledAttributes(attrs, StyleableAttrs.AppCompatTextView, defStyleAttr, 0);
        boolean emojiEnabled = true;

        try {
            boolean hasVal = attributes.hasValue(StyleableAttrs.AppCompatTextView_emojiCompatEnabled);
            if (hasVal) {
                emojiEnabled = attributes.getBoolean(StyleableAttrs.AppCompatTextView_emojiCompatEnabled, true);
            }
        } finally {
            attributes.recycle();
        }

        setEmojiCompatEnabled(emojiEnabled);
    }

    /**
     * A null connection returns null, and a connection that is already wrapped is not wrapped
     * again.
     */
    public EmojiInputConnectionWrapper wrapInputConnection(InputConnection original, EditorInfo outAttrs) {
        VariantHolder variant = (VariantHolder) this.extra;
        InputConnection activeConnection = null;

        if (original != null) {
            EngineLock engine = (EngineLock) variant.value;
            if (!(original instanceof EmojiInputConnectionWrapper)) {
                EditText targetView = (EditText) engine.editText;
                activeConnection = new EmojiInputConnectionWrapper(outAttrs, original, targetView);
            } else {
                activeConnection = original;
            }
        } else {
            activeConnection = null;
        }
        return (EmojiInputConnectionWrapper) activeConnection;
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns. The return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
