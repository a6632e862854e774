/*
 * Runs one of twenty-nine small tasks chosen by an integer kind, each reading its inputs from
 * three untyped slots and casting them to the types that branch expects. The general constructor
 * stores any kind. The three typed constructors fix kinds 15, 17 and 13, so their arguments land
 * in the slots those branches read. run() is a single when over kind: branches pass results to
 * listeners, settle completers, refresh UI, log analytics events, start a service, or choose one
 * of two Runnables based on a flag. Any kind without its own branch, negative values included,
 * falls through to the SessionManager call at the end. The casts are not checked when the object
 * is built, so slots that don't match the kind fail with ClassCastException only when run()
 * executes.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Rational
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.ValueCallback
import android.webkit.WebView

import androidx.camera.core.CameraControl
import androidx.camera.core.impl.Config

import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.evvitia.roboform.App
import com.evvitia.roboform.main.mvp.FileNavigatorItemRef
import com.evvitia.roboform.main.startpage.NewStartPageFragment
import com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment
import com.evvitia.roboform.uielements.SafeTabLayout
import com.evvitia.roboform.web.RfWebView

import java.io.IOException
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several small tasks, selected by [kind],
 * on the three arguments it was created with.
 */
class DispatchRunnable8 : Runnable {
    /**
     * Chooses the branch in run(). It is set once at construction and never reassigned, so an
     * instance runs the same task every time it is run.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning and type of the three slots depend entirely on kind. run() casts them with no
     * checks, so the caller must place each argument in the slot position its branch reads.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(obj: Any?, obj2: Any?, obj3: Any?, i: Int) {
        // The kind comes last here, after the three slots. The typed constructors below take no
        // kind and fix it themselves.
        this.kind = i
        this.first = obj
        this.second = obj2
        this.third = obj3
    }

    /**
     * Fixes kind 15: run() passes the update to controller.target.applyUpdate and then calls
     * completer.b or completer.d.
     */
    constructor(controller: PrimaryCameraController?, update: ConfigUpdate?, completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<*>?) {
        this.kind = 15
        this.first = controller
        this.second = update
        this.third = completer
    }

    /**
     * Fixes kind 17: the same flow as kind 15, except the update goes through
     * controller.delegate.submitUpdate.
     */
    constructor(controller: SecondaryCameraController?, update: ConfigUpdate?, completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<*>?) {
        this.kind = 17
        this.first = controller
        this.second = update
        this.third = completer
    }

    /**
     * Fixes kind 13 and stores the arguments in a rotated order: error in first, dispatch in
     * second, callback in third. Branch 13 reads them back from exactly these slots.
     */
    constructor(dispatch: CallbackDispatch?, callback: ResponseCallback?, error: Throwable?) {
        this.kind = 13
        this.second = dispatch
        this.third = callback
        this.first = error
    }

