package com.evvitia.roboform.qrcodescanner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The scanner's overlay: a preview area, a dimming mask around it and the auto-focus, flash and
 * gallery buttons, each shown or hidden by the activity.
 */
class CodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val previewView: View = View(context)
    private val maskView: View = View(context).apply { setBackgroundColor(Color.argb(0x77, 0, 0, 0)) }
    private val autoFocusButton: ImageView = ImageView(context)
    private val flashButton: ImageView = ImageView(context)

    @JvmField
    val mGalleryButton: ImageView = ImageView(context)

    init {
        val buttonSize = (56 * resources.displayMetrics.density).toInt()
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(maskView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(autoFocusButton, LayoutParams(buttonSize, buttonSize, Gravity.TOP or Gravity.START))
        addView(flashButton, LayoutParams(buttonSize, buttonSize, Gravity.TOP or Gravity.END))
        addView(mGalleryButton, LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        mGalleryButton.visibility = View.GONE
    }

    fun setMaskVisible(visible: Boolean) {
        maskView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setAutoFocusButtonVisible(visible: Boolean) {
        autoFocusButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setFlashButtonVisible(visible: Boolean) {
        flashButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setGalleryButtonVisible(visible: Boolean) {
        mGalleryButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
