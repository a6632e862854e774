/*
 * Packs three untyped operands and an integer selector into one object whose invoke() casts the
 * operands back to the types the chosen branch expects and then runs that branch. Selectors 0 to
 * 20 each have their own branch, and any other value falls through to the last one. The
 * constructor arguments must therefore match that branch's casts, or invoke() fails with a
 * ClassCastException. The branches cover biometric dialog and result handling, Compose
 * bring-into-view and lazy-list work, network-callback teardown, WebView permission grants,
 * sign-in calls and face-sample storage. They share no state beyond the objects passed in.
 */
package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Handler
import android.os.IBinder
import android.webkit.PermissionRequest
import android.widget.TextView

import androidx.compose.runtime.internal.AtomicInt
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.CredentialData
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.jsruntime.androidxjs.`SandboxServiceConnectionContext$bindService$guardedConnection$1`
import com.evvitia.roboform.setup.data.login.RfLogInResult
import com.evvitia.roboform.web.webviewclients.RFWebChromeClient

import dev.tornelor.biometric.compat.AuthenticationFailureReason
import dev.tornelor.biometric.compat.BiometricType
import dev.tornelor.biometric.compat.impl.dialogs.FingerprintIconView
import dev.tornelor.common.storage.ProtectedStorageUnavailableException

import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

import org.json.JSONObject

/**
 * The operands are exposed as public JVM fields, and kind is a val, so the branch an instance
 * takes is fixed at construction.
 */
class DispatchingCallable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Invokable {

