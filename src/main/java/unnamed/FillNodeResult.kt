package unnamed

/**
 * A node the accessibility service may show its fill button for; isTracked says whether the
 * service's focus tracker should follow it.
 */
data class FillNodeResult(val node: AccessibilityNodeWrapper, val isTracked: Boolean)
