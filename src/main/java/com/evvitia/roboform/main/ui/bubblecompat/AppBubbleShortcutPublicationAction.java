package com.evvitia.roboform.main.ui.bubblecompat;

/** Whether a shortcut launch posts the bubble notification or first asks for permission. */
public enum AppBubbleShortcutPublicationAction {
    REQUEST_PERMISSION,
    POST_NOTIFICATION
}
