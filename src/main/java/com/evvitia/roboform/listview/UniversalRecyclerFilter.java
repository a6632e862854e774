package com.evvitia.roboform.listview;

/**
 * Empty base. A non-null filter stops the adapter from showing items3 directly.
 */
public abstract class UniversalRecyclerFilter<T> {
}
