package com.evvitia.roboform.web.readingmode

import com.evvitia.roboform.web.readingmode.tts.TtsConfig

/** The page's reading mode (ReaderModeController) and what of it outlives the page's view. */
interface ReaderMode {

    /** What ReaderModeController.restoreState puts back: the page, its scroll, the mode and the speech settings. */
    class ReaderSavedState(
        @JvmField val savedUrl: String?,
        @JvmField val savedScrollX: Int,
        @JvmField val savedScrollY: Int,
        @JvmField val isSimplified: Boolean,
        @JvmField val ttsWasPlayingBeforePause: Boolean,
        @JvmField val persistenceEnabled: Boolean,
        @JvmField val ttsConfig: TtsConfig?,
        @JvmField val isModeActive: Boolean,
    )
}
