/*
 * Keeps the focused EditText of a scrolling container visible above the on-screen keyboard.
 * install shares one EditTextCollector and one IntRef, holding the keyboard's bottom inset,
 * between the insets, layout and focus listeners. The insets and layout listeners call
 * adjustPaddingForKeyboard, which resets the scroll view's bottom padding and then scrolls the
 * caret into view. The collector's fields remember the last content height, focused field and
 * visible height, so a pass with no change does nothing. hideInProgress carries a scroll that had
 * to wait for layout into the next layout pass.
 */
package unnamed

import android.graphics.Rect
import android.os.Build
import android.view.ViewGroup
import android.widget.EditText
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

/**
 * Adjusts the bottom padding and scroll position of a view for the keyboard on Android 15+ (API 35+)
 */
object KeyboardPaddingHelper {

    /**
     * Sets up padding for keyboard on Android 15+
     *
     * @param view The view to apply padding to
     */
    fun install(view: ViewGroup) {
        // Only on Android 15+ (API 35+)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return

        val collector = EditTextCollector(view)
        // Starts at 0, which adjustPaddingForKeyboard reads as no keyboard until the first insets
        // dispatch.
        val previousHeight = Ref.IntRef().apply { element = 0 }

        val layoutListener = LayoutListener(collector, view, previousHeight)

        val focusListener = GlobalFocusListener(collector, view, previousHeight)

        val attachStateListener = AttachStateListener(view, layoutListener, focusListener, 0)

        view.addOnAttachStateChangeListener(attachStateListener)

        // The attach listener reacts only to later attaches, so an already attached view registers
        // its tree listeners here.
        if (view.isAttachedToWindow) {
            view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            view.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        val insetsListener = ApplyInsetsRunnable(previousHeight, collector, view, 4)

        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener)
        // Asks for an insets dispatch so the first padding pass runs without waiting for a system
        // change.
        view.requestApplyInsets()
    }

