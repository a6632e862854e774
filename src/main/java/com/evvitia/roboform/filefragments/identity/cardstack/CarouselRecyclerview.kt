package com.evvitia.roboform.filefragments.identity.cardstack

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal card carousel: the items are laid out by [CarouselLayoutManager]; the settings
 * below rebuild it. With alpha on, cards fade the farther they sit from the centre.
 */
class CarouselRecyclerview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {
    private var infinite = false
    private var intervalRatio = 0.5f
    private var alphaEnabled = false

    init {
        applyLayoutManager()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateAlpha()
            }
        })
    }

    fun setInfinite(isInfinite: Boolean) {
        infinite = isInfinite
        applyLayoutManager()
    }

    fun setIntervalRatio(ratio: Float) {
        intervalRatio = ratio
        applyLayoutManager()
    }

    fun setAlpha(enabled: Boolean) {
        alphaEnabled = enabled
        updateAlpha()
    }

    private fun applyLayoutManager() {
        layoutManager = CarouselLayoutManager(infinite, false, intervalRatio, false, false, false)
    }

    private fun updateAlpha() {
        val center = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (!alphaEnabled || center == 0f) {
                child.alpha = 1f
                continue
            }
            val childCenter = (child.left + child.right) / 2f
            val distance = min(1f, abs(childCenter - center) / center)
            child.alpha = 1f - 0.5f * distance
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateAlpha()
    }
}
