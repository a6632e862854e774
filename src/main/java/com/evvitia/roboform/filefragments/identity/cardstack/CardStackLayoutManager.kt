/*
 * Lays out RecyclerView items as a vertical stack of cards of fixed 168dp height, where each pair
 * of neighbouring cards overlaps by cardOffset dp. The first layout and every scroll both go
 * through fillAndRecycle. It picks the first visible child as the anchor and detaches all children
 * into a cache keyed by position. It then rebuilds upward with fillUp and downward with fillDown,
 * reusing cached views or creating new ones, and recycles whatever is left in the cache.
 * scrollVerticallyBy clamps the step, shifts the children and then refills, while
 * setSkipNextLayout lets a caller suppress exactly one layout pass.
 */
package com.evvitia.roboform.filefragments.identity.cardstack

import android.content.Context
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class CardStackLayoutManager(
    private val context: Context
) : LinearLayoutManager(context) {

    /**
     * Holds children by adapter position during one fill pass; entries are removed as views are
     * reattached, so whatever remains afterwards lies outside the filled range.
     */
    private val cachedViews = SparseArray<View>()
    /**
     * Overlap between consecutive cards in dp; it is multiplied by density wherever it is applied.
     */
    private val cardOffset = 100
    private var orientation = Orientation.VERTICAL
    private var layingOut: Boolean = false


    private fun fillAndRecycle(recycler: RecyclerView.Recycler) {
        // Found before the children are detached, because findAnchorView reads the current
        // children; the anchor itself stays in the cache and fillDown reattaches it.
        val anchorView = findAnchorView()
        cachedViews.clear()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.also {
                cachedViews.put(getPosition(it), it)
            }
        }
        val cacheSize = cachedViews.size()
        if (cacheSize > 0) {
            for (i in 0 until cacheSize) {
                layingOut = true
                cachedViews.valueAt(i)?.also {
                    // Detached rather than removed, so fillUp and fillDown can reattach them
                    // without rebinding.
                    detachView(it)
                }
            }
        }
        // fillUp inserts at index 0 and fillDown appends, so child order follows adapter order and
        // later cards draw over earlier ones.
        fillUp(anchorView, recycler)
        fillDown(anchorView, recycler)
        // Any view not reattached is off the filled range and goes back to the recycler.
        val cacheSize1 = cachedViews.size()
        if (cacheSize1 > 0) {
            for (i in 0 until cacheSize1) {
                cachedViews.valueAt(i)?.also {
                    recycler.recycleView(it)
                }
            }
        }
    }

    @Suppress("LoopWithTooManyJumpStatements")
    private fun fillDown(anchorView: View?, recycler: RecyclerView.Recycler) {
        // With no anchor, filling starts at position 0 with its top at 0.
        var top = 0
        var anchorPos = 0
        anchorView?.let {
            anchorPos = getPosition(it)
            top = getDecoratedTop(it)
        }
        val bottom = height
        val itemCount = itemCount
        // Every new card is measured at exactly the full width and 168dp tall, for example 504px
        // at density 3.
        val defaultHeight = (context.resources.displayMetrics.density * 168f).toInt()
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(defaultHeight, View.MeasureSpec.EXACTLY)
        var doCollectAdjacent = true

        var pos = anchorPos
        while (doCollectAdjacent && pos < itemCount) {
            var view = cachedViews.get(pos)
            if (view == null) {
                view = recycler.getViewForPosition(pos)
                addView(view)
                measureChildWithDecorations(view, widthSpec, heightSpec)

                val left = 0

                val right = getDecoratedMeasuredWidth(view)
                // A newly created view at anchorPos only happens with no anchor, because an
                // existing anchor is always in the cache; it is then placed at the top with no
                // overlap.
                if (pos == anchorPos) {
                    layoutDecorated(view, left, top, right, top + defaultHeight)
                } else {
                    // following cards overlap the previous one by the card offset
                    val modifiedTop = top - cardOffset * density
                    // For example, at density 2 with the previous bottom at 336, the card spans
                    // 136 to 472 and overlaps the previous card by 200px.
                    layoutDecorated(view, left, modifiedTop.toInt(), right, (top + defaultHeight - cardOffset * density).toInt())
                }
            } else {
                // Cached views keep the position that offsetChildrenVertical already gave them, so
                // they are not laid out again.
                attachView(view)
                cachedViews.remove(pos)
            }
            top = getDecoratedBottom(view)
            // Keeps adding cards until one ends more than 300px below the visible bottom, which
            // leaves a margin of cards laid out in advance.
            doCollectAdjacent = top <= (bottom + 300)
            pos += 1
        }

    }

    @Suppress("LoopWithTooManyJumpStatements")
    private fun fillUp(anchorView: View?, recycler: RecyclerView.Recycler) {
        var bottom = 0
        var anchorPos = 0
        anchorView?.let {
            anchorPos = getPosition(it)
            // bottom starts at the anchor's top; it is then pushed down by the overlap so the card
            // above ends below the anchor's top edge.
            bottom = getDecoratedTop(it)
        }
        var pos = anchorPos - 1
        bottom = (bottom + cardOffset * density).toInt()
        val defaultHeight = (context.resources.displayMetrics.density * 168f).toInt()
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(defaultHeight, View.MeasureSpec.EXACTLY)
        var doCollectAdjacent = true
        while (doCollectAdjacent && pos >= 0) {
            var view = cachedViews.get(pos)
            if (view == null) {
                view = recycler.getViewForPosition(pos)
                // Inserting at index 0 keeps earlier adapter positions ahead of later ones in
                // child order.
                addView(view, 0)
                measureChildWithDecorations(view, widthSpec, heightSpec)
                val left = 0
                val right = getDecoratedMeasuredWidth(view)
                layoutDecorated(view, left, bottom - defaultHeight, right, bottom)
            } else {
                attachView(view, 0)
                cachedViews.remove(pos)
            }
            bottom = getDecoratedTop(view)
            // Stops right after placing the first card whose top is at or above the top edge.
            doCollectAdjacent = bottom > 0
            bottom = (bottom + cardOffset * density).toInt()
            pos -= 1
        }
    }

    /**
     * Returns the first child, in index order, whose decorated bounds overlap the visible area, or
     * null when there are no children or none of them overlaps.
     */
    private fun findAnchorView(): View? {
        val numChildren = childCount
        val distributions = HashMap<Int, View?>()
        val screen = Rect(0, 0, width, height)
        if (numChildren > 0) {
            for (i in 0 until numChildren) {
                val child = getChildAt(i) ?: break
                val top = getDecoratedTop(child)
                val bottom = getDecoratedBottom(child)
                val left = getDecoratedLeft(child)
                val right = getDecoratedRight(child)
                val viewRect = Rect(left, top, right, bottom)
                if (viewRect.intersect(screen)) {
                    val area = viewRect.width() * viewRect.height()
                    distributions[area] = child
                    return child
                }
            }
        }
        if (distributions.isEmpty()) {
            return null
        }
        var max: Int? = null
        distributions.keys.forEach {
            if (max == null) {
                max = it
            } else {
                max = kotlin.math.max(max!!, it)
            }
        }
        return distributions[max]
    }

    /**
     * Measures a child with its margins and item-decoration insets taken off both specs, so the
     * content plus those insets fits the requested size.
     */
    private fun measureChildWithDecorations(
        child: View,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val decorRect = Rect()
        calculateItemDecorationsForChild(child, decorRect)
        val layoutParams = child.layoutParams as RecyclerView.LayoutParams
        val updatedWidthSpec = getUpdatedMeasureSpec(
            widthSpec,
            layoutParams.leftMargin + decorRect.left,
            layoutParams.rightMargin + decorRect.right
        )
        val updatedHeightSpec = getUpdatedMeasureSpec(
            heightSpec,
            layoutParams.topMargin + decorRect.top,
            layoutParams.bottomMargin + decorRect.bottom
        )
        child.measure(updatedWidthSpec, updatedHeightSpec)
    }

    /**
     * Trims a requested scroll delta so the stack cannot scroll past its first or last item; it
     * returns 0 when there are no children or the laid-out cards fit within the height.
     */
    private fun computeScrollAmount(dy: Int) : Int {
        if (childCount == 0) {
            return 0
        }
        val firstChild = getChildAt(0)
        var top = 0
        firstChild?.let {
            top = getDecoratedTop(it)
        }
        val lastChild = getChildAt(childCount - 1)
        var bottom = 0
        lastChild?.let {
            bottom = getDecoratedBottom(it)
        }
        val lineBottom = bottom - top
        return if (lineBottom > height) {
            when {
                dy < 0 -> { // scroll down
                    // A missing first child is treated as position 0.
                    if ((firstChild?.let { getPosition(it) } ?: 0) <= 0) {
                        // For example, a first top of -50 with dy -120 gives -50, which moves the
                        // first card down to exactly 0.
                        max(firstChild?.let { getDecoratedTop(it) } ?: 0, dy)
                    } else {
                        dy
                    }
                }
                dy > 0 -> { // scroll up
                    if ((lastChild?.let { getPosition(it) } ?: 0) >= itemCount - 1) {
                        // For example, a last bottom of 1900 with height 1800 and dy 300 gives
                        // 100, which brings the last card's bottom to the screen edge.
                        min((lastChild?.let { getDecoratedBottom(it) } ?: 0) - height, dy)
                    } else {
                        dy
                    }
                }
                else -> 0
            }
        } else {
             0
        }
    }

    /**
     * Shrinks an AT_MOST or EXACTLY size by both insets and keeps the mode, so EXACTLY 1080 with
     * insets 16 and 16 becomes EXACTLY 1048; UNSPECIFIED specs and zero insets pass through
     * unchanged.
     */
    private fun getUpdatedMeasureSpec(sourceSpec: Int, startInset: Int, endInset: Int): Int {
        if (startInset == 0 && endInset == 0) {
            return sourceSpec
        }
        val mode = View.MeasureSpec.getMode(sourceSpec)
        return if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.EXACTLY) {
            val size = View.MeasureSpec.getSize(sourceSpec)
            View.MeasureSpec.makeMeasureSpec(
                size - startInset - endInset,
                mode
            )
        } else {
            sourceSpec
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {

        val size = dy
        // limit the upward scroll step per call
        var actualScroll = if (size < -250) { -250 } else { size }
        actualScroll = computeScrollAmount(actualScroll)
        // Content moves opposite to dy; RecyclerView treats the returned value as the distance
        // consumed.
        offsetChildrenVertical(-actualScroll)
        // Refilling after the shift adds cards coming into view and recycles those that left the
        // range.
        fillAndRecycle(recycler)
        return actualScroll
    }

    override fun canScrollVertically() = true

    /**
     * Items default to filling the parent, though the fill methods measure new cards with their
     * own exact specs.
     */
    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )

    /**
     * One-shot flag that the next onLayoutChildren call consumes.
     */
    private var skipNextLayout = false

    private var density: Float = context.resources.displayMetrics.density

    fun setSkipNextLayout(value: Boolean) {
        skipNextLayout = value
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // When the pass is skipped, existing children stay where they were and no views are added
        // or recycled.
        if (skipNextLayout) {
            skipNextLayout = false
            return
        }
        fillAndRecycle(recycler)
    }

    override fun collectInitialPrefetchPositions(
        adapterItemCount: Int,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry
    ) {
        super.collectInitialPrefetchPositions(adapterItemCount, layoutPrefetchRegistry)
    }

    enum class Orientation {
        VERTICAL, HORIZONTAL
    }

}
