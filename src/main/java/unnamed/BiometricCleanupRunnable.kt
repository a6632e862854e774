/*
 * Runs the cleanup after a biometric prompt finishes, or starts an authentication request,
 * depending on [kind]. Every argument comes in as an untyped field and is cast to its real type
 * only inside the matching branch, so a wrong argument order fails with ClassCastException only
 * when invoke runs. In cleanup, each step that calls outside code sits in its own try block, so a
 * failure is only logged (when LoggingConfig.a is set) and the later steps still run. The
 * AtomicBoolean and the two BooleanRefs are shared with the code that created this object and
 * decide which restore steps happen.
 */
package unnamed

import android.os.Bundle
import android.view.SurfaceView
import dev.tornelor.biometric.compat.BiometricProviderType
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Two actions selected by [kind]: 0 tears down a finished prompt and restores the window,
 * any other value hands the captured arguments to the biometric engine.
 */
class BiometricCleanupRunnable(@JvmField val receiver: Any?,
    @JvmField val arg: Any?, @JvmField val extra: Serializable?, @JvmField val counter: Any?,
    @JvmField val ref: Any?, @JvmField val type: Serializable?, @JvmField val set: Any?, @JvmField val kind: Int
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val prompt = receiver as kc0
                val controller = arg as BiometricAuthController
                val ab = extra as AtomicBoolean
                val integer = counter as AtomicInteger
                val flag = ref as Ref.BooleanRef
                val flag1 = type as Ref.BooleanRef
                val activityView = set as dev.tornelor.biometric.compat.utils.activityView.a?
                try {
                    // This runs first, before the engine state drops its reference to this
                    // controller.
                    controller.a()
                } catch (ex: Throwable) {
                    if (LoggingConfig.a) Logger2.z(arrayOf<Any?>(ex.message), 1, "BiometricLogging", ex)
                }
                val engineState = prompt.a_2
                // The reference is cleared only when it still points at this controller, so a
                // different controller installed in the meantime is kept.
                if (engineState.n_2 === controller) {
                    engineState.n_2 = null
                }
                try {
                    if (prompt.m) {
                        prompt.k().c()
                    }
                } catch (ex: Throwable) {
                    if (LoggingConfig.a) Logger2.z(arrayOf<Any?>(ex.message), 1, "BiometricLogging", ex)
                }
                try {
                    dev.tornelor.biometric.compat.engine.a.a_2.b()
                } catch (ex: Throwable) {
                    if (LoggingConfig.a) Logger2.z(arrayOf<Any?>(ex.message), 1, "BiometricLogging", ex)
                }
                try {
                    activityView?.b()
                } catch (ex: Throwable) {
                    if (LoggingConfig.a) Logger2.z(arrayOf<Any?>(ex.message), 1, "BiometricLogging", ex)
                }
                // The C flag is reset on every cleanup, whichever restore steps follow.
                engineState.C.set(false)
                val fc1 = engineState.D
                // D is read and set to null before it is passed on, so a later cleanup on the same
                // engine state sees null and does not pass the same value again.
                engineState.D = null
                dev.tornelor.common.misc.a.b(TaskRunnable4(10, fc1))
                // getAndSet(false) restores the saved orientation at most once per shared
                // AtomicBoolean, even if cleanup runs twice; a missing activity skips it.
                if (ab.getAndSet(false)) {
                    val activity = engineState.f()
                    activity?.requestedOrientation = integer.get()
                }
                if (flag.element) {
                    (prompt.f.w(Unit, pb0(prompt, 0)) as dev.tornelor.biometric.compat.utils.appstate.a).a()
                }
                // For example, flag1 true and prompt.i false gives true; if either condition
                // fails, false is passed.
                val enabled = flag1.element && !prompt.i.get()
                engineState.B.c(enabled)
                if (flag.element) {
                    val activity = engineState.f()
                    if (activity != null) {
                        val window = activity.window
                        val s1 = engineState.s
                        val t = engineState.t
                        val u = engineState.u
                        val z2 = StatusBarStyle(window, u, null, s1, t)
                        val view = window.decorView
                        // A StatusBarStyle is built from the engine's saved s, t and u values. If
                        // the decor view is already mostly visible it is passed on at once;
                        // otherwise it waits behind a global layout listener on that view.
                        if (ViewVisibilityUtils.isMostlyVisible(view)) {
                            dev.tornelor.common.misc.a.b(z2)
                        } else {
                            val onGlobalLayoutListener = GlobalLayoutAction(2, view, z2)
                            view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
                        }
                    }
                    FingerprintPlacementDetector.isUnderDisplayFingerprint()
                }
            }
            else -> {
                val p = receiver as p90
                val reference = arg as WeakReference<*>
                val list = extra as ArrayList<*>
                val callback = counter as qy6
                val bundle = ref as Bundle
                val providerType = type as BiometricProviderType
                val hashSet = set as HashSet<*>
                val engine = dev.tornelor.biometric.compat.engine.a.a_2
                // The view is held weakly, so it may already be gone; in that case the engine
                // receives a null view.
                val view = reference.get() as SurfaceView?
                engine.a(p, view, list, callback, bundle, providerType, hashSet, null)
            }
        }
    }
}
