/*
 * Told by UniversalRecyclerAdapter.notifyFetchState whether the shown list has items.
 */
package com.evvitia.roboform.listview;

public interface UniversalListFetchCallback {
    void onListNotEmpty();
    void onListEmpty();
}
