/*
 * Displays long text in a RecyclerView by wrapping it once into a StaticLayout at the view's
 * width, then showing each run of maxLines lines as its own list item. Styling comes from XML
 * attributes in init and is kept in fields that the inner adapter copies into a measuring TextView
 * and into every page's TextView. Setting text creates a LongTextViewAdapter, which waits for a
 * nonzero view width, hands the build to ExecutorHelper.a.l, and posts the layout and page count
 * back to the view before rebinding. Until then the list shows one item with its loader visible,
 * and scrollToCharOffset maps a character offset to its page through the same layout.
 */
package com.evvitia.roboform.util.view

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import dev.tornelor.common.misc.ExecutorHelper
import com.evvitia.roboform.R

class LongTextView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var text: CharSequence = ""

    /**
     * Style and page size read by each adapter when it is constructed and by onCreateViewHolder.
     */
    private var textColor = 0
    private var textSize = 0
    private var gravity = 0
    private var maxLines = 0

    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Rebinds every page of the current adapter; does nothing before an adapter is set.
     */
    fun notifyDataChanged() {
        this.adapter?.notifyDataSetChanged()
    }

    init {
        initAttributes(attrs)
    }

    /**
     * Installs the centering layout manager, then reads and applies the styled attributes. The
     * setters run before setText because the adapter that setText builds copies textColor,
     * textSize, gravity and maxLines when constructed. The TypedArray is recycled in finally so it
     * is released even if reading throws.
     */
    fun initAttributes(attrs: AttributeSet?) {

        linearLayoutManager = CenterLayoutManager(context)
        this.layoutManager = linearLayoutManager
        var textAttr: String?
        context.obtainStyledAttributes(attrs, R.styleable.LongTextView).apply {
            try {

                textAttr = this.getString(R.styleable.LongTextView_text)

                // Falls back to the default color of a plain TextView for this context.
                val textColorAttr =
                    this.getColor(
                        R.styleable.LongTextView_textColor,
                        TextView(getContext()).currentTextColor
                    )

                // The fallback 16 is already in pixels, matching how textSize is later applied
                // with COMPLEX_UNIT_PX.
                val textSizeAttr =
                    this.getDimensionPixelSize(R.styleable.LongTextView_textSize, 16)

                val gravityAttr = this.getInt(R.styleable.LongTextView_gravity, 8388659)

                setTextColor(textColorAttr)
                setTextSize(textSizeAttr)
                setGravity(gravityAttr)
                setMaxLines(10)
                setText(textAttr ?: "")
            } finally {
                recycle()
            }
        }
    }

    fun scrollToCharOffset(offset: Int) {
        getLayout()?.let { layout ->
            val pageCount = adapter?.itemCount ?: 1
            for (page in 0 until pageCount) {
                // page*maxLines stays below lineCount because the page count is the rounded-up
                // quotient of lines by maxLines.
                val p1 = layout.getLineStart(page * maxLines)
                // The end bound of the final, possibly partial page is the end of the last line.
                val p2 = if ((page + 1) * maxLines >= layout.lineCount) {
                    layout.getLineEnd(layout.lineCount - 1)
                } else {
                    layout.getLineStart((page + 1) * maxLines)
                }
                if (offset in p1..p2) {
                    smoothScrollToPosition(page)
                    break
                }
            }
        }
    }

    /**
     * Jumps without animation so the page's top edge sits at the top of the list; other layout
     * managers get a plain scrollToPosition.
     */
    fun scrollToPage(page: Int) {
        if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(page, 0)
        } else {
            this.scrollToPosition(page)
        }
    }

    /**
     * Reuses the current adapter only when chars has the same string content as the text it
     * already holds; wrapping is then unchanged, so only the cache is cleared, the buffer type
     * replaced and pages rebound. Any other text builds a new adapter, which repaginates.
     */
    fun updateText(chars: CharSequence?, type: TextView.BufferType) {
        if (chars.toString() == getText().toString()) {
            val adapter = this.adapter
            if (adapter is LongTextViewAdapter) {
                adapter.setSourceText(chars ?: "")
                adapter.setBufferType(type)
                notifyDataChanged()
            } else {
                this.adapter = LongTextViewAdapter(context, chars ?: "", type)
            }
        } else {
            this.adapter = LongTextViewAdapter(context, chars ?: "", type)
        }
    }

    /**
     * Null until the adapter's posted build result arrives, or when another adapter type is set.
     */
    fun getLayout(): Layout? {
        val adapter = this.adapter
        if (adapter is LongTextViewAdapter) {
            return adapter.getStaticLayout()
        }
        return null
    }

    fun getText(): CharSequence {
        val adapter = this.adapter
        if (adapter is LongTextViewAdapter) {
            return adapter.getText()
        }
        return ""
    }

    /**
     * Same reuse rule as updateText, but the comparison is with the text field and the buffer type
     * is cleared, so pages use the plain setText.
     */
    fun setText(chars: CharSequence) {
        if (chars.toString() == this.text.toString()) {
            val adapter = this.adapter
            if (adapter is LongTextViewAdapter) {
                adapter.setSourceText(chars)
                adapter.setBufferType(null)
                notifyDataChanged()
            } else {
                this.adapter = LongTextViewAdapter(context, chars, null)
            }
        } else {
            this.adapter = LongTextViewAdapter(context, chars, null)
        }
    }

    /**
     * Measures against an AT_MOST spec of the root view's measured height instead of the parent's
     * height spec, so the list stays bounded and scrolls its pages even when the parent offers
     * unbounded height.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val rootMeasuredHeight = rootView.measuredHeight
        val expandSpec = MeasureSpec.makeMeasureSpec(rootMeasuredHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, expandSpec)
    }

    /**
     * Existing page TextViews keep the style they were created with; only onCreateViewHolder and
     * the adapter constructor read these fields.
     */
    fun setTextColor(color: Int) {
        textColor = color
        notifyDataChanged()
    }

    fun setTextSize(size: Int) {
        textSize = size
        notifyDataChanged()
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
        notifyDataChanged()
    }

    /**
     * buildStaticLayout, onBindViewHolder and scrollToCharOffset divide or multiply lines by this
     * count, so it must stay above zero.
     */
    private fun setMaxLines(count: Int) {
        maxLines = count
        notifyDataChanged()
    }

    /**
     * Holds the page's TextView and its loading indicator from the inflated item layout.
     */
    class PageViewHolder(itemView: View, val textView: TextView, val loader: View) :
        ViewHolder(itemView)

    /**
     * LinearLayoutManager whose smooth scrolls center the target item instead of just bringing it
     * into view.
     */
    class CenterLayoutManager : LinearLayoutManager {
        constructor(context: Context) : super(context)

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
            context,
            attrs,
            defStyleAttr,
            defStyleRes
        )

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }

        // Scrolls so that the target item ends up centered in the list.
        class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // With a box from 0 to 1000 and an item from 200 to 400, the centers are 500 and
                // 300, so the item moves by 200 to span 400 to 600; snapPreference is ignored.
                val boxCenter = boxStart + (boxEnd - boxStart) / 2
                val itemCenter = viewStart + (viewEnd - viewStart) / 2
                return boxCenter - itemCenter
            }
        }
    }

    // Splits the text into pages of maxLines lines each, one page per item.
    inner class LongTextViewAdapter(
        private val context: Context,
        private var text: CharSequence,
        private var bufferType: TextView.BufferType?
    ) :
        Adapter<PageViewHolder>() {
        /**
         * Measuring template whose paint supplies the font and size for wrapping, so line breaks
         * follow the same text size as the page TextViews.
         */
        private val textView: TextView

        /**
         * Starts at 1 so a single item with its loader shows while the layout is built.
         */
        private var pageCount = 1
        private var staticLayout: StaticLayout? = null
        /**
         * Page slices keyed by position; replaced whenever the source text is set.
         */
        private var pageCache = HashMap<Int, CharSequence>()


        /**
         * scrollToPage and notifyDataChanged run before this adapter is assigned to the view, so
         * that notification reaches whatever adapter the view held before.
         */
        init {
            setSourceText(text)
            textView = TextView(context)
            textView.maxLines = maxLines
            textView.includeFontPadding = false
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            textView.setTextColor(textColor)
            textView.gravity = gravity

            scrollToPage(0)
            notifyDataChanged()

            startBuildWhenLaidOut()
        }

        /**
         * The view's width is the wrap width, so the build waits for it to be positive; otherwise
         * a listener waits for the first layout with positive width and removes itself, so the
         * build starts once per adapter.
         */
        private fun startBuildWhenLaidOut() {
            val view = this@LongTextView
            if (view.isLaidOut && view.width > 0) {
                ExecutorHelper.a.l { buildLayoutAndPost(this, view) }
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        if (right - left > 0) {
                            v.removeOnLayoutChangeListener(this)
                            ExecutorHelper.a.l { buildLayoutAndPost(this@LongTextViewAdapter, view) }
                        }
                    }
                })
            }
        }

        /**
         * This post is queued after the one inside buildStaticLayout, so the scroll back to page 0
         * and rebind run once the new layout and page count are in place.
         */
        private fun buildLayoutAndPost(adapter: LongTextViewAdapter, view: LongTextView) {
            adapter.buildStaticLayout()
            (view as View).post {
                resetAndRefresh(view)
            }
        }

        private fun resetAndRefresh(view: LongTextView) {
            view.scrollToPage(0)
            view.notifyDataChanged()
        }

        fun getStaticLayout(): Layout? {
            return this.staticLayout
        }

        fun getText(): CharSequence {
            return this.text
        }

        /**
         * Wraps the whole text at the LongTextView's current width and rounds the page count up:
         * 25 lines at 10 per page give 2 full pages plus 1, so 3. Layout and count are published
         * together in one post to the view's thread, so getItemCount, onBindViewHolder and
         * scrollToCharOffset see a matching pair.
         */
        fun buildStaticLayout() {
            val source = text
            val layout = StaticLayout.Builder.obtain(
                source, 0, source.length,
                textView.paint, width
            )
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(1f, 0f)
                .setIncludePad(true)
                .build()
            var count = (layout.lineCount / maxLines)
            if (layout.lineCount % maxLines > 0) count++
            this@LongTextView.post {
                staticLayout = layout
                pageCount = count
                notifyDataSetChanged()
            }
        }

        /**
         * Does not rebuild the layout; an adapter is only reused for text with the same content.
         */
        fun setSourceText(text: CharSequence) {
            pageCache = HashMap()
            this.text = text
        }

        fun setBufferType(type: TextView.BufferType?) {
            bufferType = type
        }

        override fun getItemCount(): Int {
            return pageCount
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val paginLayout = staticLayout
            if (paginLayout != null) {
                var subSequence: CharSequence? = pageCache[position]
                if (subSequence == null) {
                    val start = paginLayout.getLineStart(position * maxLines)
                    val endLine = (position + 1) * maxLines
                    val end = if (endLine >= paginLayout.lineCount) {
                        text.length
                    } else {
                        paginLayout.getLineStart(endLine)
                    }
                    subSequence = text.subSequence(start, end)
                    pageCache[position] = subSequence
                }
                // Swaps the loader for the text the first time a holder gets content; later binds
                // skip this.
                if (holder.loader.visibility == VISIBLE) {
                    holder.loader.visibility = GONE
                    holder.textView.visibility = VISIBLE
                }
                val bufferType = bufferType
                if (bufferType != null) {
                    holder.textView.setText(subSequence, bufferType)
                } else {
                    holder.textView.text = subSequence
                }
            }
        }

        /**
         * Each page TextView copies the current style and is limited to maxLines lines, the same
         * count used to slice the pages.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val view =
                LayoutInflater.from(context).inflate(
                    R.layout.v_safenote_loading_textview,
                    parent,
                    false
                )
            val loading: View = view.findViewById(R.id.safeNoteLoader)
            val textView: TextView = view.findViewById(R.id.safeNoteTextView)

            textView.maxLines = maxLines
            textView.includeFontPadding = false
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            textView.setTextColor(textColor)
            textView.gravity = gravity
            return PageViewHolder(view, textView, loading)
        }

    }

    companion object {
        const val DEFAULT_MAX_LINES = 8
    }
}