    /**
     * Fixes kind at 6, so invoke() takes the composition branch with host, context and scope as
     * its three operands.
     */
    constructor(
        host: CompositionHost,
        context: ParentContext,
        scope: ScopeState,
        content: CompositionContent,
    ) : this(host, context, scope, 6)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val work = first as PendingWork
                val holder = second as GenerationCounter
                val ref = third as Ref.IntRef
                // finish() runs before the counter is touched, so the decrement becomes visible
                // only after the pending work has completed.
                work.finish()
                val counter: AtomicInteger = holder.state as AtomicInt
                // ref.element is compared against the 4-bit field at bits 27-30. For example, with
                // current = (3 shl 27) + 5 and generation 3, the result is (3 shl 27) + 4; with
                // generation 2, the same value is written back unchanged.
                val generation = ref.element
                var current: Int
                // Decrements only while bits 27-30 still hold the expected generation.
                do {
                    // Re-reads on every retry, so a concurrent change between get and
                    // compareAndSet leads to another pass instead of a lost update.
                    current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == generation) current - 1 else current))
                return kotlin.Unit
            }
            1 -> {
                val bridge = first as AuthCallbackBridge
                val session = second as dev.tornelor.biometric.compat.impl.c
                val action = third as Invokable
                // No work happens inline: the three operands are wrapped in a
                // BiometricDispatchTask with selector 0, and that task is handed to a.b.
                dev.tornelor.common.misc.a.b(BiometricDispatchTask(bridge, session, action, 0))
                return kotlin.Unit
            }
            2 -> {
                val dialog = first as dev.tornelor.biometric.compat.impl.dialogs.c
                val type = second as BiometricType
                val message = third as StatusMessage
                val isError = message.isError
                val unit = kotlin.Unit
                val handler: Handler = dialog.d
                val views = dialog.e
                // Removes any queued message 0 first, so a delayed message scheduled by an earlier
                // status cannot be delivered after this one is shown.
                handler.removeMessages(0)
                // When this nested condition holds and a renderer exists, only the renderer draws
                // the status. The icon, the text and the delayed message are then skipped.
                if (dialog.a.o.a) {
                    val renderer: StatusRenderer? = dialog.n
                    if (renderer != null) {
                        renderer.render(message, type)
                        return unit
                    }
                }
                val icon: FingerprintIconView? = views.G1
                if (icon != null) {
                    val state = FingerprintIconView.State.ON
                    val iconType = dialog.f()
                    icon.c(state, true, iconType)
                }
                val statusText: TextView? = views.E1
                if (statusText != null) {
                    statusText.text = message.text()
                }
                val coloredText: TextView? = views.E1
                if (coloredText != null) {
                    coloredText.setTextColor(
                        ContextColors.getColor(
                            coloredText.context,
                            when {
                                isError -> ColorIds.material_red_500
                                dev.tornelor.common.misc.b.b() -> ColorIds.material_blue_500
                                else -> ColorIds.material_deep_teal_500
                            }
                        )
                    )
                }
                // Only messages that are neither errors nor persistent schedule message 0, after
                // 2000 ms. Errors and persistent messages schedule nothing.
                if (!isError && !message.isPersistent) {
                    handler.sendEmptyMessageDelayed(0, 2000L)
                }
                return unit
            }
            3 -> {
                val listener = first as BiometricResultListener?
                val types = second as Set<*>
                val finisher = third as dev.tornelor.biometric.compat.impl.d
                // finisher.c() runs exactly once on every path: after onResult returns, before
                // onResult's exception is rethrown, or directly when the listener is null.
                if (listener != null) {
                    try {
                        listener.onResult(types)
                    } catch (e: Throwable) {
                        finisher.c()
                        throw e
                    }
                }
                finisher.c()
                return kotlin.Unit
            }
            4 -> {
                val node = first as androidx.compose.foundation.relocation.b
                val rect = androidx.compose.foundation.relocation.b.K0(
                    node,
                    second as androidx.compose.ui.node.k,
                    third as Invokable
                )
                var result: Any? = null
                // When K0 returns null, invoke() returns null and the scroll node is never read.
                if (rect != null) {
                    val scrollNode = node.u0
                    if (PackedSizes.equal(scrollNode.A0, 0L)) {
                        ComposeChecks.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flips the sign bit of both packed 32-bit halves.
                    result = rect.translate(scrollNode.N0(rect, scrollNode.A0, 0L) xor 0x8000000080000000uL.toLong())
                }
                return result
            }
            5 -> return CertificatePinner.a(first as CertificatePinner, second as List<*>, third as String)
            6 -> {
                // Swaps in the new context and scope and clears pendingIndices and pendingMap. The
                // nested finally blocks restore each value in reverse order, so host and composer
                // return to their earlier state even when the body throws.
                val host = first as CompositionHost
                val context = second as ParentContext
                val scope = third as ScopeState
                val composer = host.composer
                val previousContext = composer.parentContext
                try {
                    composer.parentContext = context
                    val previousScope = host.currentScope
                    val previousIndices = host.pendingIndices
                    val previousMap = host.pendingMap
                    host.pendingIndices = null
                    host.pendingMap = null
                    try {
                        host.currentScope = scope
                        val previousActive = composer.isActive
                        try {
                            composer.isActive = false
                            throw NullPointerException()
                        } finally {
                            composer.isActive = previousActive
                        }
                    } finally {
                        host.currentScope = previousScope
                        host.pendingIndices = previousIndices
                        host.pendingMap = previousMap
                    }
                } finally {
                    composer.parentContext = previousContext
                }
            }
            7 -> return ConnectPlan.a(first as CertificatePinner, second as Handshake, third as Address)
            8 -> {
                val scrollNode = first as androidx.compose.foundation.gestures.a
                val scrollState = second as androidx.compose.foundation.gestures.q
                val driver = third as ScrollDriver
                val unit = kotlin.Unit
                // The queue is read from its last element. A request whose bounds are null, or for
                // which L0 returns true, is removed and resumed with Unit. The first request for
                // which L0 returns false, or an empty queue, ends the loop.
                val queue: RequestQueue = scrollNode.y0
                while (true) {
                    val requests = queue.requests as ObjectVector
                    var size = requests.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        CollectionChecks.noSuchElement("MutableVector is empty.")
                        return null
                    }
                    size--
                    val bounds = (requests.content[size] as BringIntoViewRequest).currentBounds.invoke() as LayoutRect?
                    if (if (bounds == null) false else !androidx.compose.foundation.gestures.a.L0(scrollNode, bounds, 0L, 0L, 3)) {
                        break
                    }
                    val pending = queue.requests as ObjectVector
                    (pending.removeAt(pending.size - 1) as BringIntoViewRequest).continuation.resumeWith(unit)
                }
                // z0 is cleared only once x0 yields non-null bounds that pass the same L0 check;
                // otherwise it stays set for a later call.
                if (scrollNode.z0) {
                    val bounds = scrollNode.x0.invoke() as LayoutRect?
                    if (bounds != null && androidx.compose.foundation.gestures.a.L0(scrollNode, bounds, 0L, 0L, 3)) {
                        scrollNode.z0 = false
                    }
                }
                // The value from K0 is written to scrollState.e on every call, after the queue has
                // been drained as far as possible.
                scrollState.e = androidx.compose.foundation.gestures.a.K0(scrollNode, driver, 0L)
                return unit
            }
            // Kinds 9 to 11 hand the executor, result callback and error straight to static
            // helpers on the credential controllers and return their result unchanged.
            9 -> return CreatePublicKeyCredentialController.`$r8$lambda$DBCHD8NI2Uy6ofqKR01l45B4FoY`(
                first as Executor,
                second as CredentialResultCallback,
                third as PublicKeyCredentialError
            )
            10 -> return CredentialProviderController.`$r8$lambda$79ayB0QihD1PtURqqgQNUCNY1mI`(
                first as Executor,
                second as CredentialResultCallback,
                third
            )
            11 -> return CredentialProviderCreateRestoreCredentialController.`$r8$lambda$V4druqlY_hhCgN7H_7gBE_CCd2E`(
                first as Executor,
                second as CredentialResultCallback,
                third as RestoreCredentialError
            )
            12 -> {
                val registered = first as Ref.BooleanRef
                val manager = second as ConnectivityManager
                val callback = third as ConstraintNetworkCallback
                // Unregisters only when the flag is set, because unregisterNetworkCallback throws
                // IllegalArgumentException for a callback that is not registered.
                if (registered.element) {
                    WorkLogger.get().debug(
                        androidx.work.impl.constraints.b.a,
                        "NetworkRequestConstraintController unregister callback"
                    )
                    manager.unregisterNetworkCallback(callback)
                }
                return kotlin.Unit
            }
            13 -> {
                val contentProvider = first as ItemContentProvider
                val state = second as androidx.compose.foundation.lazy.c
                val scope = third as LazyLayoutScope
                val content = contentProvider.value as LazyItemContent
                // layout.e is built from the interval list in state.e.contentState together with
                // the current item content. That value is passed as the fourth argument of a new
                // LazyItemProvider over the same state, content and scope.
                val keyIndexMap = androidx.compose.foundation.lazy.layout.e(
                    (state.e.contentState as IntervalState).value as IntervalList,
                    content
                )
                return LazyItemProvider(state, content, scope, keyIndexMap)
            }
            // Signs in with the given string and the password taken from the login result. Kind 18
            // makes the same call but gets the second value by invoking a supplier.
            14 -> return (first as AccountSession).signIn(second as String, (third as RfLogInResult).password)
            15 -> {
                val anchor = first as Anchor?
                val cursor = second as Cursor
                val source = third as SegmentSource
                // A non-null anchor moves the cursor by the difference between the anchor's
                // position and the current one, so collection starts from the anchor.
                if (anchor != null) {
                    cursor.advanceBy(cursor.positionOf(anchor) - cursor.position)
                }
                val list = Segments.collect(cursor, null, cursor.position, null) as List<*>
                val boundary = kotlin.collections.a.U(list) as Segment?
                val group: Int? = if (boundary != null) boundary.group else null
                var rest = source.segmentsAfter(group) as List<*>
                // With a group and a non-empty rest, the start of a.I(rest) becomes Segment(start,
                // null, group), which is joined ahead of a.D(rest, 1). For example, a first
                // segment starting at 10 with group 4 becomes Segment(10, null, 4).
                if (group != null && rest.isNotEmpty()) {
                    val head = kotlin.collections.a.I(rest) as Segment
                    val tail = kotlin.collections.a.D(rest as Iterable<*>, 1) as List<*>
                    val start = head.start
                    rest = kotlin.collections.a.Z(
                        ListFactory.listOf(Segment(start, null, group)) as Collection<*>,
                        tail as Iterable<*>
                    ) as List<*>
                }
                // The collected list and the adjusted rest are joined with a.Z and wrapped in a
                // SegmentList.
                return SegmentList(kotlin.collections.a.Z(list as Collection<*>, rest as Iterable<*>))
            }
            16 -> {
                val granted = first as LinkedHashSet<String>
                val client = second as RFWebChromeClient
                val request = third as PermissionRequest
                // Only capabilities whose Android permission is already held are added to granted;
                // nothing is requested here.
                val cameraPermissions = arrayOf("android.permission.CAMERA")
                if (Permissions.isGranted(*cameraPermissions)) {
                    granted.add("android.webkit.resource.VIDEO_CAPTURE")
                }
                if (Permissions.isGranted("android.permission.RECORD_AUDIO")) {
                    granted.add("android.webkit.resource.AUDIO_CAPTURE")
                }
                if (client.isDebugLogging) {
                    val message = "granted = $granted"
                    LocalLog.debug("RFWebChromeClient:onPermissionRequest", message)
                }
                try {
                    // An empty set leads to deny() rather than a grant with an empty array. If
                    // either call throws, the error is reported to CrashLog and not rethrown, so
                    // invoke() still returns Unit.
                    if (!granted.isEmpty()) {
                        request.grant(granted.toTypedArray())
                    } else {
                        request.deny()
                    }
                } catch (e: Throwable) {
                    CrashLog.report("RFWebChromeClient:onPermissionRequest", e)
                }
                return kotlin.Unit
            }
            17 -> {
                val loginRef = first as Ref.ObjectRef<*>
                val data = second as CredentialData
                val info = third as SibErrorInfo
                val flib = RFlib
                // loginRef.element must hold a String by this point, or the cast fails before
                // ChangeLoginMethodToSSO is called.
                return flib.ChangeLoginMethodToSSO(NativeHandles.of(flib), loginRef.element as String, data, info)
            }
            18 -> return (first as AccountSession).signIn(second as String, (third as Invokable).invoke() as String)
            19 -> return `SandboxServiceConnectionContext$bindService$guardedConnection$1`.a(
                first as ServiceConnection,
                second as ComponentName,
                third as IBinder
            )
            20 -> {
                val module = first as dev.tornelor.biometric.compat.engine.internal.c
                val timeout = second as Runnable
                val listener = third as AuthenticationListener?
                module.m.removeCallbacks(timeout)
                ActiveModules.remove(module)
                if (listener != null) {
                    listener.onFailure(module.p(), AuthenticationFailureReason.CANCELED, null)
                }
                return kotlin.Unit
            }
            else -> {
                // Handles every kind above 20 as well as any negative kind.
                val sample = first as RecognitionSample
                val bitmap = second as Bitmap
                val detector = third as dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c
                val config = bitmap.config
                bitmap.copy(config ?: Bitmap.Config.ARGB_8888, false)
                val registry = detector.y.value as dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a?
                if (registry != null) {
                    val name = detector.B
                    // Holding both the registry lock and the shared a.j lock keeps two calls
                    // through this branch from interleaving their read, merge and commit of the
                    // stored JSON.
                    synchronized(registry) {
                        synchronized(dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a.j) {
                            val trimmed = name.trim()
                            // The key comes from passing the trimmed name, the character-class
                            // pattern and "_" through h, keeping at most 80 characters.
                            var key = Regex("[^A-Za-z0-9_.-]").h(trimmed, "_").take(80)
                            // A blank key, for example from a name made only of spaces, falls back
                            // to NumberedNames.of with one more than registry.a().size and "face".
                            if (key.isBlank()) {
                                key = NumberedNames.of(registry.a().size + 1, "face")
                            }
                            val preferences: SharedPreferences = SecurePreferences.open("tf_storage_v2")
                            val stored = preferences.getString("registered", null)
                            // Existing entries are kept: the stored JSON is parsed and the new
                            // entry is added, and put replaces only an entry with the same key.
                            val json = if (stored == null) {
                                JSONObject()
                            } else {
                                JSONObject(stored)
                            }
                            json.put(key, dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a.c(sample))
                            val editor = preferences.edit()
                            editor.putString("registered", json.toString())
                            // commit() writes synchronously and returns false on failure. That
                            // result is turned into ProtectedStorageUnavailableException, so the
                            // failure reaches the caller.
                            if (!editor.commit()) {
                                throw ProtectedStorageUnavailableException("Cannot persist protected preferences", null)
                            }
                        }
                    }
                }
                // detector.y() is called whether or not a registry was available.
                detector.y()
                return kotlin.Unit
            }
        }
    }
}
