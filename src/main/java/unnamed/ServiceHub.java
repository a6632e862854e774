/*
 * Bundles unrelated helpers: download pause, resume and cancel requests, a start-page JavaScript
 * bridge builder, model mapping and face-recognizer setup, QR decoding, window metrics,
 * stack-trace squashing, signature engines and an encoder registry. The static methods keep no
 * fields of their own; the shared state they touch is the synchronized view-holder map in
 * ViewStateHolder. Instances differ only by the kind set in a constructor, and get() is the shown
 * method that reads it. Each download helper builds a fresh AppManagedDownloadManager from the
 * application context and changes a record only after its update call succeeds.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadWork;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Magnifier;

import androidx.camera.core.featuregroup.impl.UseCaseType;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig$Flag;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.evvitia.roboform.main.startpage.StartPageScripts;
import com.evvitia.roboform.web.download.AppDownloadForegroundService;
import com.evvitia.roboform.web.download.AppDownloadState;
import com.evvitia.roboform.web.download.AppDownloadSupport;
import com.evvitia.roboform.web.download.AppManagedDownloadManager;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.Provider;
import java.security.Signature;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Result;

import org.json.JSONObject;

public class ServiceHub
        implements DisplayMetricsSource, StackTraceCollapser, ViewAttacher, WindowLayoutExtractor,
        EngineFactory, CompositeMarkerInterface, ServiceSupplier, ContentListener, FlagLoader {

    public static SharedState sharedState;
    /**
     * Declared volatile, so a write from one thread is seen by reads on other threads without
     * further locking.
     */
    public static volatile ServiceHub instance;
    /**
     * One shared instance per kind value, built when the class loads. None of these kinds is 16,
     * so all of them take the default branch of get().
     */
    public static final ServiceHub codeTwo   = new ServiceHub(2);
    public static final ServiceHub codeThree = new ServiceHub(3);
    public static final ServiceHub codeFour  = new ServiceHub(4);
    public static final ServiceHub codeFive  = new ServiceHub(5);
    public static final ServiceHub codeSix   = new ServiceHub(6);
    public static final ServiceHub codeSeven = new ServiceHub(7);
    public static final ServiceHub codeEight = new ServiceHub(8);
    public static final ServiceHub codeTwentyNine = new ServiceHub(29);

    /**
     * Selects behavior in get(): 16 picks the remote config branch and every other value picks the
     * schedule branch. It is set once by a constructor and never changes.
     */
    public final int kind;

    /**
     * Multiplies before converting, so 0.25f becomes 25.0f passed to NumberUtils.toInteger;
     * rounding is up to that helper. A value above 1 gives more than 100, unchanged.
     */
    public static Integer toPercent(float fraction) {
        return NumberUtils.toInteger(fraction * 100.0F);
    }

    /** Starts the foreground download service for the given download (AppDownloadForegroundService holds the body). */
    public static boolean startDownloadService(Context context, long downloadId) {
        return AppDownloadForegroundService.startDownloadService(context, downloadId);
    }

    /** Waits until all in-flight download operations have completed; new ones are rejected from now on. */
    public static boolean awaitDownloadsIdle() {
        return AppDownloadForegroundService.awaitDownloadsIdle();
    }

    /** Returns true if shutdown has been signalled. */
    public static final boolean isShuttingDown() {
        return AppDownloadForegroundService.isShuttingDown();
    }

    /** Called before starting a download operation. Returns false if shutdown is in progress. */
    public static boolean tryBeginOperation() {
        // The admission check lives in AppDownloadForegroundService; this class keeps no counter,
        // so begin and finish calls both act on that service's shared state.
        return AppDownloadForegroundService.tryBeginOperation();
    }

    /** Called after a download operation completes. */
    public static void finishDownloadOperation() {
        AppDownloadForegroundService.endOperation();
    }

    /**
     * Returns a self-invoking JavaScript snippet that installs a promise-based native bridge for
     * the start page, with common indentation removed by TextIndent.trimIndent. JSONObject.quote
     * escapes the token into a valid double-quoted JS literal, and every request object carries it
     * back to native code. The script sets a global ready flag first, so injecting it twice into
     * one page does nothing the second time.
     */
    public static final String buildBridgeScript(String bridgeToken) {
        ComponentProvider startPageHolder = StartPageScripts.SHARED;
        // Closes one handler entry and opens the next one
        String handlerClose = ", payload);\n                    }\n                };\n                messageHandlers[";
        // handlerOpen ends inside invoke(, so the next text appended must be a quoted handler
        // name. Each appendAll below therefore writes name, close, next name, open, giving every
        // messageHandlers entry a postMessage that calls invoke with its own name.
        String handlerOpen = "] = {\n                    postMessage: function (payload) {\n                        return invoke(";
        // In the script, invoke() numbers requests sp_1, sp_2 and so on and parks resolve and
        // reject in pending under that id. complete() looks the id up, deletes it and settles the
        // promise, dropping replies with a missing or unknown id. The modern bridge answers later
        // through onmessage, while the legacy bridge returns the reply at once and it goes
        // straight to complete(). pending is filled before either call so that lookup can succeed,
        // and with neither bridge present the promise rejects at once.
        StringBuilder builder = HashUtils2.startBuilder("\n            (function () {\n                if (globalThis.__rfStartPageNativeBridgeReady) return;\n                globalThis.__rfStartPageNativeBridgeReady = true;\n\n                var bridgeToken = ", JSONObject.quote(bridgeToken), ";\n                var nextRequestId = 1;\n                var pending = {};\n\n"
                        + "                function complete(raw) {\n                    try {\n"
                        + "                        var response = typeof raw === \"string\" ? JSON.parse(raw) : raw;\n"
                        + "                        if (!response || !response.id || !pending[response.id]) return;\n"
                        + "                        var callbacks = pending[response.id];\n"
                        + "                        delete pending[response.id];\n"
                        + "                        if (response.ok) {\n"
                        + "                            callbacks.resolve(response.result);\n"
                        + "                        } else {\n"
                        + "                            callbacks.reject(new Error(response.error || \"Start page native bridge request failed\"));\n"
                        + "                        }\n"
                        + "                    } catch (e) {\n"
                        + "                        console.error(\"Start page native bridge response error\", e);\n"
                        + "                    }\n"
                        + "                }\n\n"
                        + "                function invoke(handlerName, payload) {\n"
                        + "                    var request = {\n"
                        + "                        id: \"sp_\" + (nextRequestId++),\n"
                        + "                        handlerName: handlerName,\n"
                        + "                        bridgeToken: bridgeToken,\n"
                        + "                        payload: payload\n"
                        + "                    };\n\n"
                        + "                    var bridge = globalThis.rfStartPageNativeBridge;\n"
                        + "                    if (bridge && typeof bridge.postMessage === \"function\") {\n"
                        + "                        return new Promise(function (resolve, reject) {\n"
                        + "                            pending[request.id] = { resolve: resolve, reject: reject };\n"
                        + "                            bridge.postMessage(JSON.stringify(request));\n"
                        + "                        });\n"
                        + "                    }\n\n"
                        + "                    var legacyBridge = globalThis.rfStartPageNativeLegacyBridge;\n"
                        + "                    if (legacyBridge && typeof legacyBridge.invoke === \"function\") {\n"
                        + "                        return new Promise(function (resolve, reject) {\n"
                        + "                            try {\n"
                        + "                                pending[request.id] = { resolve: resolve, reject: reject };\n"
                        + "                                complete(legacyBridge.invoke(JSON.stringify(request)));\n"
                        + "                            } catch (e) {\n"
                        + "                                delete pending[request.id];\n"
                        + "                                reject(e);\n"
                        + "                            }\n"
                        + "                        });\n"
                        + "                    }\n\n"
                        + "                    return Promise.reject(new Error(\"Start page native bridge is not available\"));\n"
                        + "                }\n\n"
                        + "                var bridge = globalThis.rfStartPageNativeBridge;\n"
                        + "                if (bridge && typeof bridge === \"object\") {\n"
                        + "                    bridge.onmessage = function (event) {\n"
                        + "                        complete(event && event.data);\n"
                        + "                    };\n"
                        + "                }\n\n"
                        + "                var webkit = globalThis.webkit || {};\n"
                        + "                var messageHandlers = webkit.messageHandlers || {};\n"
                        + "                messageHandlers[", JSONObject.quote("_SendHttpRequest2"), handlerOpen);
        // Worked chain: the builder ends with messageHandlers["_SendHttpRequest2"] = { ... return
        // invoke( and this call adds "_SendHttpRequest2", closes that entry and opens
        // messageHandlers["callBG"]. The next line then supplies "callBG" as that entry's name.
        // Reordering or dropping a line would pair a handler key with another handler's name.
        StringConcat.appendAll(builder, JSONObject.quote("_SendHttpRequest2"), handlerClose, JSONObject.quote("callBG"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("callBG"), handlerClose, JSONObject.quote("sp_notification"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("sp_notification"), handlerClose, JSONObject.quote("sp_item_command"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("sp_item_command"), handlerClose, JSONObject.quote("sp_native_menu"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("sp_native_menu"), handlerClose, JSONObject.quote("sp_native_options"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("sp_native_options"), handlerClose, JSONObject.quote("sp_get_language"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("sp_get_language"), handlerClose, JSONObject.quote("_ClipboardReadText"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("_ClipboardReadText"), handlerClose, JSONObject.quote("_ClipboardWriteText"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("_ClipboardWriteText"), handlerClose, JSONObject.quote("GetAuthenticatorItems"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("GetAuthenticatorItems"), handlerClose, JSONObject.quote("GetSiteIcon"), handlerOpen);
        StringConcat.appendAll(builder, JSONObject.quote("GetSiteIcon"), handlerClose, JSONObject.quote("sp_perf_probe"), handlerOpen);
        // sp_perf_probe is closed without opening another entry. The script then writes
        // messageHandlers back onto webkit and redefines globalThis.webkit as configurable and
        // non-enumerable. It also replaces navigator.clipboard with readText and writeText that
        // route through the two clipboard handlers. A failure while defining the clipboard
        // property is logged to the console and does not stop the rest of the script.
        HashUtils2.appendFields(builder, JSONObject.quote("sp_perf_probe"), ", payload);\n                    }\n                };\n"
                        + "                webkit.messageHandlers = messageHandlers;\n\n"
                        + "                Object.defineProperty(globalThis, \"webkit\", {\n"
                        + "                    configurable: true,\n"
                        + "                    enumerable: false,\n"
                        + "                    value: webkit\n"
                        + "                });\n\n"
                        + "                if (globalThis.navigator) {\n"
                        + "                    try {\n"
                        + "                        Object.defineProperty(globalThis.navigator, \"clipboard\", {\n"
                        + "                            configurable: true,\n"
                        + "                            enumerable: false,\n"
                        + "                            value: {\n"
                        + "                                readText: function () {\n"
                        + "                                    return invoke(", JSONObject.quote("_ClipboardReadText"), ", []);\n                                },\n                                writeText: function (text) {\n                                    return invoke(");
        // writeText coerces its argument with String(text || ""), so null, undefined or an empty
        // value is sent as an empty string in a one-element array. readText sends an empty array.
        return TextIndent.trimIndent(builder.append(JSONObject.quote("_ClipboardWriteText"))
                .append(", [String(text || \"\")]);\n                                }\n                            }\n                        });\n                    } catch (e) {\n                        console.error(\"Start page clipboard bridge setup failed\", e);\n                    }\n                }\n            })();\n        ")
                .toString());
    }

    /**
     * Memory-maps the model asset read-only instead of reading it into the heap. An asset
     * descriptor can point into the containing package file, so the mapping uses its start offset
     * and declared length rather than the whole file. Any failure, including the checked
     * IOException from openFd, leaves through sneakyThrow.
     */
    public static final MappedByteBuffer loadModelFile(AssetManager assets) {
        try {
            AssetFileDescriptor fileDescriptor = assets.openFd("tf_bio/mobile_face_net.tflite");
            MappedByteBuffer buffer;
            try {
                FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
                try {
                    FileChannel fileChannel = inputStream.getChannel();
                    long startOffset = fileDescriptor.getStartOffset();
                    long declaredLength = fileDescriptor.getDeclaredLength();
                    buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
                } catch (Throwable th) {
                    // On failure the stream is closed through IoUtils.closeSuppressed with the
                    // original throwable, which is then rethrown. The outer catch does the same
                    // for the descriptor, so both are closed on the failing paths too.
                    IoUtils.closeSuppressed(inputStream, th);
                    throw th;
                }
                // The stream only supplies the channel. Closing it and the descriptor after map()
                // does not invalidate the buffer, because a mapping stays valid until the buffer
                // itself is collected.
                inputStream.close();
            } catch (Throwable th) {
                IoUtils.closeSuppressed(fileDescriptor, th);
                throw th;
            }
            fileDescriptor.close();
            return buffer;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns a new StatusBarInsetsProvider on each call; nothing is cached, so two calls with
     * equal arguments give distinct objects.
     */
    public static final StatusBarInsetsProvider createHolder(int type, String name) {
        WeakHashMap viewStates = ViewStateHolder.viewStates;
        return new StatusBarInsetsProvider(type, name);
    }

    /**
     * Also builds a fresh object on each call: a BottomInsetsProvider with a RobuiTextFieldColors
     * of four zero arguments and the given name.
     */
    public static final BottomInsetsProvider createLayoutHolder(int type, String name) {
        WeakHashMap viewStates = ViewStateHolder.viewStates;
        return new BottomInsetsProvider(new RobuiTextFieldColors(0, 0, 0, 0), name);
    }

    /**
     * Creates the recognizer object, sets 112 and buffers sized for a 112 by 112 three-channel
     * input and a [1][192] float array, then passes it to a DispatchRunnable3 and returns it.
     */
    public static dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a createFaceNetRecognizer(
            AssetManager assetManager,
            ValueHolder6 params
    ) {
        dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a instance =
                new dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a();

        instance.b = 112;

        // 112 × 112 × 3 values of 4 bytes each
        ByteBuffer inputBuffer = ByteBuffer.allocateDirect(4 * 112 * 112 * 3);
        instance.e = inputBuffer;
        // Native byte order is set right after allocation, so every value later written into the
        // buffer uses the platform layout; a ByteBuffer starts as big-endian otherwise.
        inputBuffer.order(ByteOrder.nativeOrder());
        // One int per pixel of a 112 by 112 image, 12544 entries. The direct buffer above holds
        // 150528 bytes, which is 37632 four-byte values, three per pixel.
        instance.c = new int[112 * 112];
        instance.d = new float[1][192];
        // The [1][192] array is also stored under key 0 in g, so both refer to the same array
        // object and a write through either one is visible through the other.
        instance.g.put(0, instance.d);
        dev.tornelor.common.misc.a executorHelper = dev.tornelor.common.misc.a.a_2;
        // The runnable gets the half-built instance together with the asset manager, params and
        // selector 4. The instance is returned as soon as this call returns.
        dev.tornelor.common.misc.a.e(
                new DispatchRunnable3(
                        instance,
                        assetManager,
                        params,
                        4
                )
        );
        return instance;
    }

    /**
     * Reads the View from the composition local, takes its shared holder, and registers an effect
     * keyed on both. It returns the holder for use in the composition.
     */
    public static ViewStateHolder rememberHolderForView(ComposerHandle composer) {
        View view = (View) composer.consume(androidx.compose.ui.platform.g.f);
        ViewStateHolder holder = ServiceHub.holderFor(view);
        // The non-short-circuit | makes both changed() calls run every time, so the composer
        // records both inputs on each pass. With || a true first result would skip the view check.
        boolean changed = composer.changed(holder) | composer.changed(view);
        Object effect = composer.rememberedValue();
        // A new DispatchLambda4 with selector 20 is made only when the holder or view changed or
        // the slot holds the SharedHolder.SHARED marker. Otherwise the remembered effect object is
        // reused, so EffectUtils sees the same instance.
        if (changed || effect == SharedHolder.SHARED) {
            effect = new DispatchLambda4(
                    20,
                    holder,
                    view
            );
            composer.updateRememberedValue(effect);
        }
        EffectUtils.rememberEffect(
                holder,
                (EffectCallback) effect,
                composer
        );
        return holder;
    }

    /**
     * Reads all pixels as ARGB ints, reduces each one to an 8-bit luminance value, and hands the
     * grey frame to QrDecoder with the reader limited to QR codes. A ReaderException, which ZXing
     * throws when no code is found or it cannot be read, gives null instead of an exception.
     */
    public static Result2 decodeQrCode(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int pixelCount = bitmapWidth * bitmapHeight;
        int[] pixels = new int[pixelCount];
        // The stride equals the width, so row y starts at pixels[y * width] and the array is
        // densely packed with no padding.
        bitmap.getPixels(
                pixels,
                0,
                bitmapWidth,
                0,
                0,
                bitmapWidth,
                bitmapHeight
        );
        MultiFormatBarcodeReader2 reader = new MultiFormatBarcodeReader2();
        List formats = CollectionsKt.listOf(BarcodeFormat.QR_CODE);
        // Limiting POSSIBLE_FORMATS to QR_CODE stops the reader from trying other barcode formats
        // on the frame.
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, formats));
        try {
            int mode = QrDecoder.MODE;
            byte[] luminance = new byte[pixelCount];
            int i = 0;
            while (i < pixelCount) {
                int pixel = pixels[i];
                int r = pixel >> 16 & 0xff;
                int g2 = pixel >> 8 & 0xff;
                int b2 = (pixel) & 0xff;
                // Alpha is ignored and green counts double. For pixel 0xFF804020, r = 128, g = 64
                // and b = 32, giving (128 + 128 + 32) / 4 = 72. The largest sum is 1020 and 1020 /
                // 4 = 255, so the result fits 8 bits; values above 127 show as negative in Java's
                // signed byte but keep their low 8 bits.
                luminance[i] = (byte) ((r + (g2 * 2) + b2) / 4);
                ++i;
            }
            return QrDecoder.decode(reader, new LuminanceFrame(bitmapWidth, bitmapHeight, luminance));
        } catch (ReaderException readerException) {
            return null;
        }
    }

    /**
     * Checks the concrete type in order: preview, image capture, video capture (through
     * CameraUseCases.isVideoCapture rather than instanceof), then stream sharing. The first match
     * wins, and anything else gives UNDEFINED.
     */
    public static UseCaseType useCaseTypeOf(final androidx.camera.core.e useCase) {
        UseCaseType useCaseType;
        if (useCase instanceof PreviewUseCase) {
            useCaseType = UseCaseType.PREVIEW;
        } else if (useCase instanceof ImageCaptureUseCase) {
            useCaseType = UseCaseType.IMAGE_CAPTURE;
        } else if (CameraUseCases.isVideoCapture(useCase)) {
            useCaseType = UseCaseType.VIDEO_CAPTURE;
        } else if (useCase instanceof StreamSharingUseCase) {
            useCaseType = UseCaseType.STREAM_SHARING;
        } else {
            useCaseType = UseCaseType.UNDEFINED;
        }
        return useCaseType;
    }

    /**
     * Returns the single ViewStateHolder kept for each View in the shared weak map, creating and
     * storing it on first request. The lookup and the put run under the map's own lock, so two
     * threads asking for the same view get the same holder.
     */
    public static ViewStateHolder holderFor(View view) {
        final WeakHashMap map = ViewStateHolder.viewStates;

        synchronized (map) {
            Object holder = map.get(view);
            if (holder == null) {
                holder = new ViewStateHolder(view);
                map.put(view, holder);
            }
            return (ViewStateHolder) holder;
        }
    }

    /**
     * Marks the record with DownloadStateUpdate(16), cancels its scheduled work, and sends the
     * foreground service a pause action. It returns true once the stored update succeeds, even if
     * the service could not be started. A non-positive id or a rejected update returns false and
     * nothing changes.
     */
    public static boolean pauseDownload(Context context, long downloadId) {
        if (downloadId > 0L) {
            // Using the application context keeps the manager and the service intent from
            // referencing a short-lived caller such as an Activity.
            Context applicationContext = context.getApplicationContext();
            AppManagedDownloadManager downloadManager = new AppManagedDownloadManager(Objects.requireNonNull(applicationContext));
            boolean updated;
            if (downloadId <= 0L) {
                updated = false;
            } else {
                updated = downloadManager.update(downloadId, new DownloadStateUpdate(16));
                // Work is cancelled only after the state change is stored, so a failed update
                // leaves the scheduled work running.
                if (updated) {
                    AppDownloadWork.cancelDownloadWork(applicationContext, downloadId);
                }
            }
            if (updated) {
                Intent intent = new Intent(applicationContext, AppDownloadForegroundService.class);
                intent.setAction("com.evvitia.roboform.web.download.action.PAUSE_APP_DOWNLOAD");
                intent.putExtra("extra_download_id", downloadId);
                Object result;
                // startService can throw, for example when the app may not start a service from
                // the background. The throwable is wrapped in Result.Failure and logged under
                // AppDownloadFgService instead of propagating.
                try {
                    result = applicationContext.startService(intent);
                } catch (Throwable th) {
                    result = new Result.Failure(th);
                }
                Throwable failure = Result.a(result);
                if (failure != null) {
                    RfLogger.logError("AppDownloadFgService", "Failed to stop active transfer for paused download", failure);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Succeeds only for an existing PAUSED record whose runtime-context requirement is met, and
     * only if DownloadStateUpdate(18) is stored. The && checks run left to right, so the update is
     * tried last and never on a record that failed an earlier test. On success it calls
     * DownloadEvents.onRemoved, deletes the record and cancels its notification, in that order.
     */
    public static boolean resumeDownload(Context context, long downloadId) {
        if (downloadId > 0L) {
            Context applicationContext = context.getApplicationContext();
            AppManagedDownloadManager downloadManager = new AppManagedDownloadManager(Objects.requireNonNull(applicationContext));
            DownloadRecord record = downloadManager.getRecord(downloadId);
            if (record != null
                    && record.state == AppDownloadState.PAUSED
                    && (!record.requiresRuntimeContext || downloadManager.hasRuntimeContext(downloadId))
                    && downloadManager.update(downloadId, new DownloadStateUpdate(18))) {
                DownloadEvents.onRemoved(applicationContext, downloadId);
                downloadManager.removeRecord(downloadId, record);
                NotificationManagerCompat.from(applicationContext).cancel(DownloadNotificationRegistry.notificationId(downloadId));
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the resumeDownload pattern, but for FAILED records for which parseSecurityBlock on
     * failureReason and sourceUrl returns null, and it stores DownloadStateUpdate(17).
     */
    public static boolean cancelFailedDownload(Context context, long downloadId) {
        if (downloadId > 0L) {
            Context applicationContext = context.getApplicationContext();
            AppManagedDownloadManager downloadManager = new AppManagedDownloadManager(Objects.requireNonNull(applicationContext));
            DownloadRecord record = downloadManager.getRecord(downloadId);
            if (record != null
                    && AppDownloadSupport.parseSecurityBlock(record.failureReason, record.sourceUrl) == null
                    && record.state == AppDownloadState.FAILED
                    && (!record.requiresRuntimeContext || downloadManager.hasRuntimeContext(downloadId))
                    && downloadManager.update(downloadId, new DownloadStateUpdate(17))) {
                DownloadEvents.onRemoved(applicationContext, downloadId);
                downloadManager.removeRecord(downloadId, record);
                // Two notifications are cleared: the base id plus 100000, then the base id itself.
                // With notificationId 7 that is 100007 and then 7.
                NotificationManagerCompat.from(applicationContext).cancel(DownloadNotificationRegistry.notificationId(downloadId) + 100000);
                NotificationManagerCompat.from(applicationContext).cancel(DownloadNotificationRegistry.notificationId(downloadId));
                return true;
            }
        }
        return false;
    }

    @Override
    public WindowMetrics2 currentWindowMetrics(Activity activity, DimensionProvider dimensionProvider) {
        // Pairs the current window bounds from WindowMetricsHolder with the density that
        // dimensionProvider reports for the activity.
        Rect rect = WindowMetricsHolder.getInstance().currentBounds(activity);
        Bounds2 bounds = new Bounds2(rect);
        float density = dimensionProvider.getDimension(activity);
        return new WindowMetrics2(bounds, density);
    }

    @Override
    public WindowMetrics2 currentWindowMetricsForContext(Context windowContext, DimensionProvider dimensionProvider) {
        // Walks the ContextWrapper chain to the nearest Activity or InputMethodService, and a
        // wrapper with a null base stops the walk there. If the walk reaches a non-wrapper,
        // uiContext resets to the original windowContext, so an Application whose base is not a
        // wrapper is tested as itself below.
        Context uiContext = windowContext;
        // Unwrap until an Activity or InputMethodService is found
        while (true) {
            if (!(uiContext instanceof ContextWrapper)) {
                uiContext = windowContext;
                break;
            }
            if ((uiContext instanceof Activity) || (uiContext instanceof InputMethodService)) {
                break;
            }
            ContextWrapper wrapper = (ContextWrapper) uiContext;
            if (wrapper.getBaseContext() == null) {
                break;
            }
            uiContext = wrapper.getBaseContext();
        }
        // An activity goes through currentWindowMetrics. An InputMethodService or Application gets
        // the full physical display size from getRealSize, with origin 0,0 and no bar insets
        // removed. Any other context calls throwIllegalArgument, and null comes back if that
        // helper returns.
        if (uiContext instanceof Activity) {
            return currentWindowMetrics((Activity) uiContext, dimensionProvider);
        }
        if (!(uiContext instanceof InputMethodService) && !(uiContext instanceof Application)) {
            ThrowHelpers2.throwIllegalArgument("Must provide a UiContext or Application Context");
            return null;
        }
        // "window" is the value of Context.WINDOW_SERVICE. The original windowContext, not the
        // unwrapped one, supplies both the WindowManager and the density.
        Object systemService = windowContext.getSystemService("window");
        Display display = ((WindowManager) systemService).getDefaultDisplay();
        Point outSize = new Point();
        display.getRealSize(outSize);
        Rect rect = new Rect(0, 0, outSize.x, outSize.y);
        return new WindowMetrics2(rect, dimensionProvider.getDimension(windowContext));
    }

    @Override
    public StackTraceElement[] squashedStackTrace(StackTraceElement[] elements) {
        StackTraceElement[] result = new StackTraceElement[elements.length];
        HashMap<StackTraceElement, Integer> lastPos = new HashMap<StackTraceElement, Integer>();

        int count = 1;
        int pos = 0;
        int idx = 0;
        while (idx < elements.length) {
            StackTraceElement e = elements[idx];
            Integer lastIdx = lastPos.get(e);
            if (lastIdx != null) {
                int len = idx - lastIdx.intValue();
                // The span is compared only if a full copy fits before the end; otherwise the
                // frame is copied as an ordinary one.
                if (idx + len <= elements.length) {
                    boolean equals = true;
                    int i2 = 0;
                    while (i2 < len) {
                        if (!elements[lastIdx.intValue() + i2].equals(elements[idx + i2])) {
                            equals = false;
                            break;
                        }
                        ++i2;
                    }
                    if (equals) {
                        // Repeated frame sequence: keep at most 10 consecutive copies
                        int n = idx - lastIdx.intValue();
                        // count includes the first pass of the block, so copies stop after 10.
                        // Once past that, the block is skipped, but lastPos still moves forward so
                        // the next copy is compared with this one. Trace [A,B,A,B,A,B,C]: A and B
                        // are written, the repeats at idx 2 and 4 are copied (count 2, then 3), C
                        // is written, and pos ends at 7.
                        if (count < 10) {
                            System.arraycopy((Object) elements, idx, (Object) result, pos, n);
                            pos += n;
                            ++count;
                        }
                        lastPos.put(e, Integer.valueOf(idx));
                        idx += (n - 1);
                        ++idx;
                        continue;
                    }
                }
            }
            // A frame that does not start a repeated block is copied one-for-one and resets count,
            // so a later run starts counting from 1 again.
            result[pos++] = elements[idx];
            count = 1;
            lastPos.put(e, Integer.valueOf(idx));
            ++idx;
        }
        StackTraceElement[] truncated = new StackTraceElement[pos];
        System.arraycopy((Object) result, 0, (Object) truncated, 0, pos);
        // When nothing was dropped, pos equals the input length and the input array itself is
        // returned, so callers may get back the same object; this also holds for an empty array.
        boolean r = pos < elements.length;
        if (!r) {
            truncated = elements;
        }
        return truncated;
    }

    @Override
    public Object newEngine(String str, Provider provider) {
        try {
            if (provider == null) {
                return Signature.getInstance(str);
            }
            return Signature.getInstance(str, provider);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public boolean isAttached() {
        // Reports false for every instance, whatever the kind.
        return false;
    }

    @Override
    public ComponentProvider attach(View view, ColorScheme colorScheme) {
        final Magnifier magnifier2 = new Magnifier(view);
        final ComponentProvider componentProvider = new ComponentProvider(
                2,
                magnifier2
        );
        return componentProvider;
    }

    @Override
    public Object get() {
        // Only kind 16, set by the PerfConfigModule constructor, takes the remote config branch.
        // Every other kind, including 14 and the static code instances, builds a new schedule on
        // each call.
        switch (kind) {
            case 16: {
                RemoteConfigManager remoteManager = RemoteConfigManager.getInstance();
                clFirebaseDebug.checkNotnull(remoteManager);
                return remoteManager;
            }
            default: {
                AppHelperRoles helper = new AppHelperRoles(27);
                HashMap map = new HashMap<>();
                Set flags = Collections.EMPTY_SET;
                PrioritySchedule schedule = null;
                if (flags != null) {
                    // Three policies are added: DEFAULT with 30000 and 86400000 and HIGHEST with
                    // 1000 and 86400000, both with an empty flag set, then VERY_LOW with 86400000
                    // twice and the DEVICE_IDLE flag.
                    PriorityPolicy defaultPolicy = new PriorityPolicy(30000L, 86400000L, flags);
                    map.put(Priority.DEFAULT, defaultPolicy);
                    if (flags != null) {
                        PriorityPolicy highestPolicy = new PriorityPolicy(1000L, 86400000L, flags);
                        map.put(Priority.HIGHEST, highestPolicy);
                        if (flags != null) {
                            SchedulerConfig$Flag[] idleFlags = {SchedulerConfig$Flag.DEVICE_IDLE};
                            Set idleFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
                            if (idleFlagSet != null) {
                                PriorityPolicy veryLowPolicy = new PriorityPolicy(86400000L, 86400000L, idleFlagSet);
                                map.put(Priority.VERY_LOW, veryLowPolicy);
                                // The schedule is built only if every Priority constant has a
                                // policy. Otherwise throwIllegalState is called, and null comes
                                // back if it returns.
                                if (map.keySet().size() >= Priority.values().length) {
                                    new HashMap<>();
                                    schedule = new PrioritySchedule(helper, map);
                                } else {
                                    ThrowHelpers2.throwIllegalState("Not all priorities have been configured");
                                }
                            } else {
                                ErrorThrower.nullValue("Null flags");
                            }
                        } else {
                            ErrorThrower.nullValue("Null flags");
                        }
                    } else {
                        ErrorThrower.nullValue("Null flags");
                    }
                } else {
                    ErrorThrower.nullValue("Null flags");
                }
                return schedule;
            }
        }
    }

    @Override
    public WindowMetrics2 maximumWindowMetrics(Activity activity, DimensionProvider dimensionProvider) {
        // Same steps as currentWindowMetrics, but the bounds come from
        // WindowMetricsHolder.maximumBounds for the activity.
        Rect rect = WindowMetricsHolder.getInstance().maximumBounds(activity);
        Bounds2 bounds = new Bounds2(rect);
        float density = dimensionProvider.getDimension(activity);
        return new WindowMetrics2(bounds, density);
    }

    @Override
    public Object create(ComponentLookup lookup) {
        // Resolves the Executor registered under ExecutorQualifier through the lookup and wraps
        // it. The cast throws ClassCastException if the lookup returns anything other than an
        // Executor.
        Object executor = lookup.get(new QualifiedKey(ExecutorQualifier.class, Executor.class));
        return ExecutorWrapper.wrap((Executor) executor);
    }

    public void configure(EncoderRegistry registry) {
        // Each call pairs a class with the INSTANCE of its encoder, so a new loggable type needs
        // one more line of the same shape.
        registry.register(AccuracyLog.class, AccuracyLogEncoder.INSTANCE);
        registry.register(AdapterLog.class, AdapterLogEncoder.INSTANCE);
        registry.register(AllocationLog.class, AllocationLogEncoder.INSTANCE);
        registry.register(AnchorLog.class, AnchorLogEncoder.INSTANCE);
        registry.register(AnnotationLog.class, AnnotationLogEncoder.INSTANCE);
        registry.register(ApertureLog.class, ApertureLogEncoder.INSTANCE);
        registry.register(ArchiveLog.class, ArchiveLogEncoder.INSTANCE);
        registry.register(AspectLog.class, AspectLogEncoder.INSTANCE);
        registry.register(AttemptLog.class, AttemptLogEncoder.INSTANCE);
        registry.register(AttributeLog.class, AttributeLogEncoder.INSTANCE);
        registry.register(AuditLog.class, AuditLogEncoder.INSTANCE);
        registry.register(BackendLog.class, BackendLogEncoder.INSTANCE);
        registry.register(BandwidthLog.class, BandwidthLogEncoder.INSTANCE);
        registry.register(BarcodeLog.class, BarcodeLogEncoder.INSTANCE);
        registry.register(BaselineLog.class, BaselineLogEncoder.INSTANCE);
        registry.register(BatchLog.class, BatchLogEncoder.INSTANCE);
        registry.register(BenchmarkLog.class, BenchmarkLogEncoder.INSTANCE);
        registry.register(BindingLog.class, BindingLogEncoder.INSTANCE);
        registry.register(BitrateLog.class, BitrateLogEncoder.INSTANCE);
        registry.register(BlobLog.class, BlobLogEncoder.INSTANCE);
        registry.register(BoundaryLog.class, BoundaryLogEncoder.INSTANCE);
        registry.register(BoundsLog.class, BoundsLogEncoder.INSTANCE);
        registry.register(BufferLog.class, BufferLogEncoder.INSTANCE);
        registry.register(BundleLog.class, BundleLogEncoder.INSTANCE);
        registry.register(CacheLog.class, CacheLogEncoder.INSTANCE);
        registry.register(CalibrationLog.class, CalibrationLogEncoder.INSTANCE);
        registry.register(CameraLog.class, CameraLogEncoder.INSTANCE);
        registry.register(CandidateLog.class, CandidateLogEncoder.INSTANCE);
        registry.register(CaptureLog.class, CaptureLogEncoder.INSTANCE);
        registry.register(CatalogLog.class, CatalogLogEncoder.INSTANCE);
        registry.register(ChannelLog.class, ChannelLogEncoder.INSTANCE);
        registry.register(CheckpointLog.class, CheckpointLogEncoder.INSTANCE);
        registry.register(ChunkLog.class, ChunkLogEncoder.INSTANCE);
        registry.register(ClassifierLog.class, ClassifierLogEncoder.INSTANCE);
        registry.register(ClientLog.class, ClientLogEncoder.INSTANCE);
        registry.register(ClusterLog.class, ClusterLogEncoder.INSTANCE);
        registry.register(CodecLog.class, CodecLogEncoder.INSTANCE);
        registry.register(ComputeLog.class, ComputeLogEncoder.INSTANCE);
        registry.register(ConfidenceLog.class, ConfidenceLogEncoder.INSTANCE);
        registry.register(ConfigLog.class, ConfigLogEncoder.INSTANCE);
        registry.register(ConnectionLog.class, ConnectionLogEncoder.INSTANCE);
        registry.register(ConstraintLog.class, ConstraintLogEncoder.INSTANCE);
        registry.register(ContextLog.class, ContextLogEncoder.INSTANCE);
        registry.register(ContourLog.class, ContourLogEncoder.INSTANCE);
        registry.register(ConversionLog.class, ConversionLogEncoder.INSTANCE);
        registry.register(CounterLog.class, CounterLogEncoder.INSTANCE);
        registry.register(CropLog.class, CropLogEncoder.INSTANCE);
        registry.register(CursorLog.class, CursorLogEncoder.INSTANCE);
        registry.register(DatasetLog.class, DatasetLogEncoder.INSTANCE);
        registry.register(DecoderLog.class, DecoderLogEncoder.INSTANCE);
        registry.register(DelegateLog.class, DelegateLogEncoder.INSTANCE);
        registry.register(DepthLog.class, DepthLogEncoder.INSTANCE);
        registry.register(DescriptorLog.class, DescriptorLogEncoder.INSTANCE);
        registry.register(DetectorLog.class, DetectorLogEncoder.INSTANCE);
        registry.register(DeviceLog.class, DeviceLogEncoder.INSTANCE);
        registry.register(DiagnosticLog.class, DiagnosticLogEncoder.INSTANCE);
        registry.register(DigestLog.class, DigestLogEncoder.INSTANCE);
        registry.register(DimensionLog.class, DimensionLogEncoder.INSTANCE);
        registry.register(DispatchLog.class, DispatchLogEncoder.INSTANCE);
        registry.register(DownloadLog.class, DownloadLogEncoder.INSTANCE);
        registry.register(DurationLog.class, DurationLogEncoder.INSTANCE);
        registry.register(EmbeddingLog.class, EmbeddingLogEncoder.INSTANCE);
        registry.register(EngineLog.class, EngineLogEncoder.INSTANCE);
        registry.register(EntityLog.class, EntityLogEncoder.INSTANCE);
        registry.register(EnvironmentLog.class, EnvironmentLogEncoder.INSTANCE);
        registry.register(ErrorLog.class, ErrorLogEncoder.INSTANCE);
        registry.register(EstimateLog.class, EstimateLogEncoder.INSTANCE);
        registry.register(ExposureLog.class, ExposureLogEncoder.INSTANCE);
        registry.register(ExtractionLog.class, ExtractionLogEncoder.INSTANCE);
        registry.register(FaceLog.class, FaceLogEncoder.INSTANCE);
        registry.register(FeatureLog.class, FeatureLogEncoder.INSTANCE);
        registry.register(FetchLog.class, FetchLogEncoder.INSTANCE);
        registry.register(FilterLog.class, FilterLogEncoder.INSTANCE);
        registry.register(FocusLog.class, FocusLogEncoder.INSTANCE);
        registry.register(FormatLog.class, FormatLogEncoder.INSTANCE);
        registry.register(FrameLog.class, FrameLogEncoder.INSTANCE);
        registry.register(GestureLog.class, GestureLogEncoder.INSTANCE);
        registry.register(GpuLog.class, GpuLogEncoder.INSTANCE);
        registry.register(GradientLog.class, GradientLogEncoder.INSTANCE);
        registry.register(GraphLog.class, GraphLogEncoder.INSTANCE);
        registry.register(GridLog.class, GridLogEncoder.INSTANCE);
        registry.register(HandleLog.class, HandleLogEncoder.INSTANCE);
        registry.register(HardwareLog.class, HardwareLogEncoder.INSTANCE);
        registry.register(HeuristicLog.class, HeuristicLogEncoder.INSTANCE);
        registry.register(HistogramLog.class, HistogramLogEncoder.INSTANCE);
        registry.register(HintLog.class, HintLogEncoder.INSTANCE);
        registry.register(ImageLog.class, ImageLogEncoder.INSTANCE);
        registry.register(InferenceLog.class, InferenceLogEncoder.INSTANCE);
        registry.register(InitializationLog.class, InitializationLogEncoder.INSTANCE);
        registry.register(InputLog.class, InputLogEncoder.INSTANCE);
        registry.register(InstanceLog.class, InstanceLogEncoder.INSTANCE);
        registry.register(IntervalLog.class, IntervalLogEncoder.INSTANCE);
        registry.register(InvocationLog.class, InvocationLogEncoder.INSTANCE);
        registry.register(KernelLog.class, KernelLogEncoder.INSTANCE);
        registry.register(KeypointLog.class, KeypointLogEncoder.INSTANCE);
        registry.register(LabelLog.class, LabelLogEncoder.INSTANCE);
        registry.register(LandmarkLog.class, LandmarkLogEncoder.INSTANCE);
        registry.register(LanguageLog.class, LanguageLogEncoder.INSTANCE);
        registry.register(LatencyLog.class, LatencyLogEncoder.INSTANCE);
        registry.register(LayerLog.class, LayerLogEncoder.INSTANCE);
        registry.register(LayoutLog.class, LayoutLogEncoder.INSTANCE);
        registry.register(LensLog.class, LensLogEncoder.INSTANCE);
        registry.register(LifecycleLog.class, LifecycleLogEncoder.INSTANCE);
        registry.register(LimitLog.class, LimitLogEncoder.INSTANCE);
        registry.register(LoadLog.class, LoadLogEncoder.INSTANCE);
        registry.register(LocaleLog.class, LocaleLogEncoder.INSTANCE);
        registry.register(LookupLog.class, LookupLogEncoder.INSTANCE);
        registry.register(MaskLog.class, MaskLogEncoder.INSTANCE);
        registry.register(MatrixLog.class, MatrixLogEncoder.INSTANCE);
        registry.register(MeasurementLog.class, MeasurementLogEncoder.INSTANCE);
        registry.register(IoUtils.class, IoUtilsEncoder.INSTANCE);
        registry.register(MemoryLog.class, MemoryLogEncoder.INSTANCE);
        registry.register(MetadataLog.class, MetadataLogEncoder.INSTANCE);
        registry.register(MetricLog.class, MetricLogEncoder.INSTANCE);
        registry.register(ModeLog.class, ModeLogEncoder.INSTANCE);
        registry.register(ModelLog.class, ModelLogEncoder.INSTANCE);
        registry.register(ModuleLog.class, ModuleLogEncoder.INSTANCE);
        registry.register(MotionLog.class, MotionLogEncoder.INSTANCE);
        registry.register(NetworkLog.class, NetworkLogEncoder.INSTANCE);
        registry.register(NodeLog.class, NodeLogEncoder.INSTANCE);
        registry.register(NormalizationLog.class, NormalizationLogEncoder.INSTANCE);
        registry.register(ObjectLog.class, ObjectLogEncoder.INSTANCE);
        registry.register(OperationLog.class, OperationLogEncoder.INSTANCE);
        registry.register(OptionLog.class, OptionLogEncoder.INSTANCE);
        registry.register(OrientationLog.class, OrientationLogEncoder.INSTANCE);
        registry.register(OutcomeLog.class, OutcomeLogEncoder.INSTANCE);
        registry.register(OutputLog.class, OutputLogEncoder.INSTANCE);
        registry.register(PacketLog.class, PacketLogEncoder.INSTANCE);
        registry.register(PaddingLog.class, PaddingLogEncoder.INSTANCE);
        registry.register(ParameterLog.class, ParameterLogEncoder.INSTANCE);
        registry.register(PassLog.class, PassLogEncoder.INSTANCE);
        registry.register(PayloadLog.class, PayloadLogEncoder.INSTANCE);
        registry.register(PerformanceLog.class, PerformanceLogEncoder.INSTANCE);
        registry.register(PipelineLog.class, PipelineLogEncoder.INSTANCE);
        registry.register(PixelLog.class, PixelLogEncoder.INSTANCE);
        registry.register(PlatformLog.class, PlatformLogEncoder.INSTANCE);
        registry.register(PointLog.class, PointLogEncoder.INSTANCE);
        registry.register(PoseLog.class, PoseLogEncoder.INSTANCE);
        registry.register(ExecutorWrapper.class, ExecutorWrapperEncoder.INSTANCE);
        registry.register(PrecisionLog.class, PrecisionLogEncoder.INSTANCE);
        registry.register(PredictionLog.class, PredictionLogEncoder.INSTANCE);
        registry.register(PreferenceLog.class, PreferenceLogEncoder.INSTANCE);
        registry.register(PreviewLog.class, PreviewLogEncoder.INSTANCE);
        registry.register(ProbeLog.class, ProbeLogEncoder.INSTANCE);
        registry.register(ProcessLog.class, ProcessLogEncoder.INSTANCE);
        registry.register(ProfileLog.class, ProfileLogEncoder.INSTANCE);
        registry.register(ProgressLog.class, ProgressLogEncoder.INSTANCE);
        registry.register(QualityLog.class, QualityLogEncoder.INSTANCE);
        registry.register(QuantizationLog.class, QuantizationLogEncoder.INSTANCE);
        registry.register(QueryLog.class, QueryLogEncoder.INSTANCE);
        registry.register(QueueLog.class, QueueLogEncoder.INSTANCE);
        registry.register(RangeLog.class, RangeLogEncoder.INSTANCE);
        registry.register(RateLog.class, RateLogEncoder.INSTANCE);
        registry.register(RatioLog.class, RatioLogEncoder.INSTANCE);
        registry.register(ReaderLog.class, ReaderLogEncoder.INSTANCE);
        registry.register(RecallLog.class, RecallLogEncoder.INSTANCE);
        registry.register(RecognitionLog.class, RecognitionLogEncoder.INSTANCE);
        registry.register(RecordLog.class, RecordLogEncoder.INSTANCE);
        registry.register(RegionLog.class, RegionLogEncoder.INSTANCE);
        registry.register(RegistrationLog.class, RegistrationLogEncoder.INSTANCE);
        registry.register(ReleaseLog.class, ReleaseLogEncoder.INSTANCE);
        registry.register(RequestLog.class, RequestLogEncoder.INSTANCE);
        registry.register(ResizeLog.class, ResizeLogEncoder.INSTANCE);
        registry.register(ResolutionLog.class, ResolutionLogEncoder.INSTANCE);
        registry.register(ResourceLog.class, ResourceLogEncoder.INSTANCE);
        registry.register(ResponseLog.class, ResponseLogEncoder.INSTANCE);
        registry.register(ResultLog.class, ResultLogEncoder.INSTANCE);
        registry.register(RetryLog.class, RetryLogEncoder.INSTANCE);
        registry.register(RotationLog.class, RotationLogEncoder.INSTANCE);
        registry.register(RuntimeLog.class, RuntimeLogEncoder.INSTANCE);
        registry.register(SampleLog.class, SampleLogEncoder.INSTANCE);
        registry.register(ScaleLog.class, ScaleLogEncoder.INSTANCE);
        registry.register(ScanLog.class, ScanLogEncoder.INSTANCE);
        registry.register(SceneLog.class, SceneLogEncoder.INSTANCE);
        registry.register(ScheduleLog.class, ScheduleLogEncoder.INSTANCE);
        registry.register(ScoreLog.class, ScoreLogEncoder.INSTANCE);
        registry.register(SegmentLog.class, SegmentLogEncoder.INSTANCE);
        registry.register(SelectionLog.class, SelectionLogEncoder.INSTANCE);
        registry.register(SensorLog.class, SensorLogEncoder.INSTANCE);
        registry.register(SessionLog.class, SessionLogEncoder.INSTANCE);
        registry.register(SettingLog.class, SettingLogEncoder.INSTANCE);
        registry.register(ShapeLog.class, ShapeLogEncoder.INSTANCE);
        registry.register(SignalLog.class, SignalLogEncoder.INSTANCE);
        registry.register(SizeLog.class, SizeLogEncoder.INSTANCE);
        registry.register(SnapshotLog.class, SnapshotLogEncoder.INSTANCE);
        registry.register(SourceLog.class, SourceLogEncoder.INSTANCE);
        registry.register(SpanLog.class, SpanLogEncoder.INSTANCE);
        registry.register(StageLog.class, StageLogEncoder.INSTANCE);
        registry.register(StateLog.class, StateLogEncoder.INSTANCE);
        registry.register(StatisticLog.class, StatisticLogEncoder.INSTANCE);
        registry.register(StatusLog.class, StatusLogEncoder.INSTANCE);
        registry.register(StorageLog.class, StorageLogEncoder.INSTANCE);
        registry.register(StreamLog.class, StreamLogEncoder.INSTANCE);
        registry.register(SummaryLog.class, SummaryLogEncoder.INSTANCE);
        registry.register(SurfaceLog.class, SurfaceLogEncoder.INSTANCE);
        registry.register(SymbolLog.class, SymbolLogEncoder.INSTANCE);
        registry.register(TaskLog.class, TaskLogEncoder.INSTANCE);
        registry.register(TensorLog.class, TensorLogEncoder.INSTANCE);
        registry.register(TextLog.class, TextLogEncoder.INSTANCE);
        registry.register(TextureLog.class, TextureLogEncoder.INSTANCE);
    }

    public List createTasks(Executor executor) {
        // The list holds one element and cannot be changed; add or remove on it throws
        // UnsupportedOperationException.
        return Collections.singletonList(new ExecutorTask(executor));
    }

    public List defaultTasks() {
        // The shared immutable empty list, raw-typed; adding to it throws
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object getStringValue() {
        List flags = FeatureFlags3.FLAGS;
        FlagSupplierHolder.SUPPLIER.get();
        return (String) StringFlags.VALUE.get();
    }

    public ServiceHub(int i) {
        // Used by the static code instances; in the shown code only get() reads the value.
        this.kind = i;
    }

    public ServiceHub(PerfConfigModule module) {
        // Always sets kind 16, which sends get() to the remote config manager; the module argument
        // is not stored.
        this.kind = 16;
    }

    public ServiceHub() {
        // Kind 14 takes the default branch of get(). The two PathFactory objects, built with 270
        // and 360, are dropped right away, so only their constructors' effects remain.
        this.kind = 14;
        new PathFactory(270.0f);

        new PathFactory(360.0f);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and does nothing at run time, and the original
        // exception object propagates as it is. At call sites T is inferred as RuntimeException,
        // and writing throw sneakyThrow(th) tells the compiler that the path ends there.
        throw (T) thrown;
    }
}
