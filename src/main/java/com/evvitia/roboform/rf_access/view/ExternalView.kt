/*
 * Base class for a window drawn over other apps on behalf of an RFAccessService; subclasses supply
 * the title and the content view, plus optional show and hide animators. Both constructors call
 * init, which stores the service, sets its theme, derives the drawing context and creates the
 * child list; inflateContent relies on that context and must come after it. Inflated content
 * reports every touch and scroll to LockTimer.onUserActivity. The class also tracks shown and
 * ready flags, a parent/child tree of views and a cancellable job that updates the lock timer.
 */
package com.evvitia.roboform.rf_access.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rf_access.RFAccessService
import com.evvitia.roboform.secure.LockTimer
import d6.k1_2
import h10.s0_2
import listeners.ExternalViewListener
import overlay.OverlayUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

abstract class ExternalView {

    var listener: ExternalViewListener? = null
    /**
     * A work-stealing pool with parallelism 10 backs scope, so jobs launched on it run off the
     * calling thread.
     */
    private val dispatcher = Executors.newWorkStealingPool(10).asCoroutineDispatcher()
    val scope = CoroutineScope(dispatcher)
    /**
     * Starts true; show clears it, and only markReady sets it again.
     */
    private var ready = true
    private var shown: Boolean = false

    lateinit var service: RFAccessService
        private set
    lateinit var context: Context
        private set
    private var arguments: Bundle? = null

    var updateJob: Job? = null
        private set
    var contentView: View? = null
        private set

    private var touchListener: View.OnTouchListener? = null

    /**
     * The default fills the screen at 0,0, so size reports MATCH_PARENT (-1) for both sides until
     * setSize is called.
     */
    var layoutParams: WindowManager.LayoutParams = createExternalViewDefaultLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

    var parentView: ExternalView? = null
        private set
    /**
     * Nullable only before init runs; init assigns a new list, so add and remove work after
     * construction. A copy-on-write list lets notifyChildrenAttached iterate while children add or
     * remove themselves.
     */
    private var childViews: CopyOnWriteArrayList<ExternalView>? = null

    abstract val title: String

    open val size: Point
        get() = Point(layoutParams.width, layoutParams.height)

    val position: Point
        get() = Point(layoutParams.x, layoutParams.y)

    /**
     * Both constructors go through init so the lateinit service and context are set before any
     * other member is used.
     */
    constructor(service: RFAccessService) {
        init(service, null)
    }

    constructor(service: RFAccessService, bundle: Bundle?) {
        init(service, bundle)
    }

    open fun onCreate(savedInstanceState: Bundle?) {
    }

    abstract fun createView(context: Context, inflater: LayoutInflater): View?

    open fun createShowAnimator(): ValueAnimator? {
        return null
    }

    open fun createHideAnimator(): ValueAnimator? {
        return null
    }

    open fun onPause() {
    }

    open fun markReady() {
        ready = true
    }

    fun isReady(): Boolean {
        return ready
    }

    open fun show() {
        shown = true
        ready = false
    }

    fun isShown(): Boolean {
        RfLogger.debug("ExternalView", "Is Shown $shown")
        return shown
    }

    /**
     * The view is unlinked from its parent and the listener is notified before shown is cleared,
     * so the listener still sees isShown() return true.
     */
    open fun dismiss() {
        contentView?.clearFocus()
        detachFromParent()
        listener?.onDismiss(this)
        shown = false
    }

    open fun onParentAttached(parent: ExternalView) {
    }

    /**
     * The view's own listener is told first, then each child's onParentAttached receives this
     * view.
     */
    fun notifyChildrenAttached() {
        listener?.onAttached(this)
        childViews?.forEach { it.onParentAttached(this) }
    }

    /**
     * Only the new parent gains this view as a child; the previous parent's list is changed only
     * by detachFromParent.
     */
    fun setParent(parent: ExternalView?) {
        parentView = parent
        parentView?.addChild(this)
    }

    fun removeChild(childView: ExternalView) {
        childViews?.remove(childView)
    }

    fun addChild(childView: ExternalView) {
        childViews?.add(childView)
    }

    /**
     * The theme is set on the service before the overlay context is created from it. Every call
     * starts a new empty child list, dropping any children already registered.
     */
    fun init(service: RFAccessService, bundle: Bundle?) {
        this.service = service
        service.setTheme(Preferences.getThemeId())
        context = OverlayUtils.createOverlayContext(service)
        arguments = bundle
        childViews = CopyOnWriteArrayList()
    }

    open fun cancelUpdates() {
        this.updateJob?.cancel()
    }

    /**
     * Any earlier job is cancelled and replaced, so updateJob always refers to the most recent
     * launch.
     */
    fun addUpdateLockTimer() {
        this.updateJob?.cancel()
        this.updateJob = this.scope.launch(s0_2.a()) {
            LockTimer.update()
        }
    }

    /**
     * With TOP|START gravity, x and y are offsets from the top-left corner. The default
     * FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
     */
    fun createExternalViewDefaultLayoutParams(width: Int, height: Int, x: Int = 0, y: Int = 0, flags: Int = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL): WindowManager.LayoutParams {
        val type = OverlayUtils.getOverlayWindowType()

        val layoutParams = WindowManager.LayoutParams(width, height, x, y, type, flags, PixelFormat.TRANSLUCENT)

        layoutParams.gravity = Gravity.TOP or Gravity.START
        return layoutParams
    }

    /**
     * Only layoutParams is changed; no window update is made here.
     */
    fun setPosition(x: Int, y: Int) {
        layoutParams.x = x
        layoutParams.y = y
    }

    fun setSize(width: Int, height: Int) {
        layoutParams.width = width
        layoutParams.height = height
    }

    fun setTouchListener(touchListener: View.OnTouchListener?) {
        this.touchListener = touchListener
    }

    fun setContentVisibility(visibility: Int) {
        contentView?.visibility = visibility
    }

    /**
     * onCreate receives the stored arguments before createView runs, so subclasses can prepare
     * state first.
     */
    fun inflateContent() {
        val inflater = ContextThemeWrapper(context, Preferences.getThemeId()).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        onCreate(arguments)
        contentView = createView(context, inflater)
        contentView?.let { k1_2.t0(it, 4) }
        attachTouchHandlers(contentView)
    }

    /**
     * Overrides replace both the scroll hook and the touch hook unless they call super.
     */
    open fun attachTouchHandlers(dialogView: View?) {
        dialogView?.viewTreeObserver?.addOnScrollChangedListener {
            onScrollChanged()
        }
        dialogView?.setOnTouchListener { v, event -> dispatchTouch(v, event) }
    }

    fun detachFromParent() {
        parentView?.removeChild(this)
    }

    private fun onScrollChanged() {
        RfLogger.debug("touch_trace", "onScroll changed")
        LockTimer.onUserActivity()
    }

    /**
     * Returns false so the event is not consumed and normal handling continues; the value returned
     * by touchListener is ignored.
     */
    private fun dispatchTouch(v: View, event: MotionEvent): Boolean {
        RfLogger.debug("touch_trace", "dispatchTouchEvent on External Dialog")
        LockTimer.onUserActivity()
        touchListener?.onTouch(v, event)
        return false
    }

    companion object
}
