/*
 * Draws a vertical column of index letters beside a RecyclerView and scrolls the list to the
 * section whose letter the user touches. setRecyclerView links the bar to the list and its
 * adapter. Layout changes and adapter data changes then call updateIndex, which reads the Index
 * from the adapter, samples it to fit the height, switches visibility and invalidates. onDraw lays
 * the sampled letters out in one of two modes and places an optional bubble. onTouchEvent maps the
 * touch y back to a letter using the startOffset that onDraw last computed.
 */
package com.evvitia.lib_util.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import com.evvitia.lib_util.MetricsConverter
import com.google.android.material.appbar.AppBarLayout

import unnamed.AccentAttrs
import unnamed.AppLogger
import unnamed.LayoutIds
import unnamed.StyleableIds
import unnamed.ThemeAttrs
import unnamed.ViewIds

/**
 * A horizontal LinearLayout holding the inflated bubble and placeholder; the letters themselves
 * are painted directly on its canvas in onDraw.
 */
class IndexScrollBar : LinearLayout {
    private var showEnabled = true
    private var recyclerView: RecyclerView? = null
    private var appBarLayout: AppBarLayout? = null
    /**
     * Set to true on the first successful jump so the app bar is collapsed only once; nothing
     * shown here sets it back to false.
     */
    private var appBarCollapsed = false
    private var layoutManager: RecyclerView.LayoutManager? = null
    private val paint: Paint
    private val selectedPaint: Paint
    private val topPadding: Int
    private val bottomPadding: Int
    private val minItemHeight: Int
    val itemWidth: Int
    /**
     * Top of the first letter slot; onDraw computes it and onTouchEvent reuses it to turn a touch
     * y into a slot.
     */
    private var startOffset = 0f
    private val bubbleVisible: Boolean
    /**
     * -1 means no letter is touched; otherwise it is an index into indexList, drawn with
     * selectedPaint and shown in the bubble.
     */
    private var selectedPosition = -1
    /**
     * 0 centres the letters at minItemHeight spacing; any other value spreads them over the whole
     * available height, starting at topPadding.
     */
    private val mode: Int
    private val rootView: View
    private val bubbleView: TextView
    /**
     * The sampled letters actually drawn and hit-tested, which can be fewer than the full index.
     */
    private var indexList: ArrayList<String>? = null
    private var index: Index? = null
    private val textBounds: Rect = Rect()

    // bottom padding plus the total scroll range of the app bar
    private var scrollOffset = 0

    private var pendingPosition: Int? = 0

    /**
     * Visibility used when the bar is hidden; callers can set INVISIBLE instead of GONE to keep
     * its layout space.
     */
    var hiddenVisibility = View.GONE

    fun changeVisibility(isVisible: Boolean) {
        AppLogger.verbose("IndexScrollBar", "changeVisibility: $isVisible")
        // Posted, so the change runs on a later message-loop pass rather than inside the onDraw or
        // adapter callback that asked for it.
        post { visibility = if (isVisible) View.VISIBLE else hiddenVisibility }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.IndexScrollBar, 0, 0)

        topPadding = typedArray.getDimensionPixelSize(StyleableIds.IndexScrollBar_topPadding, 0)
        bottomPadding = typedArray.getDimensionPixelSize(StyleableIds.IndexScrollBar_bottomPadding, 0)

        minItemHeight =
                typedArray.getDimensionPixelSize(StyleableIds.IndexScrollBar_minItemHeight, MetricsConverter.dpToPx(context, 14f))
        itemWidth = typedArray.getDimensionPixelSize(StyleableIds.IndexScrollBar_itemWidth, MetricsConverter.dpToPx(context, 28f))


