/*
 * Wraps a Material Snackbar shown on a CoordinatorLayout, with a dark surface background, light
 * text and accent-coloured actions. The two-argument constructor keeps the standard message text.
 * The three-argument one hides that text and inflates a data-bound layout into the snackbar. It
 * then sizes the snackbar to wrap its content, centres it at the bottom and installs a swipe
 * behavior governed by swipeEnabled. After every layout that changes the snackbar's bounds, the
 * onInflated hook runs and the content width is reset from the custom_snackbar_width resource.
 * Callers drive it with show, hide, isShown and addCallback, and subclasses may override
 * onInflated and tag.
 */
package com.evvitia.roboform.snackbar

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.evvitia.roboform.R
import com.evvitia.roboform.util.dpToPixels
import com.evvitia.roboform.util.getThemeColor

abstract class CustomSnackbar {

    /**
     * Taken from the coordinator layout; used for colours, inflation and resource lookups.
     */
    val context: Context

    val snackbar: Snackbar

    /**
     * Read by SwipeBehavior at each swipe attempt, so changing it after show takes effect at once.
     */
    var swipeEnabled = true

    var message: String = ""

    /**
     * Initialised only by the three-argument constructor, which is also the only path that
     * registers adjustWidth, the reader of this field.
     */
    lateinit var binding: ViewDataBinding

    /**
     * SnackbarManager keeps one snackbar a tag in its queue; by default one a snackbar class.
     */
    open val tag: String
        get() = javaClass.name

    constructor(coordinatorLayout: CoordinatorLayout, duration: Int) {
        context = coordinatorLayout.context
        // Created with empty text; the message view is styled here and, for custom layouts, hidden
        // later.
        snackbar = Snackbar.make(coordinatorLayout, "", duration).setActionTextColor(context.getThemeColor(androidx.appcompat.R.attr.colorAccent))
        val snackbarLayout = snackbar.view as SnackbarLayout
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_surface_dark))
        setTextColor(ContextCompat.getColor(context, R.color.primary_text_color_dark))
    }

    /**
     * setTransparentView registers the layout listener that reads binding, and setCustomView
     * assigns binding straight after, before any layout pass can run.
     */
    constructor(coordinatorLayout: CoordinatorLayout, contentResourceId: Int, duration: Int) : this(coordinatorLayout, duration) {
        setTransparentView()
        setCustomView(contentResourceId)
    }


    private fun setTransparentView() {
        val snackbarLayout = snackbar.view as SnackbarLayout
        val messageView = snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        // INVISIBLE keeps the view in the hierarchy, so setTextColor can still find it.
        messageView.visibility = View.INVISIBLE

        // The behavior is swapped on the first global layout, after which the listener removes
        // itself, so the swap happens once.
        snackbarLayout.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val snackbarLayoutParams = snackbarLayout.layoutParams
                if (snackbarLayoutParams is CoordinatorLayout.LayoutParams) {
                    val coordinatorLayoutParams = snackbarLayoutParams
                    coordinatorLayoutParams.setBehavior(SwipeBehavior())
                    snackbarLayout.layoutParams = coordinatorLayoutParams
                }
                snackbarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        snackbar.addCallback(Snackbar.Callback())
        snackbarLayout.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> adjustWidth(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) }

        // The cast throws ClassCastException if the parent does not supply CoordinatorLayout
        // params.
        val snackbarCoordinatorLayoutParams = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        snackbarCoordinatorLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        snackbarCoordinatorLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        snackbarCoordinatorLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        snackbarLayout.layoutParams = snackbarCoordinatorLayoutParams
        snackbarLayout.setPadding(0, 0, 0, 0)
    }


    private fun setCustomView(contentResourceId: Int) {
        val snackbarLayout = snackbar.view as SnackbarLayout
        val contentLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentLayoutParams.gravity = Gravity.START

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), contentResourceId, null, false)
        // Index 0 places the content before the snackbar's existing children, so it is drawn
        // beneath them.
        snackbarLayout.addView(binding.root, 0, contentLayoutParams)
        binding.root.elevation = 4f
    }


    fun addCallback(callback: Snackbar.Callback) {
        snackbar.addCallback(callback)
    }

    fun hide() {
        snackbar.dismiss()
    }

    fun isShown(): Boolean {
        return snackbar.isShown
    }

    private fun adjustWidth(view: View, left: Int, top: Int, right: Int, bottom: Int, prevLeft: Int, prevTop: Int, prevRight: Int, prevBottom: Int) {
        // Only react to a real layout whose bounds have changed
        val hasBounds = left != 0 || top != 0 || right != 0 || bottom != 0
        // For example, moving from all-zero bounds to (0, 1800, 1080, 1950) passes both checks,
        // while a repeat layout with identical bounds is skipped.
        val hasBoundsChanged = left != prevLeft || top != prevTop || right != prevRight || bottom != prevBottom
        if (hasBounds && hasBoundsChanged) {
            onInflated()

            //Resize the content to the configured snackbar width
            val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams
            // WRAP_CONTENT is -2, so a resource value of -2 keeps wrapping; any other value, say
            // 400, is treated as dp and becomes dpToPixels(context, 400f) pixels.
            val windowWidth = context.resources.getInteger(R.integer.custom_snackbar_width)
            if (windowWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.width = dpToPixels(context, windowWidth.toFloat())
            }
            layoutParams.setMargins(0, 0, 0, 0)
            binding.root.layoutParams = layoutParams
        }
    }

    /**
     * Hook that may run several times, once per layout whose bounds change, and always before the
     * content width is reset.
     */
    open fun onInflated() {}

    fun show() {
        snackbar.show()
    }

    fun setTextColor(color: Int) {
        // The non-null assertion throws if the snackbar layout lacks the standard text view.
        val messageView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        messageView.setTextColor(color)
    }

    /**
     * Declared inner so that it reads swipeEnabled from the owning snackbar instance.
     */
    inner class SwipeBehavior : SwipeDismissBehavior<SnackbarLayout>() {
        override fun canSwipeDismissView(view: View): Boolean {
            return swipeEnabled
        }
    }
}
