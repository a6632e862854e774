/*
 * Shows a floating button in an accessibility overlay that sits on the right edge of the screen,
 * can be dragged up and down, shrinks after three seconds without touches, stays above the
 * on-screen keyboard and remembers its position per screen key in shared preferences. createView
 * picks a saved or default position and clamps it; onShown starts the inactivity timer and waits
 * for the keyboard; onTouch drives the COLLAPSE and MOVE states and settles the button on release;
 * expand and collapse hand the motion to the manager. The touch handler, the settle animation and
 * collapse share mMotionPosition, mCollapsePosition and state. onRestoreState must run before
 * createView or onTouch, because it sets the pixel sizes and the lateinit mMotionPosition they
 * read.
 */
package com.evvitia.roboform.rf_access.view

import com.evvitia.lib_util.util.logs.RfLogger

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.edit
import com.evvitia.roboform.App
import com.evvitia.roboform.rf_access.RFAccessService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.content.res.AppCompatResources
import android.util.TypedValue
import unnamed.AccessOverlayBounds
import unnamed.AuthLog
import unnamed.ExpandCollapseListener
import unnamed.ExternalViewManager
import unnamed.ImeEdges
import unnamed.LayoutIds
import unnamed.OverlayView
import unnamed.ResourceIds
import unnamed.ViewIds2
import androidx.core.view.ViewCompat
import androidx.core.graphics.Insets

/**
 * Overlay window holding the button; it is its own touch listener and keeps its window position in
 * layoutParams, changing it only through moveWindowTo.
 */
internal class RFButtonExternalView : OverlayView, View.OnTouchListener {
    /**
     * MOVE is set both during a drag and by expand and collapse while their motion runs, and
     * clicks are ignored in it; onTouch ignores touches in EXPAND.
     */
    enum class State {
        COLLAPSE, MOVE, EXPAND
    }

    /**
     * The touch point and the window position when the current gesture started.
     */
    private class MotionPosition {
        /**
         * Both points are shifted by the same offset during a drag, so their difference, which is
         * the finger's offset inside the button, stays constant.
         */
        val touchPoint = Point()
        val windowPoint = Point()
    }

    @JvmField
    var state: State = State.COLLAPSE
    /**
     * True while the inactivity timer has the button shrunk to half size; the next touch animates
     * it back and clears the flag when that animation ends.
     */
    private var pressed: Boolean = false
    /**
     * Used both as the image scale and as the factor on the dp sizes below.
     */
    private val scale: Float = 0.75f

    /**
     * Mode 0 is the private mode; keys are "x-" and "y-" followed by the manager's screen key.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("rf_access_position_prefs", 0)
    }

    private var inactivityJob: Job? = null
    /**
     * Holds the running settle animation so that a new press, a drag or another settle can cancel
     * it; cleared when it ends or is cancelled.
     */
    internal var moveAnimator: ValueAnimator? = null
    /**
     * 56 dp × 0.75 = 42 dp; at 480 dpi that is 3 × 42 = 126 px.
     */
    internal var buttonSizePx: Int = 0
    /**
     * 72 dp × 0.75 = 54 dp, 162 px at 480 dpi; the window and every bounds check use this size,
     * not buttonSizePx.
     */
    private var expandedSizePx: Int = 0
    @JvmField
    var expandDelegate: OverlayView? = null
    /**
     * Position collapse returns to; moveWindowTo overwrites it on every move, including each drag
     * and animation frame.
     */
    private lateinit var mCollapsePosition: Point
    private lateinit var mMotionPosition: MotionPosition

    constructor(service: RFAccessService) : super(service)

    constructor(service: RFAccessService, bundle: Bundle?) : super(service, bundle)


    /**
     * When set, a click goes to this listener and neither expands nor collapses the button.
     */
    var hostListener: View.OnClickListener? = null

    companion object {
        /**
         * 4 dp as pixels (densityDpi / 160 is the density): 12 px at 480 dpi. Without an app
         * context it is 0, so the first move event of any size starts a drag.
         */
        internal val TOUCH_SLOP_PX: Int = run {
            val ctx = App.appContext
            if (ctx != null) {
                (ctx.resources.displayMetrics.densityDpi / 160f * 4f).toInt()
            } else {
                0
            }
        }

        /**
         * 32 dp gap kept between the button and the keyboard: 96 px at 480 dpi; 0 without an app
         * context.
         */
        internal val IME_MARGIN_PX: Int = run {
            val ctx = App.appContext
            if (ctx != null) {
                (ctx.resources.displayMetrics.densityDpi / 160f * 32f).toInt()
            } else {
                0
            }
        }
    }

