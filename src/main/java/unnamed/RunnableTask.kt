/*
 * Packs many unrelated deferred actions into one Runnable. kind picks the branch in run(), and
 * target and arg are cast to whatever that branch needs. The branches cover crash report metadata
 * and non-fatal events, credential controller callbacks, dialog and text field updates, toasts,
 * thread setup, log tag registration, camera GL surface wiring, future completion, preference
 * loading and a task queue. The secondary constructors fix kind 2 for reporting a throwable and
 * kind 20 for tag registration, and the latter swaps its arguments into target and arg.
 */
package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.widget.EditText
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog
import com.evvitia.roboform.rf_access.view.AccessPanel
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.jvm.internal.Ref

/**
 * A mismatch between kind and the runtime types of target and arg shows up as a ClassCastException
 * only when run() executes, not when the task is built or posted.
 */
class RunnableTask(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {

    /**
     * The core becomes target and the exception becomes arg, so the task reports that throwable
     * through the kind 2 branch.
     */
    constructor(core: CrashReporterCore, exception: Throwable) : this(2, core, exception)

    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as com.google.firebase.crashlytics.internal.common.a
                // key may be null and is passed on unchanged together with false.
                val key = arg as String?
                controller.c(key, false)
            }
            1 -> {
                val core = target as CrashReporterCore
                val value = arg as String?
                val metadata = core.controller.d
                val sanitized = TextLimiter.limit(1024, value)
                val reference = metadata.markedValue as AtomicMarkableReference<String?>
                // The compare and the set happen under the reference's own lock, so two runs with
                // the same new value schedule at most one write.
                synchronized(reference) {
                    val current = reference.reference
                    // Nothing to persist when the value is unchanged.
                    if (sanitized == current) {
                        // This return leaves run() itself, not just the lock block, so no
                        // MetadataTask is queued for an unchanged value.
                        return
                    }
                    // The value is stored with its mark set to true, and the MetadataTask(7,
                    // metadata) is queued through workers only after the lock is released.
                    reference.set(sanitized, true)
                }
                (metadata.workers as com.google.firebase.crashlytics.internal.concurrency.a).b.a(MetadataTask(7, metadata))
            }
            2 -> {
                val browser = target as CrashReporterCore
                val e = arg as Throwable
                // No custom keys go with the event; it always gets an empty map.
                val map: Map<String, String> = Collections.emptyMap()
                val logger = browser.controller
                val thread = Thread.currentThread()
                val time = System.currentTimeMillis()
                val marker = logger.n
                // An event is written only when n is null or its isHandling flag is false;
                // otherwise the throwable is dropped without any log line.
                if (marker == null || !marker.isHandling.get()) {
                    // Wall time is cut to whole seconds by integer division, so 12345 ms becomes
                    // 12.
                    val secs = time / 1000L
                    val sessionId = logger.f()
                    // Without an open session the throwable is only logged as a warning, and
                    // nothing is persisted.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val event = EventMetadata(sessionId, secs, map)
                        val writer = logger.m
                        // Level 2 is Log.VERBOSE, so this trace appears only when verbose logging
                        // is enabled for the tag.
                        if (android.util.Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Persisting non-fatal event for session ".plus(sessionId), null)
                        }
                        // The thread recorded is the one running this task, captured above, not
                        // necessarily the one that threw e.
                        writer.persistEvent(e, thread, "error", event, false)
                    }
                }
            }
            // Kinds 3 to 17 each cast target and arg and hand them to a static helper on a
            // credential controller class; the cast types decide which argument each kind accepts.
            3 -> {
                val controller = target as CreateDigitalCredentialController
                val result = arg as CreationResult
                CreateDigitalCredentialController.`$r8$lambda$274CEehyqW22xyQS_KeKm1ZXMUE`(controller, result)
            }
            4 -> {
                val dlg = target as CreateIdentityDialog
                val error = arg as String?
                dlg.getBinding().inputLayout.setError(error)
            }
            5 -> {
                val controller = target as CreatePasswordCredentialController
                val result = arg as CreationResult
                CreatePasswordCredentialController.`$r8$lambda$XIRfo0sGk007R50jaDwwyr4p0aU`(controller, result)
            }
            6 -> {
                val controller = target as CredentialResultCallback
                val exc = arg as CreateCredentialException
                CreatePublicKeyCredentialController.`$r8$lambda$BRPev__kVq7w295qbsSiomk3uFU`(controller, exc)
            }
            7 -> {
                val controller = target as CreatePublicKeyCredentialController
                val result = arg as CreationResult
                CreatePublicKeyCredentialController.`$r8$lambda$87J9bQWIR7JRQRUDAAURv25N6wY`(controller, result)
            }
            8 -> {
                val controller = target as CredentialProviderBeginSignInController
                val e = arg as GetCredentialUnknownException
                CredentialProviderBeginSignInController.`$r8$lambda$_RaDe6ZUbrDHSJWX8gfn1FerUD0`(controller, e)
            }
            9 -> {
                val controller = target as CredentialProviderBeginSignInController
                val response = arg as SignInResponse
                CredentialProviderBeginSignInController.`$r8$lambda$7zoW7PVK_eq8WIYlTX7GtGZEz6c`(controller, response)
            }
            10 -> {
                val controller = target as CredentialProviderBeginSignInController
                val rsp = arg as Ref.ObjectRef<*>
                CredentialProviderBeginSignInController.`$r8$lambda$bX94tmVfw35tJWeqEKGAQZzZkaQ`(controller, rsp)
            }
            11 -> {
                val controller = target as CredentialResultCallback
                // Kind 11 passes arg without a cast, so the helper receives whatever type was
                // given.
                CredentialProviderController.`$r8$lambda$6Usb3RlKxkx2BBb45dTT9Y_sTP8`(controller, arg)
            }
            12 -> {
                val controller = target as CredentialProviderCreatePasswordController
                val result = arg as CreationResult
                CredentialProviderCreatePasswordController.`$r8$lambda$Ouy92hLAUwNAoROWelNBYm7ZzyE`(controller, result)
            }
            13 -> {
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                val result = arg as CreationResult
                CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$JQpD973YytEMzThng4Yv_N47YvY`(controller, result)
            }
            14 -> {
                val controller = target as CredentialProviderGetSignInIntentController
                val e = arg as GetCredentialUnknownException
                CredentialProviderGetSignInIntentController.`$r8$lambda$jigFRmIFm0Qy9WlfkuNIm3MbEEk`(controller, e)
            }
            15 -> {
                val controller = target as CredentialProviderGetSignInIntentController
                val rsp = arg as Ref.ObjectRef<*>
                CredentialProviderGetSignInIntentController.`$r8$lambda$fNn2sods0o4EhIetJSRAYQ11CJQ`(controller, rsp)
            }
            16 -> {
                val controller = target as CredentialProviderGetSignInIntentController
                val response = arg as SignInResponse
                CredentialProviderGetSignInIntentController.`$r8$lambda$qynShnDH1EKYkeaXnveY_I0znos`(controller, response)
            }
            17 -> {
                val controller = target as CredentialProviderGetSignInIntentController
                val e = arg as GetCredentialUnsupportedException
                CredentialProviderGetSignInIntentController.`$r8$lambda$Cmnu7D1xBd3C_XXquA4NODPoz0k`(controller, e)
            }
            18 -> {
                val cb = target as ToastOwner
                val text = arg as Ref.ObjectRef<String>
                // text.element is read when the task runs, so a value assigned to the ref after
                // posting is the one shown as an HTML toast.
                RoboToast.caseToastAsHtml(cb.toastContext, text.element)
            }
            19 -> {
                val factory = target as NamedThreadFactory3
                val threadRunnable = arg as Runnable
                // Priority and policy apply to the thread that calls run(), so this task must run
                // as the body of the new thread, before threadRunnable; a null policy leaves the
                // current StrictMode policy in place.
                android.os.Process.setThreadPriority(factory.threadPriority)
                val threadPolicy = factory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                threadRunnable.run()
            }
            20 -> {
                // The two-string constructor places the cache key in arg and the log class in
                // target, which is the order read here.
                val cacheKey = arg as String
                val logClass = target as String
                val ctx = Logger5.pendingTags
                // Both paths write FALSE for cacheKey into pendingTags; on the enabled path it
                // sits in finally, so a failed lookup or register still records the key.
                if (AppDownloadNetworkMonitor.instance.isEnabled()) {
                    try {
                        val logTag = ResourceLookup.lookup(0, 0, cacheKey)
                        if (logTag != null) {
                            Logger5.register(logTag, logClass)
                        }
                    } catch (e: Throwable) {
                        // Lookup and register failures are never rethrown and are logged only when
                        // DebugFlags.enabled is set.
                        if (DebugFlags.enabled) {
                            Log.e("LogCat", e.message, e)
                        }
                    } finally {
                        ctx.put(cacheKey, java.lang.Boolean.FALSE)
                    }
                } else {
                    ctx.put(cacheKey, java.lang.Boolean.FALSE)
                }
            }
            21 -> {
                val p = target as com.google.android.material.datepicker.g
                val lastInputText = arg as String
                val raw = p.s
                val format = p.Y
                val ctx = raw.context
                val invalidFormat = ctx.getString(R.string.mtrl_picker_invalid_format)
                val usePattern = ctx.getString(R.string.mtrl_picker_invalid_format_use)
                // Spaces become no-break spaces (U+00A0), so the echoed input and the example date
                // are not wrapped in the middle when the error is laid out.
                val fixedInputText = String.format(usePattern, lastInputText.replace(' ', '\u00a0'))
                val exampleFormat = ctx.getString(R.string.mtrl_picker_invalid_format_example)
                // The example is today's date rendered with the picker's own format, so it shows
                // the user the expected shape of the input.
                val example = String.format(
                    exampleFormat,
                    format.format(Date(DateUtil.today().timeInMillis)).replace(' ', '\u00a0'),
                )
                // The error has three lines joined with newlines: the invalid-format text, the
                // echoed input and the example.
                raw.setError(
                    invalidFormat
                        .plus("\n")
                        .plus(fixedInputText)
                        .plus("\n")
                        .plus(example)
                )
                p.c()
            }
            22 -> {
                val registrationDbTask = target as AccessState?
                val checker = arg as AccessPanel
                // A null state skips binding, but the panel is still refreshed and made visible; 0
                // is View.VISIBLE.
                if (registrationDbTask != null) {
                    checker.bind(registrationDbTask)
                }
                checker.refresh()
                checker.rootView?.visibility = 0
            }
            23 -> {
                val repeatingCaptureRequest = target as GlSurfaceProcessor
                val outputConfig = arg as OutputSurface
                val handler = repeatingCaptureRequest.glExecutor
                // The surface is obtained with glExecutor and an OutputCloseAction(1, ...) bound
                // to this processor and config, then registered with the renderer and stored in
                // outputSurfaces under the config.
                val surface = outputConfig.getSurface(
                    handler,
                    OutputCloseAction(
                        1,
                        repeatingCaptureRequest,
                        outputConfig,
                    ),
                )
                repeatingCaptureRequest.renderer.registerOutputSurface(surface)
                repeatingCaptureRequest.outputSurfaces.put(outputConfig, surface)
            }
            24 -> {
                val repeatingCaptureRequest2 = target as GlSurfaceProcessor
                val outputConfig2 = arg as InputSurfaceRequest
                repeatingCaptureRequest2.inputSurfaceCount++
                val handler2 = repeatingCaptureRequest2.renderer
                // The renderer must already be initialized and this must run on its GL thread,
                // because the SurfaceTexture below is created over the renderer's
                // externalTextureId.
                GlChecks.checkInitialized(handler2.initialized, true)
                GlChecks.checkGlThread(handler2.glThread)
                val texture = SurfaceTexture(handler2.externalTextureId)
                texture.setDefaultBufferSize(outputConfig2.resolution.width, outputConfig2.resolution.height)
                val surface = Surface(texture)
                val executor = repeatingCaptureRequest2.glExecutor
                val callback = ProcessorCallback(11, repeatingCaptureRequest2, outputConfig2)
                // Register the listener and read any already available info under the request's lock.
                val transformInfo = synchronized(outputConfig2.lock) {
                    outputConfig2.transformListener = callback
                    outputConfig2.transformExecutor = executor
                    outputConfig2.transformInfo
                }
                // Info that arrived before the listener was set is delivered once through the
                // executor, so the callback does not miss it.
                if (transformInfo != null) {
                    executor.execute(TransformDispatch(callback, transformInfo, 0))
                }
                outputConfig2.provideSurface(
                    surface,
                    repeatingCaptureRequest2.glExecutor,
                    SurfaceReleaseCallback(
                        repeatingCaptureRequest2,
                        outputConfig2,
                        texture,
                        surface,
                    )
                )
                // Frame-available events go to the processor itself on glHandler, and this
                // listener is set only after the surface has been provided to the request.
                texture.setOnFrameAvailableListener(repeatingCaptureRequest2, repeatingCaptureRequest2.glHandler)
            }
            25 -> {
                val surface = target as TrackedSurface
                val error = arg as String?
                try {
                    // get() blocks the running thread until the termination future completes or
                    // fails.
                    surface.terminationFuture.get()
                    // On normal termination the active count drops by one and is logged together
                    // with the unchanged total.
                    surface.logCounts(
                        TrackedSurface.activeCount.decrementAndGet(),
                        TrackedSurface.totalCount.get(),
                        "Surface terminated",
                    )
                } catch (e: Exception) {
                    // error is logged as the stack trace text, then closed and useCount are read
                    // under the surface's lock and reported in an IllegalArgumentException that
                    // wraps the failure.
                    CameraLogger.error("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$error")
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.closed,
                                surface.useCount,
                            ),
                            e,
                        )
                    }
                }
            }
            26 -> {
                val callable = target as Callable<*>
                val underlying = (arg as CompleterHolder).future as SettableResult
                try {
                    // The callable runs on this thread, and its value or Exception completes the
                    // future; an Error is not caught, so it leaves run() without setting either.
                    underlying.set(callable.call())
                } catch (e: Exception) {
                    underlying.setException(e)
                }
            }
            27 -> {
                val resolver = target as PerfConfigCache
                val context = arg as Context?
                if (resolver.sharedPreferences == null && context != null) {
                    resolver.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            28 -> {
                val engine = target as TaskQueueExecutor
                val task = arg as Runnable
                // scheduleNext runs only after a successful offer; a refused offer is reported
                // through StateErrors and the task is not queued.
                if ((engine.queue as ArrayDeque<Runnable>).offer(task)) {
                    engine.scheduleNext()
                } else {
                    StateErrors.report("cannot enqueue any more runnables")
                }
            }
            else -> {
                // Any kind not matched above lands here and sets str on the field, so an
                // unexpected kind with a non-EditText target fails this cast.
                val editText = target as EditText
                val str = arg as String?
                editText.setText(str)
            }
        }
    }

    /**
     * The arguments are swapped so that cacheKey becomes arg and logClass becomes target, which is
     * how the kind 20 branch reads them.
     */
    constructor(cacheKey: String, logClass: String) : this(20, logClass, cacheKey)
}