    /**
     * Adjusts padding and scroll position for keyboard
     */
    fun adjustPaddingForKeyboard(
        collector: EditTextCollector,
        previousHeight: Ref.IntRef,
        view: ViewGroup,
        onNextLayout: Boolean,
    ) {
        // keyboardHeight is the keyboard's top edge in root coordinates (root height minus the
        // inset), or null while the inset is 0.
        val prevHeight = previousHeight.element
        val keyboardHeight = if (prevHeight > 0) {
            view.rootView.height - prevHeight
        } else null

        val paddingToReset = collector.delay
        val scrollableView = collector.hostView as ViewGroup
        val contentView = (scrollableView.getChildAt(0) as? ViewGroup) ?: return

        val allEditTexts = ArrayList<EditText>().also {
            EditTextCollector.collectEditTexts(contentView, it)
        }

        val focusedEditText = allEditTexts.firstOrNull { it.hasFocus() }

        val focusedBottom = focusedEditText?.let {
            Rect(0, it.scrollY, it.width, it.height + it.scrollY).also { rect ->
                contentView.offsetDescendantRectToMyCoords(it, rect)
            }.bottom
        }

        val location = IntArray(2).also { scrollableView.getLocationInWindow(it) }

        // currentPadding is the scroll view's height visible above the keyboard. With scroll
        // height 2000, base padding 0, root 2400, inset 900 and the view's top at y 200, it is
        // min(2000, 1500 - 200) = 1300, so padding, the covered part, is 700.
        val currentPadding = if (keyboardHeight == null)
            scrollableView.height - paddingToReset
        else
            (scrollableView.height - paddingToReset).coerceAtMost(keyboardHeight - location[1]).coerceAtLeast(0)

        val padding = (scrollableView.height - paddingToReset - currentPadding).coerceAtLeast(0)

        // Content below the focused field reduces the padding needed: content height 3000 and
        // field bottom 2900 give diff 100 and desiredPadding 600. With no focused field, diff
        // equals padding, so no extra padding is added.
        val diff = focusedBottom?.let { (contentView.height - it).coerceAtLeast(0) } ?: padding
        val desiredPadding = (padding - diff).coerceAtLeast(0)

        scrollableView.apply {
            // collector.delay stays as a base under the extra padding; changing the padding while
            // the keyboard is up sets hideInProgress so the scroll waits for the new layout.
            if (paddingBottom != desiredPadding + paddingToReset) {
                setPadding(paddingLeft, paddingTop, paddingRight, desiredPadding + paddingToReset)

                collector.hideInProgress = keyboardHeight != null
            }
        }

        val layoutChanged = collector.lastY != contentView.height
        collector.apply {
            lastY = contentView.height
        }

        // hideAttempts holds the last visible height, so a keyboard resize also forces a
        // re-scroll.
        val focusChanged = collector.editText !== focusedEditText || collector.hideAttempts != currentPadding
        collector.apply {
            editText = focusedEditText
            hideAttempts = currentPadding
        }

        when {
            keyboardHeight == null -> collector.hideInProgress = false

            !onNextLayout && !layoutChanged && !focusChanged && collector.hideInProgress.not() -> Unit

            // While a layout is pending, positions are stale, so the scroll is deferred to the
            // next LayoutListener pass.
            scrollableView.isLayoutRequested -> collector.hideInProgress = true

            else -> {
                collector.hideInProgress = false

                if (focusedEditText != null) {
                    val rect =
                        Rect(0, focusedEditText.scrollY, focusedEditText.width, focusedEditText.height + focusedEditText.scrollY)

                    // When the field is taller than the visible area, the target narrows to the
                    // caret's line; selectionEnd is clamped to the text length first.
                    focusedEditText.layout?.let { layout ->
                        if (focusedEditText.height > (currentPadding - scrollableView.paddingTop) &&
                            focusedEditText.selectionEnd >= 0
                        ) {
                            val selectionEnd = focusedEditText.selectionEnd.let {
                                val length = focusedEditText.length()

                                if (it > length) length else it
                            }

                            val line = layout.getLineForOffset(selectionEnd)
                            rect.top = layout.getLineTop(line) + focusedEditText.compoundPaddingTop
                            rect.bottom = layout.getLineBottom(line) + focusedEditText.compoundPaddingTop +
                                    focusedEditText.compoundPaddingBottom
                        }
                    }

                    scrollableView.offsetDescendantRectToMyCoords(focusedEditText, rect)
                    // Scrolls by how far the target sticks out: down when it ends below the
                    // visible height, up by a negative offset when it starts above the top
                    // padding. With rect.bottom 1500, scrollY 0 and currentPadding 1300, it
                    // scrolls by 200.
                    val rectOffsetY = when {
                        rect.bottom - scrollableView.scrollY > currentPadding -> (rect.bottom - scrollableView.scrollY) - currentPadding

                        rect.top - scrollableView.scrollY < scrollableView.paddingTop -> (rect.top - scrollableView.scrollY) - scrollableView.paddingTop

                        else -> 0
                    }

                    if (rectOffsetY != 0) {
                        scrollableView.scrollBy(0, rectOffsetY)
                    }
                }
            }
        }
    }

    /** Re-checks the padding after each layout pass; acts only on a change or a deferred scroll. */
    class LayoutListener(
        val collector: EditTextCollector,
        val view: ViewGroup,
        val previousHeight: Ref.IntRef
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            adjustPaddingForKeyboard(collector, previousHeight, view, false)
        }
    }

    /**
     * Registers the layout and focus listeners on the view's tree while it is attached and removes
     * them on detach (kind 0 is the only pairing install makes).
     */
    class AttachStateListener(
        val view: ViewGroup,
        val layoutListener: ViewTreeObserver.OnGlobalLayoutListener,
        val focusListener: ViewTreeObserver.OnGlobalFocusChangeListener,
        val kind: Int
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            view.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            view.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        }
    }

    /**
     * Keeps the keyboard's height in previousHeight (0 while it is hidden) and re-applies the
     * padding; the insets are passed on unchanged.
     */
    class ApplyInsetsRunnable(
        val previousHeight: Ref.IntRef,
        val collector: EditTextCollector,
        val view: ViewGroup,
        val kind: Int
    ) : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The ime bottom inset is 0 while the keyboard is hidden, which
            // adjustPaddingForKeyboard treats as no keyboard.
            previousHeight.element = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            adjustPaddingForKeyboard(collector, previousHeight, view, false)
            return insets
        }
    }
}
