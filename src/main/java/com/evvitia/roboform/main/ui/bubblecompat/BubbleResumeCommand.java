package com.evvitia.roboform.main.ui.bubblecompat;

/** What the intent that opened BubbleResumeActivity asks for, by its action. */
public enum BubbleResumeCommand {
    IGNORE,
    OPEN_BUBBLE,
    OPEN_FULLSCREEN,
    OPEN_FORWARDED_TARGET
}
