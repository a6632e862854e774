package unnamed

/**
 * How wide a bottom sheet may grow: at most the dimension resource dimen (AdaptiveBottomSheetFragment
 * holds its sheet to it).
 */
open class MaxWidthPolicy(@JvmField val dimen: Int)
