package unnamed

/**
 * An area of the start page view given in fractions of its size (0..1), left/top inclusive and
 * right/bottom exclusive; touches inside it go straight to the page.
 */
class PassthroughRegion(val left: Float, val top: Float, val right: Float, val bottom: Float) {

    /** A region is usable when it lies within the view and is not empty. */
    fun isValid(): Boolean =
        left >= 0f && top >= 0f && right <= 1f && bottom <= 1f && left < right && top < bottom
}
