/*
 * Strategy that returns a reordered list; UniversalRecyclerAdapter shows whatever list it returns.
 */
package com.evvitia.roboform.listview;

import java.util.List;

public abstract class SortingAlgorithm<T> {
    public abstract List<T> sort(List<T> list);
}