    /**
     * At 420 dpi: 2.625 × 42 = 110.25 → 110 px for the button and 2.625 × 54 = 141.75 → 141 px
     * expanded; toInt truncates.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        buttonSizePx = (context.resources.displayMetrics.densityDpi / 160f * (56f * scale)).toInt()
        expandedSizePx = (context.resources.displayMetrics.densityDpi / 160f * (72f * scale)).toInt()
        mMotionPosition = MotionPosition()
    }

    /**
     * Returns null only when no manager is available; a full-screen keyboard makes
     * findDefaultPosition throw, and the catch hides the window by tag but still returns the
     * inflated view.
     */
    override fun createView(context: Context, inflater: LayoutInflater): View? {
        val view = inflater.inflate(LayoutIds.v_external_rf_button, null as ViewGroup?)
        view?.let {
            (it.findViewById<View>(ViewIds2.start) as AppCompatImageButton).apply {
                scaleX = scale
                scaleY = scale
            }
        }
        view.setOnClickListener { clicked ->
            // Clicks are ignored while the button moves; a host listener takes the click instead
            // of expand or collapse.
            if (state != State.MOVE) {
                val host = hostListener
                if (host != null) {
                    host.onClick(clicked)
                } else if (state == State.EXPAND) {
                    collapse()
                } else {
                    expand()
                }
            }
        }

        try {
            val manager = this.getManager() ?: return null

            // The saved position is already clamped on load; clamping again covers the default
            // position too.
            val savedPos = loadSavedPosition(manager)
            val finalPos = savedPos ?: findDefaultPosition(manager)

            val safe = clampToBounds(finalPos, manager)
            // First assignment of the lateinit collapse position; moveWindowTo or collapse would
            // throw if called before this.
            mCollapsePosition = Point(safe.x, safe.y)

            // The window is a square of the expanded size placed at the clamped point.
            layoutParams = createLayoutParams(
                expandedSizePx,
                expandedSizePx,
                safe.x,
                safe.y,
                8
            )
            return view
        } catch (e: IllegalStateException) {
            this.getManager()?.hideByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")
            return view
        }
    }

    override fun getViewName(): String {
        return "com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag"
    }

    /**
     * Reports the collapsed button size even though the window is laid out at the expanded size.
     */
    override fun getSize(): Point {
        return Point(buttonSizePx, buttonSizePx)
    }

    /**
     * Re-derives the position after the host area changes, then, after 500 ms, settles above the
     * keyboard without animating and saves the result.
     */
    fun onHostBoundsChanged() {
        AuthLog.logVerbose("com.evvitia.roboform.rf_access.view.e", "onHostBoundsChanged")

        try {
            val manager = this.getManager() ?: return
            val savedPos = loadSavedPosition(manager)
            val targetPos = savedPos ?: findDefaultPosition(manager)

            val safe = clampToBounds(targetPos, manager)
            // Moves only when the clamped point differs; otherwise it just relayouts so the new
            // bounds take effect.
            if (safe != getPosition()) {
                moveWindowTo(safe)
            } else {
                updateLayout()
            }

            val child = overlayView
            if (child != null) {
                child.postDelayed({
                    settleAboveIme(false)
                    savePosition(getPosition(), manager)
                }, 500L)
            }
        } catch (e: IllegalStateException) {
            this.getManager()?.hideByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")
        }
    }

    override fun onShown() {
        super.onShown()
        accessView = this
        startInactivityTimer()

        val child = overlayView ?: return
        // A mutable holder lets the anonymous Runnable count its own runs: checks at 500, 1000 and
        // 1500 ms, the third settling whether or not a keyboard is seen.
        val attempts = Ref.ObjectRef<Int>()
        attempts.element = 0
        // The keyboard may open after the button; up to three checks, 500 ms apart, move the
        // button above it once it is there.
        child.postDelayed(object : Runnable {
            override fun run() {
                attempts.element = attempts.element + 1
                if (getWindowInsets2().bottom > 0 || attempts.element >= 3) {
                    settleAboveIme(true)
                } else {
                    child.postDelayed(this, 500L)
                }
            }
        }, 500L)
    }

