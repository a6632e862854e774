/*
 * Singleton state shown while a list is still loading and nothing is chosen.
 */
package com.evvitia.roboform.filefragments.identity;

public final class ProgressState extends TabState {

    public static final ProgressState instance = new ProgressState();

    public String toString() {
        return "ProgressState";
    }
}
