/*
 * Called with the bound item and its position at bind time when a row is clicked.
 */
package com.evvitia.lib_util.recyclerview;

public interface RecyclerItemClickListener<T> {
    void onItemClick(T key, int position);
}