    /**
     * Returning true consumes the event; false is returned in EXPAND and for a press that ends a
     * previous MOVE.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        AuthLog.logVerbose("com.evvitia.roboform.rf_access.view.e", "onTouch $state -> $event")

        // Restore the full size of a button shrunk by inactivity
        if (pressed) {
            overlayView?.let { child ->
                child.pivotX = child.width.toFloat()
                child.pivotY = child.height / 2f
                child.animate().scaleX(1f).scaleY(1f).setDuration(180L)
                    .withEndAction { pressed = false }.start()
            }
        }

        // Reset inactivity timer on every touch
        startInactivityTimer()

        // If in EXPAND state, ignore touches
        if (state == State.EXPAND) {
            return false
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Cancel any ongoing animation
                try {
                    moveAnimator?.cancel()
                } catch (e: Throwable) {
                }

                // Store touch point and position
                val touchX = event.rawX.toInt()
                val touchY = event.rawY.toInt()
                val touchPoint = Point(touchX, touchY)
                val motion = mMotionPosition
                val windowPoint = getPosition()

                (motion.touchPoint as Point).set(touchPoint.x, touchPoint.y)
                (motion.windowPoint as Point).set(windowPoint.x, windowPoint.y)

                RfLogger.logDebug("com.evvitia.roboform.rf_access.view.e", "touch position $touchPoint")
                RfLogger.logDebug("com.evvitia.roboform.rf_access.view.e", "window position ${getPosition()}")
                // ACTION_UP does not reset MOVE, so a finished drag or an expand or collapse
                // leaves state at MOVE; the next press only returns it to COLLAPSE and is not
                // consumed.
                if (state == State.MOVE) {
                    state = State.COLLAPSE
                    return false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Cancel any ongoing animation
                try {
                    moveAnimator?.cancel()
                } catch (e: Throwable) {
                }

                val touchX = event.rawX.toInt()
                val touchY = event.rawY.toInt()
                val currentTouchPoint = Point(touchX, touchY)

                val startTouchPoint = mMotionPosition.touchPoint as Point

                // Manhattan distance from the press point: dx 5 and dy 8 give 13, which passes a
                // 12 px slop.
                val deltaX = Math.abs(currentTouchPoint.x - startTouchPoint.x)
                val deltaY = Math.abs(currentTouchPoint.y - startTouchPoint.y)
                val totalMove = deltaX + deltaY
                if (state == State.MOVE) {
                    // Already in MOVE state; only the vertical movement is followed
                    val moveDelta = Point((mMotionPosition.touchPoint as Point).x, currentTouchPoint.y)
                    val motion = mMotionPosition
                    val touch = motion.touchPoint as Point
                    val offsetX = moveDelta.x - touch.x
                    val offsetY = moveDelta.y - touch.y
                    touch.offset(offsetX, offsetY)
                    (motion.windowPoint as Point).offset(offsetX, offsetY)
                    applyMotionPosition()
                    return true
                }
                // Only the first event past the slop enters here; later moves take the MOVE branch
                // above.
                if (totalMove >= TOUCH_SLOP_PX) {
                    // Exceeded slop: enter MOVE state
                    state = State.MOVE
                    val moveDelta = Point((mMotionPosition.touchPoint as Point).x, currentTouchPoint.y)
                    val motion = mMotionPosition
                    val touch = motion.touchPoint as Point
                    val offsetX = moveDelta.x - touch.x
                    val offsetY = moveDelta.y - touch.y
                    touch.offset(offsetX, offsetY)
                    (motion.windowPoint as Point).offset(offsetX, offsetY)
                    applyMotionPosition()
                }
            }

            MotionEvent.ACTION_UP -> {
                // Animates the button above the keyboard if needed and saves the final position.
                settleAboveIme(true)
            }
        }

        return true
    }

    /**
     * Cancelling the previous job means only the latest timer fires, three seconds after the last
     * touch or show.
     */
    private fun startInactivityTimer() {
        inactivityJob?.cancel(null)
        // Shrinks the button towards the screen edge after a period without touches
        inactivityJob = lazyScope.launch {
            delay(3000L)
            val child = overlayView ?: return@launch
            // lazyScope runs on a worker pool; views animate only on the main thread.
            withContext(Dispatchers.Main) {
                // The pivot at the right middle edge makes the button shrink towards the screen
                // edge it is clamped to.
                child.pivotX = child.width.toFloat()
                child.pivotY = child.height / 2f
                child.animate().scaleX(0.5f).scaleY(0.5f).setDuration(180L).start()
                pressed = true
            }
        }
    }

