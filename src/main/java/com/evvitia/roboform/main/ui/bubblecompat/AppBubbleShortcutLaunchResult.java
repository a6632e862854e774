package com.evvitia.roboform.main.ui.bubblecompat;

/**
 * How a launch from the app-bubble shortcut ended. BubbleResumeActivity acts on the ordinal:
 * nothing posted closes the task, a plain notification closes it a second later, a missing
 * permission is asked for, a bubble that expands by itself closes the task at once.
 */
public enum AppBubbleShortcutLaunchResult {
    NOT_LAUNCHED,
    POSTED,
    PERMISSION_REQUIRED,
    POSTED_WITH_AUTO_EXPAND
}
