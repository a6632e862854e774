package com.evvitia.roboform.util;

/**
 * How tall an adaptive bottom sheet grows: CONTENT_SIZED fits the sheet to its content,
 * FULL_HEIGHT lets it expand over the whole screen.
 */
public enum BottomSheetHeightPolicy {
    CONTENT_SIZED,
    FULL_HEIGHT
}
