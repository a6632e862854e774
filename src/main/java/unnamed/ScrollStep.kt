package unnamed

/**
 * One vertical step of a drag in StartPageWebView: dy whole pixels, and whether this step starts
 * the nested scroll (the first step past the touch slop).
 */
class ScrollStep(val dy: Int, val setNestedScrollTop: Boolean)
