package com.evvitia.roboform.main.ui.bubblecompat;

/**
 * What a scan of the app's tasks found for a recorded bubble session (AppBubbleController): a
 * running task confirms it, no task does, or the task list could not be read. MATCH is final; a
 * NO_MATCH for a session restored from preferences clears them; QUERY_FAILED keeps the session for
 * a later attempt.
 */
public enum AppBubbleTaskSessionRestoreScanResult {
    MATCH,
    NO_MATCH,
    QUERY_FAILED
}
