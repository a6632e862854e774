package com.evvitia.roboform.web.readingmode.ui;

/**
 * What the play/pause button of the text-to-speech controls does: NONE while it is hidden, PLAY
 * when speech is paused, PAUSE while it plays (TtsControlsMapper picks one per player state).
 */
public enum TtsControlsAction {
    NONE,
    PLAY,
    PAUSE
}