    /**
     * The slots are typed Any?, so casting them to generic types such as ValueCallback<String>,
     * List or Completer<Any?> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts its slots first. A non-nullable cast on a null slot throws before any
        // side effect happens.
        when (kind) {
            // A non-null error takes precedence. The listener gets onError and the list is
            // ignored; otherwise onResult gets the list, which may itself be null.
            0 -> {
                val error = first as Throwable?
                val relay = second as ResultRelay
                val list = third as List<*>?
                if (error != null) {
                    relay.listener.onError(error)
                } else {
                    relay.listener.onResult(list)
                }
            }
            1 -> {
                val menu = first as androidx.compose.foundation.text.contextmenu.internal.a
                val callback = second as ContextMenuCallback
                val session = third as ContextMenuSession
                // Requests a floating action mode from the view reached through menu, wrapping the
                // callback. A null return means no action mode was started, so the session is
                // closed instead of being left open with nothing on screen.
                val startActionMode = menu.a.startActionMode(FloatingActionModeCallback(callback), ActionMode.TYPE_FLOATING)
                if (startActionMode == null) {
                    session.close()
                }
            }
            2 -> {
                val callback = first as ValueCallback<String>?
                val holder = second as WebViewHolder
                val script = third as String?
                if (!JsEvaluationSupport.checker.isSupported()) {
                    // When evaluation is unsupported, the callback receives the literal string
                    // "null" and the script never runs, so a caller still gets one answer. A null
                    // callback gets nothing.
                    callback?.onReceiveValue("null")
                } else {
                    (holder.target as WebView).evaluateJavascript(script, callback)
                }
            }
            3 -> {
                val counter = first as ActivityCounter
                val appState = second as dev.tornelor.biometric.compat.utils.appstate.a
                val dismissAction = third as DismissAction
                // Acts only when the started-activity count is zero or below. It logs first, then
                // invokes the dismiss action, and only if appState.b is non-null.
                if (counter.startedCount.get() <= 0) {
                    val args = arrayOf<Any?>("fragmentLifecycleCallbacks.AppBackgroundDetector.dismissTask")
                    // The log line is emitted only while BiometricLogConfig.enabled is set. The
                    // dismiss check below does not depend on it.
                    if (BiometricLogConfig.enabled) {
                        LogHelper.log(1, "BiometricLogging", *args)
                    }
                    if (appState.b != null) {
                        dismissAction.invoke()
                    }
                }
            }
            // Waits for the window to produce a frame, then hands the caller's future on to a
            // follow-up task.
            4 -> {
                val window = first as Window
                val executor = second as Executor?
                val frameFuture = third as SettableFrameFuture?
                val decorView = window.decorView
                // This is an internal future, separate from the caller's frameFuture. Only the
                // frame callback or draw listener registered below completes it.
                val committed: FutureBase = SettableFrameFuture()
                // On API 29 or higher with hardware acceleration, a frame-commit callback is used.
                // Otherwise an OnDrawListener is used; both are bound to the internal future.
                if (Build.VERSION.SDK_INT >= 29 && decorView.isHardwareAccelerated) {
                    decorView.viewTreeObserver.registerFrameCommitCallback(FrameCallbackDispatch(11, committed))
                } else {
                    decorView.viewTreeObserver.addOnDrawListener(DrawListenerDispatch(1, decorView, committed))
                }
                // Forces a redraw so that a frame is actually produced and the registered callback
                // fires, even if nothing else in the window changed.
                decorView.invalidate()
                // Once the internal future completes, a kind-9 WindowTaskDispatch carrying the
                // window and the caller's future runs on the supplied executor.
                committed.addListener(WindowTaskDispatch(9, window, frameFuture), executor)
            }
            5 -> {
                // getAndSet(null) takes the pending callback and clears it in one atomic step, so
                // at most one run can receive it. The session is then released before the bitmaps
                // are handled.
                val session = first as BitmapCaptureSession
                val bitmap = second as Bitmap
                val secondBitmap = third as Bitmap?
                val callback = session.pendingCallback.getAndSet(null) as BitmapResultCallback?
                session.release()
                // With no callback, nothing takes the bitmaps, so they are recycled here. The
                // second bitmap is skipped when it is null or is the same object as the first, so
                // one bitmap is never recycled twice.
                if (callback == null) {
                    bitmap.recycle()
                    if (secondBitmap !== bitmap && secondBitmap != null) {
                        secondBitmap.recycle()
                    }
                } else {
                    // The callback receives both bitmaps and nothing is recycled here; what
                    // happens to them afterwards is up to the callback.
                    callback.onBitmaps(bitmap, secondBitmap)
                }
            }
            // Finds the first registered component whose id() equals the id, using ==, so a null
            // id matches a null id(). It then adds the observer to that component's host.
            6 -> {
                val components = first as ArrayList<*>
                val observer = second as ChangeObserver?
                val id = third as String?
                try {
                    // A plain linear scan that stops at the first match. Later components with the
                    // same id are never examined.
                    var match: Any? = null
                    for (component in components) {
                        if ((component as RegisteredComponent).id() == id) {
                            match = component
                            break
                        }
                    }
                    val component = match as RegisteredComponent?
                    if (component != null) {
                        val host = component.observerHost()
                        host?.addObserver(observer)
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
            // Copies the text to the clipboard, may hand onCopied on, and then starts a service
            // whose intent carries action_tag 0 and the copied text.
            7 -> {
                val text = first as String?
                var context = second as Context?
                val onCopied = third as Runnable?
                ServiceLaunchHelper.prepare()
                ClipboardHelper.copy(context, text)
                // onCopied is passed to dev.tornelor.common.misc.a.b only on API 32 or lower, or
                // while AppVisibility.visibleCount is above zero.
                if (Build.VERSION.SDK_INT <= 32 || AppVisibility.visibleCount > 0) {
                    dev.tornelor.common.misc.a.b(onCopied)
                }
                // A null context is replaced before building the intent, so the start call below
                // receives the context from contextprovider.a.b().
                if (context == null) {
                    context = dev.tornelor.common.contextprovider.a.b()
                }
                val intent = Intent().putExtra("action_tag", 0).putExtra("copiedText", text)
                LocalLogger.log("NotificationBlockersFixServiceLauncher", "startService")
                // WorkManager is looked up with App.appContext when it is set. Otherwise the same
                // contextprovider fallback is used.
                var appContext = App.appContext
                if (appContext == null) {
                    appContext = dev.tornelor.common.contextprovider.a.b()
                }
                val workManager = androidx.work.impl.b.d(appContext)
                // Blocks this thread until the work-info future for the unique name
                // NotificationBlockersFixServiceLauncher resolves. Exceptions from get() are not
                // caught in this branch.
                val works = workManager.e("NotificationBlockersFixServiceLauncher").s.get() as List<*>
                // Start right away unless a scheduled launch is still pending.
                if (works.all { (it as WorkInfoEntry).state.isFinished() }) {
                    // all() on an empty list is true, so when no work has ever been enqueued under
                    // that name, the service starts directly.
                    ServiceLaunchHelper.start(context, intent)
                } else {
                    ServiceLaunchHelper.prepare()
                    // If any entry has not finished, the start is wrapped in a ServiceStartTask
                    // and passed to dev.tornelor.common.misc.a.e instead of being started here.
                    dev.tornelor.common.misc.a.e(ServiceStartTask(context, intent, 0))
                }
                LocalLogger.log("NotificationBlockersFixServiceLauncher", "service started")
            }
            // Logs a personalization assignment for key at most once per distinct choiceId. It
            // stops silently whenever a required piece is missing.
            8 -> {
                val handler = first as PersonalizationHandler
                val key = second as String?
                val snapshot = third as ConfigSnapshot
                val personalization = handler.personalization
                // When the lazily provided analytics sink is null, nothing is logged and the
                // choice map is not touched.
                val sink = (personalization.first as LazyProvider).get() as AnalyticsSink?
                if (sink != null) {
                    val metadata = snapshot.personalizationMetadata
                    // Both the personalization metadata and the configs must be non-empty JSON,
                    // and the key must have a metadata entry with a non-empty choiceId.
                    if (metadata.length() >= 1) {
                        val configs = snapshot.configs
                        if (configs.length() >= 1) {
                            val entry = metadata.optJSONObject(key)
                            if (entry != null) {
                                val choiceId = entry.optString("choiceId")
                                if (choiceId.isNotEmpty()) {
                                    val choices = personalization.second as MutableMap<Any?, Any?>
                                    // The check and the update run under the map's lock. return
                                    // exits run() entirely when the same choiceId is already
                                    // stored for key. Example: key "k" first seen with "c1" logs;
                                    // a repeat with "c1" returns; a later "c2" logs again.
                                    synchronized(choices) {
                                        if (choiceId == choices[key]) {
                                            return
                                        }
                                        choices[key] = choiceId
                                    }
                                    val bundle = AppUtils.bundleOf("arm_key", key)
                                    bundle.putString("arm_value", configs.optString(key))
                                    bundle.putString("personalization_id", entry.optString("personalizationId"))
                                    // The assignment bundle holds the key, its config value, the
                                    // personalization id, the group and armIndex. armIndex
                                    // defaults to -1 when it is absent from the entry.
                                    bundle.putInt("arm_index", entry.optInt("armIndex", -1))
                                    bundle.putString("group", entry.optString("group"))
                                    val sinkImpl = sink as AnalyticsSinkImpl
                                    // Logs two events under origin "fp": the assignment details,
                                    // then _fpc carrying the choiceId as _fpid.
                                    sinkImpl.logEvent("fp", "personalization_assignment", bundle)
                                    val bundle2 = Bundle()
                                    bundle2.putString("_fpid", choiceId)
                                    sinkImpl.logEvent("fp", "_fpc", bundle2)
                                }
                            }
                        }
                    }
                }
            }
            // Stores a custom key/value pair for crash reports. A rejected key is handled
            // differently depending on whether the app is debuggable.
            9 -> {
                val bridge = first as CrashlyticsBridge
                val key = second as String?
                val value = third as String?
                val core = bridge.core
                try {
                    (core.d.Z as KeyValueStore).put(key, value)
                } catch (e: IllegalArgumentException) {
                    val context = core.a_2
                    // Bit 2 of applicationInfo.flags is ApplicationInfo.FLAG_DEBUGGABLE.
                    // Debuggable builds rethrow the exception. A null context or a release build
                    // only logs an error and carries on.
                    if (context != null && (context.applicationInfo.flags and 2) != 0) {
                        throw e
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            // Does nothing unless contextprovider.a.a() returns non-null. Otherwise it passes the
            // registered receiver to contextprovider.a.d.k and then reports the result.
            10 -> {
                val receiver = first as CredentialsResultReceiver
                val intent = second as Intent
                val onResult = third as ResultCallback
                if (dev.tornelor.common.contextprovider.a.a() != null) {
                    dev.tornelor.common.contextprovider.a.d.k(receiver.registeredReceiver as CredentialsResultReceiver)
                    // A missing "success" extra counts as failure.
                    // CredentialsSync.onCredentialsGranted runs before onResult, and only on
                    // success.
                    val success = intent.getBooleanExtra("success", false)
                    val args = arrayOf<Any?>("CredentialsRequestFragment", success)
                    if (AppLogConfig.enabled) {
                        AppUtils.log(2, "LogCat", *args)
                    }
                    if (success) {
                        CredentialsSync.onCredentialsGranted()
                    }
                    onResult.invoke(success)
                }
            }
            // Shows a toast built from the two refs' elements. Example: elements 3 and 10 give
            // "exp: 3/10". A null element prints as "null".
            11 -> {
                val holder: ContextHolder = first as ExpirationDebugTask
                val firstRef = second as Ref.ObjectRef<*>
                val secondRef = third as Ref.ObjectRef<*>
                ToastHelper.show(holder.context, "exp: " + firstRef.element + "/" + secondRef.element)
            }
            // Cancellation is checked when the callback is delivered, not when the response
            // arrived. A canceled call gets onFailure with IOException("Canceled") even if a
            // response is present.
            12 -> {
                val dispatch = first as CallbackDispatch
                val callback = second as ResponseCallback
                val response = third as HttpResponse?
                val call = dispatch.call as HttpCall
                if (call.engine.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            // Reads the slots in the rotated order set by the typed constructor. The error may be
            // null and is passed to onFailure as it is.
            13 -> {
                val dispatch = second as CallbackDispatch
                val callback = third as ResponseCallback
                val error = first as Throwable?
                callback.onFailure(dispatch.call as HttpCall, error)
            }
            // endViewTransition runs first so the container finishes its transition for the view.
            // The operation is then handed to the controller's handler.
            14 -> {
                val container = first as ViewGroup
                val view = second as View?
                val operation = third as TransitionOperation
                container.endViewTransition(view)
                (operation.controller.handler as OperationCompleter).complete(operation)
            }
            // A RuntimeException from applyUpdate goes to completer.d, and completer.b(null) is
            // not reached. Errors that are not RuntimeExceptions propagate out of run().
            15 -> {
                val controller = first as PrimaryCameraController
                val update = second as ConfigUpdate?
                val completer = third as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                try {
                    controller.target.applyUpdate(update)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.d(e)
                }
            }
            // Runs exactly one of the two Runnables: second when controller.enabled is true,
            // otherwise third.
            16 -> {
                val controller = first as PrimaryCameraController
                if (controller.enabled) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            // Same structure as kind 15, but through the delegate's submitUpdate. A
            // RuntimeException goes to completer.d in place of completer.b(null).
            17 -> {
                val controller = first as SecondaryCameraController
                val update = second as ConfigUpdate?
                val completer = third as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                try {
                    controller.delegate.submitUpdate(update)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.d(e)
                }
            }
            // Runs second when the secondary controller is opened, otherwise third. Exactly one of
            // them runs.
            18 -> {
                val controller = first as SecondaryCameraController
                if (controller.opened) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            // Builds the emoji font config on the given pool and starts loading its metadata. Any
            // failure is reported to the callback instead of being thrown.
            19 -> {
                val loader = first as EmojiConfigLoader
                val callback = second as LoadCallback
                val threadPoolExecutor = third as ThreadPoolExecutor
                try {
                    // A null config is turned into a RuntimeException, so it goes through the same
                    // failure path as any other error.
                    val config = EmojiConfigFactory.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.metadataLoader as FontMetadataLoader
                    // The pool is assigned under the loader's lock before load() is called, so the
                    // load starts with this executor already set.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor
                    }
                    (config.metadataLoader as MetadataLoader).load(LoaderCallbackAdapter(callback, threadPoolExecutor))
                } catch (e: Throwable) {
                    // The callback learns of the failure, and the pool is shut down because no
                    // load will use it.
                    callback.onFailed(e)
                    threadPoolExecutor.shutdown()
                }
            }
            // setResult(null) sits in finally, so the completion is settled whether or not
            // handling the intent throws. An exception still propagates after that.
            20 -> {
                val firebaseMessagingService = first as FirebaseMessagingService
                val intent = second as Intent?
                val completion = third as TaskCompletion
                try {
                    firebaseMessagingService.b(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            21 -> {
                val binding = first as FileItemsBinding
                val state = second as FileItemsState
                val fragment = third as FileItemsFragment
                // 8 is View.GONE. The empty, loading and placeholder views are all hidden before
                // the list is shown.
                binding.emptyStateGroup.setVisibility(8)
                binding.loadingGroup.setVisibility(8)
                binding.placeholderView.setVisibility(8)
                val recyclerView = binding.itemsList
                val items = state.items as List<*>
                // Nested scrolling is on when at least one item is not a FEATURE item. An empty
                // list therefore turns it off.
                recyclerView.isNestedScrollingEnabled =
                    items.any { (it as FileNavigatorItem).type != FileNavigatorItemRef.Type.FEATURE }
                RecyclerViewUtils.configure(recyclerView, true)
                recyclerView.requestLayout()
                val adapter = fragment.adapter
                if (adapter != null) {
                    val replaceAll = state.replaceAll
                    // The adapter's own list is updated in place, so it must stay the list the
                    // adapter reads from.
                    val current = adapter.items as ArrayList<Any?>
                    val hashSet = HashSet<String>()
                    val hashSet2 = HashSet<String>()
                    // Placeholder items all add the single token "[ ]". Other items add their path
                    // when it is non-null, and duplicates collapse in the sets.
                    for (item in items as List<FileNavigatorItem>) {
                        if (item.isPlaceholder) {
                            hashSet.add("[ ]")
                            continue
                        }
                        val path = item.path
                        if (path != null) {
                            hashSet2.add(path)
                        }
                    }
                    adapter.filterSets = TaggedPair(
                        1,
                        kotlin.collections.a.e0(kotlin.collections.a.m0(hashSet)),
                        kotlin.collections.a.e0(kotlin.collections.a.m0(hashSet2))
                    )
                    // replaceAll swaps the contents and refreshes the whole list. Otherwise the
                    // diff is computed against the old contents before they are replaced, because
                    // it needs both lists; it is then dispatched as granular changes.
                    if (replaceAll) {
                        current.clear()
                        current.addAll(items)
                        adapter.notifyDataSetChanged()
                    } else {
                        val diff = DiffCalculator.calculate(ListDiffCallback(current, items, 1))
                        current.clear()
                        current.addAll(items)
                        diff.dispatchUpdatesTo(adapter)
                    }
                }
                // The updating flag is cleared even when the adapter is null.
                fragment.requireViewModel().isUpdating = false
                val restoreScroll = state.restoreScroll
                // Posting to the content view runs the scroll restore on a later pass of the UI
                // queue, after the layout requested above.
                fragment.binding.contentView.post(FragmentPostedTask(3, fragment, restoreScroll))
            }
            22 -> {
                val bridge = first as FillerScriptBridge
                val name = second as String?
                val action = third as PendingScriptAction
                // The trusted-page check is evaluated on every call. An untrusted page gets a log
                // line naming the blocked call and the current URL, and the action is skipped.
                if (!(bridge.isTrustedPage.invoke() as Boolean)) {
                    WebLog.log(
                        12,
                        "RFWebView:JS:FillerScriptInterface:",
                        "Blocked " + name + " for untrusted page: " + bridge.webView.url
                    )
                } else {
                    action.invoke()
                }
            }
            23 -> {
                val controller = first as FocusMeteringController
                val completer = second as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                val request = third as FocusMeteringRequest
                // An inactive camera gets OperationCanceledException through completer.d, and
                // nothing else changes.
                if (!controller.isActive) {
                    completer.d(CameraControl.OperationCanceledException("Camera is not active."))
                    return
                }
                val cropRect = (controller.cameraControl.zoomControl.zoomImpl as ZoomStrategy).getCropRect()
                // The crop aspect ratio falls back to the crop rect's own proportions. Example: a
                // 4000x3000 crop gives Rational(4000, 3000).
                val rational = controller.cropAspectRatio ?: run {
                    val rect = (controller.cameraControl.zoomControl.zoomImpl as ZoomStrategy).getCropRect()
                    Rational(rect.width(), rect.height())
                }
                // Each max-regions value defaults to 0 when the characteristic is absent.
                val afMax = controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
                val afList = controller.toMeteringRectangles(request.afPoints as List<*>, afMax ?: 0, rational, cropRect, 1) as List<MeteringRectangle>
                val aeMax = controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
                val aeList = controller.toMeteringRectangles(request.aePoints as List<*>, aeMax ?: 0, rational, cropRect, 2) as List<MeteringRectangle>
                val awbMax = controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
                val awbList = controller.toMeteringRectangles(request.awbPoints as List<*>, awbMax ?: 0, rational, cropRect, 4) as List<MeteringRectangle>
                // If none of the AF, AE or AWB points produced a rectangle, the request is passed
                // to completer.d with IllegalArgumentException, and no state changes.
                if (afList.isEmpty() && aeList.isEmpty() && awbList.isEmpty()) {
                    completer.d(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                    return
                }
                (controller.cameraControl.sessionCallback.listeners as HashSet<Any?>).remove(controller.focusResultListener)
                val runningFocus = controller.runningFocusCompleter
                if (runningFocus != null) {
                    runningFocus.d(CameraControl.OperationCanceledException("Cancelled by another startFocusAndMetering()"))
                    controller.runningFocusCompleter = null
                }
                (controller.cameraControl.sessionCallback.listeners as HashSet<Any?>).remove(controller.cancelResultListener)
                val runningCancel = controller.runningCancelCompleter
                if (runningCancel != null) {
                    runningCancel.d(CameraControl.OperationCanceledException("Cancelled by another startFocusAndMetering()"))
                    controller.runningCancelCompleter = null
                }
                val pendingAutoCancel = controller.autoCancelHandle
                if (pendingAutoCancel != null) {
                    pendingAutoCancel.cancel(true)
                    controller.autoCancelHandle = null
                }
                // The new completer becomes the running focus operation. The listener and timeouts
                // below are built around it.
                controller.runningFocusCompleter = completer
                val meteringRectangleArr = afList.toTypedArray()
                val meteringRectangleArr2 = aeList.toTypedArray()
                val meteringRectangleArr3 = awbList.toTypedArray()
                val scheduler = controller.scheduler
                val camera = controller.cameraControl
                (camera.sessionCallback.listeners as HashSet<Any?>).remove(controller.focusResultListener)
                val autoCancel = controller.autoCancelHandle
                if (autoCancel != null) {
                    autoCancel.cancel(true)
                    controller.autoCancelHandle = null
                }
                val focusTimeout = controller.focusTimeoutHandle
                if (focusTimeout != null) {
                    focusTimeout.cancel(true)
                    controller.focusTimeoutHandle = null
                }
                controller.afRects = meteringRectangleArr
                controller.aeRects = meteringRectangleArr2
                controller.awbRects = meteringRectangleArr3
                val sessionUpdateId: Long
                // With AF regions, focus is marked in progress and the session config is
                // committed. If the camera is still active, a single request is sent with
                // CONTROL_AF_TRIGGER set to START (1) and the resolved AE mode at required
                // priority.
                if (meteringRectangleArr.isNotEmpty()) {
                    controller.afInProgress = true
                    controller.focusCompleted = false
                    sessionUpdateId = camera.commitSessionConfig()
                    if (controller.isActive) {
                        val builder = CaptureRequestBuilder(0)
                        builder.template = controller.template
                        builder.useRepeatingSurface = true
                        val options = MutableOptionSet.create()
                        options.insertOption(CaptureOptionsBundle.optionFor(CaptureRequest.CONTROL_AF_TRIGGER), 1)
                        val aeMode = CameraControlHost.resolveAeMode(controller.cameraControl.characteristics, 1)
                        options.insertOptionWithPriority(
                            CaptureOptionsBundle.optionFor(CaptureRequest.CONTROL_AE_MODE),
                            Config.OptionPriority.HIGH_PRIORITY_REQUIRED,
                            aeMode
                        )
                        builder.addImplementationOptions(CaptureOptionsBundle(11, OptionsSnapshot.from(options)))
                        builder.addCameraCaptureCallback(NoOpCaptureCallback())
                        controller.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()))
                    }
                } else {
                    // With no AF regions, focus counts as already complete, and only the session
                    // config is committed.
                    controller.afInProgress = false
                    controller.focusCompleted = true
                    sessionUpdateId = camera.commitSessionConfig()
                }
                controller.focusAttempt = 0
                val afModeSupported = camera.resolveAfMode(1) == 1
                // The listener receives whether resolveAfMode(1) returned 1 and the session update
                // id returned by commitSessionConfig.
                controller.focusResultListener = FocusResultListener(controller, afModeSupported, sessionUpdateId)
                camera.addCaptureResultListener(controller.focusResultListener)
                // Each request gets a fresh id from the counter, and that id goes to both
                // scheduled tasks. The 5000 ms timeout task is always scheduled.
                val requestId = controller.focusRequestCounter + 1L
                controller.focusRequestCounter = requestId
                controller.focusTimeoutHandle =
                    scheduler.schedule(FocusTimeoutTask(2, requestId, controller), 5000L, TimeUnit.MILLISECONDS)
                val autoCancelMillis = request.autoCancelMillis
                // An auto-cancel task is scheduled only when autoCancelMillis is positive; zero or
                // a negative value disables it.
                if (autoCancelMillis > 0L) {
                    controller.autoCancelHandle =
                        scheduler.schedule(FocusTimeoutTask(3, requestId, controller), autoCancelMillis, TimeUnit.MILLISECONDS)
                }
            }
            24 -> {
                val startPage = first as NewStartPageFragment
                val view = second as View?
                val tabs: TabLayout = third as SafeTabLayout
                // Scrolls the tabs to the selected tab only when the fragment's view is ready and
                // the view passed in is the fragment's tab content.
                if (startPage.isViewReady()) {
                    if (startPage.binding.tabContent === view) {
                        TabLayoutUtils.scrollToTab(tabs, tabs.selectedTabPosition)
                    }
                }
            }
            25 -> {
                // Runs second when the gate is on, otherwise third.
                val gate = first as FeatureGate
                if (gate.isOn()) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            26 -> {
                val processor = first as WorkProcessor
                val holder = second as FutureHolder
                val wrapper = third as androidx.work.impl.d
                // reschedule starts as true, so an interrupted or failed future leaves it true.
                var reschedule = true
                try {
                    reschedule = holder.future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // The worker entry is removed only if it is still this wrapper, so a different
                // worker registered later for the same id stays.
                synchronized(processor.lock) {
                    val generationalId = WorkSpecIds.generationalIdOf(wrapper.a_2)
                    val workSpecId = generationalId.workSpecId
                    if (processor.findWorker(workSpecId) === wrapper) {
                        processor.removeWorker(workSpecId)
                    }
                    WorkLogger.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )
                    // Listeners are notified while processor.lock is still held.
                    for (listener in processor.executionListeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(generationalId, reschedule)
                    }
                }
            }
            // Passes the script and callback straight to the RfWebView, with no support check.
            27 -> (first as RfWebView).evaluateJavascript(second as String?, third as ValueCallback<String>?)
            28 -> {
                // Logs the finished listener and removes the request from the pending list. A
                // request not in the list leaves it unchanged.
                val monitor = first as RequestMonitor
                val listener = second as TrackedRequestListener?
                val request = third as PendingRequest?
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + monitor)
                (monitor.pendingRequests as MutableList<Any?>).remove(request)
            }
            else -> SessionManager.d(first as SessionManager?, second as Context?, third as PerfSession?)
        }
    }
}
