package unnamed

/**
 * How a segmented download is split: the segments to start with, the most it may use, and the smallest segment (as a
 * power of two of bytes).
 */
class SegmentPolicy(val initialSegments: Int, val maxSegments: Int, val minSegmentSizeShift: Int)