    /**
     * Sets MOVE so clicks are ignored while the manager animates the window; with no delegate the
     * view is detached instead.
     */
    fun expand() {
        AuthLog.logVerbose("com.evvitia.roboform.rf_access.view.e", "expand")
        if (expandDelegate == null) {
            detachView()
            return
        }
        state = State.MOVE

        val afterAnimation = ExpandCollapseListener(this, 1)
        val manager = getManager()
        if (manager != null) {
            // With a 2400 px window and a width of 162 the target y is −1200 + 162 = −1038; on
            // windows under 1600 px the button is hidden and the target is −height/2, e.g. −750
            // for 1500.
            val movePoint = Point(0, -manager.getWindowSize().y / 2 + layoutParams.width)
            val targetY: Int
            if (manager.getWindowSize().y < 1600) {
                overlayView?.let {
                    it.visibility = View.GONE
                }
                targetY = -manager.getWindowSize().y / 2
            } else {
                targetY = movePoint.y
            }
            manager.animateMove(this, movePoint.x, targetY, afterAnimation)
        }
    }

    /**
     * Keyboard edges in pixels, trying three sources in turn and using each only if the earlier
     * ones gave all zeros: the platform IME insets on API 30+, the compat root insets of the
     * attached view, then the bounds of the input method window; any failure yields zeros, as does
     * a missing overlay view.
     */
    fun getWindowInsets2(): ImeEdges {
        val decorView = overlayView ?: return ImeEdges(0, 0, 0, 0)
        var leftInset = 0
        var topInset = 0
        var rightInset = 0
        var bottomInset = 0

        try {
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val insets = windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.ime())
                    leftInset = maxOf(0, insets.left)
                    topInset = maxOf(0, insets.top)
                    rightInset = maxOf(0, insets.right)
                    bottomInset = maxOf(0, insets.bottom)
                } catch (e: Throwable) {
                }
            }

            // Fall back to the compat insets of the attached view
            if (leftInset == 0 && topInset == 0 && rightInset == 0 && bottomInset == 0) {
                if (decorView.isAttachedToWindow) {
                    val compatInsets = ViewCompat.getRootWindowInsets(decorView)
                    if (compatInsets != null) {
                        val ime = compatInsets.getInsets(8)
                        if (ime != null) {
                            leftInset = maxOf(leftInset, ime.left)
                            topInset = maxOf(topInset, ime.top)
                            rightInset = maxOf(rightInset, ime.right)
                            bottomInset = maxOf(bottomInset, ime.bottom)
                        }
                    }
                    // The visibility-ignoring insets can report keyboard space even when it is
                    // hidden; Insets.NONE counts as nothing, and the exception some types raise is
                    // swallowed.
                    if (leftInset == 0 && topInset == 0 && rightInset == 0 && bottomInset == 0 && compatInsets != null) {
                        var ime: Insets? = null
                        try {
                            val ignoringVisibility = compatInsets.getInsetsIgnoringVisibility(8)
                            if (ignoringVisibility != Insets.NONE) {
                                ime = ignoringVisibility
                            }
                        } catch (e: IllegalArgumentException) {
                        }
                        if (ime != null) {
                            leftInset = maxOf(leftInset, ime.left)
                            topInset = maxOf(topInset, ime.top)
                            rightInset = maxOf(rightInset, ime.right)
                            bottomInset = maxOf(bottomInset, ime.bottom)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }

        // Fall back to the bounds of the input method window
        if (leftInset == 0 && topInset == 0 && rightInset == 0 && bottomInset == 0) {
            try {
                val windowInfos = service.windows
                val windowSize = getManager()?.getWindowSize() ?: Point(0, 0)
                val rect = Rect()

                // Only the first input method window is used; each edge counts only if the rect
                // touches it. A keyboard with top 1500 reaching the bottom of a 2400 px window
                // gives bottom 900; the callers read only bottom.
                for (window in windowInfos) {
                    if (window.type == 2) { // TYPE_INPUT_METHOD
                        window.getBoundsInScreen(rect)
                        if (rect.top <= 0) {
                            topInset = maxOf(topInset, rect.height())
                        }
                        if (rect.left <= 0) {
                            leftInset = maxOf(leftInset, rect.width())
                        }
                        if (rect.bottom >= windowSize.y) {
                            bottomInset = maxOf(bottomInset, windowSize.y - rect.top)
                        }
                        if (rect.right >= windowSize.x) {
                            rightInset = maxOf(rightInset, windowSize.x - rect.left)
                        }
                        break
                    }
                }
            } catch (e: Throwable) {
            }
        }

        return ImeEdges(leftInset, topInset, rightInset, bottomInset)
    }

    /**
     * Every position change passes through here, so the collapse target always equals the last
     * position applied.
     */
    fun moveWindowTo(point: Point) {
        layoutParams.apply {
            this.x = point.x
            this.y = point.y
        }
        mCollapsePosition.x = getPosition().x
        mCollapsePosition.y = getPosition().y
        updateLayout()
    }

    /**
     * Drag positions are clamped like any other point, which drops their x and pins the button to
     * the right edge.
     */
    fun applyMotionPosition() {
        val manager = getManager()
        val motion = mMotionPosition

        if (manager == null) {
            moveWindowTo(motion.windowPoint as Point)
        } else {
            val windowPoint = motion.windowPoint as Point
            val clamped = clampPointToBounds(windowPoint.y, manager)
            moveWindowTo(clamped)
        }
    }

    /**
     * Uses the expanded size as the view size so clamping leaves room for the whole window.
     */
    fun computeBounds(manager: ExternalViewManager): AccessOverlayBounds {
        val windowSize = manager.getWindowSize()
        val topInset = manager.getSystemInset(true)
        val bottomInset = manager.getSystemInset(false)

        return AccessOverlayBounds(
            windowSize.x,
            windowSize.y,
            expandedSizePx,
            topInset,
            bottomInset
        )
    }

    /**
     * Width 1080 and view 162 give x 918; with height 2400, top inset 100 and bottom inset 50, y
     * is kept in 100..2188, so 2300 → 2188 and 20 → 100. maxY never falls below minY on small
     * screens.
     */
    fun clampPointToBounds(y: Int, manager: ExternalViewManager): Point {
        val bounds = computeBounds(manager)
        val w = bounds.widthPx
        val h = bounds.heightPx
        val view = bounds.viewSizePx
        val topInset = bounds.topUnsafeInsetPx
        val bottomInset = bounds.bottomUnsafeInsetPx
        val maxX = (w - view).coerceAtLeast(0)
        val minY = topInset.coerceAtLeast(0)
        val maxY = (h - bottomInset.coerceAtLeast(0) - view).coerceAtLeast(minY)

        // The button always sticks to the right edge
        val clampedX = maxX.coerceIn(0, maxX)
        val clampedY = y.coerceIn(minY, maxY)
        return Point(clampedX, clampedY)
    }

    /**
     * Without a manager the key is "unknown"; write failures are swallowed.
     */
    fun savePosition(pos: Point, manager: ExternalViewManager?) {
        try {
            val key = manager?.getScreenKey() ?: "unknown"
            val prefsKeyX = "x-$key"
            val prefsKeyY = "y-$key"
            prefs.edit {
                putInt(prefsKeyX, pos.x)
                putInt(prefsKeyY, pos.y)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * With no keyboard only the current position is saved; a keyboard reaching the top inset
     * counts as full-screen and hides the button. Otherwise the button may only move up: height
     * 2400, keyboard 900, margin 96, bottom inset 50 and view 162 give a limit of 1192, so y 1500
     * → 1192 while y 600 stays.
     */
    fun settleAboveIme(allowAnimate: Boolean) {
        val imeEdges = getWindowInsets2()
        val imeBottom = imeEdges.bottom
        val manager = getManager() ?: return

        val bounds = computeBounds(manager)

        if (imeBottom <= 0) {
            val currentPos = getPosition()
            savePosition(currentPos, manager)
            return
        }

        val topLimit = bounds.topUnsafeInsetPx
        val screenHeight = bounds.heightPx
        if (imeBottom + topLimit >= screenHeight) {
            RfLogger.logWithFlags(12, "com.evvitia.roboform.rf_access.view.e", "settleAboveImeIfNeeded >>> FULL SCREEN IME")
            manager.hideByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")
            return
        }

        val bottomUnsafeInsetLocal = bounds.bottomUnsafeInsetPx
        val viewSizeLocal = bounds.viewSizePx

        val yAboveIme = (screenHeight - imeBottom - IME_MARGIN_PX - bottomUnsafeInsetLocal - viewSizeLocal)
            .coerceAtLeast(topLimit)

        val targetY = getPosition().y.coerceIn(topLimit, yAboveIme)
        val clampedPoint = clampPointToBounds(targetY, manager)
        // The y stays the keyboard-limited value; only x comes from the clamp.
        val targetPos = Point(clampedPoint.x, targetY)

        if (allowAnimate && (getPosition().x != targetPos.x || getPosition().y != targetPos.y)) {
            val moveMsg = "moveToAnimated >> " + targetPos
            AuthLog.logVerbose("com.evvitia.roboform.rf_access.view.e", moveMsg)

            val startX = getPosition().x
            val startY = getPosition().y
            val dx = targetPos.x - startX
            val dy = targetPos.y - startY

            try {
                moveAnimator?.cancel()
            } catch (e: Throwable) {
            }

            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 220
                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    // Each frame interpolates from the start captured before the animation, so
                    // mid-animation window moves don't compound.
                    moveWindowTo(Point(startX + (dx * fraction).toInt(), startY + (dy * fraction).toInt()))
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        moveAnimator = null
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The next collapse starts where this move ended.
                        mCollapsePosition.set(getPosition().x, getPosition().y)
                        moveAnimator = null
                    }
                })
            }

            moveAnimator = animator
            animator.start()
        } else {
            moveWindowTo(targetPos)
        }

        // Saved at once with the target, before an animated move has reached it.
        savePosition(targetPos, manager)
    }

    override fun createAnimator(): ValueAnimator {
        // Runs 500 ms from 0 to the button size, but each frame sets the fixed size, so only the
        // repeated relayout varies.
        return ValueAnimator.ofInt(0, buttonSizePx).apply {
            // Sets the start view to the fixed button size on every frame.
            addUpdateListener {
                overlayView?.findViewById<View>(ViewIds2.start)?.let { startView ->
                    val params = startView.layoutParams
                    params.height = buttonSizePx
                    params.width = buttonSizePx
                    startView.layoutParams = params
                    startView.requestLayout()
                }
            }
            interpolator = DecelerateInterpolator()
            duration = 500
        }
    }

    /**
     * Needs both keys; otherwise null makes callers use the default position. The stored x is
     * ignored since clamping rebuilds x from the right edge.
     */
    fun loadSavedPosition(manager: ExternalViewManager): Point? {
        val key = manager.getScreenKey()
        val prefsKeyX = "x-$key"
        val prefsKeyY = "y-$key"

        return if (prefs.contains(prefsKeyX) && prefs.contains(prefsKeyY)) {
            val x = prefs.getInt(prefsKeyX, 0)
            val y = prefs.getInt(prefsKeyY, 0)
            clampToBounds(Point(x, y), manager)
        } else {
            null
        }
    }

    fun clampToBounds(point: Point, manager: ExternalViewManager): Point {
        return clampPointToBounds(point.y, manager)
    }

    /**
     * Bottom of the free area above the keyboard without the IME margin: height 2400, no keyboard
     * and bottom inset 50 give y 2400 − 50 − 162 = 2188. Throws IllegalStateException when the
     * keyboard covers the screen; both callers catch it and hide the button.
     */
    fun findDefaultPosition(manager: ExternalViewManager): Point {
        val bounds = computeBounds(manager)
        val imeBottom = getWindowInsets2().bottom
        val screenHeight = bounds.heightPx
        if (bounds.topUnsafeInsetPx + imeBottom < screenHeight) {
            // Bottom of the free area above the IME
            return clampPointToBounds(
                screenHeight - imeBottom - bounds.bottomUnsafeInsetPx - expandedSizePx,
                manager
            )
        }
        RfLogger.logWithFlags(12, "com.evvitia.roboform.rf_access.view.e", "settleAboveImeIfNeeded >>> FULL SCREEN IME")
        throw IllegalStateException("full screen IME")
    }

    /**
     * Hides the expanded overlay, puts the logo back on the button and moves it back to where it
     * was before expanding. Without an expand delegate the button is closed.
     */
    fun collapse() {
        AuthLog.logVerbose("com.evvitia.roboform.rf_access.view.e", "collapse")
        // MOVE keeps clicks ignored while the button travels back.
        state = State.MOVE
        val delegate = expandDelegate
        if (delegate == null) {
            detachView()
            return
        }
        getManager()?.hideView(delegate)
        overlayView?.findViewById<AppCompatImageButton>(ViewIds2.start)?.let { button ->
            val typedValue = TypedValue()
            // Stays without an image when the theme does not define the logo attribute.
            if (context.theme.resolveAttribute(ResourceIds.icLogoWithoutText, typedValue, true)) {
                button.setImageDrawable(AppCompatResources.getDrawable(button.context, typedValue.resourceId))
            }
        }
        // Returns to the last position applied before expanding, as recorded by moveWindowTo.
        getManager()?.animateMove(this, mCollapsePosition.x, mCollapsePosition.y, ExpandCollapseListener(this, 0))
    }

}
