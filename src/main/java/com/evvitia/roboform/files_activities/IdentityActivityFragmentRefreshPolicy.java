package com.evvitia.roboform.files_activities;

/**
 * What IdentityActivity.refreshFragment weighs: the host fragment now shown and what to do about
 * it. Action's order is the order refreshFragment switches on.
 */
public final class IdentityActivityFragmentRefreshPolicy {
    private IdentityActivityFragmentRefreshPolicy() {
    }

    public enum CurrentHost {
        NONE,
        SPLIT_PANE,
        FULL_SCREEN,
        OTHER
    }

    public enum Action {
        KEEP_CURRENT,
        OPEN_FULL_SCREEN,
        OPEN_SPLIT_PANE
    }
}
