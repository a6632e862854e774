package com.evvitia.roboform.web.download

/**
 * How the downloads screen's two counters are laid out: side by side with their text on wide
 * windows, stacked icon-over-number on narrow ones. spacingDp is the gutter before the second
 * counter.
 */
enum class DownloadsHeaderPresentation(val spacingDp: Float) {
    WIDE_INLINE(24f),
    COMPACT_STACKED(16f),
}