        paint = Paint().apply {
            val value = TypedValue()
            // If the theme does not resolve the attribute, the colour falls back to -1, which as
            // an ARGB int is opaque white; selectedPaint below does the same.
            color = if (context.theme.resolveAttribute(ThemeAttrs.secondaryTextColor, value, true)) {
                ContextCompat.getColor(context, value.resourceId)
            } else {
                -1
            }
            // The default of 10sp is converted to pixels and truncated to an int before it becomes
            // the text size.
            textSize = typedArray.getDimensionPixelSize(StyleableIds.IndexScrollBar_textSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                            context.resources.displayMetrics).toInt()).toFloat()
            textAlign = Paint.Align.CENTER
        }

        selectedPaint = Paint().apply {
            val value = TypedValue()
            color = if (context.theme.resolveAttribute(AccentAttrs.colorAccent, value, true)) {
                ContextCompat.getColor(context, value.resourceId)
            } else {
                -1
            }
            textSize = typedArray.getDimensionPixelSize(StyleableIds.IndexScrollBar_selectedTextSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
                            context.resources.displayMetrics).toInt()).toFloat()
            textAlign = Paint.Align.CENTER
        }
        bubbleVisible = typedArray.getBoolean(StyleableIds.IndexScrollBar_isBubbleVisible, false)
        mode = typedArray.getInt(StyleableIds.IndexScrollBar_mode, 0)

        // Every attribute is read before this point; the typed array must not be used after
        // recycle.
        typedArray.recycle()
        rootView =
                LayoutInflater.from(context).inflate(LayoutIds.index_scroll_bar, this, true)
        bubbleView = rootView.findViewById(ViewIds.fastscroller_bubble)
        var params = bubbleView.layoutParams
        // The bubble is 85dp wide and shifted left by that same width, so it sits outside the
        // bar's own bounds and shows only because clipping is disabled here and on the parent in
        // onLayout.
        params.width = MetricsConverter.dpToPx(context, 85f)
        bubbleView.layoutParams = params
        bubbleView.x = -MetricsConverter.dpToPx(context, 85f).toFloat()

        val imageView: ImageView = rootView.findViewById(ViewIds.fastscroller_index_placeholder)
        params = imageView.layoutParams
        // The placeholder reserves itemWidth pixels horizontally, the column that onDraw centres
        // the letters in.
        params.width = itemWidth
        imageView.layoutParams = params

        this.orientation = HORIZONTAL

        clipChildren = false
    }

    // Picks evenly spaced entries when the whole index does not fit
    private fun sampleIndexList(sectionIndex: Index, visibleItemsCount: Int): ArrayList<String> {
        val initialIndex = ArrayList<String>().apply {
            addAll(sectionIndex.items)
            addAll(sectionIndex.extras)
        }

        // The full list is kept when it fits or when fewer than 3 slots exist.
        if (visibleItemsCount > sectionIndex.count() || visibleItemsCount < 3) {
            return initialIndex
        }
        // Rounded-up division, e.g. 26 entries and 10 slots give (26 - 1 + 10 - 2) / (10 - 1) = 3.
        val step = (sectionIndex.count() - 1 + visibleItemsCount - 2) / (visibleItemsCount - 1)
        val sampled = ArrayList<String>()
        // Walks the progression by hand from first to last; the guard skips an empty range, and
        // with 26 entries and step 3 it keeps positions 0, 3, …, 24, which is 9 letters for 10
        // slots.
        val progression = (0 until initialIndex.size) step step
        var position = progression.first
        val last = progression.last
        val increment = progression.step
        if (increment > 0 && position <= last || increment < 0 && last <= position) {
            while (true) {
                sampled.add(initialIndex[position])
                if (position == last) {
                    break
                }
                position += increment
            }
        }
        return sampled
    }


    /**
     * scrollOffset and the app bar change only when a different RecyclerView is passed; the layout
     * listener and the data observer are registered on every call.
     */
    fun setRecyclerView(recyclerView: RecyclerView, appBarLayout: AppBarLayout? = null) {
        if (this.recyclerView !== recyclerView) {
            this.recyclerView = recyclerView
            this.appBarLayout = appBarLayout
            // The app bar's scroll range is read once, at this call.
            val barLayoutHeight = appBarLayout?.totalScrollRange ?: 0
            scrollOffset = bottomPadding + barLayoutHeight
        }
        layoutManager = recyclerView.layoutManager
        this.recyclerView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateIndex() }
        // Only the adapter set at the time of this call is observed.
        this.recyclerView?.adapter?.registerAdapterDataObserver(IndexDataObserver(this))
    }

    /**
     * With false, updateIndex returns at once, leaving the current index, list and visibility as
     * they were.
     */
    fun setShow(show: Boolean) {
        showEnabled = show
    }

    fun updateIndex() {
        if (!showEnabled) {
            return
        }
        // Adapters that are not an unnamed.IndexProvider give a null index, which makes onDraw
        // hide the bar.
        this.index = ((this.recyclerView?.adapter as? unnamed.IndexProvider))?.index

        if (measuredHeight != 0) {
            // Before the first measure the height is 0 and sampling waits for onDraw; with a
            // height of 500, scrollOffset 60, topPadding 20 and minItemHeight 14 there are (500 -
            // 60 - 20) / 14 = 30 slots.
            val maxItemsCount = (measuredHeight - scrollOffset - topPadding) / minItemHeight
            indexList = index?.let { sampleIndexList(it, maxItemsCount) }

        }
        this.recyclerView?.let {
            val visible = isIndexVisible(it)
            // The bar shows only when the index has more than 2 entries and the list has more
            // items than fit on screen.
            val indexVisibility = (index?.count() ?: 0) > 2
            AppLogger.verbose("IndexScrollBar",
                    "updateIndex: visible = $visible indexVisibility  = $indexVisibility ${index?.count()}")
            if (visible && indexVisibility) {
                changeVisibility(true)
            } else {
                changeVisibility(false)
            }

        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val indexInfo = index
        if (indexInfo != null) {
            val maxItemsCount = (measuredHeight - scrollOffset - topPadding) / minItemHeight

            if (maxItemsCount >= 3 && indexInfo.count() > 0) {
                // The list is resampled when it is missing or its size differs from the slot
                // count, for example after a resize.
                if (indexList == null || indexList?.size != maxItemsCount) {
                    indexList = sampleIndexList(indexInfo, maxItemsCount)
                }

                val indexList = indexList

                if (indexList == null || indexList.isEmpty()) {
                    return
                }
                // In mode 0 the letter block is centred, e.g. (500 - 60 - 10 * 14 - 20) / 2 = 140
                // for 10 letters.
                startOffset = if (mode == 0) {
                    (measuredHeight - scrollOffset - (indexList.size * minItemHeight) - topPadding) / 2f
                } else {
                    topPadding.toFloat()
                }
                indexList.let { list ->
                    val availableHeight = measuredHeight - scrollOffset - topPadding
                    // In the other mode each letter gets an equal integer share, e.g. 420 / 10 =
                    // 42 pixels.
                    val itemHeight = if (mode == 0) minItemHeight else availableHeight / list.size
                    // The text is centre-aligned, so this x is the middle of the rightmost
                    // itemWidth-wide column.
                    val xPos = measuredWidth - itemWidth / 2
                    for (i in list.indices) {
                        val letter = list[i]

                        val currentPaint = if (i == selectedPosition) {
                            selectedPaint
                        } else {
                            paint
                        }

                        currentPaint.getTextBounds(
                                letter,
                                0,
                                letter.length,
                                textBounds
                        )
                        val letterTextCenterY = textBounds.exactCenterY()
                        // Mode 0 puts the baseline at the bottom of each slot; the other mode puts
                        // it at the slot middle and subtracts half of the bounds' centre, which is
                        // negative, moving the baseline down by about a quarter of the glyph
                        // height.
                        val yPos = if (mode == 0) {
                            startOffset + itemHeight * (i + 1)
                        } else {
                            startOffset + itemHeight * (i + 0.5f) - letterTextCenterY / 2
                        }
                        canvas.drawText(
                                letter,
                                xPos.toFloat(),
                                yPos,

                                if (i == selectedPosition) {
                                    selectedPaint
                                } else {
                                    paint
                                }
                        )
                    }
                    // The bubble shows only when enabled and when the selection falls inside the
                    // current list.
                    if (bubbleVisible && selectedPosition > -1 && selectedPosition < list.size) {
                        val textView = bubbleView
                        val bubblePosY: Float
                        if (mode == 0) {
                            // The bubble's bottom lines up with the bottom of the selected slot in
                            // mode 0 and with its middle otherwise.
                            bubblePosY =
                                    startOffset + (selectedPosition + 1) * itemHeight - textView.height
                        } else {
                            bubblePosY =
                                    itemHeight * (selectedPosition + 0.5f) + startOffset - textView.height
                        }

                        // Clamped to the range from 0 to the view height so the bubble stays
                        // vertically within the bar.
                        val position = minOf(maxOf(0f, bubblePosY), height.toFloat())
                        textView.y = position
                        textView.visibility = View.VISIBLE
                        textView.text = list[selectedPosition]
                    } else {
                        bubbleView.visibility = View.GONE
                    }
                }
            } else {
                // Fewer than 3 slots or an empty index hides the bar and returns before
                // super.onDraw.
                AppLogger.verbose("IndexScrollBar", "onDraw: maxItemsCount < MinLimit")
                changeVisibility(false)
                return
            }
        } else {
            AppLogger.verbose("IndexScrollBar", "onDraw: indexList = null")
            changeVisibility(false)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        super.onLayout(changed, l, t, r, b)
        // The parent must not clip either, or the bubble drawn left of the bar is cut off; a
        // parent that is not a ViewGroup is only logged.
        try {
            (parent as ViewGroup).clipChildren = false
        } catch (e: Exception) {
            AppLogger.error("IndexScrollBar", "onLayout: ", e)
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        super.onTouchEvent(event)
        indexList?.let {
            if ((event.action == android.view.MotionEvent.ACTION_DOWN
                            || event.action == android.view.MotionEvent.ACTION_MOVE) && it.isNotEmpty()) {
                // Mode 0 gives (200 - 140) / 14 = 4 for y 200; the other mode takes the fraction
                // of the span from startOffset to height minus scrollOffset, e.g. (230 - 20) /
                // (500 - 60 - 20) * 10 = 5, and toInt truncates toward zero.
                selectedPosition = if (mode == 0) {
                    ((event.y - startOffset) / minItemHeight).toInt()
                } else {
                    ((event.y - startOffset) / (measuredHeight - scrollOffset - startOffset) * it.size).toInt()
                }

                // An out-of-range slot leaves selectedPosition unmatched, which onDraw treats as
                // no highlight and no bubble.
                if (selectedPosition < 0 || selectedPosition > it.size - 1) {
                    return false
                }

                // The adapter maps the letter to an item position; null or -1 means no match and
                // falls through to the reset below.
                val recyclerViewItemPosition =
                        (recyclerView?.adapter as? unnamed.IndexProvider)?.findIndex(it[selectedPosition])
                if (recyclerViewItemPosition != null && recyclerViewItemPosition != -1) {
                    if (!appBarCollapsed) {
                        appBarCollapsed = true
                        // Collapses the app bar with animation so the list gets more room.
                        appBarLayout?.setExpanded(false, true)
                    }

                    invalidate()

                    (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(recyclerViewItemPosition,
                            0)
                    // Returning true while DOWN and MOVE hit a letter keeps the bar receiving the
                    // rest of the gesture.
                    return true
                }
            }
        }

        // UP, CANCEL and unmatched letters reach here: the selection is cleared and the redraw
        // removes the highlight and bubble.
        val result = super.onTouchEvent(event)
        selectedPosition = -1
        invalidate()
        return result
    }

    /**
     * The letters the bar shows: items first, then extras.
     */
    class Index(val items: List<String>, val extras: List<String>) {
        /**
         * Matches the size of the list sampleIndexList builds from items plus extras.
         */
        fun count(): Int = items.size + extras.size
    }

    /**
     * An adapter that gives the bar its index by letter (findPositionForLetter); the bar looks
     * letters up through IndexProvider.findIndex.
     */
    interface IndexProvider : unnamed.IndexProvider {
        fun findPositionForLetter(letter: String?, matchExact: Boolean): Int

        /**
         * Letter lookups from the bar always ask for an exact match.
         */
        override fun findIndex(line: String?): Int = findPositionForLetter(line, true)
    }

    /**
     * Any change to the adapter's data rebuilds the index.
     */
    private class IndexDataObserver(private val bar: IndexScrollBar) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            AppLogger.verbose("IndexScrollBar", "onChanged")
            bar.updateIndex()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            AppLogger.verbose("IndexScrollBar", "onItemRangeChanged")
            bar.updateIndex()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            bar.updateIndex()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            bar.updateIndex()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            bar.updateIndex()
        }
    }

    companion object {
        /**
         * Without a LinearLayoutManager or with an empty adapter the result is false.
         */
        fun isIndexVisible(recyclerView: RecyclerView): Boolean {

            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

            val adapter = recyclerView.adapter

            return if (layoutManager != null && adapter != null && adapter.itemCount != 0) {

                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                AppLogger.verbose("IndexScrollBar", "check first $firstVisible")
                // -1 means no item is laid out yet, so the bar stays hidden.
                if (firstVisible != -1) {
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    // The visible span is padded by 2, e.g. items 0 to 9 give 11, so at least 12
                    // items are needed for the bar to show.
                    val visibleItemCount = lastVisible - firstVisible + 2
                    val totalItemCount = adapter.itemCount

                    val visibility = adapter.itemCount > visibleItemCount
                    AppLogger.verbose("IndexScrollBar",
                            "set visibility $visibleItemCount $totalItemCount $visibility")
                    adapter.itemCount > visibleItemCount
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}
