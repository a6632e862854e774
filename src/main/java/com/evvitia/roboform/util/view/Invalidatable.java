package com.evvitia.roboform.util.view;

/**
 * Something that can be invalidated.
 */
public interface Invalidatable {
    /**
     * Takes no arguments and returns nothing, so callers get no feedback.
     */
    void invalidate();
}
