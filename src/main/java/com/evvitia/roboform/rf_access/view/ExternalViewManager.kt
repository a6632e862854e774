/*
 * Keeps a list of ExternalView overlays and adds them to or removes them from the WindowManager
 * for RFAccessService. showView lists a view and adds it to the window, arming a five-second
 * auto-hide through DismissRunnable and AttachListener; if the add fails, the view is hidden
 * again. Hiding goes through animateHide, which runs the view's hide animator and detaches the
 * view when it ends, or detaches at once when there is no animator. Show, hide and move animations
 * report start and end through busyState, exposed as busyFlow. A BadTokenException from a window
 * call invalidates OverlayPermission.
 */
package com.evvitia.roboform.rf_access.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.c0_2
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.permission.OverlayPermission
import com.evvitia.roboform.rf_access.RFAccessService
import contextutil.ContextProvider
import display.DisplayMetricsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.StateLiveData
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class ExternalViewManager(private val service: RFAccessService) {

    /**
     * Wall-clock millis of the last successful show or the last hide request; read through
     * getLastUpdateTime.
     */
    private var lastUpdateTime: Long = 0L
    private val context = ContextProvider.getContext(service)

    /**
     * Copy-on-write, so hideAll can call hideView while looping, and the unsynchronized readers
     * can iterate while entries are added or removed.
     */
    private val views: MutableList<ExternalView> = CopyOnWriteArrayList<ExternalView>()

    /**
     * Emits true when an animation starts or repeats, and false when it ends or is cancelled.
     */
    private val busyState = StateLiveData()
    val busyFlow: c0_2<Boolean> = busyState

    /**
     * Uptime of the last started show or hide animation. A new one that starts less than
     * minAnimationInterval later gets duration 0: after a start at 1000 ms, one at 1200 runs
     * instantly and one at 1300 animates.
     */
    private var lastAnimationTime = 0L
    private val minAnimationInterval = 250L

    companion object {
        val TAG = ExternalViewManager::class.java.name
    }

    /**
     * Runs on the main thread, at once when already on it and dispatched otherwise. The pending
     * auto-hide runnable is cancelled first so it cannot fire for a removed view; any error is
     * logged and swallowed.
     */
    fun removeViewAsync(view: View) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                clearAutoHide(view)
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeViewImmediate(view)
            } catch (e: Exception) {
                RfLogger.warning(TAG, e.message, e)
            }
        }
    }

    @Synchronized
    fun showView(externalView: ExternalView) {
        RfLogger.debug(TAG, "show " + externalView.getViewTag())
        // A view already in the list is ignored. It is listed before the window add, so a failed
        // add still goes through hideView and leaves the list.
        if (views.contains(externalView))
            return
        views.add(externalView)
        externalView.setManager(this)
        externalView.prepare()
        if (!addViewToWindow(externalView)) {
            hideView(externalView)
        } else {
            lastUpdateTime = Calendar.getInstance().time.time
        }
    }

    fun showDefaultView() {
        val view = DefaultExternalView(service)
        showView(view)
    }

    // Hides the view if it does not get attached to the window within five seconds.
    fun scheduleAutoHide(view: ExternalView) {
        // A view without a root View gets no auto-hide.
        val v = view.getView()?: return
        // Cancels a runnable left by an earlier schedule on the same View, so only one auto-hide
        // is pending.
        clearAutoHide(v)
        try {
            val attachListenerRef = AtomicReference<View.OnAttachStateChangeListener?>()

            val runnable = DismissRunnable(attachListenerRef, v, this, view)
            val attachListener = AttachListener(v, runnable, attachListenerRef)

            // DismissRunnable and AttachListener share this reference; whichever runs first clears
            // it and cancels the other.
            attachListenerRef.set(attachListener)

            // Keeps the runnable in the View tag so that clearAutoHide can find and cancel it;
            // this replaces any existing tag.
            v.tag = WeakReference(runnable)
            v.postDelayed(runnable, TimeUnit.SECONDS.toMillis(5))
            v.addOnAttachStateChangeListener(attachListenerRef.get())
        } catch (e: Exception) {
            RfLogger.warning(TAG, e.message, e)
        }
    }

    /**
     * Acts only when the tag is a WeakReference and leaves any other tag untouched. It clears the
     * tag even if the referent is gone or is not a Runnable.
     */
    private fun clearAutoHide(view: View){
        try {
            when (val tag = view.tag) {
                is WeakReference<*> -> {
                    val obj = tag.get()
                    if (obj is Runnable) {
                        view.removeCallbacks(obj)
                    }
                    view.tag = null
                }
            }
        } catch (e: Exception) {
            RfLogger.warning(TAG, e.message, e)
        }
    }

    @Synchronized
    fun updateView(externalView: ExternalView) {
        RfLogger.debug(
            TAG,
            "update " + externalView.getViewTag()
        )
        // Only attached views are laid out again. The layout update runs on the main thread, and a
        // failed update hides the view.
        if (externalView.isAttached()) {
            CoroutineScope(Dispatchers.Main.immediate).launch {
                val v = externalView.getView()
                if (v != null && !updateViewLayout2(v, externalView.getWindowParams())) {
                    hideView(externalView)
                }
            }
        }
    }

    /**
     * Returns false instead of throwing. A BadTokenException, thrown directly or as the cause,
     * also invalidates OverlayPermission.
     */
    private fun updateViewLayout2(view: View, params: WindowManager.LayoutParams): Boolean {
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.updateViewLayout(view, params)
            return true
        } catch (e: Throwable) {
            if (e is WindowManager.BadTokenException || e.cause is WindowManager.BadTokenException) {
                OverlayPermission.invalidate()
            }
            return false
        }
    }

    /**
     * Returns true even when the view has no root View; nothing is added then, but onShow and the
     * show animator still run. Any throwable is logged and gives false.
     */
    fun addViewToWindow(view: ExternalView?): Boolean {
        if (view == null) return false
        return try {
            val v = view.getView()
            if (v != null) {
                // Scheduled before addView, so the attach listener is registered before the view
                // can attach.
                scheduleAutoHide(view)
                val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.addView(v, view.getWindowParams())
            }
            view.onShow()
            val animator = view.getShowAnimator()
            if (animator != null) {
                val currentTime = SystemClock.uptimeMillis()
                if (currentTime - lastAnimationTime < minAnimationInterval) {
                    animator.duration = 0
                }
                val listener = object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        busyState.emit(true)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        busyState.emit(false)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        busyState.emit(false)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        busyState.emit(true)
                    }
                }
                animator.addListener(listener)
                animator.start()
                // Recorded after start, so the 250 ms throttle counts from when this animation
                // began.
                lastAnimationTime = SystemClock.uptimeMillis()
            }
            true
        } catch (e: Throwable) {
            RfLogger.error(
                TAG,
                "ExternalViewManager::addExternalView err:$e"
            )
            if (e is WindowManager.BadTokenException || e.cause is WindowManager.BadTokenException) {
                OverlayPermission.invalidate()
            }
            false
        }
    }

    /**
     * True when any listed view carries the RF button tag.
     */
    fun containsRfButton() = findView("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag") != null

    /**
     * The list entry is dropped on the calling thread, while the window removal may be dispatched
     * to the main thread.
     */
    private fun detachView(view: ExternalView) {
        view.onRemoved()
        view.getView()?.let { removeViewAsync(it) }
        views.remove(view)
    }

    @Synchronized
    fun findView(tag: String): ExternalView? {
        for (view in views) {
            if (view.getViewTag() == tag) {
                return view
            }
        }
        return null
    }

    fun getLastUpdateTime(): Long {
        return lastUpdateTime
    }

    fun getScreenSize() = DisplayMetricsProvider.getInstance().getScreenSize()

    @Synchronized
    fun getViewCount(): Int {
        return views.size
    }

    fun getScreenHeight(): Int {
        return getScreenSize().y
    }

    fun getScreenWidth(): Int {
        return getScreenSize().x
    }

    /**
     * An RF button on its own counts as no visible views; any view with another tag makes this
     * true.
     */
    fun hasVisibleViews(): Boolean {
        if (views.isEmpty())
            return false
        for (view in views) {
            if (view.getViewTag() != "com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")
                return true
        }
        return false
    }

    @Synchronized
    fun hideView(externalView: ExternalView) {
        RfLogger.debug(TAG, "hide by view " + externalView.getViewTag())
        animateHide(externalView)
    }

    @Synchronized
    fun hideViewsByTag(tag: String) {
        RfLogger.debug(TAG, "hide by tag $tag")
        for (externalView in views) {
            if (externalView.getViewTag() == tag) {
                animateHide(externalView)
            }
        }
    }

    @Synchronized
    fun hideAll() {
        RfLogger.debug(TAG, "hideAll")
        for (view in views) {
            hideView(view)
        }
        RfLogger.debug(TAG, "hideAll end")
    }

    fun hideProgressView() {
        hideViewsByTag("ProgressExternalView")
    }

    /**
     * Moves the view from its current window x,y to the target over 350 ms with deceleration,
     * calling update on each frame. This move is not throttled by lastAnimationTime. Android's
     * Animator also calls onAnimationEnd after a cancel, so onEnd runs in that case too.
     */
    fun animateToPosition(externalView: ExternalView?, x: Int, y: Int, onEnd: ((Unit) -> Unit)?) {
        val externalView: ExternalView = externalView ?: return
        val initialX = externalView.getWindowParams().x
        val initialY = externalView.getWindowParams().y
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.addUpdateListener { animation ->
            val t = animation.animatedValue as Float
            // toInt truncates the step: moving from x 100 to 300, t 0.333 gives 66.6 → 66, so the
            // view sits at 166.
            val xd = ((x - initialX) * t).toInt() + initialX
            val yd = ((y - initialY) * t).toInt() + initialY
            externalView.setPosition(xd, yd)
            externalView.update()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                busyState.emit(true)
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke(Unit)
                busyState.emit(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                busyState.emit(false)
            }

            override fun onAnimationStart(animation: Animator) {
                busyState.emit(true)
            }
        })
        animator.duration = 350
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Forwards the change to every listed view without passing the configuration itself.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        for (externalView in views) {
            externalView.onConfigurationChanged()
        }
    }

    fun animateHide(externalView: ExternalView?) {
        // A null view, or one whose isHiding is already true, is ignored, so repeated hide calls
        // start only one animation.
        if (externalView == null || externalView.isHiding())
            return
        externalView.onHide()
        val animator: ValueAnimator? = externalView.getHideAnimator()
        if (animator != null) {
            val currentTime = SystemClock.uptimeMillis()
            if (currentTime - lastAnimationTime < minAnimationInterval) {
                animator.duration = 0 // disable animation
            }
            val hideAnimationEndListener = object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    busyState.emit(false)
                }
                override fun onAnimationEnd(animation: Animator) {
                    // Detaches only a view still in the list.
                    if (views.contains(externalView)) {
                        detachView(externalView)
                    }
                    busyState.emit(false)
                }

                override fun onAnimationStart(animation: Animator) {
                    busyState.emit(true)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    busyState.emit(true)
                }
            }
            animator.addListener(hideAnimationEndListener)
            animator.start()
            lastAnimationTime = SystemClock.uptimeMillis()
        } else {
            // With no hide animator the view is detached at once, and busyState is not touched.
            detachView(externalView)
        }
        // Set when the hide starts, not when the detach finishes.
        lastUpdateTime = Calendar.getInstance().time.time
    }
}
