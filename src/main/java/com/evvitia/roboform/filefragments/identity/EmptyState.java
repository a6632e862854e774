/*
 * Singleton state used before any choice and when a loaded list is empty.
 */
package com.evvitia.roboform.filefragments.identity;

public final class EmptyState extends TabState {

    public static final EmptyState instance = new EmptyState();

    @Override
    public String toString() {
        return "EmptyState";
    }
}
