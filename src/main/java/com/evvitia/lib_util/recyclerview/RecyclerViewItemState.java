/*
 * Lists the three states a list item can have: in progress, error or ready.
 */
package com.evvitia.lib_util.recyclerview;

public enum RecyclerViewItemState {
    PROGRESS,
    ERROR,
    READY
}
