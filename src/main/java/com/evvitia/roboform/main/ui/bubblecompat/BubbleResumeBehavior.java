package com.evvitia.roboform.main.ui.bubblecompat;

/** What BubbleResumeActivity does for a command. */
public enum BubbleResumeBehavior {
    IGNORE,
    OPEN_STARTER_IN_BUBBLE,
    OPEN_STARTER_FULLSCREEN,
    OPEN_FORWARDED_TARGET
}
