package com.evvitia.roboform.main.ui.bubblecompat;

/**
 * What AppBubbleDismissReceiver does with a dismissed bubble: nothing for a stale generation, clear
 * the bubble state, or republish the bubble when the dismissal follows a winner handoff closely.
 */
public enum AppBubbleDismissalAction {
    IGNORE_STALE,
    CLEAR,
    REPUBLISH_AFTER_WINNER_HANDOFF
}
