package com.evvitia.roboform.main.ui.bubblecompat;

/**
 * How the bubble can be published now: not at all (notifications or bubbles off), as a plain
 * notification the user can turn into a bubble, or as a bubble only.
 */
public enum AppBubblePublicationMode {
    NONE,
    BOOTSTRAP_NOTIFICATION,
    BUBBLE_ONLY
}
