/*
 * Same shape as the click listener but for long presses: it receives an item and its position.
 */
package com.evvitia.lib_util.recyclerview;

public interface RecyclerItemLongClickListener<T> {
    void onItemLongClick(T key, int position);
}
